/*
 * Shared constant strings: the address that cookies are saved under, and the broadcast action
 * names for the outcome of a check-update reply.
 */
package com.cytelor.abm.util;

public class Consts {
    // Base address of the app's web server; its cookies are kept under this address.
    public static final String cookieUrl = "http://localhost/";

    public static class Action {
        public static final String VERSION_UPDATE = "com.cytelor.abm.action.VERSION_UPDATE";
        public static final String VERSION_NOT_UPDATE = "com.cytelor.abm.action.VERSION_NOT_UPDATE";
    }
}

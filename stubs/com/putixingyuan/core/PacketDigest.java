/*
 * Stand-in for the server connection's core library, which is not served anywhere. It keeps only
 * the login state that the app reads; the login itself is not in this code.
 */
package com.putixingyuan.core;

public class PacketDigest {
    private static final PacketDigest INSTANCE = new PacketDigest();
    private boolean logined;

    public static PacketDigest instance() {
        return INSTANCE;
    }

    public boolean isLogined() {
        return logined;
    }

    public void setLogined(boolean logined) {
        this.logined = logined;
    }
}

/*
 * Wraps one private SharedPreferences file named config and groups its keys into nested classes;
 * each getter returns the stored string, or "" when the key is unset.
 */
package com.cytelor.abm.data;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Values the app keeps in SharedPreferences; an unset value reads as "".
 */
public class Config {
    /**
     * The tests write bind_id straight into a file of this name, so renaming the file or its keys
     * breaks them.
     */
    private static final String PREFS_NAME = "config";

    private static SharedPreferences getPrefs(Context context) {
        return context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    public static class Global {
        private static final String NEW_UPDATE_VERSION = "new_update_version";

        // The last version the server offered.
        public static String getNewUpdateVersion(Context context) {
            return getPrefs(context).getString(NEW_UPDATE_VERSION, "");
        }

        /**
         * apply() updates the in-memory values at once and writes to disk in the background, so a
         * read right after this call already sees the new version.
         */
        public static void modifyNewUpadateVersion(Context context, String version) {
            getPrefs(context).edit().putString(NEW_UPDATE_VERSION, version).apply();
        }
    }

    public static class BindId {
        private static final String BIND_ID = "bind_id";

        public static String getBindId(Context context) {
            return getPrefs(context).getString(BIND_ID, "");
        }
    }
}

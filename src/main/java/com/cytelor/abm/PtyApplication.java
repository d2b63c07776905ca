/*
 * Sets up process-wide state when the app starts: a static application context and one OkHttp
 * client whose cookie jar keeps session cookies, then starts KeepAliveService. The static getters
 * return null until onCreate has run.
 */
package com.cytelor.abm;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import com.cytelor.abm.keepalive.KeepAliveService;

import java.net.CookieManager;

import okhttp3.JavaNetCookieJar;
import okhttp3.OkHttpClient;

public class PtyApplication extends Application {
    private static Context context;
    private static OkHttpClient okHttpClient;

    @Override
    public void onCreate() {
        super.onCreate();
        context = getApplicationContext();
        // The jar keeps the cookies that responses set, so that later requests send them back.
        okHttpClient = new OkHttpClient.Builder()
                .cookieJar(new JavaNetCookieJar(new CookieManager()))
                .build();
        Intent keepAlive = new Intent(this, KeepAliveService.class);
        // From Android 8.0 on, a service started this way must call startForeground within a few
        // seconds or the system stops it; the tests check that KeepAliveService posts a foreground
        // notification.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            startForegroundService(keepAlive);
        } else {
            startService(keepAlive);
        }
    }

    public static Context getContext() {
        return context;
    }

    public static OkHttpClient getOkHttpClient() {
        return okHttpClient;
    }
}

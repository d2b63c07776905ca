/*
 * Copies the logged-in session's cookies from the shared OkHttp cookie jar into a WebView cookie
 * store, so pages loaded there see the same session. Three overloads do the same work: one for the
 * Tencent X5 WebView, one that only fills the X5 cookie store, and one for the platform
 * android.webkit WebView. The two WebView overloads also prefix the user agent with a marker
 * token. Nothing is copied unless PacketDigest reports a login and a bind id is stored.
 */
package com.cytelor.abm.util;

import android.os.Build;
import android.text.TextUtils;

import com.putixingyuan.core.PacketDigest;
import com.tencent.smtt.sdk.CookieManager;
import com.tencent.smtt.sdk.CookieSyncManager;
import com.tencent.smtt.sdk.WebView;
import com.cytelor.abm.PtyApplication;
import com.cytelor.abm.data.Config;

import java.util.List;

import okhttp3.Cookie;
import okhttp3.HttpUrl;

public class WebViewCookieSetUtils {
    public static void synCookies(WebView webView, String url) {
        String userAgent = webView.getSettings().getUserAgentString();
        // The contains check keeps repeated calls from stacking the prefix on the same WebView.
        if (!userAgent.contains("MTNetsCyteLor279")) {
            webView.getSettings().setUserAgent("MTNetsCyteLor279 "+ userAgent);
        }
        if (!PacketDigest.instance().isLogined() || StringUtils.isEmpty(Config.BindId.getBindId(PtyApplication.getContext()))){
            return;
        }
        // Cookies are taken as the jar would send them to the CheckLoginForApp endpoint, so only
        // cookies matching that URL are copied.
        List<Cookie> fGlobeCookieList = PtyApplication.getOkHttpClient().cookieJar().loadForRequest(HttpUrl.parse(Consts.cookieUrl+"CheckLoginForApp"));

        CookieSyncManager cookieSyncManager = CookieSyncManager.createInstance(PtyApplication.getContext());
        CookieManager cookieManager = CookieManager.getInstance();
        cookieManager.setAcceptCookie(true);
        // Session and expired cookies in the WebView store are removed first, so old session
        // values are gone before the new ones are written.
        cookieManager.removeSessionCookie();
        cookieManager.removeExpiredCookie();
        cookieSyncManager.startSync();
        for (Cookie cookie:fGlobeCookieList){
            String key = cookie.name();
            String value =cookie.value();
            // Cookies with an empty name or value are skipped. Each kept cookie is written as its
            // name=value pair, then its domain and its path are set through further setCookie
            // calls for the same url.
            if(!TextUtils.isEmpty(key) && !TextUtils.isEmpty(value)){
                cookieManager.setCookie(url,key+"="+value);
                cookieManager.setCookie(url,"domain="+cookie.domain());
                cookieManager.setCookie(url,"path="+cookie.path());
            }
        }
        cookieManager.getCookie(url);
        // Before Lollipop, cookies are persisted through CookieSyncManager; from Lollipop on,
        // CookieManager.flush writes them.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            cookieSyncManager.sync();
        } else {
            cookieManager.flush();
        }

    }

    /**
     * Same as the X5 WebView overload, but the user agent is left unchanged.
     */
    public static void synCookies( String url) {
        if (!PacketDigest.instance().isLogined() || StringUtils.isEmpty(Config.BindId.getBindId(PtyApplication.getContext()))){
            return;
        }
        List<Cookie> fGlobeCookieList = PtyApplication.getOkHttpClient().cookieJar().loadForRequest(HttpUrl.parse(Consts.cookieUrl+"CheckLoginForApp"));

        CookieSyncManager cookieSyncManager = CookieSyncManager.createInstance(PtyApplication.getContext());
        CookieManager cookieManager = CookieManager.getInstance();
        cookieManager.setAcceptCookie(true);
        cookieManager.removeSessionCookie();
        cookieManager.removeExpiredCookie();
        cookieSyncManager.startSync();
        for (Cookie cookie:fGlobeCookieList){
            String key = cookie.name();
            String value =cookie.value();
            if(!TextUtils.isEmpty(key) && !TextUtils.isEmpty(value)){
                cookieManager.setCookie(url,key+"="+value);
                cookieManager.setCookie(url,"domain="+cookie.domain());
                cookieManager.setCookie(url,"path="+cookie.path());
            }
        }
        cookieManager.getCookie(url);
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            cookieSyncManager.sync();
        } else {
            cookieManager.flush();
        }

    }

    /**
     * Platform WebView variant; the user agent is set with setUserAgentString instead of the X5
     * setUserAgent.
     */
    public static void synCookies(android.webkit.WebView webView, String url) {
        String userAgent = webView.getSettings().getUserAgentString();
        if (!userAgent.contains("MTNetsCyteLor279")) {
            webView.getSettings().setUserAgentString("MTNetsCyteLor279 "+ userAgent);
        }
        if (!PacketDigest.instance().isLogined() || StringUtils.isEmpty(Config.BindId.getBindId(PtyApplication.getContext()))){
            return;
        }
        List<Cookie> fGlobeCookieList = PtyApplication.getOkHttpClient().cookieJar().loadForRequest(HttpUrl.parse(Consts.cookieUrl+"CheckLoginForApp"));

        // Writes go to the android.webkit cookie store rather than the X5 one that the other
        // overloads fill.
        android.webkit.CookieSyncManager cookieSyncManager = android.webkit.CookieSyncManager.createInstance(PtyApplication.getContext());
        android.webkit.CookieManager cookieManager = android.webkit.CookieManager.getInstance();
        cookieManager.setAcceptCookie(true);
        cookieManager.removeSessionCookie();
        cookieManager.removeExpiredCookie();
        cookieSyncManager.startSync();
        for (Cookie cookie:fGlobeCookieList){
            String key = cookie.name();
            String value =cookie.value();
            if(!TextUtils.isEmpty(key) && !TextUtils.isEmpty(value)){
                cookieManager.setCookie(url,key+"="+value);
                cookieManager.setCookie(url,"domain="+cookie.domain());
                cookieManager.setCookie(url,"path="+cookie.path());
            }
        }
        cookieManager.getCookie(url);
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            cookieSyncManager.sync();
        } else {
            cookieManager.flush();
        }

    }
}

/*
 * Checks the three synCookies overloads (smtt WebView, platform WebView and url only). When logged
 * in with a bind id, each one copies the session cookie from the shared OkHttp client's jar into
 * the platform CookieManager for the url. Both WebView overloads put MTNetsCyteLor279 at the start
 * of the user agent exactly once, even when called twice, with or without login.
 */
package com.cytelor.abm.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Context;
import android.webkit.CookieManager;

import com.cytelor.abm.PtyApplication;
import com.putixingyuan.core.PacketDigest;
import com.tencent.smtt.sdk.WebView;

import java.util.Collections;

import okhttp3.Cookie;
import okhttp3.HttpUrl;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class WebViewCookieSetUtilsTest {
    private static final String URL = "http://localhost/web/index.html";
    private final Application app = RuntimeEnvironment.getApplication();
    private final CookieManager store = CookieManager.getInstance();

    /**
     * Before each test, empties the platform cookie store and saves sid=abc into the OkHttp jar,
     * as a login response under Consts.cookieUrl would.
     */
    @Before
    public void saveLoginCookie() {
        HttpUrl login = HttpUrl.parse(Consts.cookieUrl + "CheckLoginForApp");
        store.removeAllCookie();
        PtyApplication.getOkHttpClient().cookieJar()
                .saveFromResponse(login, Collections.singletonList(Cookie.parse(login, "sid=abc")));
    }

    /**
     * The login flag lives in a static singleton that outlives each test, so it is reset to keep
     * the tests independent.
     */
    @After
    public void logout() {
        PacketDigest.instance().setLogined(false);
    }

    /**
     * Writes straight into the config file and bind_id key that Config.BindId reads; commit()
     * writes synchronously, so the value is stored before synCookies runs.
     */
    private void login(boolean logined, String bindId) {
        PacketDigest.instance().setLogined(logined);
        app.getSharedPreferences("config", Context.MODE_PRIVATE).edit().putString("bind_id", bindId).commit();
    }

    /**
     * indexOf from 1 finds any second copy after the start, so -1 means the prefix appears exactly
     * once.
     */
    private static void assertPrefixedOnce(String userAgent) {
        assertTrue(userAgent.startsWith("MTNetsCyteLor279 "));
        assertEquals(-1, userAgent.indexOf("MTNetsCyteLor279", 1));
    }

    @Test
    public void eachOverloadCopiesJarCookiesAndPrefixesUserAgentOnce() {
        login(true, "b1");
        WebView x5 = new WebView(app);
        WebViewCookieSetUtils.synCookies(x5, URL);
        WebViewCookieSetUtils.synCookies(x5, URL);
        assertPrefixedOnce(x5.getSettings().getUserAgentString());
        assertTrue(store.getCookie(URL).contains("sid=abc"));

        store.removeAllCookie();
        WebViewCookieSetUtils.synCookies(URL);
        assertTrue(store.getCookie(URL).contains("sid=abc"));

        store.removeAllCookie();
        android.webkit.WebView webView = new android.webkit.WebView(app);
        WebViewCookieSetUtils.synCookies(webView, URL);
        WebViewCookieSetUtils.synCookies(webView, URL);
        assertPrefixedOnce(webView.getSettings().getUserAgentString());
        assertTrue(store.getCookie(URL).contains("sid=abc"));
    }

    @Test
    public void withoutLoginOrBindIdOnlyPrefixesUserAgent() {
        login(false, "b1");
        WebView x5 = new WebView(app);
        WebViewCookieSetUtils.synCookies(x5, URL);
        assertPrefixedOnce(x5.getSettings().getUserAgentString());
        // An empty bind id blocks the copy just as no login does; since @Before emptied the store,
        // the final assertNull covers the logged-out call and both empty-bind-id calls.
        login(true, "");
        android.webkit.WebView webView = new android.webkit.WebView(app);
        WebViewCookieSetUtils.synCookies(webView, URL);
        WebViewCookieSetUtils.synCookies(URL);
        assertPrefixedOnce(webView.getSettings().getUserAgentString());
        assertNull(store.getCookie(URL));
    }
}

/*
 * Checks that starting the app runs PtyApplication.onCreate, which requests a start of
 * KeepAliveService, and that the service, once created from that intent, posts a foreground
 * notification on channel keepAliveId.
 */
package com.cytelor.abm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import com.cytelor.abm.keepalive.KeepAliveService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    @Test
    public void appStartRunsKeepAliveServiceInForeground() {
        Application app = RuntimeEnvironment.getApplication();
        assertTrue(app instanceof PtyApplication);
        // Robolectric records started services instead of running them, so the test builds the
        // service itself from the recorded intent.
        Intent started = shadowOf(app).getNextStartedService();
        assertEquals(KeepAliveService.class.getName(), started.getComponent().getClassName());
        KeepAliveService service = Robolectric.buildService(KeepAliveService.class, started).create().get();
        assertEquals("keepAliveId", shadowOf(service).getLastForegroundNotification().getChannelId());
    }
}

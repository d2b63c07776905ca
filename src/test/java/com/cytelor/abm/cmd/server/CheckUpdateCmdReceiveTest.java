/*
 * Feeds CheckUpdateCmdReceive a reply built by the parser test's helper and checks the outcome:
 * status 0 broadcasts VERSION_NOT_UPDATE and opens nothing, type 2 broadcasts VERSION_UPDATE and
 * opens CheckUpdateActivity, and type 1 broadcasts the details without opening a screen.
 */
package com.cytelor.abm.cmd.server;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.widget.TextView;

import com.cytelor.abm.R;
import com.cytelor.abm.activity.setting.CheckUpdateActivity;
import com.cytelor.abm.packet.Message;
import com.cytelor.abm.packet.parser.CheckUpdateMsgParser;
import com.cytelor.abm.packet.parser.CheckUpdateMsgParserTest;
import com.cytelor.abm.util.Consts;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class CheckUpdateCmdReceiveTest {
    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * Wraps the parsed reply in an outer Message, as the receiver expects, and returns every
     * broadcast the app has sent so far in this test, so a second call's intent is at index 1.
     */
    private List<Intent> receive(int status, int type) {
        Message message = new Message();
        message.setMessage(new CheckUpdateMsgParser().Parser(CheckUpdateMsgParserTest.reply(
                status, type, "2.1", "http://localhost/abm.apk", "修复登录超时")));
        new CheckUpdateCmdReceive(app, message).receive();
        return shadowOf(app).getBroadcastIntents();
    }

    @Test
    public void noUpdateBroadcastsNotUpdate() {
        assertEquals(Consts.Action.VERSION_NOT_UPDATE, receive(0, 2).get(0).getAction());
        // getNextStartedActivity gives null when receive started no activity.
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void type2OpensUpdateScreenWhoseButtonOpensInstallUrl() {
        assertEquals(Consts.Action.VERSION_UPDATE, receive(1, 2).get(0).getAction());
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(CheckUpdateActivity.class.getName(), started.getComponent().getClassName());

        // setup() runs the activity through create, start and resume, so its views already hold
        // the intent's values.
        CheckUpdateActivity activity = Robolectric.buildActivity(CheckUpdateActivity.class, started).setup().get();
        assertEquals("2.1", ((TextView) activity.findViewById(R.id.version)).getText().toString());
        assertEquals("修复登录超时", ((TextView) activity.findViewById(R.id.description)).getText().toString());
        // performClick returns true only when a click listener ran; the listener's startActivity
        // is then recorded on the activity.
        assertTrue(activity.findViewById(R.id.update).performClick());
        Intent view = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("http://localhost/abm.apk", view.getDataString());
    }

    @Test
    public void type1SendsDetailsOncePerVersion() {
        Intent first = receive(1, 1).get(0);
        // With a default of false, this passes only if act_status is present and true.
        assertTrue(first.getBooleanExtra("act_status", false));
        assertEquals("2.1", first.getStringExtra("version"));
        assertEquals("http://localhost/abm.apk", first.getStringExtra("installurl"));
        assertEquals("修复登录超时", first.getStringExtra("description"));
        // The same version 2.1 arrives again, so the receiver must remember it between calls; the
        // default of true makes the check fail if act_status is missing.
        assertFalse(receive(1, 1).get(1).getBooleanExtra("act_status", true));
        assertNull(shadowOf(app).getNextStartedActivity());
    }
}

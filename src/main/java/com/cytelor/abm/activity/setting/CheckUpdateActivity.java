/*
 * Displays the version and description passed in the starting intent, and on the update button
 * hands the install url to whatever app handles ACTION_VIEW, usually a browser.
 */
package com.cytelor.abm.activity.setting;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.widget.TextView;

import com.cytelor.abm.R;

/**
 * Shows an offered update; the button opens its install url.
 */
public class CheckUpdateActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_check_update);
        Intent intent = getIntent();
        // Read into a final local so the click lambda can capture it; the extra keys must match
        // those the sender puts, and the tests start this screen from CheckUpdateCmdReceive for a
        // type-2 reply.
        final String installUrl = intent.getStringExtra("installurl");
        ((TextView) findViewById(R.id.version)).setText(intent.getStringExtra("version"));
        ((TextView) findViewById(R.id.description)).setText(intent.getStringExtra("description"));
        findViewById(R.id.update).setOnClickListener(v ->
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(installUrl))));
    }
}

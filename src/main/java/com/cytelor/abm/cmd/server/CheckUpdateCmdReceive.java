/*
 * Handles a server reply to an update check: it decides whether a newer version exists, stores the
 * reported version in Config.Global, and tells the rest of the app through VERSION_NOT_UPDATE or
 * VERSION_UPDATE broadcasts. For type 2 replies it also opens CheckUpdateActivity with the
 * version, install URL and description. For type 1 replies the details are broadcast only the
 * first time a given version is reported.
 */
package com.cytelor.abm.cmd.server;

import android.content.Context;
import android.content.Intent;

import com.cytelor.abm.activity.setting.CheckUpdateActivity;
import com.cytelor.abm.cmd.CmdServerHelper;
import com.cytelor.abm.data.Config;
import com.cytelor.abm.enumeration.VersionStatuses;
import com.cytelor.abm.packet.Message;
import com.cytelor.abm.packet.server.CheckUpdateRspMsg;
import com.cytelor.abm.util.Consts;

public class CheckUpdateCmdReceive extends CmdServerHelper {

    public CheckUpdateCmdReceive(Context context, Message message) {
        super(context, message);
    }

    @Override
    public void receive() {
        CheckUpdateRspMsg msg = (CheckUpdateRspMsg) message.getMessage();
        boolean hasUpdate = (msg.getStatus() == VersionStatuses.NeedUpadate.getValue());
        byte type = msg.getType();
        // Must be read before the stored version is overwritten on the next line. For example,
        // stored "1.2" and reply "1.3" give true, and a repeated "1.3" reply then gives false.
        boolean isNewFirmware = !msg.getVersion().equals(Config.Global.getNewUpdateVersion(mContext));
        // Stored for every reply, including replies that report no update.
        Config.Global.modifyNewUpadateVersion(mContext, msg.getVersion());

        if (!hasUpdate) {//当前已经是最新版本
            mContext.sendBroadcast(new Intent(Consts.Action.VERSION_NOT_UPDATE));
        } else {

            if (type == 2) {
                mContext.sendBroadcast(new Intent(Consts.Action.VERSION_UPDATE));
                startUpdateActivity(msg);
            } else if (type == 1) {
                // Type 1 replies carry the full details only for a version not yet seen; otherwise
                // receivers get act_status false with no details.
                if (isNewFirmware) {
                    Intent intent = new Intent(Consts.Action.VERSION_UPDATE);
                    intent.putExtra("act_status", true);
                    intent.putExtra("must_update", false);
                    intent.putExtra("version", msg.getVersion());
                    intent.putExtra("installurl", msg.getInstallUrl());
                    intent.putExtra("description", msg.getDescription());

                    mContext.sendBroadcast(intent);
                } else {
                    Intent intent = new Intent(Consts.Action.VERSION_UPDATE);
                    intent.putExtra("act_status", false);
                    mContext.sendBroadcast(intent);
                }

            } else {
                Intent intent = new Intent(Consts.Action.VERSION_UPDATE);
                intent.putExtra("act_status", false);
                mContext.sendBroadcast(intent);
            }
        }
    }

    private void startUpdateActivity(CheckUpdateRspMsg msg) {
        Intent updateIntent = new Intent(mContext, CheckUpdateActivity.class);
        updateIntent.putExtra("must_update", false);
        updateIntent.putExtra("version", msg.getVersion());
        updateIntent.putExtra("installurl", msg.getInstallUrl());
        updateIntent.putExtra("description", msg.getDescription());
        // Needed because mContext may not be an Activity, and starting an activity from any other
        // kind of context requires a new task.
        updateIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        mContext.startActivity(updateIntent);
    }
}

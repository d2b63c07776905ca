/*
 * Decodes the payload of an update-check response into a CheckUpdateRspMsg, returning null when
 * the bytes are too short or a length is negative.
 */
package com.cytelor.abm.packet.parser;

import com.cytelor.abm.packet.Message;
import com.cytelor.abm.packet.server.CheckUpdateRspMsg;
import com.cytelor.abm.util.ByteConvert;

public class CheckUpdateMsgParser extends AbstractMsgParser {

    @Override
    public Message Parser(byte[] data) {
        if (!dataMinLength(data, 6)) {
            return null;
        }
        byte status = data[0];
        byte type = data[1];
        byte versionLen = data[2];
        byte installUrlLen = data[3];
        // Bytes 0 to 5 form the header, and the version, install URL and description follow back
        // to back from offset 6. For example, lengths 5, 20 and 100 need 131 bytes, with the URL
        // at 11 and the description at 31.
        short descriptionLen = ByteConvert.byteArrayToShort(data, 4);

        // Length bytes are signed, so a value above 127 reads as negative and the packet is
        // dropped.
        if (versionLen < 0 || installUrlLen < 0 || descriptionLen < 0) {
            return null;
        }

        if (!dataMinLength(data,
                6 + versionLen + installUrlLen + descriptionLen)) {
            return null;
        }

        CheckUpdateRspMsg msg = new CheckUpdateRspMsg();
        msg.setStatus(status);
        msg.setType(type);
        msg.setVersion(ByteConvert.fromByte(data, 6, versionLen));
        msg.setInstallUrl(ByteConvert.fromByte(data, 6 + versionLen,
                installUrlLen));
        msg.setDescription(ByteConvert.fromByte(data,
                6 + versionLen + installUrlLen, descriptionLen));

        return msg;
    }
}

/*
 * Holds a parsed check-update reply: status and type bytes, then version, install url and
 * description strings, which CheckUpdateMsgParser fills through the setters.
 */
package com.cytelor.abm.packet.server;

import com.cytelor.abm.packet.Message;

public class CheckUpdateRspMsg extends Message {
    /**
     * 1 means an update is offered (VersionStatuses.NeedUpadate); the tests send 0 when there is
     * none.
     */
    private byte status;
    /**
     * In the tests, type 2 opens the update screen and type 1 only broadcasts the details.
     */
    private byte type;
    private String version;
    private String installUrl;
    private String description;

    public byte getStatus() {
        return status;
    }

    public void setStatus(byte status) {
        this.status = status;
    }

    public byte getType() {
        return type;
    }

    public void setType(byte type) {
        this.type = type;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public String getInstallUrl() {
        return installUrl;
    }

    public void setInstallUrl(String installUrl) {
        this.installUrl = installUrl;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }
}

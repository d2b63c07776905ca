/*
 * Base for server command handlers: a subclass gets the context and the received message at
 * construction and acts on them in receive().
 */
package com.cytelor.abm.cmd;

import android.content.Context;

import com.cytelor.abm.packet.Message;

/**
 * Handles one command received from the server.
 */
public abstract class CmdServerHelper {
    protected Context mContext;
    protected Message message;

    public CmdServerHelper(Context context, Message message) {
        this.mContext = context;
        this.message = message;
    }

    public abstract void receive();
}

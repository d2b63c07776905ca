/*
 * Subclasses such as CheckUpdateRspMsg carry the fields, while the outer message only links to the
 * parsed one through getMessage.
 */
package com.cytelor.abm.packet;

/**
 * A packet message. A parsed packet's body is itself a Message, carried by the message that a
 * receiver gets.
 */
public class Message {
    private Message message;

    public Message getMessage() {
        return message;
    }

    public void setMessage(Message message) {
        this.message = message;
    }
}

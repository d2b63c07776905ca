/*
 * Parsers turn raw reply bytes into a Message; dataMinLength lets them reject null or too-short
 * input before reading any offset.
 */
package com.cytelor.abm.packet.parser;

import com.cytelor.abm.packet.Message;

public abstract class AbstractMsgParser {

    public abstract Message Parser(byte[] data);

    protected boolean dataMinLength(byte[] data, int minLength) {
        return data != null && data.length >= minLength;
    }
}

/*
 * Builds check-update replies byte by byte and checks that CheckUpdateMsgParser reads each field
 * from its offset and returns null for null, short or truncated data and for a length byte with
 * its top bit set. The reply helper is public and static so the receive test can reuse it.
 */
package com.cytelor.abm.packet.parser;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.cytelor.abm.packet.server.CheckUpdateRspMsg;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;

import org.junit.Test;

public class CheckUpdateMsgParserTest {

    /** A check-update reply laid out as the parser's comment says. */
    public static byte[] reply(int status, int type, String version, String url, String description) {
        byte[] v = version.getBytes(StandardCharsets.UTF_8);
        byte[] u = url.getBytes(StandardCharsets.UTF_8);
        byte[] d = description.getBytes(StandardCharsets.UTF_8);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.write(status);
        out.write(type);
        out.write(v.length);
        out.write(u.length);
        out.write(d.length >> 8);
        out.write(d.length);
        out.writeBytes(v);
        out.writeBytes(u);
        out.writeBytes(d);
        return out.toByteArray();
    }

    @Test
    public void readsEachFieldAtItsOffset() {
        byte[] data = reply(1, 2, "2.1", "http://a/b", "修复登录超时OK");
        // Six header bytes, 3 for "2.1", 10 for the url and 20 for the description: six Chinese
        // characters at 3 UTF-8 bytes each plus two ASCII letters.
        assertEquals(3 + 10 + 20 + 6, data.length);
        CheckUpdateRspMsg msg = (CheckUpdateRspMsg) new CheckUpdateMsgParser().Parser(data);
        assertEquals(1, msg.getStatus());
        assertEquals(2, msg.getType());
        assertEquals("2.1", msg.getVersion());
        assertEquals("http://a/b", msg.getInstallUrl());
        assertEquals("修复登录超时OK", msg.getDescription());
    }

    @Test
    public void refusesShortDataAndNegativeLengths() {
        CheckUpdateMsgParser parser = new CheckUpdateMsgParser();
        byte[] data = reply(1, 2, "2.1", "http://a/b", "修复登录超时OK");
        assertNull(parser.Parser(null));
        // Five bytes is shorter than the six-byte header.
        assertNull(parser.Parser(new byte[5]));
        // Dropping the last byte leaves one byte fewer than the stated lengths add up to.
        assertNull(parser.Parser(Arrays.copyOf(data, data.length - 1)));
        byte[] negative = data.clone();
        // Index 3 is the url length; 0x80 reads as -128 as a signed byte, and the parser must
        // return null rather than read a negative count.
        negative[3] = (byte) 0x80;
        assertNull(parser.Parser(negative));
    }
}

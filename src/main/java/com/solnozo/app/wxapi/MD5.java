/*
 * Computes the MD5 digest of a string as lowercase hex, two characters for each digest byte.
 */
package com.solnozo.app.wxapi;

import java.nio.charset.Charset;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * MD5 摘要：请求签名（SignUtil）和登录 / 改密时的密码摘要。
 */
public class MD5 {

    /**
     * Lookup table indexed by a 4-bit value from 0 to 15.
     */
    private static final char[] HEX = "0123456789abcdef".toCharArray();

    /** 字符串按 UTF-8 取 MD5，返回 32 位小写十六进制；null 按空串处理。 */
    public static String getMD5(String text) {
        if (text == null) {
            text = "";
        }
        try {
            MessageDigest md = MessageDigest.getInstance("MD5");
            byte[] digest = md.digest(text.getBytes(Charset.forName("UTF-8")));
            return toHex(digest);
        } catch (NoSuchAlgorithmException e) {
            // Every Java platform must provide MD5, so this is not expected to happen and is
            // thrown unchecked.
            throw new IllegalStateException(e);
        }
    }

    private static String toHex(byte[] bytes) {
        char[] out = new char[bytes.length * 2];
        for (int i = 0; i < bytes.length; i++) {
            // The mask turns a signed byte into 0–255: byte -1 becomes 255 and gives "ff", and
            // 0x0a gives "0a".
            int v = bytes[i] & 0xff;
            out[i * 2] = HEX[v >>> 4];
            out[i * 2 + 1] = HEX[v & 0x0f];
        }
        return new String(out);
    }
}

/*
 * Computes the MD5 digest of a byte array and returns its 16 bytes as a 32-character lower-case
 * hex string.
 */
package app.wxpay;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class Md5Hex {

    /**
     * MD5 of the bytes as 32 lower-case hex digits.
     */
    public static String md5Hex(byte[] data) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(data);
            StringBuilder sb = new StringBuilder(digest.length * 2);
            for (byte b : digest) {
                // The & 0xff turns the signed byte into 0..255, so -1 prints as ff; %02x keeps the
                // leading zero, so 10 prints as 0a.
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}

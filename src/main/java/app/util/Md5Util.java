/*
 * Turns a string into the uppercase hexadecimal MD5 digest of its default-charset bytes.
 * getMD5Digest produces the 16 raw bytes, and md5 writes each byte as two HEX_DIGITS characters,
 * giving 32 characters.
 */
package app.util;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * MD5摘要算法工具类
 */
public final class Md5Util {

    private static final char[] HEX_DIGITS = {'0', '1', '2', '3', '4', '5', '6', '7', '8',
            '9', 'A', 'B', 'C', 'D', 'E', 'F'};

    /**
     * 获取字符串MD5摘要的十六进制表示
     */
    public static String md5(String convertStr) {
        // Null or empty input gives an empty string, and so does a missing MD5 provider, which
        // makes getMD5Digest return null.
        if (convertStr == null || convertStr.length() == 0) {
            return "";
        }
        String md5Str = "";
        byte[] byteData = null;
        // 获取字符串的MD5摘要数据操作
        byteData = getMD5Digest(convertStr);
        // 将字节流转换成为十六进制字符串表示
        if (byteData != null && byteData.length > 0) {
            int len = byteData.length;
            char[] tempArray = new char[len << 1];
            int k = 0;
            for (int i = 0; i < len; i++) {
                // The mask after the shift drops sign extension: byte 0xAB is -85, -85 >> 4 is -6,
                // and -6 & 0x0f is 10, giving 'A', while -85 & 0x0f is 11, giving 'B'.
                tempArray[k++] = HEX_DIGITS[byteData[i] >> 4 & 0x0f];
                tempArray[k++] = HEX_DIGITS[byteData[i] & 0x0f];
            }
            md5Str = new String(tempArray);
        }

        return md5Str;
    }

    /**
     * 获取字符串的MD5摘要数据操作
     */
    private static byte[] getMD5Digest(String convertStr) {
        byte[] byteHash = null;
        if (convertStr != null && convertStr.length() > 0) {
            byte[] byteData = convertStr.getBytes();
            if (byteData != null && byteData.length > 0) {
                MessageDigest digest = null;
                try {
                    digest = MessageDigest.getInstance("MD5");
                    digest.update(byteData);
                    byteHash = digest.digest();
                } catch (NoSuchAlgorithmException e) {
                    e.printStackTrace();
                }

            }
        }
        return byteHash;
    }
}

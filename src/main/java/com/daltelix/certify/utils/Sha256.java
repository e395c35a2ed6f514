/*
 * Computes a file's SHA-256 digest and returns it as lowercase hex, or null when the file cannot
 * be opened or read.
 */
package com.daltelix.certify.utils;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.math.BigInteger;
import java.security.MessageDigest;

/**
 * 计算文件的hash值
 */
public class Sha256 {
    public static String getSHA256StrJava(String filePath) {
        MessageDigest md = null;
        String value = null;
        File file = new File(filePath);
        try {
            InputStream inputStream = new FileInputStream(file);
            md = MessageDigest.getInstance("SHA-256");
            byte[] buffer = new byte[1024];
            int numRead = 0;
            // Reads up to 1024 bytes at a time, so large files are hashed without being loaded
            // whole.
            while ((numRead = inputStream.read(buffer, 0, 1024)) != -1) {
                md.update(buffer, 0, numRead);
            }
            inputStream.close();
            byte[] bytes = md.digest();
            BigInteger bi = new BigInteger(1, bytes);
            // Signum 1 makes BigInteger treat the digest as positive, but toString(16) drops
            // leading zeros, so the result can be shorter than 64 characters.
            value = bi.toString(16);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return value;
    }

    private static String byte2Hex(byte[] bytes) {
        StringBuffer stringBuffer = new StringBuffer();
        String temp = null;
        for (int i = 0; i < bytes.length; i++) {
            // Masking with 0xFF turns negative bytes into 0 to 255, so 0x0f gives "f" before
            // padding and "0f" after.
            temp = Integer.toHexString(bytes[i] & 0xFF);
            if (temp.length() == 1) {
                //1得到一位的进行补0操作
                stringBuffer.append("0");
            }
            stringBuffer.append(temp);
        }
        return stringBuffer.toString();
    }
}

/*
 * Encrypts and decrypts strings with DES in CBC mode and PKCS5 padding, carrying ciphertext as
 * unwrapped Base64 text. The public pair encryption and deciphering pass a built-in key to the
 * private encrypt and decrypt. Those derive a DES key from it with generateKey and use a fixed IV.
 * Both return null on null input or on any failure instead of throwing.
 */
package com.daltelix.certify.utils;

import android.util.Base64;

import java.security.Key;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;
import javax.crypto.spec.IvParameterSpec;

public class Base64DESUtils {

    // 参数分别代表 算法名称/加密模式/填充方式
    private static final String CIPHER_ALGORITHM = "DES/CBC/PKCS5Padding";
    // 定义算法名称
    private static final String ALGORITHM = "DES";
    private static final String CHARSET = "utf-8";
    private static final String IV_PARAMETER = "12345678";

    private static Key generateKey(String key) throws Exception {
        // DESKeySpec reads the first 8 bytes of the UTF-8 key; fewer bytes make it throw, which
        // the callers turn into a null result.
        DESKeySpec dks = new DESKeySpec(key.getBytes(CHARSET));
        SecretKeyFactory keyFactory = SecretKeyFactory.getInstance(ALGORITHM);
        SecretKey secretKey = keyFactory.generateSecret(dks);

        return secretKey;
    }


    private static String encrypt(String key, String plainText) {
        if (plainText == null) {
            return null;
        }
        try {
            // 创建key
            Key keySpec = generateKey(key);
            // 创建加密对象

            Cipher cipher = Cipher.getInstance(CIPHER_ALGORITHM);
            // Decryption must use this same IV string, or the first block comes out wrong.
            IvParameterSpec iv = new IvParameterSpec(IV_PARAMETER.getBytes(CHARSET));

            cipher.init(Cipher.ENCRYPT_MODE, keySpec, iv);
            byte[] bytes = cipher.doFinal(plainText.getBytes(CHARSET));
            // NO_WRAP keeps the Base64 on one line, matching the flag decrypt uses to read it
            // back.
            return new String(Base64.encode(bytes, Base64.NO_WRAP)).trim();
        } catch (Exception e) {
            return null;
        }
    }


    private static String decrypt(String key, String encryptText) {
        if (encryptText == null)
            return null;
        try {
            Key keySpec = generateKey(key);

            Cipher cipher = Cipher.getInstance(CIPHER_ALGORITHM);
            IvParameterSpec iv = new IvParameterSpec(IV_PARAMETER.getBytes(CHARSET));

            cipher.init(Cipher.DECRYPT_MODE, keySpec, iv);
            // Text that is not valid Base64, or not a whole number of 8-byte blocks, throws here
            // and yields null.
            byte[] encryptBytes = Base64.decode(encryptText.getBytes(CHARSET), Base64.NO_WRAP);
            byte[] plainBytes = cipher.doFinal(encryptBytes);
            return new String(plainBytes, CHARSET);
        } catch (Exception e) {
            return null;
        }
    }

    public static String encryption(String str){
        return encrypt("YOUR_KEY",str);
    }

    public static String deciphering(String str){
        return decrypt("YOUR_KEY",str);
    }
}

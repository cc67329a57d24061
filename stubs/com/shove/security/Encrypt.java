// Stand-in for the shove security library's Encrypt: real 3DES and MD5 with javax.crypto and
// java.security, plain JVM code (java.util.Base64, no android.*), so the app and the lender-server
// stand-in use the same class.
//
// 3DES: DESede/ECB/PKCS5Padding over the UTF-8 bytes of the text. The 24-byte key is derived from
// the key string: k = MD5(UTF-8 bytes of key) (16 bytes), key = k[0..15] + k[0..7] (two-key 3DES,
// K1 K2 K1). The cipher text is standard Base64 without line breaks.
// Failures never throw: encrypting null gives "", and decrypting null or anything that is not a
// cipher text of this key gives "".
// MD5: lower-case hex of the MD5 digest of the text's bytes in the given charset.
package com.shove.security;

import java.nio.charset.Charset;
import java.security.GeneralSecurityException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Arrays;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

public class Encrypt {
    private static final Charset UTF_8 = Charset.forName("UTF-8");
    private static final String TRANSFORMATION = "DESede/ECB/PKCS5Padding";

    public static String encrypt3DES(String plain, String key) {
        if (plain == null || key == null) {
            return "";
        }
        try {
            Cipher cipher = Cipher.getInstance(TRANSFORMATION);
            cipher.init(Cipher.ENCRYPT_MODE, desedeKey(key));
            return Base64.getEncoder().encodeToString(cipher.doFinal(plain.getBytes(UTF_8)));
        } catch (GeneralSecurityException e) {
            return "";
        }
    }

    public static String decrypt3DES(String cipherText, String key) {
        if (cipherText == null || cipherText.isEmpty() || key == null) {
            return "";
        }
        try {
            byte[] data = Base64.getDecoder().decode(cipherText);
            Cipher cipher = Cipher.getInstance(TRANSFORMATION);
            cipher.init(Cipher.DECRYPT_MODE, desedeKey(key));
            return new String(cipher.doFinal(data), UTF_8);
        } catch (IllegalArgumentException | GeneralSecurityException e) {
            return "";
        }
    }

    public static String MD5(String data, String charset) {
        byte[] digest = md5(data == null ? new byte[0] : data.getBytes(Charset.forName(charset)));
        StringBuilder hex = new StringBuilder(digest.length * 2);
        for (byte b : digest) {
            hex.append(Character.forDigit((b >> 4) & 0xF, 16)).append(Character.forDigit(b & 0xF, 16));
        }
        return hex.toString();
    }

    private static SecretKeySpec desedeKey(String key) {
        byte[] k = md5(key.getBytes(UTF_8));
        byte[] full = Arrays.copyOf(k, 24);
        System.arraycopy(k, 0, full, 16, 8);
        return new SecretKeySpec(full, "DESede");
    }

    private static byte[] md5(byte[] bytes) {
        try {
            return MessageDigest.getInstance("MD5").digest(bytes);
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException("MD5 is not available", e);
        }
    }
}

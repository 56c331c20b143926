/*
 * Symmetric text encryption with a key derived from any passphrase string, producing
 * self-contained Base64 that decrypt reverses. Both directions share cipher(), so both sides must
 * use the same key string. The random IV travels in front of the ciphertext, so equal inputs
 * encrypt differently each time.
 */
package com.belvivia.WhereIn.util;

import android.util.Base64;

import java.security.MessageDigest;
import java.security.SecureRandom;
import java.util.Arrays;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * AES/CBC/PKCS5Padding. Key = first 16 bytes of SHA-256(UTF-8 key string); output =
 * Base64 (no line breaks) of a random 16-byte IV followed by the ciphertext of the UTF-8 text.
 */
public class AESUtil {

    public static String encrypt(String plain, String key) throws Exception {
        byte[] iv = new byte[16];
        new SecureRandom().nextBytes(iv);
        byte[] enc = cipher(Cipher.ENCRYPT_MODE, key, iv).doFinal(plain.getBytes("UTF-8"));
        // copyOf both sizes the output and places the IV in its first 16 bytes; arraycopy then
        // appends the ciphertext after it.
        byte[] out = Arrays.copyOf(iv, 16 + enc.length);
        System.arraycopy(enc, 0, out, 16, enc.length);
        return Base64.encodeToString(out, Base64.NO_WRAP);
    }

    public static String decrypt(String cipherText, String key) throws Exception {
        byte[] in = Base64.decode(cipherText, Base64.NO_WRAP);
        // Input shorter than 16 bytes gives a negative length here and makes the call throw.
        return new String(cipher(Cipher.DECRYPT_MODE, key, Arrays.copyOf(in, 16))
                .doFinal(in, 16, in.length - 16), "UTF-8");
    }

    private static Cipher cipher(int mode, String key, byte[] iv) throws Exception {
        byte[] k = Arrays.copyOf(MessageDigest.getInstance("SHA-256").digest(key.getBytes("UTF-8")), 16);
        Cipher c = Cipher.getInstance("AES/CBC/PKCS5Padding");
        c.init(mode, new SecretKeySpec(k, "AES"), new IvParameterSpec(iv));
        return c;
    }
}

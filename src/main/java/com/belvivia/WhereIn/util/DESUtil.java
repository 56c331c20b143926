package com.belvivia.WhereIn.util;

import android.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * Request time token: DES/ECB/PKCS5Padding over the decimal ms text (UTF-8) with KEY,
 * Base64 with line breaks (callers strip the '\n').
 */
public class DESUtil {
    public static final String KEY = "Wt7q2Lk9";

    public static String encryptResult(long timeMillis) {
        try {
            Cipher c = Cipher.getInstance("DES/ECB/PKCS5Padding");
            c.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(KEY.getBytes("UTF-8"), "DES"));
            return Base64.encodeToString(c.doFinal(String.valueOf(timeMillis).getBytes("UTF-8")), Base64.DEFAULT);
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }
}

package com.gallarix.open.sdk.utils;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Map;
import java.util.TreeMap;

/**
 * 签名方法
 * <p>
 * The sign is the MD5 digest, as 32 lower-case hex digits, of the UTF-8 string made of the secret,
 * then each key of the map followed by its value, keys in ascending order, then the secret again.
 * Every key in the map is covered; the caller adds "sign" only afterwards.
 */
public class SignUtils {

    private SignUtils() {}

    public static String sign(Map<String, String> param, String secret) {
        StringBuilder text = new StringBuilder(secret);
        for (Map.Entry<String, String> entry : new TreeMap<>(param).entrySet()) {
            text.append(entry.getKey()).append(entry.getValue());
        }
        text.append(secret);
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.toString().getBytes(StandardCharsets.UTF_8));
            return String.format("%032x", new BigInteger(1, digest));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

}

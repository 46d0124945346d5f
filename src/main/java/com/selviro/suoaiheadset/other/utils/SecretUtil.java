/*
 * Computes an HMAC-SHA1 of a string with a string key and returns it as lowercase hex, or an empty
 * string if the algorithm or key is rejected.
 */
package com.selviro.suoaiheadset.other.utils;

import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.util.Objects;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

public class SecretUtil {

    private static final String HMAC_SHA1_ALGORITHM = "HmacSHA1";

    public static String genHmacSha1(String value, String key) {
        String result = null;
        try {
            // Key and value become bytes in the platform default charset, so non-ASCII input
            // depends on that charset.
            SecretKeySpec signingKey = new SecretKeySpec(key.getBytes(), HMAC_SHA1_ALGORITHM);
            Mac mac = Mac.getInstance(HMAC_SHA1_ALGORITHM);
            mac.init(signingKey);
            result = ByteUtil.bytesToClearHexString(mac.doFinal(value.getBytes())).toLowerCase();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        } catch (InvalidKeyException e) {
            e.printStackTrace();
        }
        return Objects.requireNonNullElse(result, "");
    }
}

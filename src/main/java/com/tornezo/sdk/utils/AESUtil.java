/*
 * Because keys are sorted first, the order in which a JSONObject was filled has no effect, and two
 * objects with equal fields sign alike. A sign key already present is hashed like any other field,
 * so verifying means removing it first. Sorting uses String.compareTo, so capital letters sort
 * before lower-case ones.
 */
package com.tornezo.sdk.utils;

import org.json.JSONObject;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

/**
 * Request signing. The sign is the lower-case MD5 hex of every field of the body as key=value,
 * keys sorted, joined by '&'. A field put after signing is not covered.
 */
public class AESUtil {

    public static String md5Encrypt(JSONObject jsonObject) throws Exception {
        List<String> keys = new ArrayList<>();
        Iterator<String> iterator = jsonObject.keys();
        while (iterator.hasNext()) {
            keys.add(iterator.next());
        }
        Collections.sort(keys);
        StringBuilder source = new StringBuilder();
        for (String key : keys) {
            // The & goes only between pairs, so an empty object hashes an empty string.
            if (source.length() > 0) {
                source.append('&');
            }
            // Values are written in their toString form: game_id=2001 and type=create give
            // game_id=2001&type=create, and an int 30 is written as 30.
            source.append(key).append('=').append(jsonObject.get(key));
        }
        byte[] digest = MessageDigest.getInstance("MD5").digest(source.toString().getBytes(StandardCharsets.UTF_8));
        StringBuilder hex = new StringBuilder();
        for (byte b : digest) {
            // %02x on a Byte prints two digits even for negatives (-1 as ff), so the 16 digest
            // bytes always give 32 characters.
            hex.append(String.format("%02x", b));
        }
        return hex.toString();
    }
}

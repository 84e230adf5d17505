/*
 * getSign feeds name/value pairs into createLinkString, and md5 hashes the joined text with
 * Constant.appParentSign appended; the same inputs always give the same 32-character hex string.
 */
package com.zalbetro.game.service.utils;

import com.zalbetro.game.constant.Constant;

import java.nio.charset.Charset;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * 接口签名：参数按名称排序拼成 k=v&k=v，再连同 Constant.appParentSign 取 MD5（小写十六进制）
 */
public class SignUtil {

    /**
     * 按 key 排序后拼接成 k1=v1&k2=v2
     */
    public static String createLinkString(Map<String, String> params) {
        List<String> keys = new ArrayList<String>(params.keySet());
        // Natural String order compares char codes, so upper-case keys sort before lower-case:
        // {b=2, A=3, a=1} gives A=3&a=1&b=2.
        Collections.sort(keys);
        StringBuilder sb = new StringBuilder();
        for (String key : keys) {
            if (sb.length() > 0) {
                sb.append('&');
            }
            // A null value is written as the text null; an empty map gives an empty string.
            sb.append(key).append('=').append(params.get(key));
        }
        return sb.toString();
    }

    /**
     * The callers pass two more values than names, the extra ones first (both ""): the names are
     * paired with the last names.length values, so names[i] goes with values[i + 2].
     */
    public static String getSign(String[] names, String[] values) {
        // values must hold at least names.length entries; with names {a, b} and values {"", "", x,
        // y}, offset is 2, so a=x and b=y.
        int offset = values.length - names.length;
        Map<String, String> params = new TreeMap<String, String>();
        for (int i = 0; i < names.length; i++) {
            // A repeated name keeps the later value.
            params.put(names[i], values[i + offset]);
        }
        return md5(createLinkString(params) + Constant.appParentSign);
    }

    private static String md5(String text) {
        try {
            MessageDigest digest = MessageDigest.getInstance("MD5");
            byte[] bytes = digest.digest(text.getBytes(Charset.forName("UTF-8")));
            StringBuilder sb = new StringBuilder();
            for (byte b : bytes) {
                // Masking with 0xff keeps negative bytes positive, so each byte gives exactly two
                // lower-case hex digits, e.g. -1 gives ff.
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}

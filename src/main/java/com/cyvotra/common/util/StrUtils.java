package com.cyvotra.common.util;

import com.alibaba.fastjson.JSONObject;

import java.util.List;
import java.util.regex.Pattern;

/**
 * String helpers.
 */
public final class StrUtils {

    /** 整数或小数，可带负号 */
    private static final Pattern NUMERIC = Pattern.compile("-?\\d+(\\.\\d+)?");

    private StrUtils() {
    }

    /**
     * True for an integer or decimal such as "12", "-3" or "0.5"; false for null or other text.
     */
    public static boolean isNumeric(String str) {
        return str != null && NUMERIC.matcher(str).matches();
    }

    /**
     * Masks the middle of a name or number for display. About a third of the text stays visible
     * at each end: "13812345678" gives "138*****678", "ab" gives "a*". Null and "" are returned
     * as they are.
     */
    public static String hideStr(String str) {
        if (str == null || str.isEmpty()) {
            return str;
        }
        int len = str.length();
        if (len <= 2) {
            return str.charAt(0) + "*";
        }
        int keep = Math.max(1, len / 3);
        StringBuilder sb = new StringBuilder(str.substring(0, keep));
        for (int i = keep; i < len - keep; i++) {
            sb.append('*');
        }
        return sb.append(str.substring(len - keep)).toString();
    }

    /**
     * The items joined with commas, the inverse of splitting on ","; "" for null or empty.
     */
    public static String iterableToString(List<String> list) {
        return list == null ? "" : String.join(",", list);
    }

    /**
     * Every character outside printable ASCII written as a \\uXXXX escape, so the text (emoji
     * included) survives a column that holds only three-byte UTF-8.
     */
    public static String escapeUnicode(String str) {
        if (str == null) {
            return null;
        }
        StringBuilder sb = new StringBuilder(str.length());
        for (char c : str.toCharArray()) {
            if (c > 0x7e || (c < 0x20 && c != '\n' && c != '\r' && c != '\t')) {
                sb.append(String.format("\\u%04x", (int) c));
            } else {
                sb.append(c);
            }
        }
        return sb.toString();
    }

    /**
     * "a=1&b=x" as {"a":"1","b":"x"}. A pair without "=" gets an empty value; values are taken
     * as they are (the caller decodes them first).
     */
    public static JSONObject urlParamToJson(String param) {
        JSONObject json = new JSONObject();
        if (param == null || param.isEmpty()) {
            return json;
        }
        for (String pair : param.split("&")) {
            if (pair.isEmpty()) {
                continue;
            }
            int idx = pair.indexOf('=');
            if (idx < 0) {
                json.put(pair, "");
            } else {
                json.put(pair.substring(0, idx), pair.substring(idx + 1));
            }
        }
        return json;
    }
}

/*
 * Static helpers that read one named entry from a row map, turn it into text and parse it as an
 * Integer. Each has the shape of a key extractor, for example
 * Comparator.comparing(GetPrice::comparingByUserPv).
 */
package com.cyvotra.statistics.domain.dto;

import java.util.Map;

public class GetPrice{
    public static Integer comparingByUserPv (Map<String, Object> map) {
        // A missing key throws NullPointerException at toString, and text such as "12.5" throws
        // NumberFormatException.
        return Integer.valueOf(map.get("userPv").toString());
    }
    public static Integer comparingByUserUv (Map<String, Object> map) {
        return Integer.valueOf(map.get("userUv").toString());
    }

    public static Integer comparingBySourceData (Map<String, Object> map) {
        return Integer.valueOf(map.get("sourceData").toString());
    }

    public static Integer comparingBySourceUser (Map<String, Object> map) {
        return Integer.valueOf(map.get("sourceUser").toString());
    }

}

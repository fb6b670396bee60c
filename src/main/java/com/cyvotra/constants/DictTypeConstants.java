/*
 * Holds string keys naming dictionary types, such as refund_type, as shared constants.
 */
package com.cyvotra.constants;

public class DictTypeConstants {
    public static final String Area_Type = "area_type";
    public static final String Has_Received = "has_received";
    public static final String REFUND_TYPE = "refund_type";
}

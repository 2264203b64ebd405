/*
 * Null-tolerant string helpers. isNotEmpty treats only null and "" as empty, so a blank " " counts
 * as text. appand("a", null, "b") gives "ab", and calling it with no arguments gives an empty
 * string.
 */
package com.radish.framelibrary.utils;

public class StringUtils {

    public static boolean isNotEmpty(String str) {
        return str != null && str.length() > 0;
    }

    /**
     * Joins the parts in order; a null part adds nothing.
     */
    public static String appand(String... parts) {
        StringBuilder builder = new StringBuilder();
        for (String part : parts) {
            if (part != null) {
                builder.append(part);
            }
        }
        return builder.toString();
    }
}

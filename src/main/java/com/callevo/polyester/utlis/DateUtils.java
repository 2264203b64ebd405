/*
 * Formats epoch milliseconds with the given pattern in the Chinese locale; a fresh formatter on
 * each call means no instance is shared across threads.
 */
package com.callevo.polyester.utlis;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class DateUtils {

    public static String convertToString(long time, String pattern) {
        return new SimpleDateFormat(pattern, Locale.CHINA).format(new Date(time));
    }
}

/*
 * Turns a date string into an OffsetDateTime by delegating to the shared DateTimeUtils instance.
 */
package com.melnevex.shared.utils;

import java.time.OffsetDateTime;

public class DateFormatUtils {

    public static OffsetDateTime getDateFromStringVIP(String date) {
        return DateTimeUtils.INSTANCE.getDateTime(date);
    }
}

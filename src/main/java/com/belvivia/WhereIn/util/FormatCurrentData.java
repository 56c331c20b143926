package com.belvivia.WhereIn.util;

import android.content.Context;
import android.text.format.DateUtils;

import java.text.SimpleDateFormat;
import java.util.Locale;
import java.util.TimeZone;

/**
 * Chain timestamps ("yyyy-MM-ddTHH:mm:ss", UTC) as relative texts ("5 minutes ago" ..., or a date after a week).
 */
public class FormatCurrentData {

    public static String getTimeRange(Context context, String created) {
        long time = toMillis(created);
        if (time < 0) {
            return created;
        }
        return DateUtils.getRelativeTimeSpanString(time, System.currentTimeMillis(), DateUtils.SECOND_IN_MILLIS).toString();
    }

    /** Milliseconds of a chain timestamp, -1 when it cannot be read. */
    static long toMillis(String created) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.US);
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        try {
            return format.parse(created).getTime();
        } catch (Exception e) {
            return -1;
        }
    }
}

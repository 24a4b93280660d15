package com.rallalio.chatrecord.util;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class AppUtils {

    /**
     * A time in seconds, as the server sends vip_due_time, as a date, e.g. "2025-01-31".
     */
    public static String formatTime(long seconds) {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(new Date(seconds * 1000));
    }
}

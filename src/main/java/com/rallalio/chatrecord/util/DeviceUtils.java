/*
 * Converts dp to pixels using the application's display density, rounding to the nearest whole
 * pixel.
 */
package com.rallalio.chatrecord.util;

import com.rallalio.chatrecord.App;

public class DeviceUtils {
    public static int dip2px(int dpValue) {
        final float scale = App.getInstance().getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }
}

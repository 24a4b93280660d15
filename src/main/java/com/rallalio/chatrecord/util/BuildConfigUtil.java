/*
 * Two time gates that compare the current Unix time, in seconds, with fixed thresholds.
 */
package com.rallalio.chatrecord.util;

public class BuildConfigUtil {

    //判断时间
    public static boolean isShowTime() {
        return System.currentTimeMillis() / 1000 > 1704166276;
    }

    //判断权限时间
    public static boolean isPermissionTime() {
        return System.currentTimeMillis() / 1000 > 1703746921;
    }
}

/*
 * Holds an app id string and a shared, mutable flag for permission display.
 */
package com.rallalio.chatrecord.util;

public class Constants {
    public static final String APP_ID = "YOUR_WECHAT_APP_ID";
    public static boolean isPermissionShow;
}

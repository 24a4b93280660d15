/*
 * Keeps app flags and the login session in one private SharedPreferences file, with a getter and a
 * setter for each key. Every write goes through apply, which queues the disk write but makes the
 * value visible at once to later reads in the same process. saveLogin and clearUser bundle the
 * session keys. saveLogin fills them from a login response, and clearUser drops them in one edit.
 */
package com.rallalio.mylibrary.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.rallalio.mylibrary.bean.PhoneLoginResponse;

/**
 * The app's settings and session, kept in one SharedPreferences file.
 */
public class SPUtils {

    private static final String FILE = "my_library_sp";
    private static final String FIRST_OPEN = "first_open";
    private static final String PERMISSION_SHOW = "permission_show";
    private static final String HAS_LOGIN = "has_login";
    private static final String ACCESS_TOKEN = "access_token";
    private static final String UID = "uid";
    private static final String IS_VIP = "is_vip";
    private static final String USER_NAME = "user_name";
    private static final String AD_SHOW = "ad_show";
    private static final String TUI_JIAN_SHOW = "tui_jian_show";

    /**
     * Going through the application context means any Activity or Fragment context reaches the
     * same named file.
     */
    private static SharedPreferences sp(Context context) {
        return context.getApplicationContext().getSharedPreferences(FILE, Context.MODE_PRIVATE);
    }

    /**
     * Defaults to true, so an install with nothing stored counts as a first open until false is
     * saved.
     */
    public static boolean getIsFirstOpen(Context context) {
        return sp(context).getBoolean(FIRST_OPEN, true);
    }

    public static void setIsFirstOpen(Context context, boolean isFirstOpen) {
        sp(context).edit().putBoolean(FIRST_OPEN, isFirstOpen).apply();
    }

    public static boolean isPermissionShow(Context context) {
        return sp(context).getBoolean(PERMISSION_SHOW, false);
    }

    public static void setPermissionIsShow(Context context, boolean isShow) {
        sp(context).edit().putBoolean(PERMISSION_SHOW, isShow).apply();
    }

    public static boolean isLogin(Context context) {
        return sp(context).getBoolean(HAS_LOGIN, false);
    }

    public static void setHasLogin(Context context, boolean hasLogin) {
        sp(context).edit().putBoolean(HAS_LOGIN, hasLogin).apply();
    }

    /**
     * Returns the empty string, not null, when no token has been stored.
     */
    public static String getAccessToken(Context context) {
        return sp(context).getString(ACCESS_TOKEN, "");
    }

    public static void setAccessToken(Context context, String token) {
        sp(context).edit().putString(ACCESS_TOKEN, token).apply();
    }

    public static void setUid(Context context, int uid) {
        sp(context).edit().putInt(UID, uid).apply();
    }

    /**
     * is_vip as the server sends it: 0 is no membership.
     */
    public static boolean isVip(Context context) {
        // A missing key reads as 0, so the user is not a member. Any other stored value, such as 1
        // or 2, counts as a member.
        return sp(context).getInt(IS_VIP, 0) != 0;
    }

    public static void setVip(Context context, int isVip) {
        sp(context).edit().putInt(IS_VIP, isVip).apply();
    }

    public static String getUserName(Context context) {
        return sp(context).getString(USER_NAME, "");
    }

    /**
     * The ad flag and the TUI_JIAN_SHOW flag both default to true until a false is written.
     */
    public static boolean isAdShow(Context context) {
        return sp(context).getBoolean(AD_SHOW, true);
    }

    public static void setAdShow(Context context, boolean isShow) {
        sp(context).edit().putBoolean(AD_SHOW, isShow).apply();
    }

    public static boolean isTuiJianShow(Context context) {
        return sp(context).getBoolean(TUI_JIAN_SHOW, true);
    }

    public static void setTuiJianShow(Context context, boolean isShow) {
        sp(context).edit().putBoolean(TUI_JIAN_SHOW, isShow).apply();
    }

    /**
     * Starts the session a login answered with: login flag, token, user id and membership.
     */
    public static void saveLogin(Context context, PhoneLoginResponse response) {
        // Each setter applies its own edit, so these are four separate writes. The token is the
        // value of getAccess_token on the response. If response.getClient() is null, a
        // NullPointerException comes after the login flag and the token are already queued.
        setHasLogin(context, true);
        setAccessToken(context, response.getAccess_token());
        setUid(context, response.getClient().getId());
        setVip(context, response.getClient().getIs_vip());
    }

    /**
     * Ends the session: login, token, user and membership are removed.
     */
    public static void clearUser(Context context) {
        // Removes all five keys in one edit, including USER_NAME. FIRST_OPEN, PERMISSION_SHOW,
        // AD_SHOW and TUI_JIAN_SHOW are not touched, so they survive a logout.
        sp(context).edit().remove(HAS_LOGIN).remove(ACCESS_TOKEN).remove(UID).remove(IS_VIP)
                .remove(USER_NAME).apply();
    }
}

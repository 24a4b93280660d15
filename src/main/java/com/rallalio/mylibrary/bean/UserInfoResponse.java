/*
 * Holds the logged-in user's profile as Gson fills it from the server's JSON, read through getters
 * only.
 */
package com.rallalio.mylibrary.bean;

/**
 * The logged-in user; is_vip 0 is no membership, vip_due_time its end in seconds.
 */
public class UserInfoResponse {
    private String username;
    private int is_vip;
    private long vip_due_time;
    private String vip_due_time_text;
    private String customer_service;
    private String avatar;

    public String getUsername() {
        return username;
    }

    public int getIs_vip() {
        return is_vip;
    }

    /**
     * The value is in seconds, not milliseconds: AppUtils.formatTime multiplies it by 1000 before
     * building a Date.
     */
    public long getVip_due_time() {
        return vip_due_time;
    }

    public String getVip_due_time_text() {
        return vip_due_time_text;
    }

    public String getCustomer_service() {
        return customer_service;
    }

    public String getAvatar() {
        return avatar;
    }
}

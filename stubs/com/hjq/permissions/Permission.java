// Stand-in for the permission library com.hjq.permissions, which no registry serves: only the
// members this app calls, doing the real check and request through Android.
package com.hjq.permissions;

public final class Permission {
    public static final String MANAGE_EXTERNAL_STORAGE = "android.permission.MANAGE_EXTERNAL_STORAGE";

    private Permission() {
    }
}

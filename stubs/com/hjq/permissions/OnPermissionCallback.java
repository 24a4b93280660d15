// Stand-in for the permission library com.hjq.permissions, which no registry serves: only the
// members this app calls.
package com.hjq.permissions;

import java.util.List;

public interface OnPermissionCallback {

    /**
     * Called when some of the permissions are granted; all tells whether every one is.
     */
    void onGranted(List<String> permissions, boolean all);

    /**
     * Called when none is granted.
     */
    default void onDenied(List<String> permissions, boolean never) {
    }
}

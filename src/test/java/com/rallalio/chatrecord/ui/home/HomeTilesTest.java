/*
 * Runs one home-tile flow while BuildConfigUtil.isPermissionTime() is false. It checks that once
 * the permission request is marked as shown, a tile only shows a toast while storage access is
 * refused. It then checks that the tile starts the image scan for a result after access is
 * allowed.
 */
package com.rallalio.chatrecord.ui.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.AppOpsManager;
import android.app.Application;

import com.rallalio.chatrecord.MainActivity;
import com.rallalio.chatrecord.R;
import com.rallalio.chatrecord.TestSupport;
import com.rallalio.chatrecord.util.BuildConfigUtil;
import com.rallalio.mylibrary.util.SPUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/**
 * Job 6 before the permission date: the util package is instrumented, so its clock starts in 1970.
 * This runs in a sandbox of its own, and so starts no server.
 */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = "com.rallalio.chatrecord.util")
public class HomeTilesTest {

    @Test
    public void afterTheFirstAskATilePointsToSettingsUntilAccessIsGranted() {
        Application app = RuntimeEnvironment.getApplication();
        // The rest of the test relies on this: it holds the flow on the branch taken before the
        // permission time.
        assertFalse(BuildConfigUtil.isPermissionTime());
        // Marks the permission request as already shown, so the tile does not ask again.
        SPUtils.setPermissionIsShow(app, true);
        // With storage access refused, a tap only shows the toast asking the user to grant it in
        // system settings.
        TestSupport.storageAccess(app, AppOpsManager.MODE_ERRORED);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.imgLayout).performClick();
        assertEquals("请在系统设置中同意相关权限", ShadowToast.getTextOfLatestToast());

        // Once access is allowed, the same tile starts the scan for a result with scan_type "img".
        TestSupport.storageAccess(app, AppOpsManager.MODE_ALLOWED);
        main.findViewById(R.id.imgLayout).performClick();
        assertEquals("img", shadowOf(main).getNextStartedActivityForResult().intent.getStringExtra("scan_type"));
    }
}

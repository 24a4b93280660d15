/*
 * Robolectric tests for launch. The splash hands over to MainActivity after its delay, and the
 * bottom navigation switches among the home, file and Mine tabs. The first-launch agreement dialog
 * either stores the first-open flag or closes the app, and two Back presses leave. shownTab is
 * shared with AccountTest.
 */
package com.rallalio.chatrecord;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import androidx.fragment.app.Fragment;
import androidx.navigation.fragment.NavHostFragment;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.rallalio.chatrecord.dialog.UserAgreementDialog;
import com.rallalio.chatrecord.ui.file.HomeFileFragment;
import com.rallalio.chatrecord.ui.home.HomeFragment;
import com.rallalio.chatrecord.ui.mine.MineFragment;
import com.rallalio.mylibrary.util.SPUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.TimeUnit;

/** Jobs 1, 2 and 5: launch, the first-launch agreement dialog, leaving with two Back presses. */
@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    @Before
    public void setUp() throws Exception {
        TestSupport.startServer();
        TestSupport.resetSingletons();
    }

    /**
     * The primary navigation fragment of the host's child manager is the current destination.
     * Callers idle after navigating so that it has already changed.
     */
    public static Fragment shownTab(MainActivity main) {
        NavHostFragment host = (NavHostFragment) main.getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment);
        return host.getChildFragmentManager().getPrimaryNavigationFragment();
    }

    @Test
    public void splashOpensMainWhoseTabsSwitch() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // At 2900 ms nothing has started yet. 100 ms more, 3000 in all, starts MainActivity and
        // finishes the splash, so the delay lies after 2900 ms and no later than 3000 ms.
        ShadowLooper.idleMainLooper(2900, TimeUnit.MILLISECONDS);
        assertNull(shadowOf(splash).getNextStartedActivity());
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());

        // MainActivity is built from the splash's own intent, as in the real hand-over.
        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        assertTrue(shownTab(main) instanceof HomeFragment);
        BottomNavigationView nav = main.findViewById(R.id.nav_view);
        nav.setSelectedItemId(R.id.navigation_dashboard);
        ShadowLooper.idleMainLooper();
        assertTrue(shownTab(main) instanceof HomeFileFragment);
        nav.setSelectedItemId(R.id.navigation_notifications);
        ShadowLooper.idleMainLooper();
        assertTrue(shownTab(main) instanceof MineFragment);
    }

    @Test
    public void agreeingStoresTheFlagAndCancelCloses() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // With first-open still at its default true, MainActivity shows UserAgreementDialog under
        // the tag dialog.
        UserAgreementDialog dialog = (UserAgreementDialog) main.getSupportFragmentManager().findFragmentByTag("dialog");
        // Agreeing stores first-open as false and keeps the activity, so a later MainActivity
        // shows no dialog.
        dialog.requireView().findViewById(R.id.tv_sure).performClick();
        ShadowLooper.idleMainLooper();
        assertFalse(SPUtils.getIsFirstOpen(main));
        assertFalse(main.isFinishing());
        MainActivity again = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertNull(again.getSupportFragmentManager().findFragmentByTag("dialog"));

        // Setting the flag back to true brings the dialog back. Cancelling it finishes the
        // activity and leaves the flag true.
        SPUtils.setIsFirstOpen(main, true);
        MainActivity other = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((UserAgreementDialog) other.getSupportFragmentManager().findFragmentByTag("dialog"))
                .requireView().findViewById(R.id.tv_cancel).performClick();
        assertTrue(other.isFinishing());
        assertTrue(SPUtils.getIsFirstOpen(other));
    }

    @Test
    public void twoBackPressesWithinTwoSecondsLeave() {
        // The first Back press only toasts exit_hint. The second comes with no time advanced, so
        // it finishes the activity.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.onBackPressed();
        assertEquals(main.getString(R.string.exit_hint), ShadowToast.getTextOfLatestToast());
        assertFalse(main.isFinishing());
        main.onBackPressed();
        assertTrue(main.isFinishing());
    }
}

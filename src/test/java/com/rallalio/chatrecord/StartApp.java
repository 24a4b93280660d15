/*
 * Launches the app as the launcher would and saves screenshots. It resolves this package's
 * MAIN/LAUNCHER activity, builds SplashActivity and idles three seconds, then builds MainActivity
 * from the intent the splash started. After the ad shows, it writes PNGs of the splash, of the
 * agreement dialog when present, and of the main window, printing each path.
 */
package com.rallalio.chatrecord;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.view.View;

import androidx.fragment.app.DialogFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;


import java.util.concurrent.TimeUnit;

/**
 * The start example of the README: starts the server stand-in, launches the launcher activity as
 * Android would, lets the splash pass and writes a PNG of each screen to target/screens/.
 * Run it with: mvn -B test -Dtest=StartApp
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @Test
    public void start() throws Exception {
        TestSupport.startServer();
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        // The first activity that matches the launcher intent is taken, and setClassName makes the
        // intent explicit, as a real launch delivers it.
        ResolveInfo info = RuntimeEnvironment.getApplication().getPackageManager().queryIntentActivities(launcher, 0).get(0);
        launcher.setClassName(info.activityInfo.packageName, info.activityInfo.name);

        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, launcher).setup().get();
        System.out.println("screen: " + TestSupport.png(splash, "1-splash.png"));
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);

        Intent next = shadowOf(splash).getNextStartedActivity();
        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        // Waiting for the ad puts it into the main screenshot, and the await fails after its ten
        // seconds if the ad never shows.
        TestSupport.await("the ad", () -> TestSupport.adView(main).getVisibility() == View.VISIBLE);
        DialogFragment agreement = (DialogFragment) main.getSupportFragmentManager().findFragmentByTag("dialog");
        // The dialog's window is drawn on its own because it is not part of the activity's decor
        // view. It is then dismissed, with an idle, before the main screenshot.
        if (agreement != null && agreement.getDialog() != null) {
            System.out.println("screen: " + TestSupport.png(agreement.getDialog().getWindow().getDecorView(), "2-agreement.png"));
            agreement.dismiss();
            ShadowLooper.idleMainLooper();
        }
        System.out.println("screen: " + TestSupport.png(main, "3-main.png"));
    }
}

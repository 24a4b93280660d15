/*
 * Robolectric tests for the features fed by the server. Agreement links open H5Activity with the
 * server's page, or toast when offline. The floating ad opens its target and reports each click.
 * HttpEngine failures reach BaseObserver.onFail. setAd and AppServer.stop change what the server
 * does, so tearDown restores the link ad and restarts the server.
 */
package com.rallalio.chatrecord;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

import com.rallalio.chatrecord.dialog.UserAgreementDialog;
import com.rallalio.chatrecord.util.AdView;
import com.rallalio.mylibrary.net.HttpEngine;
import com.rallalio.mylibrary.net.observer.BaseObserver;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.atomic.AtomicReference;

import appserver.AppServer;

/** Jobs 3 and 4: the agreement pages and the floating ad, against the server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class ServerJobsTest {

    @Before
    public void setUp() throws Exception {
        TestSupport.startServer();
        TestSupport.resetSingletons();
    }

    @After
    public void tearDown() throws Exception {
        // Puts back the ad setting that linkAdOpensItsAddress expects, pointing at the server's ad
        // page.
        AppServer.setAd(1, AppServer.BASE + "page/ad");
        TestSupport.startServer();
    }

    /**
     * Fires the first ClickableSpan on the first character of the first occurrence of title. The
     * text must be Spanned and must hold a span there; otherwise the cast or the index throws.
     */
    public static void clickLink(TextView text, String title) {
        Spanned spanned = (Spanned) text.getText();
        int at = spanned.toString().indexOf(title);
        spanned.getSpans(at, at + 1, ClickableSpan.class)[0].onClick(text);
    }

    @Test
    public void agreementLinkOpensTheServersPageAndOfflineToasts() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The dialog's links need the agreement data that MainActivity fetches, so the test waits
        // for main.agreement first.
        TestSupport.await("agreement links", () -> main.agreement != null);
        UserAgreementDialog dialog = (UserAgreementDialog) main.getSupportFragmentManager().findFragmentByTag("dialog");
        TextView content = dialog.requireView().findViewById(R.id.tv_content);

        // The privacy link starts H5Activity. Built from that intent, it shows the title and loads
        // the server's privacy page, and its back view finishes it.
        clickLink(content, "《隐私协议》");
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(H5Activity.class.getName(), intent.getComponent().getClassName());
        H5Activity page = Robolectric.buildActivity(H5Activity.class, intent).setup().get();
        assertEquals("隐私协议", ((TextView) page.findViewById(R.id.tvTitle)).getText().toString());
        assertEquals(AppServer.BASE + "page/privacy", shadowOf(page.<android.webkit.WebView>findViewById(R.id.webView)).getLastLoadedUrl());
        page.findViewById(R.id.imgBack).performClick();
        assertTrue(page.isFinishing());

        ConnectivityManager manager = (ConnectivityManager) main.getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network, the user link toasts 请确认网络连接 and starts nothing.
        shadowOf(manager).setActiveNetworkInfo(null);
        clickLink(content, "《用户协议》");
        assertEquals("请确认网络连接", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(main).getNextStartedActivity());
    }

    @Test
    public void adShowsOnceFetchedOpensItsTargetReportsAndCloses() throws Exception {
        // With ad setting 2 and a package name, the ad opens a market details intent for that
        // package, and each click adds one to the server's count for 2.
        AppServer.setAd(2, "com.example.game");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        AdView ad = TestSupport.adView(main);
        TestSupport.await("the ad", () -> ad.getVisibility() == View.VISIBLE);

        // The counts are compared with the value before the first click, so earlier reports do not
        // affect the result.
        int before = AppServer.statisticsCount(2);
        ad.getChildAt(0).performClick();
        Intent store = shadowOf(main.getApplication()).getNextStartedActivity();
        assertEquals("market://details?id=com.example.game", store.getDataString());
        TestSupport.await("the statistic", () -> AppServer.statisticsCount(2) == before + 1);
        // With checkActivities(true), starting an intent that nothing resolves fails as it would
        // on a device without a store. The click must still be reported, and then the check is
        // turned off again.
        shadowOf(main.getApplication()).checkActivities(true); // no app store
        ad.getChildAt(0).performClick();
        shadowOf(main.getApplication()).checkActivities(false);
        TestSupport.await("the second statistic", () -> AppServer.statisticsCount(2) == before + 2);

        // Child 0 is the ad body and child 1 closes it, which sets the whole view to GONE.
        ad.getChildAt(1).performClick();
        assertEquals(View.GONE, ad.getVisibility());
    }

    @Test
    public void linkAdOpensItsAddress() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        AdView ad = TestSupport.adView(main);
        TestSupport.await("the ad", () -> ad.getVisibility() == View.VISIBLE);
        // Under the setting restored in tearDown, the ad opens an ACTION_VIEW intent for the
        // server's ad page.
        ad.getChildAt(0).performClick();
        Intent link = shadowOf(main.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, link.getAction());
        assertEquals(AppServer.BASE + "page/ad", link.getDataString());
    }

    /** Keeps the failure message, or "success". */
    private static <T> BaseObserver<T> recording(AtomicReference<String> result) {
        // Both callbacks write into the same reference, so any non-null value means an answer has
        // arrived.
        return new BaseObserver<T>() {
            @Override
            public void onSuccess(T response) {
                result.set("success");
            }

            @Override
            public void onFail(String msg) {
                result.set(msg);
            }
        };
    }

    @Test
    public void serverDownOrFailureCodeGoesToOnFail() throws Exception {
        AtomicReference<String> failure = new AtomicReference<>();
        // Logged out, getUserInfo comes back from the server as a failure with 请先登录.
        HttpEngine.getUserInfo(recording(failure));
        TestSupport.await("the answer", () -> failure.get() != null);
        assertEquals("请先登录", failure.get());

        // Once the server is stopped, a direct request reports 网络连接失败. MainActivity's own fetches
        // also fail, so the ad stays GONE and agreement stays null.
        AppServer.stop();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        failure.set(null);
        HttpEngine.getAgreementInfo(recording(failure));
        TestSupport.await("the failure", () -> failure.get() != null);
        assertEquals("网络连接失败", failure.get());
        ShadowLooper.idleMainLooper();
        assertEquals(View.GONE, TestSupport.adView(main).getVisibility());
        assertNull(main.agreement);
    }
}

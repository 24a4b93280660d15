/*
 * Robolectric tests that drive the account screens against the local AppServer: the login sheet
 * opened from Mine, phone login, the agreement links, Mine's membership, service and logout rows,
 * the ad switch, and the membership centre. Each test starts the server and resets the
 * process-wide singletons, then builds activities, clicks views and idles the main looper so that
 * posted work runs before asserting. Server answers arrive off the main thread, so every check
 * that depends on them goes through TestSupport.await. Login state is read back through SPUtils on
 * the same application.
 */
package com.rallalio.chatrecord;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.liys.dialoglib.LDialog;
import com.rallalio.chatrecord.login.LoginActivity;
import com.rallalio.chatrecord.login.PhoneLoginFragment;
import com.rallalio.chatrecord.ui.mine.MineFragment;
import com.rallalio.mylibrary.util.SPUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.nio.charset.StandardCharsets;
import java.util.UUID;

import appserver.AppServer;

/** Jobs 17 to 20: the login sheet, phone login, Mine and the membership centre. */
@RunWith(RobolectricTestRunner.class)
public class AccountTest {

    /**
     * The Robolectric application, fetched in setUp so SPUtils reads the same preferences the
     * screens write.
     */
    private Application app;

    @Before
    public void setUp() throws Exception {
        // Starts the server the screens' requests go to. Then clears the database, the audio
        // player and the selection left from an earlier test.
        TestSupport.startServer();
        TestSupport.resetSingletons();
        app = RuntimeEnvironment.getApplication();
    }

    /**
     * Selects the navigation_notifications item and idles so that the navigation commits, then
     * returns the tab now shown. The cast fails if that tab is not MineFragment.
     */
    private MineFragment mine(MainActivity main) {
        ((BottomNavigationView) main.findViewById(R.id.nav_view)).setSelectedItemId(R.id.navigation_notifications);
        ShadowLooper.idleMainLooper();
        return (MineFragment) AppStartTest.shownTab(main);
    }

    /**
     * requireView throws if the fragment's view has not been created yet.
     */
    private static String text(Fragment fragment, int id) {
        return ((TextView) fragment.requireView().findViewById(id)).getText().toString();
    }

    /**
     * Idles after the click so that dialogs, handlers and fragment transactions posted by it have
     * run before the caller asserts.
     */
    private static void click(Fragment fragment, int id) {
        fragment.requireView().findViewById(id).performClick();
        ShadowLooper.idleMainLooper();
    }

    /**
     * Takes the first child of the nav host in login_nav_host as the phone login screen, so that
     * screen has to be the host's current destination.
     */
    private PhoneLoginFragment phoneScreen(LoginActivity login) {
        Fragment host = login.getSupportFragmentManager().findFragmentById(R.id.login_nav_host);
        return (PhoneLoginFragment) host.getChildFragmentManager().getFragments().get(0);
    }


    @Test
    public void sheetOffersWeChatPhoneAndQqLogin() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        MineFragment mine = mine(main);
        click(mine, R.id.imgUserIcon);
        // The latest dialog is the sheet the click just opened, and it must be an LDialog.
        Dialog sheet = ShadowDialog.getLatestDialog();
        assertTrue(sheet instanceof LDialog);
        // The WeChat entry toasts that no client is installed and closes the sheet without logging
        // in.
        sheet.findViewById(R.id.wxLogin).performClick();
        assertEquals("您还未安装微信客户端！", ShadowToast.getTextOfLatestToast());
        assertFalse(sheet.isShowing());

        // vipLayout opens the same sheet while logged out. Its phone entry starts LoginActivity,
        // which is read from the next started intent.
        click(mine, R.id.vipLayout);
        ShadowDialog.getLatestDialog().findViewById(R.id.phoneLogin).performClick();
        assertEquals(LoginActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());

        // tuiJianSlide also opens the sheet when logged out. The QQ entry logs in through the
        // server, and the test polls until Mine shows QQ用户. It then checks the toast, the stored
        // flag and the logout row, which is now visible.
        click(mine, R.id.tuiJianSlide);
        ShadowDialog.getLatestDialog().findViewById(R.id.qqLogin).performClick();
        TestSupport.await("the QQ user", () -> text(mine, R.id.tvLoginState).equals("QQ用户"));
        assertEquals("登陆成功", ShadowToast.getTextOfLatestToast());
        assertTrue(SPUtils.isLogin(app));
        assertEquals(View.VISIBLE, mine.requireView().findViewById(R.id.tvLoginOut).getVisibility());
    }

    @Test
    public void phoneLoginChecksNumberCodeAndAgreementThenStoresTheSession() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        MineFragment mine = mine(main);
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        PhoneLoginFragment screen = phoneScreen(login);
        EditText phone = screen.requireView().findViewById(R.id.phoneEdit);
        EditText code = screen.requireView().findViewById(R.id.codeEdit);

        // The code button checks in this order: an empty number, then the 10-digit 1380013800
        // rejected as malformed, then the 11-digit 13800138000 that the server accepts.
        click(screen, R.id.getCodeTv);
        assertEquals("请输入手机号", ShadowToast.getTextOfLatestToast());
        phone.setText("1380013800");
        click(screen, R.id.getCodeTv);
        assertEquals("请输入正确手机号", ShadowToast.getTextOfLatestToast());
        phone.setText("13800138000");
        click(screen, R.id.getCodeTv);
        TestSupport.await("the code", () -> "发送成功".equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
        // After the code is sent, the button shows a countdown whose text starts with 还剩.
        assertTrue(text(screen, R.id.getCodeTv).startsWith("还剩"));

        // Login checks in this order: an empty code, then the unticked agreement box, then the
        // server's verdict on the code.
        click(screen, R.id.loginTv);
        assertEquals("请输入验证码", ShadowToast.getTextOfLatestToast());
        // Prefixing x to the server's real code makes a wrong one. The server path that refuses it
        // can only be reached after agreeCheck is ticked.
        code.setText("x" + AppServer.smsCode("13800138000"));
        click(screen, R.id.loginTv);
        assertEquals("请同意相关用户协议", ShadowToast.getTextOfLatestToast());
        click(screen, R.id.agreeCheck);
        click(screen, R.id.loginTv);
        // After the refusal, the screen stays open and no session is stored.
        TestSupport.await("the refusal", () -> "验证码错误".equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
        assertFalse(login.isFinishing());
        assertFalse(SPUtils.isLogin(app));

        // With the correct code, LoginActivity finishes and the session is stored without
        // membership. Mine, which was built before the login, then shows 用户8000; the 8000 matches
        // the number's last four digits.
        code.setText(AppServer.smsCode("13800138000"));
        click(screen, R.id.loginTv);
        TestSupport.await("the login", login::isFinishing);
        assertTrue(SPUtils.isLogin(app));
        assertFalse(SPUtils.isVip(app));
        TestSupport.await("Mine's user", () -> text(mine, R.id.tvLoginState).equals("用户8000"));
    }

    @Test
    public void agreementPagesOpenFromPhoneLoginAndMine() throws Exception {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        TextView tips = phoneScreen(login).requireView().findViewById(R.id.userTipsTv);
        // The click is retried inside await, because the link depends on data from the server.
        // Each poll clicks again and looks for a started activity that carries the agreement URL.
        TestSupport.await("the agreement link", () -> {
            ServerJobsTest.clickLink(tips, "《用户协议》");
            Intent page = shadowOf(app).getNextStartedActivity();
            return page != null && (AppServer.BASE + "page/agreement").equals(page.getStringExtra("url"));
        });

        MineFragment mine = mine(Robolectric.buildActivity(MainActivity.class).setup().get());
        // The privacy row on Mine is polled the same way, and its intent must carry both the title
        // and the privacy page URL.
        TestSupport.await("the privacy row", () -> {
            click(mine, R.id.privacyLayout);
            Intent page = shadowOf(app).getNextStartedActivity();
            return page != null && "隐私协议".equals(page.getStringExtra("title"))
                    && (AppServer.BASE + "page/privacy").equals(page.getStringExtra("url"));
        });
    }

    @Test
    public void mineShowsUserMembershipServiceAndLogsOut() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        MineFragment mine = mine(main);
        // While logged out, Mine shows 未登录 and the version, and tuiJianLayout is GONE.
        assertEquals("未登录", text(mine, R.id.tvLoginState));
        assertEquals("V24.06.12", text(mine, R.id.tvVersion));
        assertEquals(View.GONE, mine.requireView().findViewById(R.id.tuiJianLayout).getVisibility());
        // The service QQ comes from the server, so it is awaited before the customer row copies it
        // to the clipboard.
        TestSupport.await("the service QQ", () -> text(mine, R.id.tvCustomerService).equals("QQ:" + AppServer.CUSTOMER_SERVICE_QQ));
        click(mine, R.id.customerLayout);
        ClipboardManager clipboard = (ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(AppServer.CUSTOMER_SERVICE_QQ, clipboard.getPrimaryClip().getItemAt(0).getText().toString());

        // While logged out, imgSlide opens the login sheet. After the QQ login, the same view
        // starts VipCenterActivity, and tuiJianSlide flips TUI_JIAN_SHOW from its default true to
        // false.
        click(mine, R.id.imgSlide);
        ShadowDialog.getLatestDialog().findViewById(R.id.qqLogin).performClick();
        TestSupport.await("the QQ user", () -> text(mine, R.id.tvLoginState).equals("QQ用户"));
        click(mine, R.id.imgSlide);
        assertEquals(VipCenterActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        click(mine, R.id.tuiJianSlide);
        assertFalse(SPUtils.isTuiJianShow(app));

        // The QQ login's openid is the name-based UUID of the package name's UTF-8 bytes. This
        // lets the test compute it and grant that account membership on the server.
        String openid = UUID.nameUUIDFromBytes(app.getPackageName().getBytes(StandardCharsets.UTF_8)).toString();
        AppServer.grantMembership("qq:" + openid, 1_767_139_200L);
        // Pausing and then resuming Mine triggers the refresh that the await waits for. The
        // refresh shows an end time ending in 到期 and stores the membership.
        mine.onPause();
        mine.onResume();
        TestSupport.await("the membership end", () -> mine.requireView().findViewById(R.id.mTvExpiredTime).getVisibility() == View.VISIBLE);
        assertTrue(text(mine, R.id.mTvExpiredTime).endsWith("到期"));
        assertTrue(SPUtils.isVip(app));
        // For a member, imgSlide toggles the ad switch instead of opening the centre, turning the
        // default true to false.
        click(mine, R.id.imgSlide);
        assertFalse(SPUtils.isAdShow(app));

        // The logout row opens a confirm fragment tagged loginOut in the nav host's child manager.
        // Its sure button clears the session and resets the label. It leaves the logout row
        // INVISIBLE, not GONE.
        click(mine, R.id.tvLoginOut);
        Fragment confirm = main.getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment)
                .getChildFragmentManager().findFragmentByTag("loginOut");
        click(confirm, R.id.sureButton);
        assertEquals("未登录", text(mine, R.id.tvLoginState));
        assertFalse(SPUtils.isLogin(app));
        assertFalse(SPUtils.isVip(app));
        assertEquals(View.INVISIBLE, mine.requireView().findViewById(R.id.tvLoginOut).getVisibility());
    }

    @Test
    public void adSwitchTurnedOffKeepsTheAdAwayAndShowsOff() throws Exception {
        // The preferences are written before MainActivity is built, so it starts with a logged-in
        // member and ads off.
        SPUtils.setAdShow(app, false);
        SPUtils.setHasLogin(app, true);
        SPUtils.setVip(app, 1);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // adView throws AssertionError when the window has no AdView, so this asserts that none
        // was added.
        assertThrows(AssertionError.class, () -> TestSupport.adView(main));
        MineFragment mine = mine(main);
        ImageView slide = mine.requireView().findViewById(R.id.imgSlide);
        // With ads off, the slide shows slide_open, and a click switches the flag back to true.
        assertEquals(R.mipmap.slide_open, shadowOf(slide.getDrawable()).getCreatedFromResId());
        slide.performClick();
        assertTrue(SPUtils.isAdShow(app));
    }

    @Test
    public void membershipCentreListsPlansAndPaymentEndsUnpaid() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        MineFragment mine = mine(main);
        click(mine, R.id.imgUserIcon);
        ShadowDialog.getLatestDialog().findViewById(R.id.qqLogin).performClick();
        TestSupport.await("the login", () -> SPUtils.isLogin(app));

        VipCenterActivity centre = Robolectric.buildActivity(VipCenterActivity.class).setup().get();
        RecyclerView plans = centre.findViewById(R.id.recycleView);
        // The plans come from the server, so the test waits for three rows. The first plan shows
        // 微信 ¥19.9, and tapping row 1 changes it to ¥39.9.
        TestSupport.await("the plans", () -> plans.getAdapter().getItemCount() == 3);
        assertEquals("未开通会员", ((TextView) centre.findViewById(R.id.tvVipLevel)).getText().toString());
        assertEquals("微信 ¥19.9", ((TextView) centre.findViewById(R.id.payLayout).findViewById(R.id.tvWechatAmount)).getText().toString());
        TestSupport.row(plans, 1).performClick();
        assertEquals("微信 ¥39.9", ((TextView) centre.findViewById(R.id.payLayout).findViewById(R.id.tvWechatAmount)).getText().toString());
        // aliLayout selects aliSelected and clears wechatSelected.
        centre.findViewById(R.id.aliLayout).performClick();
        assertTrue(centre.findViewById(R.id.aliSelected).isSelected());
        assertFalse(centre.findViewById(R.id.wechatSelected).isSelected());

        // The server leaves the order unpaid. The centre toasts 支付未完成，会员未开通 and stays open, and
        // neither SPUtils nor the server's record shows membership.
        centre.findViewById(R.id.tvPay).performClick();
        TestSupport.await("the payment", () -> "支付未完成，会员未开通".equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
        assertFalse(SPUtils.isVip(app));
        String openid = UUID.nameUUIDFromBytes(app.getPackageName().getBytes(StandardCharsets.UTF_8)).toString();
        assertFalse(AppServer.isMember("qq:" + openid));
        assertFalse(centre.isFinishing());
    }
}

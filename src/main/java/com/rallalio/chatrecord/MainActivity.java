/*
 * Hosts the bottom-navigation screen and fetches the agreement texts in the background. On a first
 * launch it shows a consent dialog whose two links open those texts in H5Activity. The fetch fills
 * the privacy and agreement fields that the link handlers read later, and the dialog's agree
 * button clears the first-open flag that onCreate checks. It also shows an ad when enabled,
 * forwards activity results to QqUtils and needs a second back press within two seconds to close.
 */
package com.rallalio.chatrecord;

import android.content.Intent;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.navigation.NavController;
import androidx.navigation.Navigation;
import androidx.navigation.ui.AppBarConfiguration;
import androidx.navigation.ui.NavigationUI;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.rallalio.chatrecord.dialog.UserAgreementDialog;
import com.rallalio.chatrecord.util.AdView;
import com.rallalio.chatrecord.util.QqUtils;
import com.rallalio.mylibrary.bean.AgreeMentResponse;
import com.rallalio.mylibrary.net.HttpEngine;
import com.rallalio.mylibrary.net.observer.BaseObserver;
import com.rallalio.mylibrary.net.util.NetWorkUtil;
import com.rallalio.mylibrary.util.SPUtils;
import com.rallalio.mylibrary.util.ToastUtils;

public class MainActivity extends AppCompatActivity {

    /**
     * Time in ms of the last back press that showed the exit hint; 0 means none yet, so the first
     * press always shows it.
     */
    private long firstTime = 0;

    private NavController navController;

    private UserAgreementDialog agreementDialog;

    /**
     * Set only in getAgreement's onSuccess and read when a dialog link is clicked.
     */
    String privacy;
    String agreement;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // Started first so the texts can arrive while the rest of the screen is set up and before
        // a link is clicked.
        getAgreement();


        BottomNavigationView navView = findViewById(R.id.nav_view);
        // Passing each menu ID as a set of Ids because each
        // menu should be considered as top level destinations.
        AppBarConfiguration appBarConfiguration = new AppBarConfiguration.Builder(
                R.id.navigation_home, R.id.navigation_dashboard, R.id.navigation_notifications)
                .build();
        navController = Navigation.findNavController(this, R.id.nav_host_fragment);
        NavigationUI.setupWithNavController(navView, navController);


        // Both flags are read from preferences on each creation, so the ad and the dialog can both
        // appear on the same launch.
        if (SPUtils.isAdShow(this)) {
            loadAd();
        }

        if (SPUtils.getIsFirstOpen(this)) {
            showDialog();
        }
    }

    private void getAgreement() {
        HttpEngine.getAgreementInfo(new BaseObserver<AgreeMentResponse>() {
            @Override
            public void onSuccess(AgreeMentResponse agreeMentResponse) {
                privacy = agreeMentResponse.getPrivacy_policy();
                agreement = agreeMentResponse.getUser_agreement();
            }

            @Override
            public void onFail(String msg) {

            }
        });
    }

    private void showDialog() {
        SpannableStringBuilder stringBuilder = new SpannableStringBuilder();
        stringBuilder.append("\u3000" + "本产品尊重并保护所有使用本产品的用户的个人信息及个人隐私。\n");
        stringBuilder.append("\u3000" + "我们承诺：");
        stringBuilder.append("我们回严格按照《网络安全法》，《信息网络传播保护条例》等保护您的个人信息。" +
                "在未征得您事先许可的情况下，本产品不会将这些信息对外透漏或向第三方提供。\n");
        stringBuilder.append("\u3000" + "为保障我们的APP正常功能使用，我们将会申请：存储权限，摄像头权限，相册权限。\n");
        stringBuilder.append("\u3000" + "在使用本产品之前，请您阅读本产品的");

        // Lengths are taken before and after the append, so the span covers exactly the bracketed
        // title: if the text so far is 100 chars and the title is 6, the span runs from 100 to
        // 106.
        int agreeMentFirst = stringBuilder.length();
        stringBuilder.append("《用户协议》");
        int agreeMentLast = stringBuilder.length();
        // EXCLUSIVE_EXCLUSIVE keeps text appended later at either edge, such as the following 和,
        // out of the link and its colour.
        stringBuilder.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                // When there is no connection it shows a hint and stays on the dialog instead of
                // opening the page.
                if (!NetWorkUtil.currentNetConn(MainActivity.this)) {
                    ToastUtils.show("请确认网络连接");
                    return;
                }
                H5Activity.startH5Activity(MainActivity.this, "用户协议", agreement);
            }
        }, agreeMentFirst, agreeMentLast, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        stringBuilder.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.text_color_4499)),
                agreeMentFirst, agreeMentLast,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);


        stringBuilder.append("和");

        int privacy_Policy_First = stringBuilder.length();
        stringBuilder.append("《隐私协议》");
        int privacy_Policy_last = stringBuilder.length();
        stringBuilder.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                if (!NetWorkUtil.currentNetConn(MainActivity.this)) {
                    ToastUtils.show("请确认网络连接");
                    return;
                }
                H5Activity.startH5Activity(MainActivity.this, "隐私协议", privacy);
            }
        }, privacy_Policy_First, privacy_Policy_last, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        stringBuilder.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.text_color_4499)),
                privacy_Policy_First, privacy_Policy_last,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        stringBuilder.append("，点击“同意”表示您已同意我们按照本协议来收集，存储，使用，共享和保护您的个人信息。");


        // Cancel closes this activity; agree stores the flag as false, so later launches skip the
        // dialog.
        agreementDialog = new UserAgreementDialog(stringBuilder, new UserAgreementDialog.OnClickListener() {
            @Override
            public void cancelClick() {
                finish();
            }

            @Override
            public void sureClick() {
                SPUtils.setIsFirstOpen(MainActivity.this, false);
            }
        });

        // Added as a fragment with the tag dialog. commitAllowingStateLoss does not throw if the
        // state was already saved, but then this add may not be restored.
        getSupportFragmentManager().beginTransaction().add(agreementDialog, "dialog")
                .commitAllowingStateLoss();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        long secondTime = System.currentTimeMillis();
        // Example: a press at 10000 ms shows the hint and stores 10000; a press at 11500 (gap
        // 1500) finishes, while one at 12500 (gap 2500) shows the hint again.
        if (secondTime - firstTime > 2000) {
            Toast.makeText(this, getString(R.string.exit_hint), Toast.LENGTH_SHORT).show();
            firstTime = secondTime;
        } else {
            finish();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Passes every result on to the QqUtils singleton after the default handling.
        QqUtils.getInstance().onActivityResult(requestCode, resultCode, data);
    }

    private void loadAd() {
        // The window's decor view is the container the ad is loaded into.
        AdView.loadDialogAd(this, (ViewGroup) getWindow().getDecorView());
    }
}

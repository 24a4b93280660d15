/*
 * Phone and SMS-code login screen. init starts the fetch of the agreement URLs, builds the consent
 * text with two tappable links that read those URLs, and wires the buttons. Getting a code checks
 * the phone number, asks the server for an SMS and, only on success, starts a 60-second countdown
 * that disables the button. Login checks the phone, the code and the consent state. On success it
 * saves the login, posts a LoginResponse on EventBus and finishes the host activity. The consent
 * state lives in agreeCheck's selected flag, not in a field.
 */
package com.rallalio.chatrecord.login;

import android.annotation.SuppressLint;
import android.os.CountDownTimer;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;

import androidx.annotation.NonNull;

import com.rallalio.chatrecord.H5Activity;
import com.rallalio.chatrecord.R;
import com.rallalio.chatrecord.databinding.FragmentPhoneLoginBinding;
import com.rallalio.mylibrary.base.BaseFragment;
import com.rallalio.mylibrary.bean.AgreeMentResponse;
import com.rallalio.mylibrary.bean.LoginResponse;
import com.rallalio.mylibrary.bean.PhoneLoginResponse;
import com.rallalio.mylibrary.net.HttpEngine;
import com.rallalio.mylibrary.net.observer.BaseObserver;
import com.rallalio.mylibrary.net.observer.MyObserver;
import com.rallalio.mylibrary.net.util.NetWorkUtil;
import com.rallalio.mylibrary.util.SPUtils;
import com.rallalio.mylibrary.util.ToastUtils;

import org.greenrobot.eventbus.EventBus;

import java.util.List;

public class PhoneLoginFragment extends BaseFragment<FragmentPhoneLoginBinding> {

    /**
     * Both fields are written only by getAgreementInfo's onSuccess and read only when the matching
     * link is tapped.
     */
    private String privacyPolicy;
    private String userAgreement;

    @Override
    protected void init() {
        // The agreement URLs arrive asynchronously. Until onSuccess runs, and after onFail,
        // privacyPolicy and userAgreement are null.
        getAgreementInfo();
        initAgreeMent();
        initListener();
    }

    // 60-second countdown shown on the "get code" button after an SMS code is sent
    final void startCountDown() {
        // No new code can be asked for until the countdown ends.
        binding.getCodeTv.setEnabled(false);
        // 60000 ms total with 1000 ms ticks. millisUntilFinished is the remaining time, and integer
        // division rounds down, so 59400 ms shows as 59.
        CountDownTimer countDownTimer = new CountDownTimer(60000, 1000) {
            @SuppressLint("SetTextI18n")
            @Override
            public void onTick(long millisUntilFinished) {
                binding.getCodeTv.setText("还剩" + millisUntilFinished / 1000 + "秒");
            }

            @Override
            public void onFinish() {
                // The only place the button is re-enabled after startCountDown disabled it.
                binding.getCodeTv.setText("获取!!!");
                binding.getCodeTv.setEnabled(true);
            }
        };
        countDownTimer.start();
    }

    private void initAgreeMent() {
        SpannableStringBuilder spannable = new SpannableStringBuilder();
        spannable.append("我已阅读并同意" + getString(R.string.app_name));
        // The link range starts after the prefix, so it covers exactly the bracketed title: with a
        // 4-character app name, the prefix is 11 characters and the title spans 11 to 17.
        int startIndex = spannable.length();
        spannable.append("《用户协议》");

        int endIndex = spannable.length();
        ClickableSpan clickableSpan = new ClickableSpan() {
            @Override
            public void onClick(@NonNull View view) {
                // Without a connection, a tap shows a toast and opens nothing.
                if (!NetWorkUtil.currentNetConn(requireActivity())) {
                    ToastUtils.show("请确认网络连接");
                    return;
                }
                H5Activity.startH5Activity(requireActivity(), "用户协议", userAgreement);
            }
        };
        // With EXCLUSIVE_EXCLUSIVE, text appended later at the span's edge, such as the joining
        // character below, is not pulled into the link or its color.
        spannable.setSpan(clickableSpan, startIndex, endIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(getResources().getColor(R.color.app_color));
        spannable.setSpan(foregroundColorSpan, startIndex, endIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        spannable.append("和");

        startIndex = spannable.length();
        spannable.append("《隐私协议》");
        endIndex = spannable.length();
        // Reassigning the local only changes which object the next setSpan gets; the first span
        // stays attached to its range.
        clickableSpan = new ClickableSpan() {
            @Override
            public void onClick(@NonNull View view) {
                if (!NetWorkUtil.currentNetConn(requireActivity())) {
                    ToastUtils.show("请确认网络连接");
                    return;
                }
                H5Activity.startH5Activity(requireActivity(), "隐私协议", privacyPolicy);
            }
        };
        spannable.setSpan(clickableSpan, startIndex, endIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        foregroundColorSpan = new ForegroundColorSpan(getResources().getColor(R.color.app_color));
        spannable.setSpan(foregroundColorSpan, startIndex, endIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        binding.userTipsTv.setText(spannable);
        // The movement method is what lets the ClickableSpans receive taps.
        binding.userTipsTv.setMovementMethod(LinkMovementMethod.getInstance());
    }

    private void getAgreementInfo() {
        HttpEngine.getAgreementInfo(new BaseObserver<AgreeMentResponse>() {
            @Override
            public void onSuccess(AgreeMentResponse agreeMentResponse) {
                privacyPolicy = agreeMentResponse.getPrivacy_policy();
                userAgreement = agreeMentResponse.getUser_agreement();
            }

            @Override
            public void onFail(String msg) {

            }
        });
    }

    private void initListener() {
        binding.agreeCheck.setOnClickListener(view -> {
            // Each tap toggles the selected flag, which the login click reads as the consent
            // state.
            binding.agreeCheck.setSelected(!binding.agreeCheck.isSelected());
        });

        binding.getCodeTv.setOnClickListener(view -> {
            if (TextUtils.isEmpty(binding.phoneEdit.getText())) {
                ToastUtils.show("请输入手机号");
                return;
            }
            // Only the length is checked, so any 11 characters pass this step.
            if (binding.phoneEdit.getText().toString().length() != 11) {
                ToastUtils.show("请输入正确手机号");
                return;
            }
            HttpEngine.getCode(binding.phoneEdit.getText().toString(), new MyObserver<List<Object>>(requireActivity()) {
                @Override
                public void onFail(String msg) {
                    ToastUtils.show(msg);
                }

                @Override
                public void onSuccess(List<Object> objects) {
                    ToastUtils.show("发送成功");
                    // The countdown starts only after the server confirms, so a failed request
                    // leaves the button enabled for a retry.
                    startCountDown();
                }
            });
        });

        binding.loginTv.setOnClickListener(view -> {
            // Login checks only that the phone is non-empty, not the 11-character rule used for
            // getting a code.
            if (TextUtils.isEmpty(binding.phoneEdit.getText().toString())) {
                ToastUtils.show("请输入手机号");
                return;
            }
            if (TextUtils.isEmpty(binding.codeEdit.getText().toString())) {
                ToastUtils.show("请输入验证码");
                return;
            }
            // An unselected consent box blocks the request before any network call.
            if (!binding.agreeCheck.isSelected()) {
                ToastUtils.show("请同意相关用户协议");
                return;
            }
            // The phone and code are sent as typed, without trimming.
            HttpEngine.phoneLogin(binding.phoneEdit.getText().toString(), binding.codeEdit.getText().toString(),
                    new MyObserver<PhoneLoginResponse>(requireActivity()) {
                        @Override
                        public void onFail(String msg) {
                            ToastUtils.show(msg);
                        }

                        @Override
                        public void onSuccess(PhoneLoginResponse phoneLoginResponse) {
                            ToastUtils.show("登陆成功");
                            // The session is stored first, so that Mine's request for the user
                            // info on the signal below carries it.
                            saveLoginUser(phoneLoginResponse);
                            EventBus.getDefault().post(new LoginResponse());
                            // Finishing the activity closes the whole login screen, not just this
                            // fragment.
                            requireActivity().finish();
                        }
                    });
        });
    }

    private void saveLoginUser(PhoneLoginResponse phoneLoginResponse) {
        // Hands the whole response to SPUtils.saveLogin, with the activity as context.
        SPUtils.saveLogin(requireActivity(), phoneLoginResponse);
    }
}

/*
 * Account and settings screen showing the login state, VIP expiry, a customer-service contact,
 * agreement links and two on/off switches. init loads the saved switch states, registers for
 * EventBus, wires every click handler and starts two requests that fill the agreement URLs and the
 * contact label. onResume runs each time the screen comes back and redraws the login-dependent
 * views; when a user is logged in it also fetches user info again. A login arrives as a
 * LoginResponse event, while logout and account cancellation both go through loginOut. Most
 * actions require login first, and the ad switch also requires VIP, else it opens
 * VipCenterActivity.
 */
package com.rallalio.chatrecord.ui.mine;

import android.content.Context;
import android.content.Intent;
import android.os.Vibrator;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.rallalio.chatrecord.H5Activity;
import com.rallalio.chatrecord.R;
import com.rallalio.chatrecord.VipCenterActivity;
import com.rallalio.chatrecord.base.MyBaseFragment;
import com.rallalio.chatrecord.databinding.FragmentMineBinding;
import com.rallalio.chatrecord.dialog.TipsDialog;
import com.rallalio.chatrecord.util.AppUtils;
import com.rallalio.chatrecord.util.BuildConfigUtil;
import com.rallalio.mylibrary.bean.AgreeMentResponse;
import com.rallalio.mylibrary.bean.CustomerServiceResponse;
import com.rallalio.mylibrary.bean.LoginResponse;
import com.rallalio.mylibrary.bean.UserInfoResponse;
import com.rallalio.mylibrary.channel.WalleChannelReader;
import com.rallalio.mylibrary.net.HttpEngine;
import com.rallalio.mylibrary.net.observer.BaseObserver;
import com.rallalio.mylibrary.net.util.AppUtil;
import com.rallalio.mylibrary.net.util.NetWorkUtil;
import com.rallalio.mylibrary.util.SPUtils;
import com.rallalio.mylibrary.util.ToastUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Account and settings screen. The two flags below start from SPUtils when the view is built and
 * are written to SPUtils after every toggle.
 */
public class MineFragment extends MyBaseFragment<FragmentMineBinding> {
    /**
     * True is drawn with slide_close and false with slide_open; this field mirrors
     * SPUtils.isAdShow and is flipped and saved on each permitted tap.
     */
    private boolean adIsShow;
    private boolean tuiJianIsShow;
    /**
     * Set only by a successful getAgreementInfo; they are handed to H5Activity as they are when a
     * link row is tapped.
     */
    String privacy, agreement;

    @Override
    protected void init() {
        // The version label is a literal string, not read from the build.
        binding.tvVersion.setText("V24.06.12");
        adIsShow = SPUtils.isAdShow(requireActivity());
        tuiJianIsShow = SPUtils.isTuiJianShow(requireActivity());
        // checkShow reads SPUtils again instead of the two fields, but both come from the same
        // store at this point, so they agree.
        checkShow();

        regToWx();
        // Needed before any LoginResponse is posted, since receiveLoginInfo is not sticky and
        // misses events sent while unregistered.
        EventBus.getDefault().register(this);
        initListener();
        getAgreementInfo();
        getCustomerService();

    }

    @Override
    public void onResume() {
        super.onResume();
        // Rechecking here picks up a login or logout done on another screen; getUserInfo then
        // refreshes the name, VIP flag, expiry and avatar.
        if (SPUtils.isLogin(requireActivity())) {
            binding.tvLoginState.setText(SPUtils.getUserName(requireActivity()));
            binding.imgUserIcon.setClickable(false);
            binding.tvLoginOut.setVisibility(View.VISIBLE);
            getUserInfo();
        } else {
            binding.tvLoginState.setText("未登录");
            binding.imgUserIcon.setClickable(true);
            binding.tvLoginOut.setVisibility(View.INVISIBLE);
            Glide.with(this).load(R.mipmap.ic_launcher).into(binding.imgUserIcon);
        }
        checkMoveADIsShow();
    }

    /**
     * Uses the same mapping as the tap handlers: a true flag shows slide_close and a false flag
     * shows slide_open.
     */
    private void checkShow() {
        if (SPUtils.isAdShow(requireActivity())) {
            binding.imgSlide.setImageResource(R.mipmap.slide_close);
        } else {
            binding.imgSlide.setImageResource(R.mipmap.slide_open);
        }
        if (SPUtils.isTuiJianShow(requireActivity())) {
            binding.tuiJianSlide.setImageResource(R.mipmap.slide_close);
        } else {
            binding.tuiJianSlide.setImageResource(R.mipmap.slide_open);
        }
    }

    /**
     * The ad-removal row depends on BuildConfigUtil.isShowTime, and the recommendation row shows
     * only for one channel name, compared ignoring case.
     */
    private void checkMoveADIsShow() {
        if (BuildConfigUtil.isShowTime()) {
            binding.adRemoveLayout.setVisibility(View.VISIBLE);
        } else {
            binding.adRemoveLayout.setVisibility(View.GONE);
        }
        if (WalleChannelReader.getChannel(requireActivity()).equalsIgnoreCase("oppo")) {
            binding.tuiJianLayout.setVisibility(View.VISIBLE);
        } else {
            binding.tuiJianLayout.setVisibility(View.GONE);
        }
    }

    private void getCustomerService() {
        // On success with non-empty info the label becomes the prefixed contact text; on failure
        // or empty info the label keeps its previous text.
        HttpEngine.getCustomerService(new BaseObserver<CustomerServiceResponse>() {
            @Override
            public void onSuccess(CustomerServiceResponse customerServiceResponse) {
                if (!TextUtils.isEmpty(customerServiceResponse.getInfo())) {
                    binding.tvCustomerService.setText("QQ:" + customerServiceResponse.getInfo());
                }
            }

            @Override
            public void onFail(String errorMsg) {

            }
        });
    }

    private void getAgreementInfo() {
        HttpEngine.getAgreementInfo(new BaseObserver<AgreeMentResponse>() {
            @Override
            public void onSuccess(AgreeMentResponse agreeMentResponse) {
                privacy = agreeMentResponse.getPrivacy_policy();
                agreement = agreeMentResponse.getUser_agreement();
            }

            @Override
            public void onFail(String errorMsg) {

            }
        });
    }

    private void initListener() {
        binding.zhuxiaozhanghao.setOnClickListener(view -> {
            showReleaseDialog();
        });
        binding.userAgreementLayout.setOnClickListener(view -> {
            // A link opens only when a network connection exists; the URL is whatever
            // getAgreementInfo last stored.
            if (NetWorkUtil.currentNetConn(requireActivity())) {
                H5Activity.startH5Activity(requireActivity(), "用户协议", agreement);
            } else {
                ToastUtils.show("请确认网络连接");
            }
        });
        binding.privacyLayout.setOnClickListener(view -> {
            if (NetWorkUtil.currentNetConn(requireActivity())) {
                H5Activity.startH5Activity(requireActivity(), "隐私协议", privacy);
            } else {
                ToastUtils.show("请确认网络连接");
            }
        });
        binding.customerLayout.setOnClickListener(view -> {
            Vibrator vibrator = (Vibrator) requireActivity().getSystemService(Context.VIBRATOR_SERVICE);
            vibrator.vibrate(200);
            String customerService = binding.tvCustomerService.getText().toString();
            // With an empty label nothing is copied and no toast shows, though the vibration above
            // has already run.
            if (!TextUtils.isEmpty(customerService)) {
                // Drop the "QQ:" prefix before copying
                AppUtil.copyTxt(requireActivity(), customerService.substring(3, customerService.length()));
                Toast.makeText(requireActivity(), "复制成功", Toast.LENGTH_LONG).show();
            }
        });
        // Checks run in order: not logged in starts login; logged in without VIP opens
        // VipCenterActivity; otherwise the switch flips and is saved. For example, with adIsShow
        // true a tap shows slide_open and stores false.
        binding.imgSlide.setOnClickListener(view -> {
            if (SPUtils.isLogin(requireActivity())) {
                if (SPUtils.isVip(requireActivity())) {
                    if (adIsShow) {
                        binding.imgSlide.setImageResource(R.mipmap.slide_open);
                        adIsShow = false;
                    } else {
                        binding.imgSlide.setImageResource(R.mipmap.slide_close);
                        adIsShow = true;
                    }
                    SPUtils.setAdShow(requireActivity(), adIsShow);
                } else {
                    startActivity(new Intent(requireActivity(), VipCenterActivity.class));
                }
            } else {
                login();
            }
        });
        // Unlike the ad switch, this one needs only login, with no VIP check.
        binding.tuiJianSlide.setOnClickListener(view -> {
            if (SPUtils.isLogin(requireActivity())) {
                if (tuiJianIsShow) {
                    binding.tuiJianSlide.setImageResource(R.mipmap.slide_open);
                    tuiJianIsShow = false;
                } else {
                    binding.tuiJianSlide.setImageResource(R.mipmap.slide_close);
                    tuiJianIsShow = true;
                }
                SPUtils.setTuiJianShow(requireActivity(), tuiJianIsShow);
            } else {
                login();
            }
        });

        binding.vipLayout.setOnClickListener(view -> {
            if (SPUtils.isLogin(requireActivity())) {
                startActivity(new Intent(requireActivity(), VipCenterActivity.class));
            } else {
                login();
            }
        });

        // onResume and loginOut make the icon clickable only while logged out, so this login call
        // is reached only then.
        binding.imgUserIcon.setOnClickListener(view -> {
            login();
        });
        binding.tvLoginOut.setOnClickListener(view -> {
            showLoginOutDialog();
        });
        binding.adRemoveLayout.setOnClickListener(view -> {
            if (SPUtils.isLogin(requireActivity())) {
                startActivity(new Intent(requireActivity(), VipCenterActivity.class));
            } else {
                login();
            }
        });
    }

    /**
     * Marks loginLayout, not imgUserIcon, as unclickable; the user name appears once getUserInfo
     * succeeds.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void receiveLoginInfo(LoginResponse loginResponse) {
        ToastUtils.show("登陆成功");
        binding.loginLayout.setClickable(false);
        binding.tvLoginOut.setVisibility(View.VISIBLE);
        getUserInfo();
    }

    private void getUserInfo() {
        HttpEngine.getUserInfo(new BaseObserver<UserInfoResponse>() {
            @Override
            public void onSuccess(UserInfoResponse userInfoResponse) {
                binding.tvLoginState.setText(userInfoResponse.getUsername());
                // The stored VIP flag is what the ad switch checks, so a VIP change takes effect
                // there after this succeeds.
                SPUtils.setVip(requireActivity(), userInfoResponse.getIs_vip());
                // The expiry line appears only when is_vip is non-zero and the due-time text is
                // non-empty; it shows the formatted getVip_due_time value. A VIP with empty text
                // leaves its visibility unchanged.
                if (userInfoResponse.getIs_vip() != 0) {
                    if (userInfoResponse.getVip_due_time_text() != null && !TextUtils.isEmpty(userInfoResponse.getVip_due_time_text())) {
                        binding.mTvExpiredTime.setVisibility(View.VISIBLE);
                        binding.mTvExpiredTime.setText(AppUtils.formatTime(userInfoResponse.getVip_due_time()) + "到期");
                    }
                } else {
                    binding.mTvExpiredTime.setVisibility(View.INVISIBLE);
                }
                // Overwrites the label unconditionally with the prefixed customer_service value,
                // replacing anything getCustomerService set earlier.
                binding.tvCustomerService.setText("QQ:" + userInfoResponse.getCustomer_service());
                if (!TextUtils.isEmpty(userInfoResponse.getAvatar()))
                    Glide.with(requireActivity()).load(userInfoResponse.getAvatar()).into(binding.imgUserIcon);
            }

            @Override
            public void onFail(String errorMsg) {
            }
        });
    }

    private void showLoginOutDialog() {
        TipsDialog tipsDialog = new TipsDialog(new TipsDialog.MyDialogInterface() {
            @Override
            public void sureIsClick() {
                loginOut();
            }

            @Override
            public void cancelIsClick() {
            }
        });
        tipsDialog.setTipsContent("确认退出登陆?");
        tipsDialog.setSureText("确认");
        tipsDialog.setCancelText("取消");
        tipsDialog.show(getParentFragmentManager(), "loginOut");
    }

    /**
     * Confirming runs the same loginOut as a normal logout and then shows the success toast; both
     * dialogs use the tag "loginOut".
     */
    private void showReleaseDialog() {
        TipsDialog tipsDialog = new TipsDialog(new TipsDialog.MyDialogInterface() {
            @Override
            public void sureIsClick() {
                loginOut();
                ToastUtils.show("注销成功");
            }

            @Override
            public void cancelIsClick() {
            }
        });
        tipsDialog.setTipsContent("确认注销账号?");
        tipsDialog.setSureText("确认");
        tipsDialog.setCancelText("取消");
        tipsDialog.show(getParentFragmentManager(), "loginOut");
    }

    /**
     * Clears the stored user and resets the views to the logged-out state, matching onResume's
     * logged-out branch and also hiding the expiry line; the two switch flags keep their values.
     */
    private void loginOut() {
        SPUtils.clearUser(requireActivity());
        binding.tvLoginState.setText("未登录");
        binding.imgUserIcon.setClickable(true);
        binding.tvLoginOut.setVisibility(View.INVISIBLE);
        binding.mTvExpiredTime.setVisibility(View.INVISIBLE);
        Glide.with(requireActivity()).load(R.mipmap.ic_launcher).into(binding.imgUserIcon);

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregistering in onDestroy, not onDestroyView, matches the registration in init.
        EventBus.getDefault().unregister(this);
    }
}

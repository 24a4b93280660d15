/*
 * Membership screen that lists the plans returned by HttpEngine.getPayConfig, keeps the chosen
 * plan and payment method in two fields, and pays when the pay button is tapped. WeChat is chosen
 * before the plans arrive, and the first plan is chosen once they do. pay() asks the server for an
 * order for that plan and method, hands the order number to PayService, and closes the screen only
 * when payment succeeds.
 */
package com.rallalio.chatrecord;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.rallalio.chatrecord.adapter.VipDetailAdapter;
import com.rallalio.chatrecord.databinding.ActivityVipCenterBinding;
import com.rallalio.mylibrary.base.BaseActivity;
import com.rallalio.mylibrary.bean.PayConfigResponse;
import com.rallalio.mylibrary.net.HttpEngine;
import com.rallalio.mylibrary.net.observer.BaseObserver;
import com.rallalio.mylibrary.net.observer.MyObserver;
import com.rallalio.mylibrary.util.SPUtils;
import com.rallalio.mylibrary.util.ToastUtils;

import payment.PayService;

/**
 * Membership centre: the user's membership state, the plans from the server, the way to pay and
 * the payment of the chosen plan.
 */
public class VipCenterActivity extends BaseActivity<ActivityVipCenterBinding> {

    private final VipDetailAdapter adapter = new VipDetailAdapter();
    /**
     * Null until a non-empty plan list arrives or a row is tapped; pay() stops with a toast while
     * it is null.
     */
    private PayConfigResponse.InfoBean selectedPlan;
    /**
     * Set only through selectPayType, so after initData it holds PayService.WECHAT or
     * PayService.ALIPAY.
     */
    private String payType;

    @Override
    protected void initData() {
        binding.imgBack.setOnClickListener(view -> finish());
        binding.tvVipLevel.setText(SPUtils.isVip(this) ? "会员" : "未开通会员");
        binding.mTvExpiredTime.setText("开通会员即可导出视频、音频和文件");
        binding.tips.setText("支付完成后会员立即生效");
        binding.recycleView.setLayoutManager(new LinearLayoutManager(this));
        binding.recycleView.setAdapter(adapter);
        adapter.setOnItemClickListener((baseQuickAdapter, view, position) -> selectPlan(adapter.getData().get(position)));
        binding.wechatLayout.setOnClickListener(view -> selectPayType(PayService.WECHAT));
        binding.aliLayout.setOnClickListener(view -> selectPayType(PayService.ALIPAY));
        binding.tvPay.setOnClickListener(view -> pay());
        // Default choice, made before any tap, so payType is already set whenever pay() runs.
        selectPayType(PayService.WECHAT);

        HttpEngine.getPayConfig(new BaseObserver<PayConfigResponse>() {
            @Override
            public void onSuccess(PayConfigResponse response) {
                adapter.setList(response.getInfo());
                if (!response.getInfo().isEmpty()) {
                    selectPlan(response.getInfo().get(0));
                }
            }

            @Override
            public void onFail(String msg) {
                ToastUtils.show(msg);
            }
        });
    }

    private void selectPlan(PayConfigResponse.InfoBean plan) {
        for (PayConfigResponse.InfoBean bean : adapter.getData()) {
            // Compares by identity, not equals: only the object taken from the adapter's own list
            // is marked and every other row is cleared, so at most one row shows as selected.
            bean.setSelected(bean == plan);
        }
        selectedPlan = plan;
        // Both prices of the chosen plan are shown, whichever method is currently selected.
        binding.tvWechatAmount.setText(plan.getWechat_amount());
        binding.tvAliAmount.setText(plan.getAlipay_amount());
        adapter.notifyDataSetChanged();
    }

    private void selectPayType(String type) {
        payType = type;
        binding.wechatSelected.setSelected(PayService.WECHAT.equals(type));
        binding.aliSelected.setSelected(PayService.ALIPAY.equals(type));
    }

    private void pay() {
        if (selectedPlan == null) {
            ToastUtils.show("请选择套餐");
            return;
        }
        HttpEngine.createOrder(selectedPlan.getId(), payType, new MyObserver<String>(this) {
            @Override
            public void onSuccess(String orderNo) {
                // The message is shown in both cases; the screen closes only when paid is true, so
                // a failed payment leaves it open to try again.
                PayService.pay(VipCenterActivity.this, orderNo, payType, (paid, message) -> {
                    ToastUtils.show(message);
                    if (paid) {
                        finish();
                    }
                });
            }

            @Override
            public void onFail(String msg) {
                ToastUtils.show(msg);
            }
        });
    }
}

/*
 * Binds each PayConfigResponse.InfoBean to a vip_item row, showing its name and its WeChat and
 * Alipay amounts, a background for the selected bean and an icon when the bean's show flag is set.
 * Two adapter-wide flags decide whether each amount field takes space in the row. convert reads
 * the flags on every bind, so a change shows only on rows bound after it, and rows already on
 * screen keep their old state until they are rebound.
 */
package com.rallalio.chatrecord.adapter;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.rallalio.chatrecord.R;
import com.rallalio.mylibrary.bean.PayConfigResponse;

public class VipDetailAdapter extends BaseQuickAdapter<PayConfigResponse.InfoBean, BaseViewHolder> {

    // 支付宝是否可用
    private boolean hasAli=true;
    // 微信是否可用
    private boolean hasWx=true;

    public VipDetailAdapter() {
        super(R.layout.vip_item);
    }

    public boolean isHasAli() {
        return hasAli;
    }

    public void setHasAli(boolean hasAli) {
        this.hasAli = hasAli;
    }

    public boolean isHasWx() {
        return hasWx;
    }

    public void setHasWx(boolean hasWx) {
        this.hasWx = hasWx;
    }

    @Override
    protected void convert(@NonNull BaseViewHolder baseViewHolder, PayConfigResponse.InfoBean infoBean) {
        // Both branches set the visibility because recycled holders keep the state the previous
        // row left. GONE drops the amount from the layout entirely.
        if (hasWx) {
            baseViewHolder.setGone(R.id.tvWechatAmount, false);
        } else {
            baseViewHolder.setGone(R.id.tvWechatAmount, true);
        }
        if (hasAli) {
            baseViewHolder.setGone(R.id.tvAliAmount, false);
        } else {
            baseViewHolder.setGone(R.id.tvAliAmount, true);
        }

        baseViewHolder.setText(R.id.tvVipLevel,infoBean.getName());
        baseViewHolder.setText(R.id.tvWechatAmount,infoBean.getWechat_amount());
        baseViewHolder.setText(R.id.tvAliAmount,infoBean.getAlipay_amount());
        if(infoBean.isSelected()){
            baseViewHolder.setBackgroundResource(R.id.itemLayout,R.drawable.bg_232df_corners);
        }else{
            baseViewHolder.setBackgroundResource(R.id.itemLayout,R.drawable.bg_f3f3f3_5corners);
        }
        // setVisible keeps the icon's space in the row when it is hidden, unlike setGone above.
        if(infoBean.isShow()){
            baseViewHolder.setVisible(R.id.imgVip,true);
        }else{
            baseViewHolder.setVisible(R.id.imgVip,false);
        }
    }
}

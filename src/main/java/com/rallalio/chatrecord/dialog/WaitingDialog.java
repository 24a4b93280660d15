/*
 * Loading dialog whose message can be replaced with setTipsContent before initData runs. An empty
 * or null message leaves the layout's default text.
 */
package com.rallalio.chatrecord.dialog;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.rallalio.chatrecord.R;
import com.rallalio.mylibrary.base.BaseDialog;

public class WaitingDialog extends BaseDialog {
    private TextView tipsView;
    private String tipsContent;

    public void setTipsContent(String tipsContent) {
        this.tipsContent = tipsContent;
    }

    @Override
    protected int getLayout() {
        return R.layout.dialog_waiting;
    }

    @Override
    protected void initView(View viewMain) {
        tipsView = viewMain.findViewById(R.id.tips);
    }

    @Override
    protected void initData() {
        if (!TextUtils.isEmpty(tipsContent)) {
            tipsView.setText(tipsContent);
        }
    }
}

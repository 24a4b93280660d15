/*
 * Generic confirm dialog with a content text and two buttons whose texts can each be overridden.
 * The MyDialogInterface is given in the constructor, and initView binds the three views. initData
 * then applies any non-empty texts and wires the clicks to cancelIsClick and sureIsClick. The text
 * setters only affect the view if called before initData.
 */
package com.rallalio.chatrecord.dialog;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.rallalio.chatrecord.R;
import com.rallalio.mylibrary.base.BaseDialog;

public class TipsDialog extends BaseDialog {
    private TextView cancelButton, sureButton, tcContent;
    private String sureText;
    private String cancelText;
    private String tipsContent;
    /**
     * Both buttons dismiss only when this is non-null, so a null passed to the constructor makes
     * both buttons do nothing.
     */
    private MyDialogInterface myDialogInterface;

    public TipsDialog(MyDialogInterface myDialogInterface) {
        this.myDialogInterface = myDialogInterface;
    }

    @Override
    protected void initView(View viewMain) {
        tcContent = viewMain.findViewById(R.id.tcContent);
        cancelButton = viewMain.findViewById(R.id.cancelButton);
        sureButton = viewMain.findViewById(R.id.sureButton);
    }

    @Override
    protected void initData() {
        // Each override is applied only when non-empty, otherwise the layout's own text stays.
        if (!TextUtils.isEmpty(tipsContent)) {
            tcContent.setText(tipsContent);
        }
        if (!TextUtils.isEmpty(cancelText)) {
            cancelButton.setText(cancelText);
        }
        if (!TextUtils.isEmpty(sureText)) {
            sureButton.setText(sureText);
        }

        cancelButton.setOnClickListener(view -> {
            if (myDialogInterface != null) {
                myDialogInterface.cancelIsClick();
                // The callback runs first and the dismissal follows, on both buttons.
                dismissAllowingStateLoss();
            }
        });

        sureButton.setOnClickListener(view -> {
            if (myDialogInterface != null) {
                myDialogInterface.sureIsClick();
                dismissAllowingStateLoss();
            }
        });

    }


    public void setTipsContent(String tipsContent) {
        this.tipsContent = tipsContent;
    }

    public void setCancelText(String cancelText) {
        this.cancelText = cancelText;
    }

    public void setSureText(String sureText) {
        this.sureText = sureText;
    }


    @Override
    protected int getLayout() {
        return R.layout.dialog_tips;
    }

    public interface MyDialogInterface {
        void cancelIsClick();

        void sureIsClick();
    }
}

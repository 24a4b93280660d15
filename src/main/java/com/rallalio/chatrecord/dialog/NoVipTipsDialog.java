/*
 * Two-button prompt whose button labels can be replaced through setters and whose clicks are
 * reported through DialogClickInterface. initView finds the buttons, and initData applies any
 * non-empty labels and attaches the listeners. The labels are read only in initData, so
 * setSureText and setCancelText must be called before it runs.
 */
package com.rallalio.chatrecord.dialog;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.rallalio.chatrecord.R;
import com.rallalio.mylibrary.base.BaseDialog;

public class NoVipTipsDialog extends BaseDialog {
    private TextView cancelButton;
    private TextView sureButton;
    /**
     * Optional listener; the two buttons treat a null value differently.
     */
    private DialogClickInterface dialogClickInterface;
    private String sureText;
    private String cancelText;

    public void setDialogClickInterface(DialogClickInterface dialogClickInterface) {
        this.dialogClickInterface = dialogClickInterface;
    }

    @Override
    protected void initView(View viewMain) {
        cancelButton = viewMain.findViewById(R.id.cancelButton);
        sureButton = viewMain.findViewById(R.id.sureButton);
    }

    @Override
    protected void initData() {
        // An empty or null label keeps whatever text the layout gives the button.
        if (!TextUtils.isEmpty(sureText)) {
            sureButton.setText(sureText);
        }
        if (!TextUtils.isEmpty(cancelText)) {
            cancelButton.setText(cancelText);
        }

        // Cancel closes the dialog whether or not a listener is set.
        cancelButton.setOnClickListener(view -> {
            if (dialogClickInterface != null) {
                dialogClickInterface.cancelIsClick();
            }
            dismissAllowingStateLoss();
        });

        // The dismissal sits inside the null check, so with no listener a tap on sure leaves the
        // dialog open.
        sureButton.setOnClickListener(view -> {
            if (dialogClickInterface != null) {
                dialogClickInterface.sureIsClick();
                dismissAllowingStateLoss();
            }
        });

    }

    public void setCancelText(String cancelText) {
        this.cancelText = cancelText;
    }

    public void setSureText(String sureText) {
        this.sureText = sureText;
    }

    @Override
    protected int getLayout() {
        return R.layout.dialog_vip_detain;
    }

    public interface DialogClickInterface {
        void cancelIsClick();

        void sureIsClick();
    }
}

/*
 * Agreement dialog that shows caller-supplied text with tappable links and reports the cancel or
 * sure choice to an OnClickListener. The content is set in initView and the button listeners in
 * initData.
 */
package com.rallalio.chatrecord.dialog;

import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.TextView;

import com.rallalio.chatrecord.R;
import com.rallalio.mylibrary.base.BaseDialog;

public class UserAgreementDialog extends BaseDialog {
    private TextView cancel, sure;
    private OnClickListener onClickListener;
    /**
     * A CharSequence, so spans such as ClickableSpan in the caller's text are kept.
     */
    private CharSequence showContent;
    private TextView tvContent;

    public UserAgreementDialog(CharSequence content, OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
        this.showContent = content;
    }

    @Override
    protected void initView(View viewMain) {
        tvContent = viewMain.findViewById(R.id.tv_content);
        cancel = viewMain.findViewById(R.id.tv_cancel);
        sure = viewMain.findViewById(R.id.tv_sure);

        tvContent.setText(showContent);
        // Without LinkMovementMethod, ClickableSpans in the content would not react to taps.
        tvContent.setMovementMethod(LinkMovementMethod.getInstance());
    }

    @Override
    protected void initData() {
        cancel.setOnClickListener(view -> {
            // Each button closes the dialog first, then calls the listener.
            dismiss();
            onClickListener.cancelClick();
        });
        sure.setOnClickListener(view -> {
            dismiss();
            onClickListener.sureClick();
        });
    }

    @Override
    protected int getLayout() {
        return R.layout.dialog_user_agreement;
    }


    public interface OnClickListener {
        void cancelClick();

        void sureClick();
    }
}

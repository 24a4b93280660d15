/*
 * Confirmation dialog for a delete action. Cancel only closes it, while sure first calls the
 * optional DeleteInterface and then closes it. Views are found in initView and listeners are
 * attached in initData, so initData relies on initView having already run.
 */
package com.rallalio.chatrecord.dialog;

import android.view.View;
import android.widget.TextView;

import com.rallalio.chatrecord.R;
import com.rallalio.mylibrary.base.BaseDialog;

public class DeleteDialog extends BaseDialog {
    private TextView cancelButton;
    private TextView sureButton;
    /**
     * May stay null, in which case sure just closes the dialog without reporting a delete.
     */
    private DeleteInterface deleteInterface;

    public void setDeleteInterface(DeleteInterface deleteInterface) {
        this.deleteInterface = deleteInterface;
    }

    @Override
    protected void initView(View viewMain) {
        cancelButton = viewMain.findViewById(R.id.cancelButton);
        sureButton = viewMain.findViewById(R.id.sureButton);
    }

    @Override
    protected void initData() {
        cancelButton.setOnClickListener(view -> {
            dismissAllowingStateLoss();
        });

        sureButton.setOnClickListener(view -> {
            if (deleteInterface != null) {
                // The callback runs before the dismissal, while the dialog is still attached.
                deleteInterface.delete();
            }
            dismissAllowingStateLoss();
        });

    }

    @Override
    protected int getLayout() {
        return R.layout.dialog_delete;
    }

    public interface DeleteInterface {
        void delete();
    }
}

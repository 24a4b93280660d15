/*
 * Rename prompt for a file. It pre-fills an EditText with editContent and, on sure, builds a new
 * path from filePath and the typed name through FileUtils.fixFileName. It then closes and reports
 * the new file name and path to RenameCompleteCallback. editContent and filePath are read only
 * inside initData and the sure click, so they must be set before those run.
 */
package com.rallalio.chatrecord.dialog;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.rallalio.chatrecord.R;
import com.rallalio.chatrecord.callback.RenameCompleteCallback;
import com.rallalio.chatrecord.util.FileUtils;
import com.rallalio.mylibrary.base.BaseDialog;

public class RenameDialog extends BaseDialog {
    private TextView cancelButton;
    private TextView sureButton;
    private EditText etFileName;
    private RenameCompleteCallback renameCompleteCallback;
    /**
     * Initial text shown in the name field when initData runs.
     */
    private String editContent;
    /**
     * Base path that fixFileName combines with the typed name.
     */
    private String filePath;

    @Override
    protected void initView(View viewMain) {
        cancelButton = viewMain.findViewById(R.id.cancelButton);
        sureButton = viewMain.findViewById(R.id.sureButton);
        etFileName = viewMain.findViewById(R.id.etFileName);
    }

    @Override
    protected void initData() {
        etFileName.setText(editContent);

        cancelButton.setOnClickListener(view -> {
            dismissAllowingStateLoss();
        });

        sureButton.setOnClickListener(view -> {
            // A name made only of spaces is rejected as empty, and the dialog stays open.
            if (TextUtils.isEmpty(etFileName.getText().toString().trim())) {
                Toast.makeText(requireActivity(), "文件名不能为空", Toast.LENGTH_LONG).show();
                return;
            }
            // The check above trims, but the untrimmed text goes to fixFileName, so leading or
            // trailing spaces are passed on to it.
            String newPath = FileUtils.fixFileName(filePath,etFileName.getText().toString());
            dismissAllowingStateLoss();
            // Both values come from newPath: the name with its suffix, and the full path.
            renameCompleteCallback.renameComplete(FileUtils.getFileNameWithSuffix(newPath),newPath);
        });

    }

    public void setRenameCompleteCallback(RenameCompleteCallback renameCompleteCallback) {
        this.renameCompleteCallback = renameCompleteCallback;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public void setEditContent(String editContent) {
        this.editContent = editContent;
    }

    @Override
    protected int getLayout() {
        return R.layout.dialog_rename;
    }
}

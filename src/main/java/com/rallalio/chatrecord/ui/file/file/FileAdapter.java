/*
 * Binds each saved document record (ScanModel) into a row of the recover_common_item layout,
 * picking the icon by file suffix and switching between an edit layout with a checkbox and a
 * normal layout with share and rename buttons. Each checkbox tap updates both the record's
 * isSelected flag and the static SelectedManager.selectedList, which the hosting fragment later
 * reads to delete records. Share and rename taps go to the OnScanItemClickListener, which must be
 * set before rows are tapped because the lambdas call it without a null check.
 */
package com.rallalio.chatrecord.ui.file.file;

import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.utils.widget.ImageFilterView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.rallalio.chatrecord.R;
import com.rallalio.chatrecord.bean.ScanModel;
import com.rallalio.chatrecord.callback.OnScanItemClickListener;
import com.rallalio.chatrecord.util.SelectedManager;

public class FileAdapter extends BaseQuickAdapter<ScanModel, BaseViewHolder>{

    //是否为编辑模式
    private boolean isEditMode;

    private OnScanItemClickListener onScanItemClickListener;

    public FileAdapter() {
        super(R.layout.recover_common_item);
    }

    //设置是否编辑模式
    public void setEditMode(boolean isEditMode){
        // Only stores the flag; FileFragment calls notifyDataSetChanged afterwards so visible rows
        // pick it up.
        this.isEditMode = isEditMode;
    }

    public void setOnScanItemClickListener(OnScanItemClickListener onScanItemClickListener) {
        this.onScanItemClickListener = onScanItemClickListener;
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, ScanModel scanModel) {
        ImageFilterView imgIcon = baseViewHolder.getView(R.id.imgIcon);
        ImageView checkBox = baseViewHolder.getView(R.id.checkbox);
        baseViewHolder.setText(R.id.tvTitle,scanModel.fileName);
        baseViewHolder.setText(R.id.tvTime,scanModel.getTime());
        baseViewHolder.setText(R.id.tvDuration,scanModel.size);
        // The two sets of controls are never visible together.
        if (isEditMode){
            baseViewHolder.setVisible(R.id.checkbox,true);
            baseViewHolder.setVisible(R.id.imgShare,false);
            baseViewHolder.setVisible(R.id.iconModify,false);
        }else {
            baseViewHolder.setVisible(R.id.checkbox,false);
            baseViewHolder.setVisible(R.id.imgShare,true);
            baseViewHolder.setVisible(R.id.iconModify,true);
        }
        // Only pdf loads through Glide with fitCenter; doc/docx and xls/xlsx share one icon each,
        // and no other suffix sets an icon here.
        switch (scanModel.suffix){
            case "pdf":
                Glide.with(getContext())
                        .load(R.mipmap.pdf)
                        .fitCenter()
                        .into(imgIcon);
                break;
            case "doc":
            case "docx":
                baseViewHolder.setImageResource(R.id.imgIcon,R.mipmap.doc_docx);
                break;
            case "xls":
            case "xlsx":
                baseViewHolder.setImageResource(R.id.imgIcon,R.mipmap.xls_xlsx);
                break;
            case "txt":
                baseViewHolder.setImageResource(R.id.imgIcon,R.mipmap.txt);
                break;
        }
        // The checkbox is set from the model on every bind, so a recycled row shows this record's
        // selection.
        if (scanModel.isSelected){
            checkBox.setSelected(true);
        }else {
            checkBox.setSelected(false);
        }
        checkBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The box's current state picks the direction of the toggle: selected removes the
                // record from the shared list, unselected adds it.
                if (checkBox.isSelected()){
                    scanModel.isSelected = false;
                    if (SelectedManager.selectedList.contains(scanModel)){
                        SelectedManager.selectedList.remove(scanModel);
                    }
                }else {
                    scanModel.isSelected = true;
                    SelectedManager.selectedList.add(scanModel);
                }
                // Rebinding runs convert again, which redraws the checkbox from the new isSelected
                // value.
                notifyItemChanged(baseViewHolder.getLayoutPosition());
            }
        });
        baseViewHolder.getView(R.id.imgShare)
                .setOnClickListener(v -> {
                    onScanItemClickListener.shareFile(scanModel.path);
                });
        baseViewHolder
                .getView(R.id.iconModify)
                .setOnClickListener(v -> {
                    // Passes the record's current index so the fragment can update that same row
                    // after the rename.
                    onScanItemClickListener.renameFile(
                            scanModel.fileName,
                            scanModel.path,
                            getItemPosition(scanModel));
                });
    }
}

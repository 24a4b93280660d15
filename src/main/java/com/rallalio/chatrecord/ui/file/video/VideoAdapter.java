/*
 * Binds each scanned video record to one list row, using the same layout for every row. The
 * thumbnail is loaded with Glide from the record's path, and the name, time and size are filled in
 * as text. An edit-mode flag decides whether the row shows a selection checkbox or the share and
 * rename buttons. Checkbox taps flip the record's isSelected flag, keep the shared
 * SelectedManager.selectedList in step with it, and then rebind the row. Share and rename taps are
 * passed on to an optional OnScanItemClickListener.
 */
package com.rallalio.chatrecord.ui.file.video;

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

public class VideoAdapter extends BaseQuickAdapter<ScanModel, BaseViewHolder> {
    public VideoAdapter() {
        // Every row inflates this one layout, which must hold the views that convert looks up:
        // imgIcon, checkbox, tvTitle, tvTime, tvDuration, imgShare and iconModify.
        super(R.layout.recover_common_item);
    }

    /**
     * Read only inside convert, so changing it has no effect until the caller notifies the
     * adapter, as VideoFragment.receiveEditMode does with notifyDataSetChanged.
     */
    private boolean isEditMode;

    public void setEditMode(boolean editMode) {
        isEditMode = editMode;
    }

    /**
     * May stay null, in which case share and rename taps do nothing.
     */
    private OnScanItemClickListener onScanItemClickListener;

    public void setOnScanItemClickListener(OnScanItemClickListener onScanItemClickListener) {
        this.onScanItemClickListener = onScanItemClickListener;
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, ScanModel scanModel) {
        ImageFilterView imgIcon = baseViewHolder.getView(R.id.imgIcon);

        ImageView checkBox = baseViewHolder.getView(R.id.checkbox);
        Glide.with(getContext())
                .load(scanModel.path)
                .centerCrop()
                .into(imgIcon);

        baseViewHolder.setText(R.id.tvTitle, scanModel.fileName);
        baseViewHolder.setText(R.id.tvTime, scanModel.getTime());
        baseViewHolder.setText(R.id.tvDuration, scanModel.size);

        // The checkbox and the two action buttons are never visible together: edit mode shows only
        // the checkbox, and normal mode shows only share and rename.
        if (isEditMode) {
            baseViewHolder.setVisible(R.id.checkbox, true);
            baseViewHolder.setVisible(R.id.imgShare, false);
            baseViewHolder.setVisible(R.id.iconModify, false);
        } else {
            baseViewHolder.setVisible(R.id.checkbox, false);
            baseViewHolder.setVisible(R.id.imgShare, true);
            baseViewHolder.setVisible(R.id.iconModify, true);
        }

        // The view's selected state is reset from the model on every bind, so a recycled row does
        // not carry over the checked state of an earlier item.
        if (scanModel.isSelected) {
            checkBox.setSelected(true);
        } else {
            checkBox.setSelected(false);
        }

        checkBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The view state was just synced from isSelected, so it shows the model's current
                // flag. Unchecking removes the model only if the list holds it, while checking
                // appends it without checking whether it is already there.
                if (checkBox.isSelected()) {
                    scanModel.isSelected = false;
                    if (SelectedManager.selectedList.contains(scanModel)) {
                        SelectedManager.selectedList.remove(scanModel);
                    }
                } else {
                    scanModel.isSelected = true;
                    SelectedManager.selectedList.add(scanModel);
                }

                // getLayoutPosition is read at click time, so the row is redrawn at its current
                // position even if items shifted after it was bound.
                notifyItemChanged(baseViewHolder.getLayoutPosition());

            }
        });

        baseViewHolder.getView(R.id.imgShare).setOnClickListener(view -> {
            if (onScanItemClickListener != null) {
                onScanItemClickListener.shareFile(scanModel.path);
            }
        });

        baseViewHolder.getView(R.id.iconModify).setOnClickListener(view -> {
            if (onScanItemClickListener != null) {
                // getItemPosition looks up the model's index in the adapter data at tap time, and
                // the fragment later uses that index to update the renamed row.
                onScanItemClickListener.renameFile(scanModel.fileName, scanModel.path, getItemPosition(scanModel));
            }
        });
    }
}

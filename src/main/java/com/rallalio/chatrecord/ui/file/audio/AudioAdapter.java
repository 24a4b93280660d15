/*
 * Binds audio ScanModel rows. Each row shows the name, time and size, a play or pause icon from
 * isPlaying, and, depending on the edit mode, either a selection checkbox or the share and rename
 * icons. Checking a row updates both the model's isSelected flag and the static
 * SelectedManager.selectedList, which the host pages read to delete rows. Share and rename clicks
 * go to the OnScanItemClickListener, which must be set before the rows are tapped.
 */
package com.rallalio.chatrecord.ui.file.audio;

import android.text.TextUtils;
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

public class AudioAdapter extends BaseQuickAdapter<ScanModel, BaseViewHolder> {

    /**
     * Read only while binding, so a change shows up once the owner calls a notify method.
     */
    private boolean isEditMode;

    public void setEditMode(boolean editMode) {
        isEditMode = editMode;
    }

    private OnScanItemClickListener onScanItemClickListener;

    public AudioAdapter() {
        super(R.layout.recover_audio_item);
    }

    public void setOnScanItemClickListener(OnScanItemClickListener onScanItemClickListener) {
        this.onScanItemClickListener = onScanItemClickListener;
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, ScanModel scanModel) {
        ImageFilterView imageView = baseViewHolder.getView(R.id.imgIcon);
        ImageView checkBox = baseViewHolder.getView(R.id.checkbox);
        baseViewHolder.setText(R.id.tvTitle, scanModel.fileName);
        baseViewHolder.setText(R.id.tvTime, scanModel.getTime());

        // The duration text is set only when size is non-empty.
        if (!TextUtils.isEmpty(scanModel.size)) {
            baseViewHolder.setText(R.id.tvDuration, scanModel.size);
        }

        // In edit mode the checkbox replaces the share and rename icons. Outside it, the reverse
        // applies.
        if (isEditMode) {
            baseViewHolder.setVisible(R.id.checkbox, true);
            baseViewHolder.setVisible(R.id.imgShare, false);
            baseViewHolder.setVisible(R.id.iconModify, false);
        }else {
            baseViewHolder.setVisible(R.id.checkbox, false);
            baseViewHolder.setVisible(R.id.imgShare, true);
            baseViewHolder.setVisible(R.id.iconModify, true);
        }

        // isPlaying is set by the owning fragment, and the icon changes when the row is rebound.
        if (scanModel.isPlaying) {
            Glide.with(getContext()).load(R.mipmap.pause_icon).centerInside().into(imageView);
        }else {
            Glide.with(getContext()).load(R.mipmap.play_icon).centerInside().into(imageView);
        }

        // The checkbox's selected state mirrors the model, so recycled views do not keep another
        // row's check.
        if (scanModel.isSelected) {
            checkBox.setSelected(true);
        }else {
            checkBox.setSelected(false);
        }

        // The toggle follows the view's current state. Unchecking removes the model from the
        // shared list only if it is there. Checking adds it. Rebinding the row then shows the new
        // state. For example, a checked row that is tapped becomes unselected and leaves
        // selectedList.
        checkBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (checkBox.isSelected()) {
                    scanModel.isSelected = false;
                    if (SelectedManager.selectedList.contains(scanModel)) {
                        SelectedManager.selectedList.remove(scanModel);
                    }
                }else {
                    scanModel.isSelected = true;
                    SelectedManager.selectedList.add(scanModel);
                }
                notifyItemChanged(baseViewHolder.getLayoutPosition());
            }
        });

        baseViewHolder.getView(R.id.imgShare).setOnClickListener(view -> onScanItemClickListener.shareFile(scanModel.path));

        // getItemPosition gives the row's current index in the data, and the fragment stores it to
        // apply the rename later.
        baseViewHolder.getView(R.id.iconModify).setOnClickListener(view -> onScanItemClickListener.renameFile(scanModel.fileName,scanModel.path,getItemPosition(scanModel)));
    }
}

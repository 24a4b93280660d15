/*
 * Binds image records (ScanModel) into grid cells of the scan_img_item layout, loading each
 * picture from its path with Glide and showing a checkbox only in edit mode. Checkbox taps flip
 * the record's isSelected flag, add it to or remove it from the static
 * SelectedManager.selectedList, then rebind the cell so the box redraws from the model.
 */
package com.rallalio.chatrecord.ui.file.image;

import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.rallalio.chatrecord.R;
import com.rallalio.chatrecord.bean.ScanModel;
import com.rallalio.chatrecord.util.SelectedManager;

public class ImageAdapter extends BaseQuickAdapter<ScanModel, BaseViewHolder> {

    private boolean isEditMode;

    public ImageAdapter() {
        super(R.layout.scan_img_item);
    }

    /**
     * Only stores the flag; ImageFragment calls notifyDataSetChanged afterwards so cells rebind
     * with it.
     */
    public void setEditMode(boolean isEditMode){
        this.isEditMode = isEditMode;
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, ScanModel scanModel) {
        ImageView imageView = baseViewHolder.getView(R.id.image);
        ImageView checkBox = baseViewHolder.getView(R.id.checkbox);
        Glide
                .with(getContext())
                .load(scanModel.path)
                .into(imageView);
        //判断模式
        if (isEditMode){
            baseViewHolder.setVisible(R.id.checkbox,true);
        }else {
            baseViewHolder.setVisible(R.id.checkbox,false);
        }
        // Set from the model on each bind, so a recycled cell shows this record's selection.
        if (scanModel.isSelected){
            checkBox.setSelected(true);
        }else {
            checkBox.setSelected(false);
        }
        checkBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The box's current state picks the direction of the toggle, and notifyItemChanged
                // then resets it from isSelected.
                if (checkBox.isSelected()){
                    scanModel.isSelected = false;
                    if (SelectedManager.selectedList.contains(scanModel)){
                        SelectedManager.selectedList.remove(scanModel);
                    }
                }else {
                    scanModel.isSelected = true;
                    SelectedManager.selectedList.add(scanModel);
                }
                notifyItemChanged(baseViewHolder.getLayoutPosition());
            }
        });
    }
}

/*
 * Binds each ScanModel to an image cell: Glide loads the file at the model's path into the cell,
 * and a checkbox toggles isSelected and membership in selectedModel. A click updates the model and
 * rebinds that cell.
 */
package com.rallalio.chatrecord.ui.scan.adapter;

import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.rallalio.chatrecord.R;
import com.rallalio.chatrecord.base.BaseScanAdapter;
import com.rallalio.chatrecord.bean.ScanModel;

import java.util.ArrayList;

public class ImageScanAdapter extends BaseScanAdapter<ScanModel, BaseViewHolder> {

    public ImageScanAdapter() {
        super(R.layout.scan_img_item);
        // Each adapter gets a fresh selection list.
        selectedModel = new ArrayList<>();
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, ScanModel scanModel) {
        ImageView imgIcon = baseViewHolder.getView(R.id.image);
        ImageView imgBtn = baseViewHolder.getView(R.id.checkbox);
        // Only a non-null path is handed to Glide; with null, no load is started for this bind.
        if (scanModel.path != null){
            Glide.with(getContext()).load(scanModel.path).into(imgIcon);
        }

        // Both states are set because cells are reused for other items.
        if (scanModel.isSelected){
            imgBtn.setSelected(true);
        }else {
            imgBtn.setSelected(false);
        }

        imgBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (imgBtn.isSelected()){
                    scanModel.isSelected = false;
                    if (selectedModel.contains(scanModel)){
                        selectedModel.remove(scanModel);
                    }
                }else {
                    scanModel.isSelected = true;
                    selectedModel.add(scanModel);
                }
                // Rebinding this cell redraws the checkbox from the flag that was just changed.
                notifyItemChanged(baseViewHolder.getLayoutPosition());
            }
        });

    }
}

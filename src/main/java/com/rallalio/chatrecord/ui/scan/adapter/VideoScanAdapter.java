/*
 * Binds each ScanModel to a video row in the common item layout: name, time and size as text, plus
 * a thumbnail that Glide loads from the file path. A checkbox toggles isSelected and membership in
 * selectedModel. A click updates the model and rebinds only that row.
 */
package com.rallalio.chatrecord.ui.scan.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.utils.widget.ImageFilterView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.rallalio.chatrecord.R;
import com.rallalio.chatrecord.base.BaseScanAdapter;
import com.rallalio.chatrecord.bean.ScanModel;

import java.util.ArrayList;

public class VideoScanAdapter extends BaseScanAdapter<ScanModel, BaseViewHolder> {

    public VideoScanAdapter() {
        // Uses the same layout as FileScanAdapter, but the icon is loaded from the video file
        // instead of a fixed per-type image.
        super(R.layout.scan_common_item);
        selectedModel = new ArrayList<>();
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, ScanModel scanModel) {
        ImageFilterView imgIcon = baseViewHolder.getView(R.id.imgIcon);
        ImageView imgBtn = baseViewHolder.getView(R.id.checkbox);
        // tvDuration receives the size field here.
        baseViewHolder.setText(R.id.tvTitle,scanModel.fileName)
                .setText(R.id.tvTime,scanModel.getTime())
                .setText(R.id.tvDuration,scanModel.size);

        // isEmpty rejects both a null and a zero-length path before Glide is called.
        if (!TextUtils.isEmpty(scanModel.path)){
            Glide.with(getContext()).load(scanModel.path).into(imgIcon);
        }

        // Both states are set because row views are reused.
        if (scanModel.isSelected){
            imgBtn.setSelected(true);
        }else {
            imgBtn.setSelected(false);
        }

        imgBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The view's state matches the model because convert set it at bind time.
                if (imgBtn.isSelected()){
                    scanModel.isSelected = false;
                    if (selectedModel.contains(scanModel)){
                        selectedModel.remove(scanModel);
                    }
                }else {
                    scanModel.isSelected = true;
                    selectedModel.add(scanModel);
                }
                // Only this row is rebound to show the new checkbox state.
                notifyItemChanged(baseViewHolder.getLayoutPosition());
            }
        });
    }
}

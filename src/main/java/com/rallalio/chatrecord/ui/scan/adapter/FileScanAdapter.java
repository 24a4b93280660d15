/*
 * Binds each ScanModel to a document row showing name, time and duration, and picks a file-type
 * icon from the model's suffix. The checkbox toggles the model's isSelected flag and its place in
 * selectedModel. A click changes the model and rebinds that row, so convert always redraws from
 * the model.
 */
package com.rallalio.chatrecord.ui.scan.adapter;

import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.rallalio.chatrecord.R;
import com.rallalio.chatrecord.base.BaseScanAdapter;
import com.rallalio.chatrecord.bean.ScanModel;

import java.util.ArrayList;

public class FileScanAdapter extends BaseScanAdapter<ScanModel, BaseViewHolder> {

    public FileScanAdapter() {
        super(R.layout.scan_common_item);
        // Each adapter owns its own empty selection list from the start.
        selectedModel = new ArrayList<>();
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, ScanModel scanModel) {
        ImageView imgBtn = baseViewHolder.getView(R.id.checkbox);
        baseViewHolder.setText(R.id.tvTitle,scanModel.fileName)
                .setText(R.id.tvTime,scanModel.getTime())
                .setText(R.id.tvDuration,scanModel.duration);

        // A null suffix throws NullPointerException, as any String switch does. Matching is exact
        // and case-sensitive, and a value not listed sets no icon.
        switch (scanModel.suffix){
            case "txt":
                baseViewHolder.setImageResource(R.id.imgIcon,R.mipmap.txt);
                break;
            case "pdf":
                baseViewHolder.setImageResource(R.id.imgIcon,R.mipmap.pdf);
                break;
            // doc and docx share one icon, as do xls and xlsx below.
            case "doc":
            case "docx":
                baseViewHolder.setImageResource(R.id.imgIcon,R.mipmap.doc_docx);
                break;
            case "xls":
            case "xlsx":
                baseViewHolder.setImageResource(R.id.imgIcon,R.mipmap.xls_xlsx);
                break;
        }

        // Reset in both branches because row views are reused for other items.
        if (scanModel.isSelected){
            imgBtn.setSelected(true);
        }else {
            imgBtn.setSelected(false);
        }

        imgBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The view's selected state mirrors the model, as set just above when the row was
                // bound.
                if (imgBtn.isSelected()){
                    scanModel.isSelected = false;
                    if (selectedModel.contains(scanModel)){
                        selectedModel.remove(scanModel);
                    }
                }else {
                    scanModel.isSelected = true;
                    selectedModel.add(scanModel);
                }
                // Only this row is rebound, so the checkbox is redrawn from the changed flag.
                notifyItemChanged(baseViewHolder.getLayoutPosition());
            }
        });
    }
}

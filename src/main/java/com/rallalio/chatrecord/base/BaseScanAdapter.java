/*
 * Base for list adapters whose items are ScanModel subtypes. It adds a public selectedModel list
 * that callers read through getSelectedModel.
 */
package com.rallalio.chatrecord.base;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.rallalio.chatrecord.bean.ScanModel;

import java.util.List;

public abstract class BaseScanAdapter<T extends ScanModel, VH extends BaseViewHolder> extends BaseQuickAdapter<T, VH> {

    /**
     * Nothing in this class assigns it, so it stays null until a subclass or caller sets it.
     */
    public List<ScanModel> selectedModel;

    public BaseScanAdapter(int layoutResId, List<T> data) {
        super(layoutResId, data);
    }

    public BaseScanAdapter(int layoutResId) {
        super(layoutResId);
    }

    public List<ScanModel> getSelectedModel() {
        return selectedModel;
    }
}

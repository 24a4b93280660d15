/*
 * Shows saved image records, those of type "img", in a four-column grid with tap-to-preview and
 * bulk delete. getData loads the rows on init and again after each delete. Edit mode arrives as an
 * EventEditMode over EventBus, and the parent HomeFileFragment triggers delete through the
 * DeleteInterface this page registers in onResume. Deletion removes every record in the shared
 * SelectedManager.selectedList, then reloads.
 */
package com.rallalio.chatrecord.ui.file.image;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.rallalio.chatrecord.bean.ScanModel;
import com.rallalio.chatrecord.bean.dao.RecoverDatabase;
import com.rallalio.chatrecord.callback.DeleteInterface;
import com.rallalio.chatrecord.databinding.FragmentImageBinding;
import com.rallalio.chatrecord.event.EventData;
import com.rallalio.chatrecord.event.EventEditMode;
import com.rallalio.chatrecord.ui.file.HomeFileFragment;
import com.rallalio.chatrecord.ui.imgpre.ImgPreActivity;
import com.rallalio.chatrecord.util.SelectedManager;
import com.rallalio.mylibrary.base.BaseFragment;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ImageFragment extends BaseFragment<FragmentImageBinding> implements DeleteInterface {

    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    private String mParam1;
    private String mParam2;
    private ImageAdapter adapter;

    public static ImageFragment newInstance(String param1, String param2) {
        ImageFragment fragment = new ImageFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    public static ImageFragment newInstance() {
        return new ImageFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration happens here and is undone in onDestroy; receiveEditMode uses the adapter,
        // which init creates.
        EventBus.getDefault().register(this);
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void receiveEditMode(EventEditMode eventEditMode){
        adapter.setEditMode(eventEditMode.isEditMode());
        // A full redraw, so every visible cell shows or hides its checkbox at once.
        adapter.notifyDataSetChanged();
    }

    @Override
    protected void init() {
        adapter = new ImageAdapter();
        // Four images per row.
        binding.recycleView.setLayoutManager(new GridLayoutManager(requireActivity(),4));
        binding.recycleView.setAdapter(adapter);
        getData();
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                // Starts the preview, then posts the whole list with the tapped position as a
                // sticky event, so the preview still receives it when it registers after this
                // post.
                ImgPreActivity.goToImgPreActivity(requireActivity(),"share");
                EventBus.getDefault().postSticky(new EventData((List<ScanModel>) adapter.getData(),position));
            }
        });
    }

    private void getData(){
        List<ScanModel> dataByType = RecoverDatabase
                .getInstance(requireActivity())
                .getRecoverDao()
                .getRecoverAllDataByType("img");
        // Old rows are cleared first; a null or empty result passes null to setList and shows the
        // empty view instead of the grid.
        adapter.getData().clear();
        if (dataByType != null && dataByType.size() > 0){
            adapter.setList(dataByType);
            binding.emptyView.setVisibility(View.GONE);
        }else {
            adapter.setList(null);
            binding.emptyView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Must be hosted by HomeFileFragment. The cast and the next call fail for any other
        // parent. ViewPager2 resumes only the page on screen, so the delete button reaches it.
        HomeFileFragment fileFragment = (HomeFileFragment) getParentFragment();
        fileFragment.setDeleteInterface(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void delete() {
        //根据路径删除所有选中的数据
        for (int i = 0;i < SelectedManager.selectedList.size();i++){
            // Deletes by path every entry in the shared selection list, which both adapters fill,
            // so records selected on the file page are removed too.
            RecoverDatabase
                    .getInstance(requireActivity())
                    .getRecoverDao()
                    .deleteDataByPath(SelectedManager.selectedList.get(i).path);
        }
        //删除之后需要将选中的数据清空
        SelectedManager.selectedList.clear();
        //重新获取数据
        getData();
    }
}

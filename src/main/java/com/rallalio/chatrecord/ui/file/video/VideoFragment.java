/*
 * Lists the video records stored in the local recovery database and handles deleting, sharing and
 * renaming them. getData queries records of type "video" and either fills the adapter or shows the
 * empty view. Edit-mode events arrive over EventBus, which is registered in onCreate and
 * unregistered in onDestroy, and are passed to the adapter. To delete, the adapter fills the
 * static SelectedManager.selectedList, and the parent HomeFileFragment calls delete through the
 * DeleteInterface this fragment registers in onResume. To rename, the tapped position is stored in
 * clickIndex and RenameDialog is opened; renameComplete then updates that row in memory and in the
 * database by uid.
 */
package com.rallalio.chatrecord.ui.file.video;

import android.os.Bundle;
import android.util.Log;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.rallalio.chatrecord.bean.ScanModel;
import com.rallalio.chatrecord.bean.dao.RecoverDatabase;
import com.rallalio.chatrecord.callback.DeleteInterface;
import com.rallalio.chatrecord.callback.OnScanItemClickListener;
import com.rallalio.chatrecord.callback.RenameCompleteCallback;
import com.rallalio.chatrecord.databinding.FragmentVideoBinding;
import com.rallalio.chatrecord.dialog.RenameDialog;
import com.rallalio.chatrecord.event.EventEditMode;
import com.rallalio.chatrecord.ui.VideoPreActivity;
import com.rallalio.chatrecord.ui.file.HomeFileFragment;
import com.rallalio.chatrecord.util.SelectedManager;
import com.rallalio.chatrecord.util.ShareIntentUtil;
import com.rallalio.mylibrary.base.BaseFragment;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * A simple {@link androidx.fragment.app.Fragment} subclass.
 * Use the {@link VideoFragment#newInstance} factory method to
 * create an instance of this fragment.
 */
public class VideoFragment extends BaseFragment<FragmentVideoBinding> implements DeleteInterface, OnScanItemClickListener, RenameCompleteCallback {

    /**
     * Bundle keys written by newInstance(String, String) and read back into mParam1 and mParam2 in
     * onCreate.
     */
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    private String mParam1;
    private String mParam2;

    private VideoAdapter adapter;

    public VideoFragment() {
        // Required empty public constructor
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @param param1 Parameter 1.
     * @param param2 Parameter 2.
     * @return A new instance of fragment VideoFragment.
     */
    public static VideoFragment newInstance(String param1, String param2) {
        VideoFragment fragment = new VideoFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Sets no arguments, so getArguments returns null in onCreate and both param fields stay null.
     */
    public static VideoFragment newInstance() {
        return new VideoFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Paired with unregister in onDestroy so the subscription lasts for the fragment's whole
        // lifetime.
        EventBus.getDefault().register(this);
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
    }


    @Override
    protected void init() {
        // The adapter must exist before getData runs, because getData writes straight into its
        // list.
        adapter = new VideoAdapter();
        adapter.setOnScanItemClickListener(this);
        binding.recycleView.setLayoutManager(new LinearLayoutManager(requireActivity()));
        binding.recycleView.setAdapter(adapter);
        getData();

        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                // The item is read through VideoFragment.this.adapter, because the callback's
                // parameter named adapter hides the field.
                VideoPreActivity.goToVideoPreActivity(requireActivity(), VideoFragment.this.adapter.getData().get(position));
            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void receiveEditMode(EventEditMode eventEditMode) {
        Log.e("mxyang", "ss->" + eventEditMode.isEditMode());
        // setEditMode only stores the flag, so notifyDataSetChanged is needed to rebind every row
        // and swap the checkbox and the buttons.
        adapter.setEditMode(eventEditMode.isEditMode());
        adapter.notifyDataSetChanged();
    }

    private void getData() {
        List<ScanModel> dataByType = RecoverDatabase.getInstance(requireActivity()).getRecoverDao().getRecoverAllDataByType("video");
        Log.e("mxyang","size->"+dataByType.size());

        // Example: 3 stored videos means the list shows 3 rows and the empty view is hidden. No
        // records means setList(null) empties the list and the empty view is shown.
        adapter.getData().clear();
        if (dataByType != null && dataByType.size() > 0) {
            Log.e("mxyang","111111111");
            adapter.setList(dataByType);
            binding.emptyView.setVisibility(View.GONE);
        }else {
            Log.e("mxyang","2222222222");
            adapter.setList(null);
            binding.emptyView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void delete() {
        // Every selected record is deleted by its path, one query per item. The list is then
        // cleared so the next delete starts empty, and getData reloads the rows without the
        // removed records.
        for (int i = 0; i < SelectedManager.selectedList.size(); i++) {
            RecoverDatabase.getInstance(requireActivity()).getRecoverDao().deleteDataByPath(SelectedManager.selectedList.get(i).path);
        }
        SelectedManager.selectedList.clear();
        getData();
    }

    @Override
    public void onResume() {
        super.onResume();
        ((HomeFileFragment) getParentFragment()).setDeleteInterface(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void shareFile(String path) {
        ShareIntentUtil.shareOneFile(requireActivity(), path, "分享");
    }

    /**
     * Position of the row being renamed: set in renameFile before the dialog opens and read in
     * renameComplete.
     */
    private int clickIndex;

    @Override
    public void renameFile(String name, String path, int position) {
        clickIndex = position;
        showRenameDialog(name, path);
    }

    private void showRenameDialog(String name, String path) {
        // A name with no dot opens no dialog. Otherwise the editable text is the part before the
        // last dot, so "clip.mp4" becomes "clip".
        if (name.contains(".")) {
            String editContent = name.substring(0, name.lastIndexOf("."));
            RenameDialog renameDialog = new RenameDialog();
            renameDialog.setRenameCompleteCallback(this);
            renameDialog.setEditContent(editContent);
            renameDialog.setFilePath(path);
            // commitAllowingStateLoss lets the dialog be added even after the fragment's state has
            // been saved.
            getChildFragmentManager().beginTransaction().add(renameDialog, "rename").commitAllowingStateLoss();
        }
    }

    @Override
    public void renameComplete(String newName, String newPath) {
        // The uid is read before the row is changed. The in-memory item is updated and redrawn
        // first, and then the stored name and path are updated by that uid.
        long uid = adapter.getData().get(clickIndex).uid;
        adapter.getData().get(clickIndex).path = newPath;
        adapter.getData().get(clickIndex).fileName = newName;
        adapter.notifyItemChanged(clickIndex);

        RecoverDatabase.getInstance(requireActivity()).getRecoverDao().modifyFileName(newName, uid);
        RecoverDatabase.getInstance(requireActivity()).getRecoverDao().modifyFilePath(newPath, uid);
    }


}

/*
 * Lists saved document records, those of type "file", in a vertical list and lets the user open,
 * share, rename or bulk-delete them. getData loads the rows from RecoverDatabase on init and again
 * after every delete. Edit mode arrives as an EventEditMode over EventBus, and the parent
 * HomeFileFragment calls delete through the DeleteInterface this page registers in onResume. A
 * rename starts in renameFile, which saves the row index, opens a RenameDialog, and finishes in
 * renameComplete, which uses that index to update the row and the database.
 */
package com.rallalio.chatrecord.ui.file.file;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.rallalio.chatrecord.bean.ScanModel;
import com.rallalio.chatrecord.bean.dao.RecoverDatabase;
import com.rallalio.chatrecord.callback.DeleteInterface;
import com.rallalio.chatrecord.callback.OnScanItemClickListener;
import com.rallalio.chatrecord.callback.RenameCompleteCallback;
import com.rallalio.chatrecord.databinding.FragmentFileBinding;
import com.rallalio.chatrecord.dialog.RenameDialog;
import com.rallalio.chatrecord.event.EventEditMode;
import com.rallalio.chatrecord.ui.file.HomeFileFragment;
import com.rallalio.chatrecord.util.SelectedManager;
import com.rallalio.chatrecord.util.ShareIntentUtil;
import com.rallalio.chatrecord.util.SystemOpen;
import com.rallalio.mylibrary.base.BaseFragment;
import com.rallalio.mylibrary.util.ToastUtils;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class FileFragment extends BaseFragment<FragmentFileBinding> implements DeleteInterface, OnScanItemClickListener, RenameCompleteCallback {

    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    private String mParam1;
    private String mParam2;
    private FileAdapter adapter;
    /**
     * Adapter index of the row being renamed; set in renameFile and read in renameComplete.
     */
    private int clickIndex;



    public static FileFragment newInstance(String param1, String param2) {
        FileFragment fragment = new FileFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    public static FileFragment newInstance() {
        return new FileFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
    }

    /**
     * Delivered on the main thread, so the adapter can be redrawn directly; it uses the adapter
     * that init creates.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void receiveEditMode(EventEditMode eventEditMode){
        adapter.setEditMode(eventEditMode.isEditMode());
        // A full redraw, so every visible row switches its controls at once.
        adapter.notifyDataSetChanged();
    }

    @Override
    protected void init() {
        EventBus.getDefault().register(this);
        adapter = new FileAdapter();
        adapter.setOnScanItemClickListener(this);
        binding.recycleView.setLayoutManager(new LinearLayoutManager(requireActivity()));
        binding.recycleView.setAdapter(adapter);
        // Runs after the adapter is attached, since getData fills this adapter and toggles the
        // empty view.
        getData();
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                ScanModel scanModel = (ScanModel)adapter.getData().get(position);
                // Any exception while opening, such as no app handling the file type, shows a
                // toast instead of crashing.
                try{
                    SystemOpen.openText(
                            scanModel.path,
                            scanModel.fileName,
                            requireActivity());
                }catch (Exception e){
                    ToastUtils.show("抱歉,您手机暂没有打开此文件应用");
                }
            }
        });
    }

    private void getData(){
        List<ScanModel> dataByType = RecoverDatabase
                .getInstance(requireActivity())
                .getRecoverDao()
                .getRecoverAllDataByType("file");
        // Old rows are cleared first; a null or empty result passes null to setList and shows the
        // empty view in place of the list.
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
    public void delete() {
        //根据路径删除所有选中的数据
        for (int i = 0;i < SelectedManager.selectedList.size();i++){
            // The selection list is static and filled by both adapters, so this deletes by path
            // every selected record, including any selected on the image page.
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

    @Override
    public void onResume() {
        super.onResume();
        // This fragment must be a child of HomeFileFragment. Any other parent fails the cast, and
        // having no parent fails the next call. Only the page on screen is resumed.
        HomeFileFragment fileFragment = (HomeFileFragment) getParentFragment();
        fileFragment.setDeleteInterface(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    private void showRenameDialog(String fileName,String filePath){
        // A name with no dot opens no dialog. For "report.v2.pdf" the dialog is prefilled with
        // "report.v2", cutting only at the last dot.
        if (fileName.contains(".")){
            String editContent = fileName.substring(0,fileName.lastIndexOf("."));
            RenameDialog renameDialog = new RenameDialog();
            renameDialog.setRenameCompleteCallback(this);
            renameDialog.setEditContent(editContent);
            renameDialog.setFilePath(filePath);
            // Added as a child fragment; commitAllowingStateLoss lets the add go through even
            // after the fragment's state has been saved.
            getChildFragmentManager()
                    .beginTransaction()
                    .add(renameDialog,"rename")
                    .commitAllowingStateLoss();
        }
    }

    @Override
    public void shareFile(String path) {
        ShareIntentUtil.shareOneFile(requireActivity(),path,"分享");
    }

    @Override
    public void renameFile(String name, String path,int position) {
        // Saved because renameComplete receives only the new name and path, not the position.
        clickIndex = position;
        showRenameDialog(name,path);
    }

    @Override
    public void renameComplete(String newName, String path) {
        // Updates the in-memory record and redraws its row first, then writes the new name and
        // path to the database by the record's uid.
        long curId = adapter.getData().get(clickIndex).uid;
        adapter.getData().get(clickIndex).path = path;
        adapter.getData().get(clickIndex).fileName = newName;
        adapter.notifyItemChanged(clickIndex);
        RecoverDatabase
                .getInstance(requireActivity())
                .getRecoverDao()
                .modifyFileName(newName,curId);
        RecoverDatabase
                .getInstance(requireActivity())
                .getRecoverDao()
                .modifyFilePath(path,curId);
    }
}

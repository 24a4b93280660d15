/*
 * Lists the stored recovery entries of type "audio" from RecoverDatabase, and plays or pauses a
 * tapped entry through the shared AudioPlayer. It also handles sharing, renaming and the deletion
 * of checked rows. init registers for edit-mode events, which stay active until onDestroy.
 * onResume makes this page the delete target of its HomeFileFragment parent. Renaming is split
 * across two calls: renameFile records the row index, and renameComplete later uses it. Row play
 * state lives in each ScanModel's isPlaying flag, which the adapter turns into icons.
 */
package com.rallalio.chatrecord.ui.file.audio;

import android.media.MediaPlayer;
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
import com.rallalio.chatrecord.databinding.FragmentAudioBinding;
import com.rallalio.chatrecord.dialog.RenameDialog;
import com.rallalio.chatrecord.event.EventEditMode;
import com.rallalio.chatrecord.ui.file.HomeFileFragment;
import com.rallalio.chatrecord.util.AudioPlayer;
import com.rallalio.chatrecord.util.SelectedManager;
import com.rallalio.chatrecord.util.ShareIntentUtil;
import com.rallalio.mylibrary.base.BaseFragment;
import com.rallalio.mylibrary.util.ToastUtils;

import java.io.IOException;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class AudioFragment extends BaseFragment<FragmentAudioBinding> implements DeleteInterface, OnScanItemClickListener, RenameCompleteCallback {

    /**
     * Read only when the page is made with the two-argument factory. HomeFilePagerAdapter uses the
     * no-argument one, so the fields stay null there.
     */
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    private MediaPlayer mediaPlayer;
    private AudioAdapter audioAdapter;
    /**
     * The row index saved by renameFile, which renameComplete reads to know which row to update.
     */
    private int clickIndex;

    private String mParam1;
    private String mParam2;

    public AudioFragment() {
        // Required empty public constructor
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @param param1 Parameter 1.
     * @param param2 Parameter 2.
     * @return A new instance of fragment AudioFragment.
     */
    public static AudioFragment newInstance(String param1, String param2) {
        AudioFragment fragment = new AudioFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    public static AudioFragment newInstance() {
        return new AudioFragment();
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
     * Runs on the main thread, so it can rebind every row with or without checkboxes straight
     * away.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void receiveEditMode(EventEditMode eventEditMode) {
        audioAdapter.setEditMode(eventEditMode.isEditMode());
        audioAdapter.notifyDataSetChanged();
    }


    /**
     * Only the clicked index stays true. For example, clickPosition 2 in four rows gives false,
     * false, true, false.
     */
    private void setClickPositionIsPlaying(int clickPosition) {
        List<ScanModel> data = audioAdapter.getData();
        for (int i = 0; i < data.size(); i ++) {
            if (i == clickPosition) {
                data.get(i).isPlaying = true;
            }else {
                data.get(i).isPlaying = false;
            }
        }
    }


    /**
     * The tapped row is marked playing first. If the player is already playing this same path, it
     * pauses and the flag is cleared. Otherwise the new path starts, and any previous row lost its
     * flag in setClickPositionIsPlaying. Tapping the same row twice therefore plays and then
     * pauses it.
     */
    private void playAudio(String audioPath, int position) {
        setClickPositionIsPlaying(position);
        AudioPlayer player = AudioPlayer.getPlayer();
        if (player.isPlaying() && player.getPath().equals(audioPath)) {
            player.pause();
            audioAdapter.getData().get(position).isPlaying = false;
            audioAdapter.notifyDataSetChanged();
        }else {
            player.play(audioPath);
            audioAdapter.getData().get(position).isPlaying = true;
            audioAdapter.notifyDataSetChanged();
            // The callback keeps the row captured here, so completion or error clears the flag on
            // that row even after a delete has shrunk the list.
            ScanModel playing = audioAdapter.getData().get(position);
            player.setAudioCallback(new AudioPlayer.AudioCallback() {
                @Override
                public void playDuration(int duration) {

                }

                @Override
                public void playProgress(int progress, int duration) {

                }

                @Override
                public void playTrial() {

                }

                @Override
                public void playComplete() {
                    playing.isPlaying = false;
                    audioAdapter.notifyDataSetChanged();
                }

                @Override
                public void playError(String msg) {
                    ToastUtils.show(msg);
                    playing.isPlaying = false;
                    audioAdapter.notifyDataSetChanged();
                }
            });
        }
    }

    /**
     * reset() returns the reused MediaPlayer to its idle state, so setDataSource can be called
     * again. prepare() blocks until the file is ready. An IOException is only printed.
     */
    private void playAudio(String filePath) {
        if (mediaPlayer == null) {
            mediaPlayer = new MediaPlayer();
        }
        mediaPlayer.reset();
        try {
            mediaPlayer.setDataSource(filePath);
            mediaPlayer.prepare();
            mediaPlayer.start();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void init() {
        // Stays registered for edit-mode events until onDestroy.
        EventBus.getDefault().register(this);
        audioAdapter = new AudioAdapter();
        audioAdapter.setOnScanItemClickListener(this);
        binding.recycleView.setLayoutManager(new LinearLayoutManager(requireActivity()));
        binding.recycleView.setAdapter(audioAdapter);
        getData();
        audioAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                // The tapped row's path and index both come from the adapter's current data.
                playAudio(audioAdapter.getData().get(position).path, position);
            }
        });
    }

    /**
     * The list is refilled from the database each time. A null or empty result shows the empty
     * view.
     */
    private void getData() {
        List<ScanModel> scanModels = RecoverDatabase.getInstance(requireActivity()).getRecoverDao().getRecoverAllDataByType("audio");
        audioAdapter.getData().clear();
        if (scanModels == null || scanModels.size() <= 0) {
            // 显示空界面
            audioAdapter.setList(null);
            binding.emptyView.setVisibility(View.VISIBLE);
        }else {
            audioAdapter.setList(scanModels);
            binding.emptyView.setVisibility(View.GONE);
        }
    }

    /**
     * Removes the database row for each selected path. It then empties the shared selection and
     * reloads, so deleted entries disappear from the list.
     */
    @Override
    public void delete() {
        for (int i = 0; i < SelectedManager.selectedList.size(); i ++) {
            RecoverDatabase.getInstance(requireActivity()).getRecoverDao().deleteDataByPath(SelectedManager.selectedList.get(i).path);
        }
        SelectedManager.selectedList.clear();
        getData();
    }

    @Override
    public void shareFile(String path) {
        ShareIntentUtil.shareOneFile(requireActivity(), path, "分享");
    }

    /**
     * The index is stored before the check. Names without a dot open no dialog.
     */
    @Override
    public void renameFile(String name, String path,int position) {
        this.clickIndex = position;
        if (name.contains(".")) {
            showRenameDialog(name, path);
        }
    }

    /**
     * Only the text before the last dot is offered for editing, so "rec.v1.mp3" shows "rec.v1".
     * commitAllowingStateLoss lets the dialog be added even after the state has been saved.
     */
    private void showRenameDialog(String name, String path) {
        int i = name.lastIndexOf(".");
        String realName = name.substring(0, i);
        RenameDialog renameDialog = new RenameDialog();
        renameDialog.setRenameCompleteCallback(this);
        renameDialog.setEditContent(realName);
        renameDialog.setFilePath(path);
        getChildFragmentManager().beginTransaction().add(renameDialog, "rename").commitAllowingStateLoss();
    }

    /**
     * Updates the in-memory row at the stored index and refreshes it. It then writes the new name
     * and path to the database by that row's uid.
     */
    @Override
    public void renameComplete(String fileName, String filePath) {
        long uid = audioAdapter.getData().get(clickIndex).uid;
        audioAdapter.getData().get(clickIndex).path = filePath;
        audioAdapter.getData().get(clickIndex).fileName = fileName;
        audioAdapter.notifyItemChanged(clickIndex);
        RecoverDatabase.getInstance(requireActivity()).getRecoverDao().modifyFileName(fileName, uid);
        RecoverDatabase.getInstance(requireActivity()).getRecoverDao().modifyFilePath(filePath, uid);
    }

    /**
     * The parent has to be a HomeFileFragment, or the cast fails.
     */
    @Override
    public void onResume() {
        super.onResume();
        // The parent must be a HomeFileFragment, whose delete button is routed to the page on
        // screen, the only one resumed.
        ((HomeFileFragment) getParentFragment()).setDeleteInterface(this);
    }

    /**
     * Pairs with the register call in init.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}

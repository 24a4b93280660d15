/*
 * Plays one recorded video full-screen from the file path in the launching intent, and repeats it
 * until the user leaves. The static launcher packs a ScanModel into the intent, and initData reads
 * it back, shows its file name as the title and starts playback. The listeners restart playback on
 * prepare and on completion, show a toast on error, and wire the play and back buttons.
 */
package com.rallalio.chatrecord.ui;

import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.view.View;

import com.rallalio.chatrecord.bean.ScanModel;
import com.rallalio.chatrecord.databinding.ActivityVideoPreBinding;
import com.rallalio.mylibrary.base.BaseActivity;
import com.rallalio.mylibrary.util.ToastUtils;

/**
 * 视频预览页面
 */
public class VideoPreActivity extends BaseActivity<ActivityVideoPreBinding> {

    /**
     * Puts the ScanModel under the "data" key, which initData reads back with
     * getSerializableExtra, so ScanModel has to be Serializable.
     */
    public static void goToVideoPreActivity(Context context, ScanModel scanModel) {
        Intent intent = new Intent(context, VideoPreActivity.class);
        intent.putExtra("data", scanModel);
        context.startActivity(intent);
    }

    @Override
    protected void initData() {
        ScanModel scanModel = (ScanModel)getIntent().getSerializableExtra("data");
        binding.title.setText(scanModel.fileName);
        binding.videoLayout.setVideoPath(scanModel.path);
        binding.videoLayout.start();
        // Starting again here, with looping on, makes playback begin once the media is ready, even
        // if the earlier start() call came too soon.
        binding.videoLayout.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                mp.start();
                mp.setLooping(true);
            }
        });
        // Returning false leaves the error unhandled, so the VideoView goes on with its own error
        // handling after the toast.
        binding.videoLayout.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mp, int what, int extra) {
                ToastUtils.show("播放出错");
                return false;
            }
        });
        // Reloads the same path and starts it again, so playback keeps repeating even when looping
        // does not take effect.
        binding.videoLayout.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                binding.videoLayout.setVideoPath(scanModel.path);
                binding.videoLayout.start();
            }
        });
        // The overlay button resumes playback and then hides itself.
        binding.imgPlay.setOnClickListener(view -> {
            binding.videoLayout.start();
            binding.imgPlay.setVisibility(View.GONE);
        });
        binding.imgBack.setOnClickListener(view -> finish());
    }
}

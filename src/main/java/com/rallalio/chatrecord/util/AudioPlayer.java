/*
 * Wraps one MediaPlayer in a process-wide singleton that plays local audio files and reports
 * events through a single replaceable AudioCallback. play resets the player and prepares it
 * asynchronously; when preparation finishes, the player starts, reports the duration and begins a
 * main-thread polling loop. The loop runs every 10 ms while playback continues. It reports
 * progress, pauses and reports a trial end once the position reaches maxPlayTime, and reports
 * completion when the position reaches the duration. release frees the MediaPlayer, and a later
 * play creates a new one through initMediaPlayer.
 */
package com.rallalio.chatrecord.util;

import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Looper;

import java.io.File;

/**
 * 音频播放工具类
 */
public class AudioPlayer {

    private MediaPlayer mPlayer;
    /**
     * Volatile, so the double-checked lookup in getPlayer sees a fully constructed instance.
     */
    private static volatile AudioPlayer sPlayer;
    /**
     * Only one receiver at a time; setAudioCallback replaces the previous one.
     */
    private AudioCallback mCallback;
    /**
     * Bound to the main looper, so the polling loop runs on the UI thread whichever thread calls
     * play.
     */
    private Handler mHandler;
    /**
     * Set when preparation finishes; the polling loop compares the position against it.
     */
    private int mDurationTime;
    private String path;
    /**
     * Trial limit in ms, where -1 disables it. With the default of 10000, playback pauses at the
     * first poll at or past 10 s.
     */
    private int maxPlayTime = 10000;

    private AudioPlayer() {
        mHandler = new Handler(Looper.getMainLooper());
        initMediaPlayer();
    }

    private void initMediaPlayer() {
        // Builds a player only when none exists, so after release the next play recreates it with
        // the same listeners.
        if (mPlayer == null) {
            mPlayer = new MediaPlayer();
            mPlayer.setOnPreparedListener(mediaPlayer -> {
                mPlayer.start();
                int duration = mPlayer.getDuration();
                mDurationTime = duration;
                if (mCallback != null) {
                    mCallback.playDuration(duration);
                }
                // The polling loop starts right after playback does, so progress reports begin at
                // once.
                mHandler.post(mRunnable);
            });
            // The polling loop can also report completion, so a callback may receive playComplete
            // from both paths.
            mPlayer.setOnCompletionListener(mediaPlayer -> {
                complete();
            });
            mPlayer.setOnErrorListener((mediaPlayer, what, extra) -> {
                if (mCallback != null) {
                    mCallback.playError("error");
                }
                // Returning true marks the error as handled, so MediaPlayer does not then call the
                // completion listener.
                return true;
            });
        }
    }

    /**
     * 获取音频播放实例
     *
     * @return 播放实例
     */
    public static AudioPlayer getPlayer() {
        // The check outside the lock skips locking once the instance exists; the check inside
        // stops two threads from both creating one.
        if (sPlayer == null) {
            synchronized (AudioPlayer.class) {
                if (sPlayer == null) {
                    sPlayer = new AudioPlayer();
                }
            }
        }
        return sPlayer;
    }

    public void setMaxPlayTime(int maxPlayTime) {
        // -1 turns the trial limit off; any other value is compared with the playback position in
        // ms.
        this.maxPlayTime = maxPlayTime;
    }

    /**
     * 设置音频播放回调
     *
     * @param callback 播放进度等回调
     */
    public void setAudioCallback(AudioCallback callback) {
        mCallback = callback;
    }

    /**
     * 开始播放音频
     *
     * @param path 本地音频路径
     */
    public void play(String path) {
        try {
            File file = new File(path);
            // With a callback set, a missing file is reported and the call returns. With none, the
            // call goes on, and any exception from setDataSource is caught below.
            if (!file.exists()) {
                if (mCallback != null) {
                    mCallback.playError("播放文件不存在！");
                    return;
                }
            }
            this.path = path;
            initMediaPlayer();
            // reset returns the player to idle so a new data source can be set, whether or not
            // something was playing.
            mPlayer.reset();
            mPlayer.setDataSource(path);
            // Preparation runs in the background; playback starts in the prepared listener, not
            // here.
            mPlayer.prepareAsync();
        } catch (Exception exception) {
            if (mCallback != null) {
                mCallback.playError(exception.getMessage());
            }
        }
    }

    /**
     * 暂停播放
     */
    public void pause() {
        // The polling loop is not removed here; it stops rescheduling itself on its next run
        // because isPlaying has become false.
        if (mPlayer != null && isPlaying()) {
            mPlayer.pause();
        }
    }

    /**
     * 恢复播放
     */
    public void resume() {
        if (mPlayer != null && !isPlaying()) {
            mPlayer.start();
            // The loop must be restarted because it ended itself when playback paused.
            mHandler.post(mRunnable);
        }
    }

    public String getPath() {
        return path;
    }

    public boolean isPlaying() {
        // Returns false after release, when mPlayer is null.
        return mPlayer != null && mPlayer.isPlaying();
    }

    /**
     * 播放指定位置
     *
     * @param position 播放位置（单位：ms）
     */
    public void seekTo(int position) {
        if (mPlayer != null) {
            mPlayer.seekTo(position);
        }
    }

    /**
     * 停止播放，并释放资源
     */
    public void release() {
        if (mHandler != null) {
            // Pending polls are dropped first so the loop never reads a released player.
            mHandler.removeCallbacksAndMessages(null);
        }
        if (mPlayer != null) {
            mPlayer.stop();
            mPlayer.release();
            // Null marks the player as released; initMediaPlayer builds a new one on the next
            // play.
            mPlayer = null;
        }
    }

    private Runnable mRunnable = new Runnable() {
        @Override
        public void run() {
            // Example: with maxPlayTime 10000 and a 30000 ms file, polls report progress until the
            // position reaches 10000, then pause and report a trial. With -1, progress continues
            // until 30000 and completion is reported.
            int currentPosition = mPlayer.getCurrentPosition();
            if (maxPlayTime != -1 && currentPosition >= maxPlayTime) {
                pause();
                trialComplete();
            } else {
                progress(currentPosition);
            }

            // Runs after either branch, so a position at or past the duration reports completion
            // even on the poll that hit the trial limit.
            if (currentPosition >= mDurationTime) {
                complete();
            }

            // Rescheduling happens only while playing, which ends the loop after a pause, a trial
            // stop or completion.
            if (isPlaying()) {
                mHandler.postDelayed(this, 10);
            }
        }
    };

    private void complete() {
        if (mCallback != null) {
            mCallback.playComplete();
        }
    }

    private void trialComplete() {
        if (mCallback != null) {
            mCallback.playTrial();
        }
    }

    private void progress(int currentPos) {
        if (mCallback != null) {
            mCallback.playProgress(currentPos, mDurationTime);
        }
    }

    /**
     * Events come from whichever play was started last: playDuration once per prepared file,
     * playProgress on every poll, and playTrial when maxPlayTime is reached.
     */
    public interface AudioCallback {
        /**
         * 播放完成
         */
        void playComplete();

        /**
         * 播放出错
         */
        void playError(String message);

        /**
         * 播放时长
         *
         * @param duration 时长（单位：ms）
         */
        void playDuration(int duration);

        /**
         * 播放进度回调
         *
         * @param currentPos 当前播放时间
         * @param duration   总时长
         */
        void playProgress(int currentPos, int duration);

        /**
         * 播放试用
         */
        void playTrial();
    }
}

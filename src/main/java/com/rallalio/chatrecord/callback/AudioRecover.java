/*
 * Copies the chosen voice files on a background thread into an "audio" folder in the app's
 * external files directory. Amr files are converted to mp3 and every other file is copied byte for
 * byte. Each file that exports stores a new AUDIO record through RecoverDao. One AUDIO_RECOVER
 * message goes to the handler after the whole list is done.
 */
package com.rallalio.chatrecord.callback;

import android.content.Context;
import android.os.Handler;

import com.rallalio.chatrecord.bean.ScanModel;
import com.rallalio.chatrecord.bean.ScanType;
import com.rallalio.chatrecord.bean.dao.RecoverDatabase;
import com.rallalio.chatrecord.ui.scan.ScanActivity;
import com.rallalio.chatrecord.util.FileUtils;
import com.weicheng.amrconvert.AmrConvertUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Exports voice messages into the app's own storage as playable mp3 files (amr converted, mp3
 * copied), stores each as an "audio" record, then tells the handler AUDIO_RECOVER.
 */
public class AudioRecover {

    private final Context context;
    private final Handler handler;

    public AudioRecover(Context context, Handler handler) {
        // Keeps the application context, so the background thread holds no Activity.
        this.context = context.getApplicationContext();
        this.handler = handler;
    }

    public void recover(List<ScanModel> models) {
        // Copied so the caller may change its list while the thread runs.
        List<ScanModel> selected = new ArrayList<>(models);
        new Thread(() -> {
            File dir = new File(context.getExternalFilesDir(null), "audio");
            dir.mkdirs();
            for (ScanModel model : selected) {
                // Needs a dot in fileName: "voice_01.amr" becomes "voice_01.mp3".
                String name = model.fileName.substring(0, model.fileName.lastIndexOf('.')) + ".mp3";
                File target = new File(dir, name);
                // A failed export is skipped, so it gets no record.
                if (!export(model, target)) {
                    continue;
                }
                // The record keeps the source's time, but its path, size and name come from the
                // exported file.
                ScanModel record = new ScanModel(target.getAbsolutePath(), FileUtils.formatFileSize(target.length()),
                        model.time, name, "mp3", ScanType.AUDIO);
                RecoverDatabase.getInstance(context).getRecoverDao().insertRecoverData(record);
            }
            // Sent once after the loop, even when some or all exports failed.
            handler.sendEmptyMessage(ScanActivity.AUDIO_RECOVER);
        }).start();
    }

    private boolean export(ScanModel model, File target) {
        // Only "amr" is converted; any other suffix falls through to a plain copy under the mp3
        // name.
        if ("amr".equals(model.suffix)) {
            return AmrConvertUtils.amr2Mp3(context, model.path, target.getAbsolutePath());
        }
        try (InputStream in = new FileInputStream(model.path); OutputStream out = new FileOutputStream(target)) {
            byte[] buffer = new byte[8192];
            // Stops when read returns -1 at end of file; with an 8 KB buffer, read never returns 0
            // before that.
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
            return true;
        } catch (IOException e) {
            return false;
        }
    }
}

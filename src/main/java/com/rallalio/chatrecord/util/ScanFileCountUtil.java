/*
 * Walks a folder tree depth first on the calling thread and collects the files whose lower-cased
 * suffix appears in any set of the category map as ScanModel rows. The Builder fills the fields of
 * one instance, then scanCountFile runs the walk. Each hit is posted to the ScanInterface on the
 * handler's thread with the running count, and the final list or a failure arrives as a handler
 * message.
 */
package com.rallalio.chatrecord.util;

import android.os.Handler;
import android.os.Message;

import com.rallalio.chatrecord.bean.ScanModel;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

/**
 * Walks a folder and its subfolders for files whose suffix (lower-cased, without the dot) stands
 * in any set of the category map. Each file found goes to the ScanInterface on the handler's
 * thread; at the end the handler gets SCAN_FINISH with arg1 = the scan app and obj = the whole
 * list, or SCAN_FAILED when the scan throws.
 */
public class ScanFileCountUtil {

    public static final int SCAN_FINISH = 1;
    public static final int SCAN_FAILED = 2;

    private final Handler handler;
    private String filePath;
    private String scanType;
    private int scanApp;
    private ScanInterface scanInterface;
    private Map<String, Set<String>> categorySuffix;

    private ScanFileCountUtil(Handler handler) {
        this.handler = handler;
    }

    /**
     * Any exception in the walk becomes SCAN_FAILED and the partial list is dropped, for example a
     * null filePath, or a null category map once a file is met.
     */
    public void scanCountFile() {
        try {
            List<ScanModel> found = new ArrayList<>();
            scan(new File(filePath), found);
            Message message = handler.obtainMessage(SCAN_FINISH, scanApp, 0, found);
            handler.sendMessage(message);
        } catch (Exception e) {
            handler.sendEmptyMessage(SCAN_FAILED);
        }
    }

    private void scan(File dir, List<ScanModel> found) {
        File[] files = dir.listFiles();
        // listFiles gives null for a folder it cannot list or a path that is not a folder, so that
        // branch is skipped instead of failing the whole scan.
        if (files == null) {
            return;
        }
        for (File file : files) {
            if (file.isDirectory()) {
                scan(file, found);
                continue;
            }
            String name = file.getName();
            int dot = name.lastIndexOf('.');
            // For "Photo.JPG", dot is 5 and the suffix is "jpg". For "README", dot is -1 and
            // substring(0) gives the whole name, so the dot check below drops the file.
            String suffix = name.substring(dot + 1).toLowerCase(Locale.ROOT);
            if (dot < 0 || !isWanted(suffix)) {
                continue;
            }
            ScanModel model = new ScanModel(file.getAbsolutePath(), FileUtils.formatFileSize(file.length()),
                    file.lastModified(), name, suffix, scanType);
            found.add(model);
            // The count is copied into a local before posting, so each callback sees the list size
            // at the time of its own hit, not the later size of the growing list.
            int count = found.size();
            if (scanInterface != null) {
                handler.post(() -> scanInterface.scanResult(model, count));
            }
        }
    }

    private boolean isWanted(String suffix) {
        for (Set<String> suffixes : categorySuffix.values()) {
            if (suffixes.contains(suffix)) {
                return true;
            }
        }
        return false;
    }

    public interface ScanInterface {
        void scanResult(ScanModel scanModel, int hasScannedSize);
    }

    public static class Builder {
        private final ScanFileCountUtil util;

        public Builder(Handler handler) {
            util = new ScanFileCountUtil(handler);
        }

        public Builder setFilePath(String filePath) {
            util.filePath = filePath;
            return this;
        }

        public Builder setScanType(String scanType) {
            util.scanType = scanType;
            return this;
        }

        public Builder setScanApp(int scanApp) {
            util.scanApp = scanApp;
            return this;
        }

        public Builder setScanInterface(ScanInterface scanInterface) {
            util.scanInterface = scanInterface;
            return this;
        }

        public Builder setCategorySuffix(Map<String, Set<String>> categorySuffix) {
            util.categorySuffix = categorySuffix;
            return this;
        }

        public ScanFileCountUtil create() {
            return util;
        }
    }
}

package com.rallalio.chatrecord.util;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class FileUtils {

    /**
     * A last-modified time in milliseconds as date and time text, e.g. "2024-06-12 08:30".
     */
    public static String getFileDate(long time) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault()).format(new Date(time));
    }

    /**
     * A size in bytes as text: "512B", "1.5KB", "2.0MB", "1.2GB".
     */
    public static String formatFileSize(long size) {
        if (size < 1024) {
            return size + "B";
        }
        String[] units = {"KB", "MB", "GB"};
        double value = size / 1024.0;
        int unit = 0;
        while (value >= 1024 && unit < units.length - 1) {
            value /= 1024;
            unit++;
        }
        return String.format(Locale.US, "%.1f%s", value, units[unit]);
    }

    /**
     * Renames the file at path to newName, keeping its suffix, in the same folder. Returns the new
     * path, or the old one when the file can't be renamed.
     */
    public static String fixFileName(String path, String newName) {
        File file = new File(path);
        String name = file.getName();
        int dot = name.lastIndexOf('.');
        File renamed = new File(file.getParentFile(), newName + (dot >= 0 ? name.substring(dot) : ""));
        if (renamed.equals(file) || renamed.exists() || !file.renameTo(renamed)) {
            return path;
        }
        return renamed.getAbsolutePath();
    }

    /**
     * The name part of a path, suffix included.
     */
    public static String getFileNameWithSuffix(String path) {
        return path.substring(path.lastIndexOf('/') + 1);
    }
}

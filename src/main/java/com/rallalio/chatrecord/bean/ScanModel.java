/*
 * Serializable record of one scanned file: path, size text, modification time, name, duration,
 * suffix and type, plus UI flags for selection and playback. compareTo orders models newest first,
 * and getTime formats the stored time through FileUtils.
 */
package com.rallalio.chatrecord.bean;

import com.rallalio.chatrecord.util.FileUtils;

import java.io.Serializable;

public class ScanModel implements Serializable,Comparable<ScanModel> {

    /**
     * Stays 0 until it is set. The DAO insert binds 0 as NULL, so a new model does not write id 0
     * into the table.
     */
    public long uid;

    /**
     * 路径
     */
    public String path;

    /**
     * 大小
     */
    public String size;

    /**
     * 上次修改时间
     */
    public long time;

    /**
     * 文件名
     */
    public String fileName;

    /**
     * 时长（音频、视频才有）
     */
    public String duration;

    /**
     * 后缀
     */
    public String suffix;

    /**
     * 类型
     */
    public String scanType;

    public boolean isSelected = false;

    public boolean isPlaying = false;

    public ScanModel() {}

    public ScanModel(String path, String size, long time, String fileName, String suffix,String scanType) {
        this.path = path;
        this.size = size;
        this.time = time;
        this.fileName = fileName;
        this.suffix = suffix;
        this.scanType = scanType;
        this.isSelected = false;
        this.isPlaying = false;
    }

    public String getTime() {
        return FileUtils.getFileDate(this.time);
    }

    //排序
    @Override
    public int compareTo(ScanModel scanModel) {
        // Returns 1 when the other model is newer, so a sort puts larger times first; for example,
        // times 5 and 9 sort as 9, then 5. A null argument is caught and compares as equal.
        try {
            if (scanModel.time > this.time) {
                return 1;
            } else if (scanModel.time < this.time) {
                return -1;
            }
        } catch (Exception e) {

        }
        return 0;
    }
}

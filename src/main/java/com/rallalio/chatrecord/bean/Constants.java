/*
 * Static lookup tables of file-name suffixes. Each map holds one labelled set of lowercase
 * extensions written without the dot, and all of them are built once when the class loads. The
 * maps and sets are mutable and exposed as public fields, so a change one caller makes is seen by
 * every other caller.
 */
package com.rallalio.chatrecord.bean;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public class Constants {

    public static final Map<String,Set<String>> IMAGE_SUFFIX; // 图片后缀合集
    public static final Map<String,Set<String>> VIDEO_SUFFIX; // 视频后缀合集
    public static final Map<String,Set<String>> FILE_SUFFIX; // 文件后缀合集
    public static final Map<String,Set<String>> AUDIO_SUFFIX; // 音频后缀合集

    static{
        IMAGE_SUFFIX = new HashMap<>();
        Set<String> imgSuffixSet = new HashSet<>();
        imgSuffixSet.add("jpg");
        imgSuffixSet.add("png");
        imgSuffixSet.add("gif");
        IMAGE_SUFFIX.put("picture",imgSuffixSet);

        VIDEO_SUFFIX = new HashMap<>();
        Set<String> videoSuffixSet = new HashSet<>();
        videoSuffixSet.add("mp4");
        VIDEO_SUFFIX.put("video",videoSuffixSet);

        FILE_SUFFIX = new HashMap<>();
        Set<String> fileSuffixSet = new HashSet<>();
        fileSuffixSet.add("txt");
        fileSuffixSet.add("pdf");
        fileSuffixSet.add("doc");
        fileSuffixSet.add("docx");
        fileSuffixSet.add("xls");
        fileSuffixSet.add("xlsx");
        FILE_SUFFIX.put("document",fileSuffixSet);

        AUDIO_SUFFIX = new HashMap<>();
        Set<String> audioSuffixSet = new HashSet<>();
        audioSuffixSet.add("mp3");
        audioSuffixSet.add("amr");
        AUDIO_SUFFIX.put("video",audioSuffixSet);
    }
}

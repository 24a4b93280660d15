/*
 * String tags for the image, video, file and audio scan kinds.
 */
package com.rallalio.chatrecord.bean;

public class ScanType {

    public static final String IMG = "img";

    public static final String VIDEO = "video";

    public static final String FILE = "file";

    public static final String AUDIO = "audio";
}

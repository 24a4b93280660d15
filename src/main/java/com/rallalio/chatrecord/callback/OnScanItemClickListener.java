package com.rallalio.chatrecord.callback;

/**
 * Taps on a recovered-file row's share and rename buttons.
 */
public interface OnScanItemClickListener {
    void shareFile(String path);

    void renameFile(String name, String path, int position);
}

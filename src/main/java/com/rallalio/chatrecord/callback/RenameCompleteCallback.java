package com.rallalio.chatrecord.callback;

/**
 * Told by RenameDialog of the new name (with its suffix) and path of a renamed file.
 */
public interface RenameCompleteCallback {
    void renameComplete(String fileName, String filePath);
}

package com.rallalio.chatrecord.callback;

/**
 * The page that deletes the rows ticked in SelectedManager when HomeFileFragment's delete is
 * confirmed.
 */
public interface DeleteInterface {
    void delete();
}

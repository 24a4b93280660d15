/*
 * Carries a single flag telling whether edit mode is on. It defaults to false before the
 * constructor sets it.
 */
package com.rallalio.chatrecord.event;

public class EventEditMode {
    private boolean isEditMode = false;

    public EventEditMode(boolean isEditMode) {
        this.isEditMode = isEditMode;
    }

    public boolean isEditMode() {
        return isEditMode;
    }

    public void setEditMode(boolean editMode) {
        isEditMode = editMode;
    }
}

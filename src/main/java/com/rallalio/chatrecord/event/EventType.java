/*
 * Wraps a single scan-type string, passed in the constructor and changeable through the setter.
 */
package com.rallalio.chatrecord.event;

public class EventType {
    private String scanType;

    public EventType(String scanType) {
        this.scanType = scanType;
    }

    public String getScanType() {
        return scanType;
    }

    public void setScanType(String scanType) {
        this.scanType = scanType;
    }
}

/*
 * Holds a list of ScanModel together with an int position. The position is stored as given and
 * never checked against the list size.
 */
package com.rallalio.chatrecord.event;

import com.rallalio.chatrecord.bean.ScanModel;

import java.util.List;

public class EventData {
    private List<ScanModel> scanModelList;
    private int position;

    public EventData(List<ScanModel> scanModelList, int position) {
        this.scanModelList = scanModelList;
        this.position = position;
    }

    public List<ScanModel> getScanModelList() {
        return scanModelList;
    }

    public void setScanModelList(List<ScanModel> scanModelList) {
        this.scanModelList = scanModelList;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }
}

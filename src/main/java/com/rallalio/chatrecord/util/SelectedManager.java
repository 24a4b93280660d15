package com.rallalio.chatrecord.util;

import com.rallalio.chatrecord.bean.ScanModel;

import java.util.ArrayList;
import java.util.List;

/**
 * The rows ticked in the recovered-files edit mode, shared by HomeFileFragment and its pages.
 */
public class SelectedManager {
    public static final List<ScanModel> selectedList = new ArrayList<>();
}

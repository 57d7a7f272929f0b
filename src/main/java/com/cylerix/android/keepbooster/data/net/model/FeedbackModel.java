package com.cylerix.android.keepbooster.data.net.model;

import com.pelrivik.android.base.BaseModel;

import java.util.List;

/**
 * A feedback report and the device it came from.
 */
public class FeedbackModel extends BaseModel {
    public String content;
    public List<String> questions;
    public String contactInfo;
    public String module;
    public String cpuModel;
    public String screen;
    /**
     * Density is an int, while screen and ram are free text.
     */
    public int dpi;
    public String ram;
    public List<String> images;
}

/*
 * Sorts found large files into video, audio, image, other and APK lists, keeping a running byte
 * total for each list. addFile is the only method that keeps a list and its total in step; the
 * setters replace a list or a total alone. Getters return the live lists, so callers that change
 * them change this object's contents.
 */
package com.cylerix.android.keepbooster.data.model;

import com.cylerix.android.keepbooster.util.FileTypeDetector;
import com.cylerix.android.keepbooster.util.TrashScanner;
import com.pelrivik.android.base.BaseApp;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class LargeFiles {

    private List<LargeFileBean> videoList = new ArrayList<>();
    private List<LargeFileBean> audioList = new ArrayList<>();
    private List<LargeFileBean> imageList = new ArrayList<>();
    private List<LargeFileBean> otherList = new ArrayList<>();
    private List<LargeFileBean> apkList = new ArrayList<>();
    private long videoSize;
    private long audioSize;
    private long imageSize;
    private long otherSize;
    private long apkSize;

    /**
     * Adds the bean to one list and its size to that list's total; the same bean added twice is
     * counted twice.
     */
    public void addFile(LargeFileBean largeFileBean) {
        // The suffix test is case-sensitive, so a path ending in .APK goes to the type branch
        // instead.
        if (largeFileBean.path.endsWith(".apk")) {
            ApkInfo apkInfo = null;
            try {
                apkInfo = TrashScanner.buildApkInfo(BaseApp.getInstance().getContext().getPackageManager(), new File(largeFileBean.path));
            } catch (Exception e) {
                e.printStackTrace();
            }
            // An APK whose info cannot be built (null or exception) is dropped: it joins no list
            // and adds no size or count.
            if (apkInfo != null) {
                largeFileBean.apkInfo = apkInfo;
                apkList.add(largeFileBean);
                apkSize += largeFileBean.size;
            }
        } else {
            // 9: video, 10: audio, 8: image
            int fileType = FileTypeDetector.getFileType(largeFileBean.path);
            // Types other than 9, 10 and 8 fall to otherList; e.g. a 100-byte path typed 9 adds
            // 100 to videoSize and one to getTotalCount.
            if (fileType == 9) {
                videoList.add(largeFileBean);
                videoSize += largeFileBean.size;
            } else if (fileType == 10) {
                audioList.add(largeFileBean);
                audioSize += largeFileBean.size;
            } else if (fileType == 8) {
                imageList.add(largeFileBean);
                imageSize += largeFileBean.size;
            } else {
                otherList.add(largeFileBean);
                otherSize += largeFileBean.size;
            }
        }
    }

    public List<LargeFileBean> getApkList() {
        return apkList;
    }

    public long getApkSize() {
        return apkSize;
    }

    public List<LargeFileBean> getAudioList() {
        return audioList;
    }

    public long getAudioSize() {
        return audioSize;
    }

    public List<LargeFileBean> getImageList() {
        return imageList;
    }

    public long getImageSize() {
        return imageSize;
    }

    public List<LargeFileBean> getOtherList() {
        return otherList;
    }

    public long getOtherSize() {
        return otherSize;
    }

    /**
     * Counts entries across all five lists, including only APKs that passed the info check.
     */
    public int getTotalCount() {
        return videoList.size() + audioList.size() + imageList.size() + otherList.size() + apkList.size();
    }

    public long getTotalSize() {
        return videoSize + audioSize + imageSize + otherSize + apkSize;
    }

    public List<LargeFileBean> getVideoList() {
        return videoList;
    }

    public long getVideoSize() {
        return videoSize;
    }

    /**
     * Setters do not recompute totals, so replacing a list leaves its size field as it was.
     */
    public void setApkList(List<LargeFileBean> apkList) {
        this.apkList = apkList;
    }

    public void setApkSize(long apkSize) {
        this.apkSize = apkSize;
    }

    public void setAudioList(List<LargeFileBean> audioList) {
        this.audioList = audioList;
    }

    public void setAudioSize(long audioSize) {
        this.audioSize = audioSize;
    }

    public void setImageList(List<LargeFileBean> imageList) {
        this.imageList = imageList;
    }

    public void setImageSize(long imageSize) {
        this.imageSize = imageSize;
    }

    public void setOtherList(List<LargeFileBean> otherList) {
        this.otherList = otherList;
    }

    public void setOtherSize(long otherSize) {
        this.otherSize = otherSize;
    }

    public void setVideoList(List<LargeFileBean> videoList) {
        this.videoList = videoList;
    }

    public void setVideoSize(long videoSize) {
        this.videoSize = videoSize;
    }
}

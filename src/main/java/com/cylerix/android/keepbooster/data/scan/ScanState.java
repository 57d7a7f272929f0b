package com.cylerix.android.keepbooster.data.scan;

import com.cylerix.android.keepbooster.bean.Media;
import com.cylerix.android.keepbooster.ui.depthclean.downloadclear.DownloadScanner;
import com.cylerix.android.keepbooster.util.AppInfoBattery;
import com.cylerix.android.keepbooster.util.AppInfoCpu;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Scan results handed from one screen to the next, the values ScanState.kt lists. Kotlin callers
 * read and write the fields, Java callers and the rest use the accessors; both reach the same
 * value. The apps picked for CPU cooling are the cpu infos the cooling screen reads, and the media
 * list handed to the chooser screen is its media candidates.
 */
public final class ScanState {
    /**
     * Static fields outlive any one screen and are shared by all of them; nothing here clears
     * them, so a stale result stays until it is overwritten.
     */
    public static ScanCache scanCache;
    public static List<AppInfoCpu> cpuInfos;
    public static List<AppInfoBattery> batteryInfos;
    public static ScanCache residualCache;
    public static ScanCache emptyCache;
    public static ArrayList<String> pathList;
    public static HashMap<String, ArrayList<String>> pathMap;
    public static List<Media> mediaItems;
    public static DownloadScanner clearTaskPrimary;
    public static DownloadScanner clearTaskSecondary;
    public static ArrayList<Media> mediaSelected;
    public static ArrayList<Media> mediaCandidates;

    /**
     * Only static state lives here, so the class is never instantiated.
     */
    private ScanState() {
    }

    public static ScanCache getScanCache() {
        return scanCache;
    }

    public static void setScanCache(ScanCache value) {
        scanCache = value;
    }

    public static List<AppInfoCpu> getCpuInfos() {
        return cpuInfos;
    }

    /**
     * Same field as getCpuInfos: the apps picked for cooling are the list the cooling screen
     * reads.
     */
    public static List<AppInfoCpu> getSelectedApps() {
        return cpuInfos;
    }

    /**
     * Overwrites cpuInfos, so the earlier scan list is lost.
     */
    public static void setSelectedApps(List<AppInfoCpu> value) {
        cpuInfos = value;
    }

    public static List<AppInfoBattery> getBatteryInfos() {
        return batteryInfos;
    }

    public static void setBatteryInfos(List<AppInfoBattery> value) {
        batteryInfos = value;
    }

    /**
     * No setter here; Kotlin callers assign residualCache and emptyCache directly.
     */
    public static ScanCache getResidualCache() {
        return residualCache;
    }

    public static ArrayList<String> getPathList() {
        return pathList;
    }

    public static void setPathList(ArrayList<String> value) {
        pathList = value;
    }

    public static HashMap<String, ArrayList<String>> getPathMap() {
        return pathMap;
    }

    public static void setPathMap(HashMap<String, ArrayList<String>> value) {
        pathMap = value;
    }

    /**
     * Writes mediaCandidates, not mediaItems or mediaSelected; the chooser screen reads the
     * candidates.
     */
    public static void setMediaList(ArrayList<Media> value) {
        mediaCandidates = value;
    }

    public static List<Media> getMediaItems() {
        return mediaItems;
    }

    public static void setMediaItems(List<Media> value) {
        mediaItems = value;
    }

    public static DownloadScanner getClearTaskPrimary() {
        return clearTaskPrimary;
    }

    public static DownloadScanner getClearTaskSecondary() {
        return clearTaskSecondary;
    }
}

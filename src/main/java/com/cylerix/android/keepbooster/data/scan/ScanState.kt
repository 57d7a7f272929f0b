/*
 * Top-level nullable variables that share scan results, per-app CPU and battery info, media lists
 * and two download scanners across the process. Each starts null until some code assigns it, so
 * readers must check for null, and nothing here clears them.
 */
package com.cylerix.android.keepbooster.data.scan

import com.cylerix.android.keepbooster.bean.Media
import com.cylerix.android.keepbooster.ui.depthclean.downloadclear.DownloadScanner
import com.cylerix.android.keepbooster.util.AppInfoBattery
import com.cylerix.android.keepbooster.util.AppInfoCpu

var scanCache: ScanCache? = null
var cpuInfos: MutableList<AppInfoCpu>? = null
var batteryInfos: MutableList<AppInfoBattery>? = null
var residualCache: ScanCache? = null
var emptyCache: ScanCache? = null
var pathList: ArrayList<String>? = null
var pathMap: HashMap<String, ArrayList<String>>? = null
var mediaList: ArrayList<Media>? = null
var mediaItems: List<Media>? = null


/**
 * Two independent scanner slots, so two DownloadScanner instances can be kept at once.
 */
var clearTaskPrimary: DownloadScanner? = null
var clearTaskSecondary: DownloadScanner? = null

var mediaSelected: ArrayList<Media>? = null
var mediaCandidates: ArrayList<Media>? = null

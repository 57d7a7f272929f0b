/*
 * Singleton that sets up the ad platform from an AdAppInfo config. init stores the config and the
 * registry callback, may read a local debug config file from external storage, and then sets the
 * log level and initializes MMKV. It then fills AdDataUtil's static slots while starting event
 * reporting and the per-format ad caches. Afterwards, the query methods read the stored config or
 * ask AdPlatformRegistry about a platform, so init must run first.
 */
package com.jalvator.ads.init;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Environment;
import android.text.TextUtils;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.jalvator.ads.admanager.log.AdLog;
import com.jalvator.ads.ad.common.GsonProvider;
import com.jalvator.ads.device.AdDataUtil;
import com.jalvator.ads.cache.appopen.AppOpenAdCache;
import com.jalvator.ads.cache.banner.BannerAdCache;
import com.jalvator.ads.cache.interstitial.InterstitialAdCache;
import com.jalvator.ads.cache.nativead.NativeAdCache;
import com.jalvator.ads.cache.rewarded.RewardedAdCache;
import com.jalvator.ads.cache.splash.SplashAdCache;
import com.jalvator.ads.cache.video.VideoAdCache;
import com.jalvator.ads.manager.AdManager;
import com.jalvator.ads.optActualAd.impl.AdPlatformSpec;
import com.jalvator.ads.optAdApi.config.AdAppInfo;
import com.jalvator.ads.optAdApi.config.AdConfigData;
import com.jalvator.ads.optAdApi.config.AdRegistry;
import com.jalvator.ads.report2.ReportLogger;
import com.jalvator.ads.report2.ReportScheduler;
import com.jalvator.ads.eventreport.EventExecutor;
import com.jalvator.ads.eventreport.EventReporter;
import com.jalvator.ads.eventreport.EventUploader;
import com.jalvator.ads.api.RequestParamsHolder;
import com.tencent.mmkv.MMKV;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;

public class AdPlatformManager {

	private static AdPlatformManager instance = null;
	private AdAppInfo config;
	private AdRegistry callback;

	private AdPlatformManager() {
	}

	/**
	 * Creates the single instance lazily. The second null check inside the lock stops two threads
	 * that both saw null from each creating an instance.
	 */
	public static AdPlatformManager getInstance() {

		if (instance == null) {
			synchronized (AdPlatformManager.class) {
				if (instance == null) {
					instance = new AdPlatformManager();
				}
			}
		}
		return instance;
	}

	public AdAppInfo getConfig() {
		return config;
	}

	public void init(Application app, AdAppInfo config, AdRegistry callback) {
		this.config = config;
		this.callback = callback;
		FileInputStream fis = null;
		InputStreamReader inputStreamReader = null;
		// The debug file is looked for only when external storage is mounted and the file exists
		// at the storage root.
		if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
			File file = Environment.getExternalStorageDirectory();
			if (file != null) {
				String testPath = file.getPath() + "/local_debug_config.json";
				File testFile = new File(testPath);
				if (testFile.exists()) {
					try {
						Activity activity = AdManager.getInstance().getActivity();
						// Without the read permission, the file is not read on this run; the
						// permission is requested from the current AdManager activity instead.
						if (ContextCompat.checkSelfPermission(activity, android.Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
							ActivityCompat.requestPermissions(activity, new String[]{android.Manifest.permission.READ_EXTERNAL_STORAGE}, 0);
						} else {
							fis = new FileInputStream(testFile);
							inputStreamReader = new InputStreamReader(fis);
							AdConfigData cfg = GsonProvider.getGson().fromJson(inputStreamReader, AdConfigData.class);
							if (cfg != null) {
								if (this.config != null) {
									String appId = null;
									if (!TextUtils.isEmpty(appId)) {
										this.config.setAppId(appId);
									}
									if (!TextUtils.isEmpty(null)) {
										this.config.setAppSecret(null);
									}
									this.config.setTestMode(false);
									this.config.setDebugMode(false);
								}
								if (this.callback != null) {
									// always ends in a NullPointerException, which is logged below
									new ArrayList<>();
									throw null;
								}
							}
						}
					}  catch (Exception e) {
						// Any failure while reading or parsing the debug file is printed, and init
						// goes on with the config it was given.
						e.printStackTrace();
					} finally {
						// Both streams are closed whether or not reading succeeded, and either may
						// still be null here.
						AdDataUtil.closeQuietly(fis);
						AdDataUtil.closeQuietly(inputStreamReader);
					}
				}
			}
		}
		Context appContext = app.getApplicationContext();
		// Dereferences config, so a null config passed to init fails here with a
		// NullPointerException.
		if (this.config.isLogEnabled()) {
			AdLog.setLoggingLevel(AdLog.LOG_LEVEL.verbose);
		} else {
			AdLog.setLoggingLevel(AdLog.LOG_LEVEL.none);
		}
		// MMKV needs initialize before any instance is opened, so it runs here ahead of the
		// components set up below.
		MMKV.initialize(appContext.getApplicationContext());
		AdDataUtil.adLoader = AdManager.getInstance();
		AdDataUtil.adLoader.init(app, this.config);
		AdDataUtil.adHelper = RequestParamsHolder.getInstance();
		AdDataUtil.adHelper.initParams(this.config);
		AdDataUtil.adSettings = RegisterReporter.getInstance();
		// One report flag drives both the report callback and the ReportLogger debug switch, so
		// turning reporting on also turns on report logging.
		boolean enabled = this.config.isReportEnabled();
		Context initContext = appContext.getApplicationContext();
		ReportScheduler.Callback reportCallback = new ReportCallback(AdDataUtil.adSettings, initContext, enabled);
		EventUploader uploader = new EventUploadSender(AdDataUtil.adSettings);
		if (enabled) {
			ReportLogger.setDebugEnabled(enabled);
		}
		// The uploader is assigned before the scheduler setup is queued, so it is already in place
		// when ReportScheduler initializes EventReporter.
		EventReporter.getInstance().uploader = uploader;
		// Scheduler setup is handed to EventExecutor with a batch size of 5.
		// ReportScheduler.initialized shows when that setup has finished.
		EventExecutor.execute(new Runnable() {
			@Override
			public void run() {
				ReportScheduler.init(initContext, 5, reportCallback);
			}
		});
		AdDataUtil.adTracker = ConfigManager.getInstance();
		AdDataUtil.adTracker.setAssetFileName(this.config.getAssetFileName());
		AdDataUtil.adTracker.requestControllerData(appContext, "999", null);
		// Each ad format's cache is initialized in turn before the platform registry receives the
		// callback.
		AppOpenAdCache.getInstance().init();
		BannerAdCache.getInstance().init();
		InterstitialAdCache.getInstance().init();
		RewardedAdCache.getInstance().init();
		SplashAdCache.getInstance().init();
		VideoAdCache.getInstance().init();
		NativeAdCache.getInstance().init();
		AdDataUtil.adReporter = AdPlatformRegistry.getInstance();
		AdDataUtil.adReporter.init(app, this.callback);
	}

	public boolean isEnabled() {
		return this.config.isReportEnabled();
	}

	/**
	 * True once init has stored a non-null config.
	 */
	public boolean isConfigured() {
		return this.config != null;
	}

	/**
	 * Returns false when AdPlatformRegistry has no platform for this type; otherwise returns that
	 * platform's own readiness.
	 */
	public boolean isAdReady(int type) {
		AdPlatformSpec adPlatformSpec = AdPlatformRegistry.getInstance().getAdPlatform(type);
		return adPlatformSpec != null && adPlatformSpec.isReady();
	}

	public boolean isConsentRestricted() {
		return this.config.isConsentRestricted();
	}

}

/*
 * Throttles how often a single ad instance may be requested within a configured time window, and
 * keeps per-instance state as key-value entries through SpanUtil. notifyLoadStart records each
 * load as a "firstLoadTime,loadChance" string and opens a new window once the configured interval
 * has passed. canRequestInstance reads that string and refuses the request once the count reaches
 * the limit inside the window. The interval and limit come from the instance config, else the ad
 * network config, else the global config. Each check also stores whether the instance was last
 * limited, and only changes of that flag are reported, while collectUnusedKeys lets a cleanup pass
 * drop state for instances no longer in use.
 */
package com.jalvator.ads.admanager.waterfall;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.cylerix.android.keepbooster.util.SpanUtil;
import com.jalvator.ads.ad.data.AdnData;
import com.jalvator.ads.ad.data.ControllerData;
import com.jalvator.ads.ad.data.GlobalConfig;
import com.jalvator.ads.ad.data.OptAdInfoInner;
import com.jalvator.ads.ad.data.RequestFrequencyInterval;
import com.jalvator.ads.admanager.log.AdLog;
import com.jalvator.ads.report.AdReporter;
import com.jalvator.ads.init.ConfigManager;

import java.text.SimpleDateFormat;
import java.util.List;
import java.util.Locale;

public class RequestFrequencyLimiter {
	private static final String logTag = "g";


	/**
	 * 是否可以请求当前 instance
	 *
	 * @return true 允许请求
	 */
	public static boolean canRequestInstance(Context context, String unitId, OptAdInfoInner optAdInfo) {
		final long instanceId = optAdInfo.getInstanceId();
		final String requestInfoKey = requestInfoKey(instanceId);
		String infoStr = SpanUtil.getString(context, requestInfoKey);

		// An entry that is missing, empty or not exactly two comma-separated parts falls through
		// to the no-data path below, which allows the request and clears the limit state.
		if (!TextUtils.isEmpty(infoStr)) {
			String[] temp = infoStr.split(",");
			if (temp.length == 2) {
				final long firstLoadTime = Long.parseLong(temp[0]);
				final int loadChance = Integer.parseInt(temp[1]);


				if (AdLog.isShowDLog()) {
					String showLoadTime = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss.SSS", Locale.US).format(firstLoadTime);
					AdLog.d(logTag + "canRequestInstance 本地配置 单元ID : " + unitId + " | 实例ID : " + instanceId +
							" | 第一次请求时间 : " + showLoadTime + "(" + firstLoadTime + ")" + " | 请求次数 : " + loadChance);
				}

				int limitCount = 0;
				long intervalPeriod = 0;

				// With no config at any level limitCount stays 0, so the check below allows the
				// request.
				RequestFrequencyInterval frequencyInterval = getRequestFrequencyInterval(optAdInfo);
				if (frequencyInterval != null) {
					intervalPeriod = frequencyInterval.getInterval() * 1000L;
					limitCount = frequencyInterval.getLimit();
					if (AdLog.isShowDLog()) {
						AdLog.d(logTag + "canRequestInstance 下发配置 单元ID : " + unitId + " | 实例ID : " + instanceId +
								" | 请求间隔 : " + intervalPeriod + " | 请求限制 : " + limitCount);
					}

				}
				long curTime = System.currentTimeMillis();
				if (AdLog.isShowDLog()) {
					AdLog.d(logTag + "canRequestInstance nowTime - firstLoadTime = " + (curTime - firstLoadTime));
				}
				boolean canLoad = true;
				// The request is blocked only inside the window and at or over the limit. For
				// example, with interval 60 s and limit 3, the first load 20 s ago and 3 loads
				// stored gives false, but 70 s ago gives true because the window has expired, and
				// notifyLoadStart then starts a new one.
				if (limitCount > 0 && (curTime - firstLoadTime) < intervalPeriod) {
					if (loadChance >= limitCount) {
						canLoad = false;
					}
				}
				// The stored flag is the limited state, the inverse of canLoad.
				updateLimitState(context, optAdInfo, !canLoad);
				return canLoad;
			}
		}


		AdLog.d(logTag + "canRequestInstance 没有数据 单元ID : " + unitId + " | 实例ID : " + instanceId);
		updateLimitState(context, optAdInfo, false);
		return true;
	}


	public static void collectUnusedKeys(List<Long> usedInstanceIdList, String key, List<String> delKeyList) {
		// Only request-info keys are matched. The instance's last-limit key has a different
		// prefix, so it is queued here together with its request-info key.
		if (key.startsWith("key_ad_load_count_time_info")) {
			String[] split = key.split(",");
			if (split.length == 2) {
				//拿到 instanceId
				long instanceId = Long.parseLong(split[1]);
				if (!usedInstanceIdList.contains(instanceId)) {
					String requestInfoKey = requestInfoKey(instanceId);
					delKeyList.add(requestInfoKey);
					AdLog.d(logTag + "delUnusedInstanceRequestInfo 添加无用key : " + requestInfoKey);

					String limitKey = lastLimitKey(instanceId);
					delKeyList.add(limitKey);
					AdLog.d(logTag + "delUnusedInstanceRequestInfo 添加无用key : " + limitKey);
				}
			} else {
				// A key with this prefix that does not split into exactly two parts is queued for
				// deletion as it is.
				AdLog.d(logTag + "delUnusedInstanceRequestInfo 添加无用key : " + key);
				delKeyList.add(key);
			}
		}
	}

	/**
	 * Resolves the setting in precedence order: instance, then the ad network found by platform
	 * id, then global. Returns null when none is set.
	 */
	private static RequestFrequencyInterval getRequestFrequencyInterval(OptAdInfoInner optAdInfo) {
		//instance层级
		RequestFrequencyInterval frequencyInterval = optAdInfo.getRequestFrequencyInterval();
		if (frequencyInterval == null) {
			//adn 层级
			AdnData adnData = ConfigManager.getInstance().getAdnData(optAdInfo.getPlatformId());
			if (adnData != null) {
				frequencyInterval = adnData.getRequestFrequencyInterval();
			}
		}
		if (frequencyInterval == null) {
			//global 层级
			GlobalConfig globalConfig = ConfigManager.getInstance().getGlobalConfig();
			if (globalConfig != null) {
				frequencyInterval = globalConfig.getRequestFrequencyInterval();
			}
		}
		return frequencyInterval;

	}

	private static String requestInfoKey(long instanceId) {
		return "key_ad_load_count_time_info," + instanceId;
	}

	private static String lastLimitKey(long instanceId) {
		return "key_ad_load_last_limit," + instanceId;
	}


	/**
	 * 请求开始
	 */
	public static void notifyLoadStart(Context context, String unitId, OptAdInfoInner optAdInfo) {
		final long instanceId = optAdInfo.getInstanceId();
		final String requestInfoKey = requestInfoKey(instanceId);
		final String infoStr = SpanUtil.getString(context, requestInfoKey);

		long firstLoadTime = 0;
		int loadChance = 0;
		if (!TextUtils.isEmpty(infoStr)) {
			String[] temp = infoStr.split(",");
			if (temp.length == 2) {
				firstLoadTime = Long.parseLong(temp[0]);
				loadChance = Integer.parseInt(temp[1]);

				if (AdLog.isShowDLog()) {
					String showLoadTime = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss.SSS", Locale.US).format(firstLoadTime);
					AdLog.d(logTag + "  notifyLoadStart " + "上次 " + "广告开始请求 " + "单元ID : " + unitId + " | 实例ID : " + instanceId
							+ " | 第一次请求时间 : " + showLoadTime + "(" + firstLoadTime + ")" + " | 请求次数 : " + loadChance);
				}
			}
		}

		RequestFrequencyInterval frequencyInterval = getRequestFrequencyInterval(optAdInfo);
		// Without any config the stored info is left untouched, so the load is not counted.
		if (frequencyInterval == null) {
			return;
		}
		long intervalSecond = 1000L * frequencyInterval.getInterval();


		long nowTime = System.currentTimeMillis();
		long nowJudgeLoadTimeMillis = nowTime - firstLoadTime;

		//需要更新 info
		if (nowJudgeLoadTimeMillis >= intervalSecond) {
			firstLoadTime = nowTime;
			loadChance = 1;
		} else {
			loadChance++;
		}

		if (AdLog.isShowDLog()) {
			String showLoadTime = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss.SSS", Locale.US).format(firstLoadTime);
			AdLog.d(logTag + "  notifyLoadStart " + "上次 " + "广告开始请求 " + "单元ID : " + unitId + " | 实例ID : " + instanceId
					+ " | 第一次请求时间 : " + showLoadTime + "(" + firstLoadTime + ")" + " | 请求次数 : " + loadChance);
		}

		SpanUtil.putString(context, requestInfoKey, firstLoadTime + "," + loadChance);
	}

	//更新限制状态
	private static void updateLimitState(Context context, OptAdInfoInner optAdInfo, boolean requestLimit) {
		String instanceKey = lastLimitKey(optAdInfo.getInstanceId());
		SharedPreferences preferences = SpanUtil.getSharedPreferences(context);
		boolean lastLimit = preferences != null ? preferences.getBoolean(instanceKey, false) : false;
		// Reports only when the state changes, sending 1 for newly limited and 2 for lifted. A
		// null preferences object reads as not limited.
		if (lastLimit != requestLimit) {
			ControllerData controllerData = ConfigManager.getInstance().getControllerData(context, optAdInfo.getPlacementId());
			// Returning before the flag is written means the same change is reported again on the
			// next check.
			if (controllerData == null) {
				return;
			}
			AdReporter.reportRequestLimit(controllerData.getStrategyId(), controllerData.getCountry(),
					controllerData.getPlacementId(), optAdInfo,
					RequestLimitType.REQUEST_FREQUENCY_LIMITED, requestLimit ? 1 : 2);

			SpanUtil.putBoolean(context, lastLimitKey(optAdInfo.getInstanceId()), requestLimit);
		}
	}


}

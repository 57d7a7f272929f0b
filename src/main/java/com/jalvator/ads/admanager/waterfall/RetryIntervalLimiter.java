/*
 * Backs off requests to an ad instance after repeated load failures, using a per-instance failure
 * count, last failure time and last-limited flag kept through SpanUtil. recordLoadFail updates the
 * count and the timestamp. isRequestLimited maps the count onto a table of failure thresholds to
 * wait times in seconds, and blocks while that wait since the last failure has not passed. The
 * table comes from the instance, ad network or global config, falling back to a built-in default.
 * Changes of the limit state are reported once each, and collectUnusedKeys queues the state of
 * instances no longer in use for deletion.
 */
package com.jalvator.ads.admanager.waterfall;

import android.content.Context;

import com.cylerix.android.keepbooster.util.SpanUtil;
import com.jalvator.ads.ad.data.AdnData;
import com.jalvator.ads.ad.data.ControllerData;
import com.jalvator.ads.ad.data.GlobalConfig;
import com.jalvator.ads.ad.data.OptAdInfoInner;
import com.jalvator.ads.admanager.log.AdLog;
import com.jalvator.ads.report.AdReporter;
import com.jalvator.ads.init.ConfigManager;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;
import java.util.TreeMap;
import java.util.TreeSet;

public class RetryIntervalLimiter {
	/**
	 * Count assumed when none is stored. Zero means no recorded failures and no limit.
	 */
	public static final int DEFAULT_FAIL_COUNT = 0;

	private static final String logTag = "f";


	/**
	 * Fallback table shared across calls and built lazily. Callers get this instance itself, not a
	 * copy.
	 */
	private static TreeMap<String, Integer> defaultRetryIntervals;

	public static void collectUnusedKeys(List<Long> usedInstanceIdList, String key, List<String> delKeyList) {

		// Only fail-count keys are matched. The time and last-limit keys of the same instance have
		// other prefixes and are queued here together with the count key.
		if (key.startsWith("key_ad_load_fail_count")) {
			String[] split = key.split(",");
			if (split.length == 2) {
				//拿到 instanceId
				long instanceId = Long.parseLong(split[1]);
				if (!usedInstanceIdList.contains(instanceId)) {
					String countKey = failCountKey(instanceId);
					delKeyList.add(countKey);
					AdLog.d(logTag + "delUnusedInstanceLoadFailInfo 添加无用key : " + countKey);

					String timeKey = failTimeKey(instanceId);
					delKeyList.add(timeKey);
					AdLog.d(logTag + "delUnusedInstanceLoadFailInfo 添加无用key : " + timeKey);

					String limitKey = lastLimitKey(instanceId);
					delKeyList.add(limitKey);
					AdLog.d(logTag + "delUnusedInstanceLoadFailInfo 添加无用key : " + limitKey);
				}
			} else {
				AdLog.d(logTag + "delUnusedInstanceLoadFailInfo 添加无用key : " + key);
				delKeyList.add(key);
			}
		}
	}

	private static String failCountKey(long instanceId) {
		return "key_ad_load_fail_count," + instanceId;
	}

	//上次检查到是否限制
	private static String lastLimitKey(long instanceId) {
		return "key_ad_load_fail_last_limit," + instanceId;
	}

	//失败完成时间key
	private static String failTimeKey(long instanceId) {
		return "key_ad_load_fail_time," + instanceId;
	}

	/**
	 * Keys are failure-count thresholds as decimal strings and values are wait times in seconds.
	 * The first level with a non-empty table wins. The default maps 2, 5, 8 and 10 failures to 0
	 * seconds, which never limits.
	 */
	public static TreeMap<String, Integer> getRetryIntervals(OptAdInfoInner optAdInfo) {
		//instance层级
		if (optAdInfo.getRequestRetryInterval() != null && !optAdInfo.getRequestRetryInterval().isEmpty()) {
			return toSortedMap(optAdInfo.getRequestRetryInterval());
		}
		//adn 层级
		AdnData adnData = ConfigManager.getInstance().getAdnData(optAdInfo.getPlatformId());
		if (adnData != null && adnData.getRequestRetryInterval() != null && !adnData.getRequestRetryInterval().isEmpty()) {
			return toSortedMap(adnData.getRequestRetryInterval());
		}

		GlobalConfig globalConfig = ConfigManager.getInstance().getGlobalConfig();
		if (globalConfig != null && globalConfig.getRequestRetryInterval() != null && !globalConfig.getRequestRetryInterval().isEmpty()) {
			return toSortedMap(globalConfig.getRequestRetryInterval());
		} else {
			if (defaultRetryIntervals == null || defaultRetryIntervals.isEmpty()) {
				if (defaultRetryIntervals == null) {
					defaultRetryIntervals = new TreeMap<>();
				}
				//本地默认配置
				defaultRetryIntervals.put("2", 0);
				defaultRetryIntervals.put("5", 0);
				defaultRetryIntervals.put("8", 0);
				defaultRetryIntervals.put("10", 0);

			}
			return defaultRetryIntervals;
		}

	}

	/**
	 * A null input gives an empty map, a null value throws NullPointerException and a non-numeric
	 * key throws NumberFormatException. The result iterates in String order, e.g. "10" before "2",
	 * so isRequestLimited sorts the keys again as integers.
	 */
	private static TreeMap<String, Integer> toSortedMap(Map<String, Integer> intervals) {
		TreeMap<String, Integer> sortedMap = new TreeMap<>();
		if (intervals == null) {
			return sortedMap;
		}
		ArrayList<String> keyList = new ArrayList<>(intervals.keySet());
		Collections.sort(keyList, new Comparator<String>() {
			@Override
			public int compare(String o1, String o2) {
				return Integer.parseInt(o1) - Integer.parseInt(o2);
			}
		});

		for (String key : keyList) {
			Integer value = intervals.get(key);
			Objects.requireNonNull(value);
			sortedMap.put(key, value);
		}

		return sortedMap;

	}


	public static boolean isRequestLimited(Context context, OptAdInfoInner optAdInfo) {
		long instanceId = optAdInfo.getInstanceId();
		String countKey = failCountKey(instanceId);
		int count = SpanUtil.getInt(context, countKey, DEFAULT_FAIL_COUNT);

		if (AdLog.isShowDLog()) {
			AdLog.d("InstanceAdLoadLimitAssist" + "doCloudSmith" + " instanceId : " + instanceId + " 当前失败次数：" + count);
		}


		// No recorded failures means no limit, and the table is not read.
		if (count == 0) {
			updateLimitState(context, optAdInfo, false);
			return false;
		}


		int intervalSecond = -1;

		try {
			TreeMap<String, Integer> retryTime = getRetryIntervals(optAdInfo);

			//获取 key list
			TreeSet<Integer> intSet = new TreeSet<>();
			for (Map.Entry<String, Integer> item :
					retryTime.entrySet()) {
				intSet.add(Integer.parseInt(item.getKey()));
			}
			Integer[] sortedKey = intSet.toArray(new Integer[]{});


			int max = sortedKey[sortedKey.length - 1];

			//重试失败到了最大数
			if (count >= max) {
				intervalSecond = retryTime.get(String.valueOf(max));
			} else {
				//在固定区间内
				for (Integer curKey :
						intSet) {
					if (count >= curKey) {
						intervalSecond = retryTime.get(String.valueOf(curKey));
					}

				}
			}
		} catch (Throwable throwable) {
			// Any exception while resolving, such as a non-numeric key or a null value, leaves
			// intervalSecond at -1, which means no limit.
			throwable.printStackTrace();
		}


		if (AdLog.isShowDLog()) {
			AdLog.d("InstanceAdLoadLimitAssist" + "doCloudSmith" + " instanceId : " + instanceId + " 失败限制时长：" + intervalSecond);
		}
		// A wait of zero or less never limits.
		if (intervalSecond <= 0) {
			updateLimitState(context, optAdInfo, false);

			return false;
		}
		long limitMillSecond = intervalSecond * 1000L;


		long failTime = SpanUtil.getLong(context, failTimeKey(instanceId), 0);


		if (AdLog.isShowDLog()) {
			AdLog.d("InstanceAdLoadLimitAssist" + "doCloudSmith" + " instanceId : " + instanceId + " 上一次失败时间：" + new SimpleDateFormat("yyyy/MM/dd HH:mm:ss.SSS", Locale.US).format(failTime));
			AdLog.d("InstanceAdLoadLimitAssist" + "doCloudSmith" + " instanceId : " + instanceId + " 下一次可以加载的时间：" + new SimpleDateFormat("yyyy/MM/dd HH:mm:ss.SSS", Locale.US).format(failTime + limitMillSecond));
		}

		long nowTime = System.currentTimeMillis();
		if (AdLog.isShowDLog()) {
			AdLog.d("InstanceAdLoadLimitAssist" + "doCloudSmith" + " instanceId : " + instanceId + " nowTime - failTime = " + (nowTime - failTime));
		}


		// The limit holds through the end of the wait, inclusive. For example, a last failure at
		// 100000 ms with a 30 s wait stays limited up to a current time of 130000 ms.
		if ((nowTime - failTime) <= limitMillSecond) {
			//限制请求
			if (AdLog.isShowDLog()) {
				AdLog.d("InstanceAdLoadLimitAssist" + "doCloudSmith" + " instanceId : " + instanceId + "限制请求");
			}
			updateLimitState(context, optAdInfo, true);

			return true;

		} else {
			if (AdLog.isShowDLog()) {
				AdLog.d("InstanceAdLoadLimitAssist" + "doCloudSmith" + " instanceId : " + instanceId + "没有限制请求");
			}
			updateLimitState(context, optAdInfo, false);

			return false;
		}
	}

	private static void updateLimitState(Context context, OptAdInfoInner optAdInfo, boolean requestLimit) {
		long instanceId = optAdInfo.getInstanceId();
		boolean lastLimit = SpanUtil.getBoolean(context, lastLimitKey(instanceId), false);
		// Only a change is reported, with 1 for newly limited and 2 for lifted, and then the flag
		// is stored. If there is no controller data the method returns before storing, so the
		// change is reported again later.
		if (lastLimit != requestLimit) {
			//状态有更新
			ControllerData controllerData = ConfigManager.getInstance().getControllerData(context, optAdInfo.getPlacementId());
			if (controllerData == null) {
				return;
			}
			AdReporter.reportRequestLimit(controllerData.getStrategyId(), controllerData.getCountry(),
					controllerData.getPlacementId(), optAdInfo, RequestLimitType.REQUEST_RETRY_LIMITED, requestLimit ? 1 : 2);

			SpanUtil.putBoolean(context, lastLimitKey(instanceId), requestLimit);
		}
	}


	/**
	 * A changeCount of 0 resets both the failure time and the count to 0, which lifts any retry
	 * limit. Otherwise the time becomes now and changeCount is added to the stored count; for
	 * example, stored 2 plus 1 stores 3.
	 */
	public static void recordLoadFail(Context context, long instanceId, int changeCount) {
		long curTIme = System.currentTimeMillis();
		if (changeCount == 0) {
			curTIme = 0;
		}
		SpanUtil.putLong(context, failTimeKey(instanceId), curTIme);


		String countKey = failCountKey(instanceId);
		int count = 0;
		int storedCount = SpanUtil.getInt(context, countKey, DEFAULT_FAIL_COUNT);
		if (changeCount != 0) {
			count = storedCount + changeCount;
		}

		if (AdLog.isShowDLog()) {
			AdLog.d("InstanceAdLoadLimitAssist" + "instanceId：" + instanceId + " 存入失败次数fail_count : " + count);
		}

		SpanUtil.putInt(context, failCountKey(instanceId), count);

	}


}

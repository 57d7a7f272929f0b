/*
 * Keeps the advertising ID and a companion random UUID in static fields. Both are restored from
 * AdDataUtil storage, and when no ID was stored, the ID is fetched from Google Play services on a
 * TaskExecutor task and saved under the same key.
 */
package com.jalvator.ads.identifier;

import android.content.Context;
import android.text.TextUtils;

import com.google.android.gms.ads.identifier.AdvertisingIdClient;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.google.android.gms.common.GoogleApiAvailabilityLight;
import com.jalvator.ads.device.AdDataUtil;
import com.jalvator.ads.runtime.TaskExecutor;

import java.util.UUID;

public class AdvertisingIdHolder {
	public static String adId = "";
	public static String uuid = "";
	public static void loadAdvertisingId(Context context) {
		adId = AdDataUtil.getStringOrDefault("key_ad_id", "");
		uuid = AdDataUtil.getStringOrDefault("key_uuid_for_ad_id", "");
		// Only a missing cached ID starts the fetch. The fetch runs asynchronously, so adId may
		// still be empty when this method returns, and a failed fetch leaves it as it was.
		if (TextUtils.isEmpty(adId)) {
			TaskExecutor.execute(new Runnable() {
				@Override
				public void run() {
					Context appContext = context.getApplicationContext();
					try {
						boolean hasGms = GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(appContext, GoogleApiAvailabilityLight.GOOGLE_PLAY_SERVICES_VERSION_CODE) == ConnectionResult.SUCCESS;
						if (hasGms) {
							AdvertisingIdClient.Info adInfo = AdvertisingIdClient.getAdvertisingIdInfo(appContext);
							adId = adInfo.getId();
							AdDataUtil.putString("key_ad_id", adId);
						}
					} catch (Exception ignored) {
					}
				}
			});
			// The UUID is generated only on this path and only once, because it is saved and
			// reloaded on later calls.
			if (TextUtils.isEmpty(uuid)) {
				uuid = UUID.randomUUID().toString();
				AdDataUtil.putString("key_uuid_for_ad_id", uuid);
			}
		}
	}
}

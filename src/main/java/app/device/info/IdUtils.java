/*
 * Resolves and stores two identifiers: an advertising id kept under "gad_id" and an app dud
 * derived from it or from DeviceUtils. These are handed to callers through Listener callbacks.
 * loadAdIdInfo queues the listener and lets only one load run at a time. It first tries to build
 * the result from storage, and otherwise fetches the advertising id from Google Play services on a
 * background task, notifying on the UI thread. Both paths persist what they produce, and
 * getCachedGadId and getAppDud fill the static caches lazily.
 */
package app.device.info;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import app.storage.AppStorage;

import bolts.Continuation;
import bolts.Task;

import com.google.android.gms.ads.identifier.AdvertisingIdClient;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.google.android.gms.common.GoogleApiAvailabilityLight;

import java.util.LinkedList;
import java.util.UUID;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicBoolean;

public class IdUtils implements DeviceUtils.IdProvider {

	/**
	 * Volatile so a value set on one thread is seen on others without locking; it stays null until
	 * a valid stored id is read.
	 */
	private static volatile String cachedGadId;
	/**
	 * True while a load is in flight; compareAndSet lets a single caller start one, and both
	 * completion paths set it back to false.
	 */
	private static final AtomicBoolean initStarted = new AtomicBoolean(false);
	/**
	 * Listeners waiting for the next result; every access synchronizes on this list itself.
	 */
	private static final LinkedList<Listener> pendingListeners = new LinkedList<>();
	private static volatile String cachedAppDud;

	public static String getCachedGadId(Context context) {
		if(TextUtils.isEmpty(cachedGadId)) {
			String gadId = "";
			try {
				gadId = AppStorage.getString("gad_id", "");
			} catch(Throwable ignored) {
			}
			// The id is cached only when DeviceUtils.hasValidIdChars(gadId, true) returns true;
			// otherwise storage is read again on each call, and null may be returned.
			boolean gadIdValid = DeviceUtils.hasValidIdChars(gadId, true);
			if(gadIdValid) {
				cachedGadId = gadId;
			}
		}
		return cachedGadId;
	}

	public static String getAppDud(Context context) {
		// This is loaded only while still null, and stays null if DeviceUtils.isValidId rejects
		// the stored value.
		if(cachedAppDud == null) {
			String appDud = "";
			if(context != null) {
				try {
					appDud = AppStorage.getString("key_app_dud", "");
				} catch(Throwable ignored) {
					ignored.printStackTrace();
				}
			}
			boolean dudValid = DeviceUtils.isValidId(appDud);
			if(dudValid) {
				cachedAppDud = appDud;
			}
		}
		return cachedAppDud;
	}

	/**
	 * Called on a background task from loadAdIdInfo. Without Play services, or on any Exception,
	 * the id stays null and DeviceUtils.loadDeviceId(context, true) is tried instead; if that is
	 * empty too, nothing is stored and the AdIdInfo gets a null app dud.
	 */
	static AdIdInfo fetchAdIdInfo(Context context) {
		String gadId = null;
		try {
			boolean gpsNotAvailable = GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(context, GoogleApiAvailabilityLight.GOOGLE_PLAY_SERVICES_VERSION_CODE) != ConnectionResult.SUCCESS;
			if(gpsNotAvailable) {
				gadId = null;
			} else {
				gadId = AdvertisingIdClient.getAdvertisingIdInfo(context).getId();
			}
		} catch(Exception e) {
			e.printStackTrace();
		}
		String appDud = null;
		if(TextUtils.isEmpty(gadId)) {
			gadId = DeviceUtils.loadDeviceId(context, true);
		}
		if(!TextUtils.isEmpty(gadId)) {
			boolean useGadId = DeviceUtils.hasValidIdChars(gadId, true);
			if(useGadId) {
				appDud = getPaddedId(context, gadId);
			} else {
				// An id with invalid characters is replaced by a random UUID, and the app dud then
				// comes from loadDeviceId instead of from that id.
				gadId = UUID.randomUUID().toString();
				appDud = DeviceUtils.loadDeviceId(context, true);
			}
			try {
				AppStorage.putString("gad_id", gadId);
			} catch(Throwable e) {
			}
			DeviceUtils.saveIdToStore(context, appDud);
		}
		return new AdIdInfo(appDud, gadId);
	}

	/**
	 * Returns the stored device id, or else the given id without dashes, padded with '0' or cut to fit.
	 */
	private static String getPaddedId(Context context, @NonNull String gadId) {
		// A stored device id wins; the advertising id is only reshaped when none is stored.
		String appDud = DeviceUtils.loadDeviceId(context, false);
		if(TextUtils.isEmpty(appDud)) {
			appDud = gadId.replace("-", "");
			// Example: a 36-character UUID loses four dashes to give 32 characters, so diff is 0
			// and it is kept; a 20-character id gets 12 '0's appended; a longer id keeps its first
			// 31 characters.
			int diff = 32 - appDud.length();
			if(diff > 0) {
				StringBuilder sb = new StringBuilder(appDud);
				for(int i = 0; i < diff; i++) {
					sb.append('0');
				}
				appDud = sb.toString();
			} else if(diff < 0) {
				appDud = appDud.substring(0, 31);
			}
		}
		return appDud;
	}

	/**
	 * Drains the queue under its lock so each listener is called once and removed; an exception
	 * from one listener is printed and the rest still run.
	 */
	private static void notifyListeners(AdIdInfo adIdInfo) {
		synchronized(pendingListeners) {
			while(pendingListeners.size() > 0) {
				Listener l = pendingListeners.poll();
				try {
					if(l != null) {
						l.onAdIdInfo(adIdInfo);
					}
				} catch(Exception e) {
					e.printStackTrace();
				}
			}
		}
	}

	public static void loadAdIdInfo(final Context context, final Listener adIdInfoListener) {
		if(adIdInfoListener != null) {
			synchronized(pendingListeners) {
				pendingListeners.add(adIdInfoListener);
			}
		}
		// The listener is queued before this check, so a caller that finds a load already running
		// returns at once and is served when that load drains the queue.
		boolean canInit = initStarted.compareAndSet(false, true);

		if(!canInit) {
			return;
		}

		// Make sure app storage is initialized
		AppStorage.init(context);

		// Fast path: build the result from stored values without touching Play services; it stays
		// null when no gad_id is stored or no app dud can be found.
		AdIdInfo adIdInfo = null;
		{
			String gadId = "";
			try {
				gadId = AppStorage.getString("gad_id", "");
			} catch(Throwable ignored) {
			}
			if(!TextUtils.isEmpty(gadId)) {
				boolean gadIdValid = DeviceUtils.hasValidIdChars(gadId, true);
				// A stored id failing the character check is replaced with a random UUID and
				// written back, so later reads see the replacement.
				if(!gadIdValid) {
					gadId = UUID.randomUUID().toString();
					try {
						AppStorage.putString("gad_id", gadId);
					} catch(Throwable e) {
					}
				}
				String appDud = getAppDud(context);
				// With no valid app dud stored, derive one the way fetchAdIdInfo does and save it.
				if(TextUtils.isEmpty(appDud)) {
					if(gadIdValid) {
						appDud = getPaddedId(context, gadId);
					} else {
						appDud = DeviceUtils.loadDeviceId(context, true);
					}
					DeviceUtils.saveIdToStore(context, appDud);
				}
				if(!TextUtils.isEmpty(appDud)) {
					adIdInfo = new AdIdInfo(appDud, gadId);
				}
			}
		}

		if(adIdInfo != null) {
			// Stored values were enough, so listeners run on the calling thread and the flag is
			// cleared for the next load.
			notifyListeners(adIdInfo);
			initStarted.set(false);
		} else {
			// Otherwise fetch in the background; the continuation runs on the UI thread, notifies
			// with the task's result and then clears the flag.
			Task.callInBackground(new Callable() {
				@Override
				public Object call() throws Exception {
					return fetchAdIdInfo(context);
				}
			}).continueWith(new Continuation<AdIdInfo, Object>() {
				@Override
				public Object then(Task<AdIdInfo> task) throws Exception {
					notifyListeners(task.getResult());
					initStarted.set(false);
					return null;
				}
			}, Task.UI_THREAD_EXECUTOR, null);
		}
	}

	/**
	 * Receives the result on the caller's thread when stored values suffice, otherwise on the UI
	 * thread.
	 */
	public interface Listener {

		void onAdIdInfo(AdIdInfo adIdInfo);

	}

	public static class AdIdInfo {

		public AdIdInfo(String appDud, String gadId) {
		}

	}
}

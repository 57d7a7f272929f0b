/*
 * Runs one full trash scan when subscribed, then emits a single GlobalTrash and completes. It
 * reads the installed-apps map from the app context and fills app cache and uninstall residue only
 * when that map has entries. It always fills ad trash, useless APKs and DCIM thumbnails through
 * the shared TrashScanner, and it leaves the RAM size at zero.
 */
package com.cylerix.android.keepbooster.ui.clean;

import com.cylerix.android.keepbooster.data.model.GlobalTrash;
import com.cylerix.android.keepbooster.util.TrashScanner;
import com.pelrivik.android.base.BaseApp;
import com.pelrivik.android.base.common.BaseConstants;
import com.pelrivik.android.base.model.AppInfo;
import com.pelrivik.android.base.utils.DeviceUtils;

import androidx.collection.ArrayMap;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

import java.util.List;

/**
 * @description 全局垃圾数据源
 */
public final class GlobalTrashSource implements ObservableOnSubscribe<GlobalTrash> {
    public final TrashCleanManager owner;
    public GlobalTrashSource(TrashCleanManager owner) {
        this.owner = owner;
    }
    @Override
    public final void subscribe(ObservableEmitter<GlobalTrash> emitter) {
        GlobalTrash trash = new GlobalTrash();
        ArrayMap<String, List<AppInfo>> appsMap = DeviceUtils.getInstalledAppsMap(BaseApp.getInstance().getContext());
        if(!appsMap.isEmpty()) {
            trash.appCache = TrashScanner.getInstance().getAppCache(appsMap, false);
            // The residue scan starts at the storage root and is given the list stored under
            // "no_system_app_key", or null when that key is absent.
            trash.uninstallResidual = TrashScanner.getInstance().getUninstallResidual(BaseConstants.STORAGE_ROOT, appsMap.getOrDefault("no_system_app_key", null), false);
        }
        trash.adTotalTrash = TrashScanner.getInstance().getAdTrash(false);
        trash.uselessApk = TrashScanner.getInstance().getUselessApks(false);
        trash.dcimThumbnails = TrashScanner.getInstance().getDcimThumbnails();
        trash.ramSize = 0L;
        emitter.onNext(trash);
        emitter.onComplete();
    }
}

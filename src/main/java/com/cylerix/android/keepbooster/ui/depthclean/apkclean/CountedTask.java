/*
 * Counts, for each installed app listed in AppSpecialClean, the cache folders that hold data and
 * are not whitelisted, and sums their scaled sizes. Building the object subscribes it to
 * ScanCommand events on the main thread. The first event sets started and runs countTrash once on
 * the computation scheduler through CountedTaskFunction, then runs the callback on the main
 * thread. Later events do nothing, so count and totalSize describe a single pass and are read
 * through the getters after the callback. Errors from either stream are dropped, and a failed pass
 * never runs the callback.
 */
package com.cylerix.android.keepbooster.ui.depthclean.apkclean;

import com.cylerix.android.keepbooster.bean.Media;
import com.cylerix.android.keepbooster.command.ScanCommand;
import com.cylerix.android.keepbooster.constants.AppSpecialClean;
import com.cylerix.android.keepbooster.data.local.helper.TrashWhiteListInfoDaoHelper;
import com.cylerix.android.keepbooster.data.model.AggregationGarbageModel;
import com.cylerix.android.keepbooster.data.model.TrashWhiteListInfo;
import com.cylerix.android.keepbooster.receiver.AppInstallReceiver;
import com.cylerix.android.keepbooster.ui.special.arrange.SpecialMediaArranger;
import com.cylerix.android.keepbooster.util.AggregationCacheManager;
import com.cylerix.android.keepbooster.util.TrashScanner;
import com.pelrivik.android.base.EventBus;

import io.reactivex.disposables.Disposable;
import io.reactivex.internal.functions.Functions;
import io.reactivex.internal.operators.flowable.FlowableInternalHelper;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import rx.internal.util.ScalarSynchronousObservable;

public abstract class CountedTask {

    /**
     * Run on the main thread after a counting pass finishes normally; it may be null.
     */
    private Runnable callback;
    /**
     * Makes onEvent start a pass only for the first ScanCommand this object receives.
     */
    private boolean started = false;
    private Long totalSize = 0L;
    /**
     * Counts apps that have at least one kept folder, not the folders themselves.
     */
    private int count = 0;

    /**
     * Subscribed as soon as the object is built, with errors ignored and unbounded demand; only
     * unsubscribe disposes it.
     */
    private Disposable subscription = EventBus.getInstance()
            .observe(ScanCommand.class)
            .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
            .subscribe(
                    this::onEvent,
                    IgnoreErrorConsumer.INSTANCE,
                    Functions.EMPTY_ACTION,
                    FlowableInternalHelper.RequestMax.INSTANCE
            );

    public CountedTask(Runnable callback) {
        this.callback = callback;
    }

    public int getCount() {
        return count;
    }

    public Long getTotalSize() {
        return totalSize;
    }

    public void onEvent(ScanCommand event) {
        if (!started) {
            started = true;
            // The single value 1 passes through countTrash off the main thread. Only a normal
            // result reaches the callback, because errors go to IgnoreErrorAction.
            ScalarSynchronousObservable.create(
                    1
            ).map(
                    new CountedTaskFunction(this)
            ).subscribeOn(
                    rx.schedulers.Schedulers.computation()
            ).observeOn(
                    rx.android.schedulers.AndroidSchedulers.mainThread()
            ).subscribe(
                    completed -> {
                        if (callback != null) {
                            callback.run();
                        }
                    },
                    IgnoreErrorAction.INSTANCE
            );
        }
    }

    /**
     * Returns its input unchanged so it can act as a map step; its real output is the change to
     * count and totalSize.
     */
    public Integer countTrash(Integer completed) {
        AppSpecialClean[] appSpecialCleans = AppSpecialClean.values();
        int length = appSpecialCleans.length;
        for (int i = 0; i < length; i++) {
            AppSpecialClean appSpecial = appSpecialCleans[i];
            // Apps that are not installed add nothing to either total.
            if (AppInstallReceiver.isAppAvailable(appSpecial.getPkgName())) {
                String filter = appSpecial.getPkgName();

                Map<String, TrashWhiteListInfo> cacheInfoMap = TrashWhiteListInfoDaoHelper
                        .getInstance()
                        .getCacheInfoMap(filter);
                List<AggregationGarbageModel> aggregationGarbageModels = AggregationCacheManager.getInstance().getAppCaches(filter);

                List<String> pathPatterns = new ArrayList();

                if (aggregationGarbageModels != null) {
                    Iterator<AggregationGarbageModel> iterator = aggregationGarbageModels.iterator();
                    while (iterator.hasNext()) {
                        AggregationGarbageModel cacheModel = iterator.next();
                        // One cache model path can expand into several concrete paths; a null
                        // expansion adds none.
                        List<String> expandPathPatterns = SpecialMediaArranger.expandPathPatterns(cacheModel.getPath());
                        if (expandPathPatterns != null) {
                            pathPatterns.addAll(expandPathPatterns);
                        }
                    }
                }

                if (!pathPatterns.isEmpty()) {

                    List<Media> fileInfoList = new ArrayList();
                    Iterator<String> iterator = pathPatterns.iterator();
                    label93:
                    while (iterator.hasNext()) {
                        String path = iterator.next();
                        File folder = new File(path);
                        // The size is scaled by 1.2 and truncated, so a 1000-byte folder counts as
                        // 1200; zero or negative results are skipped.
                        long size = (long) (TrashScanner.getInstance().getDirectorySize(folder) * 1.2f);
                        if (size <= 0) {
                            continue;
                        }
                        // paths on the cache whitelist are skipped
                        if (cacheInfoMap.size() > 0) {
                            // Each whitelist key is tried as an exact path and as a regex; a hit
                            // skips the folder. Since remove is keyed by path, only an exact hit
                            // drops an entry.
                            Iterator<String> iterator2 = cacheInfoMap.keySet().iterator();
                            while (true) {
                                if (!iterator2.hasNext()) {
                                    break;
                                }
                                String whitePath = iterator2.next();
                                if (whitePath.equals(path) || path.matches(whitePath)) {
                                    cacheInfoMap.remove(path);
                                    // Jumping to the outer label abandons iterator2 right after
                                    // the removal, so the changed key set is not iterated again.
                                    continue label93;
                                }
                            }
                        }
                        Media fileInfo = new Media();
                        fileInfo.path = path;
                        fileInfo.size = size;
                        // totalSize grows with every kept folder, while count rises at most once
                        // per app.
                        totalSize += fileInfo.size;
                        fileInfoList.add(fileInfo);
                    }

                    if (!fileInfoList.isEmpty()) {
                        count++;
                    }
                }
            }
        }

        return completed;
    }

    /**
     * After disposal the field is null, so a second call does nothing.
     */
    public void unsubscribe() {
        if (subscription != null && !subscription.isDisposed()) {
            subscription.dispose();
            subscription = null;
        }
    }

}

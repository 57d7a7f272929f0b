/*
 * Builds the whitelist screen's data. For each whitelist type stored through
 * TrashWhiteListInfoDaoHelper, it turns the stored entries into a TrashGroup of TrashChild rows,
 * with every group collapsed and every group and row checked. startLoading runs loadTrashGroups on
 * an io thread and passes the finished list to the view on the main thread; the list is emitted
 * once and then the stream completes. A group appears only for a type that has entries, in this
 * order: app cache, inner empty files, APK, ad code, residual, attribute, recycle bin.
 */
package com.cylerix.android.keepbooster.ui.clean;

import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;

import com.cylerix.android.keepbooster.R;
import com.cylerix.android.keepbooster.data.local.helper.MulteLanguageDaoHelper;
import com.cylerix.android.keepbooster.data.local.helper.TrashWhiteListInfoDaoHelper;
import com.cylerix.android.keepbooster.data.model.ApkInfo;
import com.cylerix.android.keepbooster.data.model.MulteLanguageConfig;
import com.cylerix.android.keepbooster.data.model.TrashChild;
import com.cylerix.android.keepbooster.data.model.TrashGroup;
import com.cylerix.android.keepbooster.data.model.TrashWhiteListInfo;
import com.cylerix.android.keepbooster.receiver.AppInstallReceiver;
import com.cylerix.android.keepbooster.util.TrashScanner;
import com.pelrivik.android.base.BaseApp;
import com.pelrivik.android.base.BasePresenter;
import com.pelrivik.android.base.language.LanguageUtils;
import com.pelrivik.android.base.utils.BitmapUtils;

import io.reactivex.ObservableEmitter;
import io.reactivex.internal.operators.observable.ObservableCreate;
import io.reactivex.internal.functions.Functions;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TrashListPresenter2 extends BasePresenter<TrashListView> {

    /**
     * Supplies only the special-cache string in loadTrashGroups; the other strings and the package
     * manager come from the BaseApp context.
     */
    private final Context context;

    public TrashListPresenter2(Context context, TrashListView trashListView) {
        super(trashListView);
        this.context = context;
    }

    /**
     * 加载白名单垃圾分组
     */
    public void loadTrashGroups(ObservableEmitter<List<TrashGroup>> emitter) {
        // Does DAO queries, icon loading and APK parsing on the calling thread, which is an io
        // thread when it is reached through startLoading.
        List<TrashGroup> list = new ArrayList<>();
        // Maps a raw cache-type key to display text. The built-in key is put first, and rows from
        // the MulteLanguage table for the current language tag are added after it, so a row with
        // the same key replaces the built-in text.
        Map<String, String> specialLangMap = new HashMap<>();
        String language = LanguageUtils.getLanguageTag();
        MulteLanguageDaoHelper helper = new MulteLanguageDaoHelper();
        List<MulteLanguageConfig> languageConfigList = helper.queryByLanguage(language);
        specialLangMap.put("Special_Format_Cache", context.getString(R.string.trash_special_cache));

        for (MulteLanguageConfig languageConfig : languageConfigList) {
            specialLangMap.put(languageConfig.getKey(), languageConfig.getValue());
        }

        String cacheType;
        Context con = BaseApp.getInstance().getContext();
        // Holds this presenter's monitor while the groups are built, so two loads on the same
        // presenter run one after the other.
        synchronized (this) {
            PackageManager pm = null;
            try {
                pm = con.getPackageManager();
            } catch (Exception e) {
                e.printStackTrace();
            }
            // 缓存垃圾
            List<TrashWhiteListInfo> appCacheWhiteListInfoList = TrashWhiteListInfoDaoHelper.getInstance().query(1);
            // A null or empty query result adds no app-cache group.
            if (appCacheWhiteListInfoList != null && !appCacheWhiteListInfoList.isEmpty()) {
                List<TrashChild> trashChildList = new ArrayList<>();
                TrashGroup trashGroup = new TrashGroup();
                trashGroup.setName(con.getString(R.string.trash_app_cache));
                trashGroup.setExpand(false);
                trashGroup.setChecked(true);

                for (TrashWhiteListInfo appCacheWhiteListInfo : appCacheWhiteListInfoList) {
                    TrashChild trashChild = new TrashChild();
                    trashChild.setSize(appCacheWhiteListInfo.getId());
                    trashChild.setTrashType(1);
                    trashChild.setPath(appCacheWhiteListInfo.getPath());
                    trashChild.setPackageName(appCacheWhiteListInfo.getPackageName());
                    trashChild.setSelect(true);
                    // An exception while loading the icon or choosing the label drops only this
                    // row; the remaining rows are still processed.
                    try {
                        Drawable appIcon = AppInstallReceiver.getAppIcon(appCacheWhiteListInfo.getPackageName());
                        trashChild.setIcon(BitmapUtils.compress(appIcon, Bitmap.CompressFormat.PNG));
                        // The label is chosen in three steps: the translated text for the stored
                        // cache type, else the raw cache type, else the generic app-cache string.
                        // The generic string is also used when the result is "Unknown_Cache", so
                        // an untranslated entry whose type is "Unknown_Cache" ends up with the
                        // app-cache string.
                        cacheType = specialLangMap.get(appCacheWhiteListInfo.getCacheType());
                        if (TextUtils.isEmpty(cacheType)) {
                            cacheType = appCacheWhiteListInfo.getCacheType();
                        }
                        if (TextUtils.isEmpty(cacheType) || "Unknown_Cache".equals(cacheType)) {
                            cacheType = con.getString(R.string.trash_app_cache);
                        }
                        trashChild.setName(cacheType);
                        trashChildList.add(trashChild);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                trashGroup.setChildList(trashChildList);
                trashGroup.setType(1);
                list.add(trashGroup);
            }

            // 内部空文件宿主垃圾白名单
            addCacheTypeGroup(list, con.getString(R.string.trash_inside_empty));

            // apk
            List<TrashWhiteListInfo> apkWhiteListInfoList = TrashWhiteListInfoDaoHelper.getInstance().query(4);

            if (apkWhiteListInfoList != null && !apkWhiteListInfoList.isEmpty()) {
                List<TrashChild> trashChildList = new ArrayList<>();
                TrashGroup trashGroup = new TrashGroup();
                trashGroup.setName(con.getString(R.string.trash_apk));
                trashGroup.setExpand(false);
                trashGroup.setChecked(true);

                for (TrashWhiteListInfo apkWhiteListInfo : apkWhiteListInfoList) {
                    TrashChild trashChild = new TrashChild();
                    File file = new File(apkWhiteListInfo.getPath());
                    trashChild.setSize(apkWhiteListInfo.getId());
                    trashChild.setPath(apkWhiteListInfo.getPath());
                    trashChild.setPackageName(apkWhiteListInfo.getPackageName());
                    trashChild.setSelect(true);
                    trashChild.setTrashType(apkWhiteListInfo.getTrashType());
                    // pm may be null here if getPackageManager threw above, and it is passed on
                    // unchanged.
                    ApkInfo apkInfo = TrashScanner.buildApkInfo(pm, file);
                    // Name priority is the APK's app name, then the stored name, then the file
                    // name. For example, a row at /sdcard/x/foo.apk with neither of the first two
                    // is shown as foo.apk.
                    if (apkInfo != null && !TextUtils.isEmpty(apkInfo.getAppName())) {
                        trashChild.setName(apkInfo.getAppName());
                    } else if (!TextUtils.isEmpty(apkWhiteListInfo.getName())) {
                        trashChild.setName(apkWhiteListInfo.getName());
                    } else {
                        trashChild.setName(file.getName());
                    }
                    trashChild.setApkInfo(apkInfo);
                    trashChildList.add(trashChild);
                }
                trashGroup.setChildList(trashChildList);
                trashGroup.setType(4);
                list.add(trashGroup);
            }

            // 广告代码垃圾白名单
            addWhiteListGroup(list, con.getString(R.string.trash_ad_white_list), 6);

            // 残留垃圾白名单
            addWhiteListGroup(list, con.getString(R.string.trash_residual_white_list), 9);

            // 属性垃圾白名单
            addWhiteListGroup(list, con.getString(R.string.trash_attribute_white_list), 10);

            // 回收站垃圾白名单
            addWhiteListGroup(list, con.getString(R.string.trash_recycle_list), 8);
        }

        // The whole list is emitted once, after the lock is released, and then the stream
        // completes.
        emitter.onNext(list);
        emitter.onComplete();
    }


    /**
     * Appends one group for a whitelist type, copying each stored entry's fields directly into a
     * selected row. Nothing is appended when the query returns null or an empty list, so a type
     * with no entries leaves no group behind.
     */
    private void addWhiteListGroup(List<TrashGroup> list, String name, int type) {
        List<TrashWhiteListInfo> whiteListInfoList = TrashWhiteListInfoDaoHelper.getInstance().query(type);
        if (whiteListInfoList == null || whiteListInfoList.isEmpty()) {
            return;
        }
        List<TrashChild> trashChildList = new ArrayList<>();
        TrashGroup trashGroup = new TrashGroup();
        trashGroup.setName(name);
        trashGroup.setExpand(false);
        trashGroup.setChecked(true);
        for (TrashWhiteListInfo whiteListInfo : whiteListInfoList) {
            TrashChild trashChild = new TrashChild();
            trashChild.setSize(whiteListInfo.getId());
            trashChild.setPath(whiteListInfo.getPath());
            trashChild.setPackageName(whiteListInfo.getPackageName());
            trashChild.setSelect(true);
            trashChild.setTrashType(whiteListInfo.getTrashType());
            trashChild.setName(whiteListInfo.getName());
            trashChildList.add(trashChild);
        }
        trashGroup.setChildList(trashChildList);
        trashGroup.setType(type);
        list.add(trashGroup);
    }

    /**
     * Builds the inner-empty-file group from type 33 entries and keeps only the first entry for
     * each cache type. For example, entries with cache types A, B, A give two rows, A and B, and
     * row A takes the first A's path and name. Entries with a null cache type also collapse into
     * one row, because HashMap accepts a null key.
     */
    private void addCacheTypeGroup(List<TrashGroup> list, String groupName) {
        Map<String, String> cacheTypeMap = new HashMap<>();
        List<TrashWhiteListInfo> innerEmptyFileWhiteListInfoList = TrashWhiteListInfoDaoHelper.getInstance().query(33);

        if (innerEmptyFileWhiteListInfoList == null || innerEmptyFileWhiteListInfoList.isEmpty()) {
            return;
        }

        List<TrashChild> trashChildList = new ArrayList<>();
        TrashGroup trashGroup = new TrashGroup();
        trashGroup.setName(groupName);
        trashGroup.setExpand(false);
        trashGroup.setChecked(true);

        for (TrashWhiteListInfo innerEmptyFileWhiteListInfo : innerEmptyFileWhiteListInfoList) {
            if (cacheTypeMap.containsKey(innerEmptyFileWhiteListInfo.getCacheType())) {
                continue;
            }
            cacheTypeMap.put(innerEmptyFileWhiteListInfo.getCacheType(), innerEmptyFileWhiteListInfo.getCacheType());
            TrashChild trashChild = new TrashChild();
            trashChild.setSize(innerEmptyFileWhiteListInfo.getId());
            trashChild.setPath(innerEmptyFileWhiteListInfo.getPath());
            trashChild.setPackageName(innerEmptyFileWhiteListInfo.getPackageName());
            trashChild.setSelect(true);
            // Unlike the rows in the other groups, these rows keep their cache type.
            trashChild.setCacheType(innerEmptyFileWhiteListInfo.getCacheType());
            trashChild.setTrashType(innerEmptyFileWhiteListInfo.getTrashType());
            trashChild.setName(innerEmptyFileWhiteListInfo.getName());
            trashChildList.add(trashChild);
        }
        trashGroup.setChildList(trashChildList);
        trashGroup.setType(33);
        list.add(trashGroup);
    }

    /**
     * Subscribes to loadTrashGroups bound to the view's lifecycle, runs the work on the io
     * scheduler and delivers the result on the main thread, so showTrashGroups is called on the UI
     * thread. The view reference must be set when this is called, because bindToLifecycle is read
     * from it immediately.
     */
    public void startLoading() {
        new ObservableCreate<>(this::loadTrashGroups)
                .compose(viewRef.get().bindToLifecycle())
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(list -> {
                    // The view reference is read again at delivery time, not captured at subscribe
                    // time.
                    viewRef.get().showTrashGroups(list);
                }, (e) -> {
                    e.getMessage();
                }, Functions.EMPTY_ACTION, Functions.emptyConsumer());
    }

    /**
     * Sets a group's status from its rows' select flags: 0 when none are selected, 2 when all are,
     * and 1 otherwise. For example, 3 of 5 selected gives 1. An empty child list gives 0, because
     * the first check wins when both sizes are zero.
     */
    public void updateGroupStatus(TrashGroup trashGroup) {
        List<TrashChild> trashChildList = trashGroup.childList;
        List<TrashChild> availableTrashChildList = new ArrayList<>();
        for (TrashChild child : trashChildList) {
            if (child.isSelect) {
                availableTrashChildList.add(child);
            }
        }
        int status;
        if (availableTrashChildList.size() == 0) {
            status = 0;
        } else if (availableTrashChildList.size() == trashChildList.size()) {
            status = 2;
        } else {
            status = 1;
        }
        trashGroup.setStatus(status);
    }
}

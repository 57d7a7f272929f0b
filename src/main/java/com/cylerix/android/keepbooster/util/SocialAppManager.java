/*
 * Resolves which social apps get special cleaning and builds the objects that describe them, as a
 * single shared instance. Package lists come from three places: a bundled asset library keyed by
 * SIM country with a DEFAULT fallback, a list cached in preferences, and a network sync. Lists are
 * narrowed to packages known to AppSpecialClean, then turned into display info with a chain of
 * name fallbacks. buildAppSpecialTrash expands the package's aggregated cache path patterns, sizes
 * each path, and drops zero-size, whitelisted and .obb paths.
 */
package com.cylerix.android.keepbooster.util;

import android.content.Context;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.cylerix.android.keepbooster.bean.Media;
import com.cylerix.android.keepbooster.constants.AppSpecialClean;
import com.cylerix.android.keepbooster.data.KeepBoosterApi;
import com.cylerix.android.keepbooster.data.local.helper.MulteLanguageDaoHelper;
import com.cylerix.android.keepbooster.data.local.helper.TrashWhiteListInfoDaoHelper;
import com.cylerix.android.keepbooster.data.model.AggregationGarbageModel;
import com.cylerix.android.keepbooster.data.model.AppSpecialTrash;
import com.cylerix.android.keepbooster.data.model.SocialAppInfo;
import com.cylerix.android.keepbooster.data.model.TrashWhiteListInfo;
import com.cylerix.android.keepbooster.data.net.model.SocialAppListAllConfigModel;
import com.cylerix.android.keepbooster.data.net.model.SocialAppListModel;
import com.cylerix.android.keepbooster.receiver.AppInstallReceiver;
import com.cylerix.android.keepbooster.ui.special.arrange.SpecialMediaArranger;
import com.jalvator.ads.device.AdDataUtil;
import com.pelrivik.android.base.BaseApp;
import com.pelrivik.android.base.language.LanguageStore;
import com.pelrivik.android.base.language.LanguageUtils;
import com.pelrivik.android.base.utils.PreferenceHelper;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class SocialAppManager {

    /**
     * Shared by every call to getMultiLanguageName, which looks up names by the current language
     * and a package name.
     */
    MulteLanguageDaoHelper multeLanguageDaoHelper = new MulteLanguageDaoHelper();

    private SocialAppManager() {

    }

    public static SocialAppManager getInstance() {
        return SocialAppManager.InstanceHolder.instance;
    }

    /**
     * The JVM initializes this holder class only on the first getInstance call, so the instance is
     * created lazily and only once, even across threads.
     */
    static class InstanceHolder {
        static final SocialAppManager instance = new SocialAppManager();
    }

    /**
     * getSimCountryIso gives a lowercase ISO code such as "us", or an empty string when no SIM is
     * present; getSocialAppLibrary upper-cases it before lookup.
     */
    public static String getSimCountry() {
        TelephonyManager tm = (TelephonyManager) BaseApp.getInstance().getContext().getSystemService(Context.TELEPHONY_SERVICE);
        // 国家代码
        return tm.getSimCountryIso();
    }

    public String getMultiLanguageName(String pkgName) {
        String language = LanguageStore.getInstance().getLanguage();
        return multeLanguageDaoHelper.queryByMulteLanguageKey(language, pkgName);
    }

    /**
     * The request runs on the IO scheduler and results arrive on the main thread. Errors only have
     * their message read, so a failed sync reports nothing to the caller.
     */
    public void syncSocialAppList() {
        try {
            KeepBoosterApi.getInstance()
                    .getSocialAppList()
                    .subscribeOn(io.reactivex.schedulers.Schedulers.io())    // 线程
                    .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                    .subscribe(SocialAppListConsumer.INSTANCE, Throwable::getMessage, io.reactivex.internal.functions.Functions.EMPTY_ACTION, io.reactivex.internal.functions.Functions.emptyConsumer());
        } catch (OutOfMemoryError e) {
            e.printStackTrace();
        }
    }

    //加载社交资源
    public List<String> getSocialAppLibrary() {

        // Any exception while reading or parsing the asset (missing file, bad JSON, missing key)
        // sets model to null, and the method then returns an empty list.
        SocialAppListAllConfigModel model = null;
        try {
            InputStream is = BaseApp.getInstance().getContext().getAssets().open("socialapplist_library.json");
            ByteArrayOutputStream sb = new ByteArrayOutputStream();
            byte[] bu = new byte[4096];

            // Reads the whole asset into memory in 4096-byte chunks until read returns -1;
            // toString then decodes it with the platform default charset.
            while (true) {
                int len = is.read(bu);
                if (len == -1) {
                    break;
                }

                sb.write(bu, 0, len);
            }

            model = new SocialAppListAllConfigModel();
            JSONObject json = new JSONObject(sb.toString());
            model.is_latest = json.getBoolean("is_latest");
            model.version = json.getLong("version");
            model.library = JSON.parseObject(json.getJSONObject("library").toString(), new ArrayMapTypeReference(this));

        } catch (Exception e) {
            e.printStackTrace();
            model = null;
        }

        if (model == null || model.library == null) {
            return new ArrayList<>();
        }
        // Example: SIM "de" upper-cases to "DE" and is used if the library has that key; an empty
        // code, or "xx" with no "XX" key, falls back to "DEFAULT". If DEFAULT is also absent, get
        // returns null.
        String mobileCC = getSimCountry();
        if (TextUtils.isEmpty(mobileCC) || !model.library.containsKey(mobileCC.toUpperCase())) {
            mobileCC = "DEFAULT";
        }
        mobileCC = mobileCC.toUpperCase();
        return model.library.get(mobileCC);
    }

    /**
     * Keeps input order with one entry per input occurrence, so duplicates in the input stay; the
     * break stops one package being added twice when several enum values share a name.
     */
    public List<String> filterSupportedPackages(List<String> list) {
        ArrayList<String> ret = new ArrayList<>();
        for (String pkgName : list) {
            for (AppSpecialClean clean : AppSpecialClean.values()) {
                if (clean.getPkgName().equals(pkgName)) {
                    ret.add(pkgName);
                    break;
                }
            }
        }

        return ret;
    }

    /**
     * For a package not in AppSpecialClean, the returned info has only its package name set.
     */
    public SocialAppInfo buildSocialAppInfo(String pkg) {
        SocialAppInfo app = new SocialAppInfo();
        app.setPackageName(pkg);
        for (AppSpecialClean appSpecialClean : AppSpecialClean.values()) {
            if (appSpecialClean.getPkgName().equals(app.getPackageName())) {
                app.setIconId(appSpecialClean.getIconId());
                app.setAppName(getMultiLanguageName(app.getPackageName()));
                // Name fallback order: the localized name, then the installed app's label if the
                // lookup gave "unknow", then the enum's manual name if the label is empty. A null
                // lookup result is not "unknow", so it is kept as null.
                if ("unknow".equals(app.getAppName())) {
                    //去应用中获取AppName
                    String appName = AppInstallReceiver.getAppName(app.getPackageName());
                    if (!TextUtils.isEmpty(appName)) {
                        app.setAppName(appName);
                    } else {
                        //手动添加
                        app.setAppName(AppSpecialClean.getAppName(pkg));
                    }
                }

                break;
            }
        }

        return app;
    }

    /**
     * Returns null, not an empty list, when nothing is cached or the cached list is empty, so
     * callers must check for null.
     */
    public List<String> getCachedSocialAppList() {
        SocialAppListModel model = (SocialAppListModel) PreferenceHelper.getInstance().getObject("social_app_list");
        if (model == null || model.data == null || model.data.size() == 0) {
            return null;
        }

        return model.data;
    }

    ///创建AppSpecialTrash对象的主要方法
    public AppSpecialTrash buildAppSpecialTrash(String pkg) {
        Map<String, TrashWhiteListInfo> mapTrashWhiteListInfo = TrashWhiteListInfoDaoHelper.getInstance().getCacheInfoMap(pkg);
        AppSpecialTrash specialTrash = new AppSpecialTrash();
        specialTrash.setPkgName(pkg);
        specialTrash.setAppName(AppInstallReceiver.getAppName(pkg));
        // Each aggregated entry holds a path pattern; expandPathPatterns turns it into concrete
        // paths, and a null expansion adds nothing.
        List<AggregationGarbageModel> aggregationGarbageModels = AggregationCacheManager.Companion.getInstance().getAppCaches(pkg);
        List<String> paths = new ArrayList<>();
        if (aggregationGarbageModels != null) {
            for (AggregationGarbageModel aggregationGarbageModel : aggregationGarbageModels) {
                List<String> tmpPaths = SpecialMediaArranger.expandPathPatterns(aggregationGarbageModel.getPath());
                if (tmpPaths != null) {
                    paths.addAll(tmpPaths);
                }
            }
        }
        if (!AdDataUtil.isEmpty(paths)) {
            ArrayList<Media> trashList = new ArrayList<>();
            Iterator<String> iterator = paths.iterator();
            while (true) {
                if (!iterator.hasNext()) {
                    break;
                }
                String path = iterator.next();
                File file = new File(path);
                // Directory size is scaled by 1.2 and truncated to long; for example, 1000 bytes
                // gives 1200. Paths that size to 0, such as missing or empty ones, are skipped.
                long pathSize = (long) (TrashScanner.getInstance().getDirectorySize(file) * 1.2f);
                if (pathSize <= 0) {
                    continue;
                }
                // With no whitelist, every sized path that is not .obb is added.
                if (mapTrashWhiteListInfo == null || mapTrashWhiteListInfo.isEmpty()) {
                    if (!path.toLowerCase().endsWith(".obb")) {
                        Media media = new Media();
                        media.path = path;
                        media.size = pathSize;
                        trashList.add(media);
                    }

                    continue;
                }
                boolean isSkip = false;
                for (String key : mapTrashWhiteListInfo.keySet()) {
                    // A key matches by exact equality or as a regex against the path. remove(path)
                    // drops an entry only when the path itself is a key, so a regex-only match
                    // leaves the map unchanged. The break right after it ends the key-set loop
                    // before it could continue over the changed map.
                    if (key.equals(path) || path.matches(key)) {
                        mapTrashWhiteListInfo.remove(path);
                        isSkip = true;
                        break;
                    }
                }
                if (isSkip) {
                    continue;
                }

                // The .obb test ignores case, so "DATA.OBB" is excluded as well.
                if (!path.toLowerCase().endsWith(".obb")) {
                    Media media = new Media();
                    media.path = path;
                    media.size = pathSize;
                    trashList.add(media);
                }
            }
            // The trash list is set only when at least one path was expanded; otherwise the object
            // is returned with no list assigned here.
            specialTrash.setTrashList(trashList);
            return specialTrash;
        }

        return specialTrash;
    }
}

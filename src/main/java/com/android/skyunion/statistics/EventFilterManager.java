/*
 * Keeps three in-memory event filters that other code queries by name: an exact-name report
 * blacklist, an event blacklist holding bare names and name/key pairs, and a whitelist. An apply
 * method fills each filter from a parsed model. When a filter is empty, the model comes from the
 * JSON cached in PreferenceHelper; if that cache is also empty, it comes from a bundled asset
 * loaded on an IO thread and then written to the cache. updateAllLists runs at most once per 24
 * hours per list: it builds a request carrying the cached version and passes it to a map step, and
 * for the whitelist that step calls fetchWhiteList, which asks EventFilterApi for a newer list. A
 * response not flagged is_latest replaces both the filter and its cache, and per-list volatile
 * flags keep a refresh from starting while one is marked in progress.
 */
package com.android.skyunion.statistics;

import android.text.TextUtils;
import android.util.ArrayMap;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.android.skyunion.statistics.model.ReportBlackListModel;
import com.android.skyunion.statistics.model.UpEventBlackListConfig;
import com.android.skyunion.statistics.model.WhiteListModel;
import com.pelrivik.android.base.BaseApp;
import com.pelrivik.android.base.net.model.ResponseModel;
import com.pelrivik.android.base.utils.PreferenceHelper;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.internal.functions.Functions;
import io.reactivex.internal.operators.observable.ObservableCreate;
import io.reactivex.schedulers.Schedulers;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.List;
import java.util.concurrent.ConcurrentSkipListSet;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.TimeUnit;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Obtained through getInstance. The filter collections are static and the updating flags belong to
 * the single instance, so setApi, the checks and the refreshes all act on the same state.
 */
public class EventFilterManager {
    public static final int DEFAULT_FLAG = 0;
    /**
     * Static and set by setApi; while it is null, the three fetch methods skip the request but
     * still return TRUE.
     */
    private static EventFilterApi api;
    private static EventFilterManager instance;
    /**
     * Exact event names checked by isReportBlocked; applyReportBlackList replaces its contents.
     */
    private static ConcurrentSkipListSet<String> reportBlackSet = new ConcurrentSkipListSet<>();
    /**
     * Whitelisted event names for isWhiteListed; applyWhiteList clears it and refills it from a
     * parsed model.
     */
    private static CopyOnWriteArrayList<String> whiteList = new CopyOnWriteArrayList<>();
    /**
     * Holds bare event names and "name^o^key" pairs built by applyUpEventBlackList;
     * isUpEventBlocked and isEventBlocked read it.
     */
    private static ConcurrentSkipListSet<String> upEventBlackSet = new ConcurrentSkipListSet<>();
    /**
     * Set by refreshReportBlackList before it starts, and cleared by the pipeline callbacks there
     * and in updateAllLists; isReportBlocked also reads it before asking for a refresh.
     */
    private volatile boolean reportUpdating = false;
    /**
     * Same role for the event blacklist, guarding refreshUpEventBlackList.
     */
    private volatile boolean upEventUpdating = false;
    /**
     * Minimum gap between server checks of one list: 24 h = 86,400,000 ms, compared with the
     * timestamps that updateAllLists stores in preferences.
     */
    private final long updateIntervalMillis = TimeUnit.HOURS.toMillis(24);
    /**
     * Same role for the whitelist, guarding refreshWhiteList.
     */
    private volatile boolean whiteListUpdating = false;

    /**
     * One server call per list. Each takes the version the client already holds, and the is_latest
     * flag on the response data tells the on*Response methods whether to keep the current list.
     */
    public interface EventFilterApi {
        Observable<ResponseModel<ReportBlackListModel>> getReportBlackList(long version);

        Observable<ResponseModel<UpEventBlackListConfig>> getUpEventBlackList(long version);

        Observable<ResponseModel<WhiteListModel>> getWhiteList(long version);
    }

    /**
     * Reads the bundled asset; returns null on any read or parse error.
     */
    private UpEventBlackListConfig loadUpEventBlackListLocal() {
        // Copies the asset in 4096-byte chunks until read returns -1, then decodes the whole
        // buffer with the platform default charset before parsing.
        try {
            ByteArrayOutputStream stringBuffer = new ByteArrayOutputStream();
            InputStream inputStream = BaseApp.getInstance().getContext().getAssets().open("up_evebt_black_list.json");
            byte[] buffer = new byte[4096];
            while (true) {
                int read = inputStream.read(buffer);
                if (read == -1) {
                    break;
                }
                stringBuffer.write(buffer, 0, read);
            }
            UpEventBlackListConfig upEventBlackListConfig = new UpEventBlackListConfig();
            JSONObject jsonObject = new JSONObject(stringBuffer.toString());
            // A missing "version", or a "library" that isn't an object, throws and falls into the
            // catch.
            upEventBlackListConfig.version = jsonObject.getLong("version");
            // fastjson turns "library" into nested ArrayMaps: a type key, then an event name, then
            // a list of strings.
            upEventBlackListConfig.library = JSON.parseObject(jsonObject.getJSONObject("library").toString(), new TypeReference<ArrayMap<String, ArrayMap<String, List<String>>>>() {
            });
            return upEventBlackListConfig;
        } catch (Throwable error) {
            error.getMessage();
            return null;
        }
    }

    /**
     * Same reading loop as loadUpEventBlackListLocal, for an asset whose "library" is a flat JSON
     * array of event names; any failure returns null.
     */
    private ReportBlackListModel loadReportBlackListLocal() {
        try {
            ByteArrayOutputStream stringBuffer = new ByteArrayOutputStream();
            InputStream inputStream = BaseApp.getInstance().getContext().getAssets().open("event_blacklist_library.json");
            byte[] buffer = new byte[4096];
            while (true) {
                int read = inputStream.read(buffer);
                if (read == -1) {
                    break;
                }
                stringBuffer.write(buffer, 0, read);
            }
            ReportBlackListModel reportBlackListModel = new ReportBlackListModel();
            JSONObject jsonObject = new JSONObject(stringBuffer.toString());
            reportBlackListModel.version = jsonObject.getLong("version");
            reportBlackListModel.library = JSON.parseObject(jsonObject.getJSONArray("library").toString(), new TypeReference<List<String>>() {
            });
            return reportBlackListModel;
        } catch (Throwable error) {
            error.getMessage();
            return null;
        }
    }

    /**
     * Reads the whitelist asset and parses it with parseWhiteList. The stream is closed on both
     * the success and the failure path, and null comes back when opening, reading or parsing
     * fails.
     */
    private WhiteListModel loadWhiteListLocal() {
        InputStream inputStream = null;
        WhiteListModel whiteListModel;
        try {
            inputStream = BaseApp.getInstance().getContext().getAssets().open("afevent_whitelist_config.json");
            ByteArrayOutputStream stringBuffer = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            while (true) {
                int read = inputStream.read(buffer);
                if (read == -1) {
                    break;
                }
                stringBuffer.write(buffer, 0, read);
            }
            whiteListModel = parseWhiteList(stringBuffer.toString());
        } catch (Throwable error) {
            error.getMessage();
            // inputStream is still null when open itself failed, so only a stream that was
            // actually opened gets closed.
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (IOException closeError) {
                    closeError.printStackTrace();
                }
            }
            return null;
        }
        try {
            inputStream.close();
        } catch (IOException closeError) {
            closeError.printStackTrace();
        }
        return whiteListModel;
    }

    /**
     * Parses the JSON cached under "up_event_black_list", which has the same shape as the asset.
     * Any exception, including one from a null string, returns null, so updateAllLists falls back
     * to version 0 and apply calls do nothing.
     */
    private UpEventBlackListConfig parseUpEventBlackList(String json) {
        try {
            JSONObject jsonObject = new JSONObject(json);
            UpEventBlackListConfig upEventBlackListConfig = new UpEventBlackListConfig();
            upEventBlackListConfig.version = jsonObject.getLong("version");
            upEventBlackListConfig.library = JSON.parseObject(jsonObject.getJSONObject("library").toString(), new TypeReference<ArrayMap<String, ArrayMap<String, List<String>>>>() {
            });
            return upEventBlackListConfig;
        } catch (Throwable error) {
            error.getMessage();
            return null;
        }
    }

    /**
     * Parses the cached report blacklist JSON, a "version" plus a "library" array of names;
     * returns null on any error.
     */
    private ReportBlackListModel parseReportBlackList(String json) {
        try {
            JSONObject jsonObject = new JSONObject(json);
            ReportBlackListModel reportBlackListModel = new ReportBlackListModel();
            reportBlackListModel.version = jsonObject.getLong("version");
            reportBlackListModel.library = JSON.parseObject(jsonObject.getJSONArray("library").toString(), new TypeReference<List<String>>() {
            });
            return reportBlackListModel;
        } catch (Throwable error) {
            error.getMessage();
            return null;
        }
    }

    /**
     * Builds the whitelist model by copying the string form of each "library" entry into a
     * copy-on-write list; a missing key or bad JSON returns null.
     */
    private WhiteListModel parseWhiteList(String json) {
        try {
            JSONObject jsonObject = new JSONObject(json);
            WhiteListModel whiteListModel = new WhiteListModel();
            whiteListModel.version = jsonObject.getLong("version");
            CopyOnWriteArrayList<String> library = new CopyOnWriteArrayList<>();
            JSONArray jsonArray = jsonObject.getJSONArray("library");
            if (jsonArray != null) {
                for (int index = 0; index < jsonArray.length(); index++) {
                    library.add(jsonArray.getString(index));
                }
            }
            whiteListModel.library = library;
            return whiteListModel;
        } catch (Throwable error) {
            error.getMessage();
            return null;
        }
    }

    /**
     * When no refresh is marked in progress, applies the cached whitelist at once; with an empty
     * cache, it reloads the bundled asset on an IO thread through WhiteListReloadMapper.
     */
    private void refreshWhiteList() {
        if (!this.whiteListUpdating) {
            // Set before any work so repeated calls from isWhiteListed or setApi don't start more
            // reloads. The async callbacks clear it; on the cached path it stays set until
            // updateAllLists or a later pipeline callback clears it.
            this.whiteListUpdating = true;
            String saved = PreferenceHelper.getInstance().getString("af_event_white_list", null);
            if (TextUtils.isEmpty(saved)) {
                try {
                    // The emitted 1 is only a trigger. The reload runs on Schedulers.io(), and
                    // both the success and error callbacks run on the main thread and clear the
                    // flag.
                    Observable.just(Integer.valueOf(1)).map(new WhiteListReloadMapper(this)).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<Boolean>() {
                        public void accept(Boolean result) throws Exception {
                            EventFilterManager.this.whiteListUpdating = false;
                        }
                    }, new Consumer<Throwable>() {
                        public void accept(Throwable error) throws Exception {
                            EventFilterManager.this.whiteListUpdating = false;
                        }
                    }, Functions.EMPTY_ACTION, Functions.emptyConsumer());
                    return;
                } catch (Throwable error) {
                    error.printStackTrace();
                    return;
                }
            }
            // A corrupt cache parses to null, which applyWhiteList ignores, leaving the list as it
            // was.
            applyWhiteList(parseWhiteList(saved));
        }
    }

    /**
     * Ignores null so a failed load keeps the previous names; otherwise it replaces the whole list
     * with the model's library.
     */
    private void applyWhiteList(WhiteListModel whiteListModel) {
        if (whiteListModel != null) {
            List<String> list = whiteListModel.library;
            whiteList.clear();
            whiteList.addAll(list);
        }
    }

    /**
     * Mirrors refreshWhiteList for the event blacklist, using the "up_event_black_list" cache and
     * StatisticsToggleConsumer as the IO-thread map step.
     */
    private void refreshUpEventBlackList() {
        if (!this.upEventUpdating) {
            this.upEventUpdating = true;
            String saved = PreferenceHelper.getInstance().getString("up_event_black_list", null);
            if (TextUtils.isEmpty(saved)) {
                try {
                    Observable.just(Integer.valueOf(1)).map(new StatisticsToggleConsumer(this)).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<Boolean>() {
                        public void accept(Boolean result) throws Exception {
                            EventFilterManager.this.upEventUpdating = false;
                        }
                    }, new Consumer<Throwable>() {
                        public void accept(Throwable error) throws Exception {
                            EventFilterManager.this.upEventUpdating = false;
                        }
                    }, Functions.EMPTY_ACTION, Functions.emptyConsumer());
                    return;
                } catch (Throwable error) {
                    return;
                }
            }
            applyUpEventBlackList(parseUpEventBlackList(saved));
        }
    }

    /**
     * Mirrors refreshWhiteList for the report blacklist; with an empty "up_report_black_list"
     * cache, ReportBlackListFetchMapper reloads the bundled asset on an IO thread.
     */
    private void refreshReportBlackList() {
        if (!this.reportUpdating) {
            this.reportUpdating = true;
            String saved = PreferenceHelper.getInstance().getString("up_report_black_list", null);
            if (TextUtils.isEmpty(saved)) {
                try {
                    Observable.just(Integer.valueOf(1)).map(new ReportBlackListFetchMapper(this)).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<Boolean>() {
                        public void accept(Boolean result) throws Exception {
                            EventFilterManager.this.reportUpdating = false;
                        }
                    }, new Consumer<Throwable>() {
                        public void accept(Throwable error) throws Exception {
                            EventFilterManager.this.reportUpdating = false;
                        }
                    }, Functions.EMPTY_ACTION, Functions.emptyConsumer());
                    return;
                } catch (Throwable error) {
                    return;
                }
            }
            applyReportBlackList(parseReportBlackList(saved));
        }
    }

    /**
     * Builds the new entries in a local set, skipping empty names and keys, then swaps them into
     * upEventBlackSet. For example, library {"1": {"login": []}, "2": {"pay": ["amount", ""]}}
     * gives {"login", "pay^o^amount"}.
     */
    private void applyUpEventBlackList(UpEventBlackListConfig upEventBlackListConfig) {
        if (upEventBlackListConfig != null) {
            ConcurrentSkipListSet<String> blocked = new ConcurrentSkipListSet<>();
            // "1" lists whole event names, "2" maps an event name to second keys stored as "name^o^key"
            ArrayMap<String, List<String>> eventMap = upEventBlackListConfig.library.get("1");
            ArrayMap<String, List<String>> keyMap = upEventBlackListConfig.library.get("2");
            // Either type may be missing; for type "1" only the keys are used and its lists are
            // ignored.
            if (eventMap != null) {
                for (String eventName : eventMap.keySet()) {
                    if (!TextUtils.isEmpty(eventName)) {
                        blocked.add(eventName);
                    }
                }
            }
            if (keyMap != null) {
                for (String eventName : keyMap.keySet()) {
                    if (!TextUtils.isEmpty(eventName)) {
                        List<String> keys = keyMap.get(eventName);
                        if (keys != null) {
                            for (String key : keys) {
                                if (!TextUtils.isEmpty(key)) {
                                    blocked.add(eventName + "^o^" + key);
                                }
                            }
                        }
                    }
                }
            }
            // Only reached with a parsed config, so a failed load never empties the set.
            upEventBlackSet.clear();
            upEventBlackSet.addAll(blocked);
        }
    }

    /**
     * Replaces the report blacklist with the model's names; null leaves it unchanged.
     */
    private void applyReportBlackList(ReportBlackListModel reportBlackListModel) {
        if (reportBlackListModel != null) {
            reportBlackSet.clear();
            reportBlackSet.addAll(reportBlackListModel.library);
            // An empty library still leaves one entry, "test", so the set stays non-empty and the
            // size checks in setApi and isReportBlocked stop requesting refreshes.
            if (reportBlackSet.isEmpty()) {
                reportBlackSet.add("test");
            }
        }
    }

    /**
     * Handles the server answer for the event blacklist. is_latest means the request's version is
     * current, so nothing changes unless the request carried the bundled asset (loacl_version -1);
     * that asset is applied then, and FALSE is returned. Otherwise the remote list is applied,
     * cached as JSON and TRUE is returned.
     */
    public Boolean onUpEventBlackListResponse(UpEventBlackListConfig upEventBlackListConfig, ResponseModel responseModel) {
        UpEventBlackListConfig remote = (UpEventBlackListConfig) responseModel.data;
        if (remote.is_latest) {
            if (upEventBlackListConfig.loacl_version == -1) {
                applyUpEventBlackList(upEventBlackListConfig);
            }
            return Boolean.FALSE;
        }
        applyUpEventBlackList(remote);
        // Caching the remote config means the next refresh and the next updateAllLists read its
        // version instead of the asset's.
        PreferenceHelper.getInstance().putString("up_event_black_list", JSON.toJSONString(remote));
        return Boolean.TRUE;
    }

    /**
     * Same decision for the report blacklist, keyed on localVersion and cached under
     * "up_report_black_list".
     */
    public Boolean onReportBlackListResponse(ReportBlackListModel reportBlackListModel, ResponseModel responseModel) {
        ReportBlackListModel remote = (ReportBlackListModel) responseModel.data;
        if (remote.is_latest) {
            if (reportBlackListModel.localVersion == -1) {
                applyReportBlackList(reportBlackListModel);
            }
            return Boolean.FALSE;
        }
        applyReportBlackList(remote);
        PreferenceHelper.getInstance().putString("up_report_black_list", JSON.toJSONString(remote));
        return Boolean.TRUE;
    }

    /**
     * Same decision for the whitelist, keyed on localVersion and cached under
     * "af_event_white_list".
     */
    public Boolean onWhiteListResponse(WhiteListModel whiteListModel, ResponseModel responseModel) {
        WhiteListModel remote = (WhiteListModel) responseModel.data;
        remote.toString();
        if (remote.is_latest) {
            if (whiteListModel.localVersion == -1) {
                applyWhiteList(whiteListModel);
            }
            return Boolean.FALSE;
        }
        applyWhiteList(remote);
        PreferenceHelper.getInstance().putString("af_event_white_list", JSON.toJSONString(remote));
        return Boolean.TRUE;
    }

    /**
     * Sends the held version to the whitelist endpoint and hands the reply to onWhiteListResponse;
     * always returns TRUE, whether or not a request was sent.
     */
    public Boolean fetchWhiteList(final WhiteListModel whiteListModel) {
        try {
            if (api != null) {
                api.getWhiteList(whiteListModel.version).map(new Function<ResponseModel<WhiteListModel>, Boolean>() {
                    public Boolean apply(ResponseModel<WhiteListModel> responseModel) {
                        return EventFilterManager.this.onWhiteListResponse(whiteListModel, responseModel);
                    }
                }).subscribe(BooleanResultConsumer.INSTANCE, new Consumer<Throwable>() {
                    public void accept(Throwable error) {
                        error.getMessage();
                        if (whiteListModel.localVersion == -1) {
                            EventFilterManager.this.applyWhiteList(whiteListModel);
                        }
                    }
                }, Functions.EMPTY_ACTION, Functions.emptyConsumer());
            }
        } catch (Throwable error) {
            error.getMessage();
            error.printStackTrace();
        }
        return Boolean.TRUE;
    }

    /**
     * Same flow for the event blacklist, through onUpEventBlackListResponse, with
     * BooleanResultSkipper receiving the result.
     */
    public Boolean fetchUpEventBlackList(final UpEventBlackListConfig upEventBlackListConfig) {
        try {
            if (api != null) {
                api.getUpEventBlackList(upEventBlackListConfig.version).map(new Function<ResponseModel<UpEventBlackListConfig>, Boolean>() {
                    public Boolean apply(ResponseModel<UpEventBlackListConfig> responseModel) {
                        return EventFilterManager.this.onUpEventBlackListResponse(upEventBlackListConfig, responseModel);
                    }
                }).subscribe(BooleanResultSkipper.INSTANCE, new Consumer<Throwable>() {
                    public void accept(Throwable error) {
                        error.getMessage();
                        if (upEventBlackListConfig.loacl_version == -1) {
                            EventFilterManager.this.applyUpEventBlackList(upEventBlackListConfig);
                        }
                    }
                }, Functions.EMPTY_ACTION, Functions.emptyConsumer());
            }
        } catch (Throwable error) {
            error.getMessage();
            error.printStackTrace();
        }
        return Boolean.TRUE;
    }

    /**
     * Same flow for the report blacklist, through onReportBlackListResponse, with
     * BooleanResultIgnorer receiving the result.
     */
    public Boolean fetchReportBlackList(final ReportBlackListModel reportBlackListModel) {
        try {
            if (api != null) {
                api.getReportBlackList(reportBlackListModel.version).map(new Function<ResponseModel<ReportBlackListModel>, Boolean>() {
                    public Boolean apply(ResponseModel<ReportBlackListModel> responseModel) {
                        return EventFilterManager.this.onReportBlackListResponse(reportBlackListModel, responseModel);
                    }
                }).subscribe(BooleanResultIgnorer.INSTANCE, new Consumer<Throwable>() {
                    public void accept(Throwable error) {
                        error.getMessage();
                        if (reportBlackListModel.localVersion == -1) {
                            EventFilterManager.this.applyReportBlackList(reportBlackListModel);
                        }
                    }
                }, Functions.EMPTY_ACTION, Functions.emptyConsumer());
            }
        } catch (Throwable error) {
            error.getMessage();
            error.printStackTrace();
        }
        return Boolean.TRUE;
    }

    /**
     * Runs three independent periodic checks one after another: event blacklist, report blacklist,
     * then whitelist.
     */
    public void updateAllLists() {
        String savedUpEvent = PreferenceHelper.getInstance().getString("up_event_black_list", null);
        long upEventNow = System.currentTimeMillis();
        // A stored time of 0 (never checked) always exceeds 86,400,000 ms, so the check runs. A
        // check stored 30 h earlier gives 108,000,000 ms and also runs, while one stored 2 h
        // earlier (7,200,000 ms) only clears the flag.
        if (upEventNow - PreferenceHelper.getInstance().getLong("update_black_list_time", 0) <= this.updateIntervalMillis) {
            this.upEventUpdating = false;
        } else {
            // The timestamp is written before the request starts, so a failed request isn't
            // retried until the next 24 h window.
            PreferenceHelper.getInstance().putLong("update_black_list_time", upEventNow);
            // A missing or unreadable cache parses to null, which the source below turns into
            // version 0.
            final UpEventBlackListConfig savedUpEventConfig = parseUpEventBlackList(savedUpEvent);
            // Runs on an IO thread: it waits 5 s, then emits a request model carrying the version.
            // With version -1 the request is the bundled asset model, marked by loacl_version -1
            // for the response handler.
            ObservableOnSubscribe<UpEventBlackListConfig> upEventSource = new ObservableOnSubscribe<UpEventBlackListConfig>() {
                @Override
                public void subscribe(ObservableEmitter<UpEventBlackListConfig> emitter) throws Exception {
                    long version;
                    UpEventBlackListConfig request;
                    Thread.sleep(5000);
                    if (savedUpEventConfig == null) {
                        version = 0;
                    } else {
                        version = savedUpEventConfig.version;
                    }
                    // -1 is the only version for which the asset is loaded; 0 and any other value
                    // are sent as they are.
                    if (version == -1) {
                        request = EventFilterManager.this.loadUpEventBlackListLocal();
                        if (request != null) {
                            request.loacl_version = version;
                            emitter.onNext(request);
                        } else {
                            request = new UpEventBlackListConfig();
                            request.version = version;
                        }
                    } else {
                        request = new UpEventBlackListConfig();
                        request.version = version;
                    }
                    emitter.onNext(request);
                    emitter.onComplete();
                }
            };
            // Subscribes on Schedulers.io() and maps the request through UpEventConfigConsumer
            // there; both callbacks clear upEventUpdating, the error callback after any failure in
            // the chain.
            new ObservableCreate<>(upEventSource).subscribeOn(Schedulers.io()).observeOn(Schedulers.io()).map(new UpEventConfigConsumer(this)).subscribeOn(Schedulers.io()).subscribe(new Consumer<Boolean>() {
                public void accept(Boolean result) throws Exception {
                    EventFilterManager.this.upEventUpdating = false;
                }
            }, new Consumer<Throwable>() {
                public void accept(Throwable error) throws Exception {
                    error.getMessage();
                    EventFilterManager.this.upEventUpdating = false;
                }
            }, Functions.EMPTY_ACTION, Functions.emptyConsumer());
        }
        // Same sequence for the report blacklist, with its own "report_black_list_time" stamp and
        // BlackListConsumer as the map step.
        String savedReport = PreferenceHelper.getInstance().getString("up_report_black_list", null);
        long reportNow = System.currentTimeMillis();
        if (reportNow - PreferenceHelper.getInstance().getLong("report_black_list_time", 0) <= this.updateIntervalMillis) {
            this.reportUpdating = false;
        } else {
            PreferenceHelper.getInstance().putLong("report_black_list_time", reportNow);
            final ReportBlackListModel savedReportModel = parseReportBlackList(savedReport);
            ObservableOnSubscribe<ReportBlackListModel> reportSource = new ObservableOnSubscribe<ReportBlackListModel>() {
                @Override
                public void subscribe(ObservableEmitter<ReportBlackListModel> emitter) throws Exception {
                    long version;
                    ReportBlackListModel request;
                    Thread.sleep(5000);
                    if (savedReportModel == null) {
                        version = 0;
                    } else {
                        version = savedReportModel.version;
                    }
                    if (version == -1) {
                        request = EventFilterManager.this.loadReportBlackListLocal();
                        if (request != null) {
                            request.localVersion = version;
                            emitter.onNext(request);
                        } else {
                            request = new ReportBlackListModel();
                            request.version = version;
                        }
                    } else {
                        request = new ReportBlackListModel();
                        request.version = version;
                    }
                    emitter.onNext(request);
                    emitter.onComplete();
                }
            };
            new ObservableCreate<>(reportSource).subscribeOn(Schedulers.io()).observeOn(Schedulers.io()).map(new BlackListConsumer(this)).subscribeOn(Schedulers.io()).subscribe(new Consumer<Boolean>() {
                public void accept(Boolean result) throws Exception {
                    EventFilterManager.this.reportUpdating = false;
                }
            }, new Consumer<Throwable>() {
                public void accept(Throwable error) throws Exception {
                    error.getMessage();
                    EventFilterManager.this.reportUpdating = false;
                }
            }, Functions.EMPTY_ACTION, Functions.emptyConsumer());
        }
        // Same sequence for the whitelist. Here WhiteListFetchMapper passes the request to
        // fetchWhiteList, and a version -1 whose asset fails to load emits nothing before
        // completing.
        String savedWhiteList = PreferenceHelper.getInstance().getString("af_event_white_list", null);
        long whiteListNow = System.currentTimeMillis();
        if (whiteListNow - PreferenceHelper.getInstance().getLong("update_white_list_time", 0) <= this.updateIntervalMillis) {
            this.whiteListUpdating = false;
        } else {
            PreferenceHelper.getInstance().putLong("update_white_list_time", System.currentTimeMillis());
            final WhiteListModel savedWhiteListModel = parseWhiteList(savedWhiteList);
            ObservableOnSubscribe<WhiteListModel> whiteListSource = new ObservableOnSubscribe<WhiteListModel>() {
                @Override
                public void subscribe(ObservableEmitter<WhiteListModel> emitter) throws Exception {
                    long version;
                    WhiteListModel request;
                    Thread.sleep(5000);
                    if (savedWhiteListModel == null) {
                        version = 0;
                    } else {
                        version = savedWhiteListModel.version;
                    }
                    if (version == -1) {
                        request = EventFilterManager.this.loadWhiteListLocal();
                        if (request != null) {
                            request.localVersion = version;
                            emitter.onNext(request);
                        }
                    } else {
                        request = new WhiteListModel();
                        request.version = version;
                        emitter.onNext(request);
                    }
                    emitter.onComplete();
                }
            };
            new ObservableCreate<>(whiteListSource).subscribeOn(Schedulers.io()).observeOn(Schedulers.io()).map(new WhiteListFetchMapper(this)).subscribeOn(Schedulers.io()).subscribe(new Consumer<Boolean>() {
                public void accept(Boolean result) throws Exception {
                    EventFilterManager.this.whiteListUpdating = false;
                }
            }, new Consumer<Throwable>() {
                public void accept(Throwable error) throws Exception {
                    error.getMessage();
                    EventFilterManager.this.whiteListUpdating = false;
                }
            }, Functions.EMPTY_ACTION, Functions.emptyConsumer());
        }
    }

    private EventFilterManager() {
    }

    /**
     * Creates the instance on the first call under the class lock, re-checking inside so two
     * racing callers get the same object.
     */
    public static EventFilterManager getInstance() {
        if (instance == null) {
            synchronized (EventFilterManager.class) {
                if (instance == null) {
                    instance = new EventFilterManager();
                }
            }
        }
        return instance;
    }

    /**
     * Stores the API for later fetches, then fills each empty filter from its cache or bundled
     * asset; no server request is made here.
     */
    public void setApi(EventFilterApi eventFilterApi) {
        api = eventFilterApi;
        if (upEventBlackSet.size() == 0) {
            refreshUpEventBlackList();
        }
        if (reportBlackSet.isEmpty()) {
            refreshReportBlackList();
        }
        if (whiteList.isEmpty()) {
            refreshWhiteList();
        }
    }

    /**
     * Checks a bare event name against the event blacklist. An empty name is never blocked, and an
     * empty set starts a refresh whose async path may finish after this call has returned false.
     */
    public boolean isUpEventBlocked(String eventName) {
        upEventBlackSet.size();
        upEventBlackSet.contains(eventName);
        if (TextUtils.isEmpty(eventName)) {
            return false;
        }
        if (upEventBlackSet.size() == 0) {
            refreshUpEventBlackList();
        }
        return upEventBlackSet.contains(eventName);
    }

    /**
     * Exact-name check against the report blacklist; a refresh starts only when the set is empty
     * and none is marked in progress.
     */
    public boolean isReportBlocked(String eventName) {
        if (TextUtils.isEmpty(eventName)) {
            return false;
        }
        if (reportBlackSet.size() == 0 && !this.reportUpdating) {
            refreshReportBlackList();
        }
        return reportBlackSet.contains(eventName);
    }

    /**
     * Blocks when the event name alone or its name/key pair is listed. With {"pay",
     * "open^o^home"}, ("pay", "x") and ("open", "home") are blocked and ("open", "menu") is not.
     * An empty name or key returns false even for a listed name, and so does any exception.
     */
    public boolean isEventBlocked(String eventName, String key) {
        try {
            if (!TextUtils.isEmpty(eventName)) {
                if (!TextUtils.isEmpty(key)) {
                    if (upEventBlackSet.size() == 0) {
                        refreshUpEventBlackList();
                    }
                    if (upEventBlackSet.contains(eventName)) {
                        return true;
                    }
                    return upEventBlackSet.contains(eventName + "^o^" + key);
                }
            }
            return false;
        } catch (Throwable error) {
            error.printStackTrace();
            return false;
        }
    }

    /**
     * Exact-name whitelist check; an empty name is never whitelisted, and an empty list starts
     * refreshWhiteList first.
     */
    public boolean isWhiteListed(String eventName) {
        if (TextUtils.isEmpty(eventName)) {
            return false;
        }
        if (whiteList.size() == 0) {
            refreshWhiteList();
        }
        return whiteList.contains(eventName);
    }

    /**
     * Loads the bundled whitelist asset, applies it and caches it as JSON so the next refresh
     * takes the cached path; WhiteListReloadMapper calls it on an IO thread, and it always returns
     * TRUE.
     */
    public Boolean reloadWhiteList(Integer num) {
        WhiteListModel localWhiteList = loadWhiteListLocal();
        applyWhiteList(localWhiteList);
        if (localWhiteList != null) {
            PreferenceHelper.getInstance().putString("af_event_white_list", JSON.toJSONString(localWhiteList));
        }
        return Boolean.TRUE;
    }

    /**
     * Same for the event blacklist asset, cached under "up_event_black_list".
     */
    public Boolean reloadUpEventBlackList(Integer num) {
        UpEventBlackListConfig localUpEventBlackList = loadUpEventBlackListLocal();
        applyUpEventBlackList(localUpEventBlackList);
        if (localUpEventBlackList != null) {
            PreferenceHelper.getInstance().putString("up_event_black_list", JSON.toJSONString(localUpEventBlackList));
        }
        return Boolean.TRUE;
    }

    /**
     * Same for the report blacklist asset, cached under "up_report_black_list";
     * ReportBlackListFetchMapper calls it from refreshReportBlackList.
     */
    public Boolean reloadReportBlackList(Integer num) {
        ReportBlackListModel localReportBlackList = loadReportBlackListLocal();
        applyReportBlackList(localReportBlackList);
        if (localReportBlackList != null) {
            PreferenceHelper.getInstance().putString("up_report_black_list", JSON.toJSONString(localReportBlackList));
        }
        return Boolean.TRUE;
    }
}

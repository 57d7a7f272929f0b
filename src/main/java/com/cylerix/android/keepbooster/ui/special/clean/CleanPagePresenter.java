/*
 * Drives a cleanup screen that lists media files, either in age buckets (pageType 0) or grouped by
 * package name (any other pageType), and tracks which files the user has selected. setItems must
 * run first: it stores the list and creates the MediaSelector that holds the selection, which
 * nearly every other method reads. The constructor subscribes to delete, collect and permission
 * events on the shared EventBus; the delete and collect handlers prune mediaList and the selector
 * and ask the view to reload. Clicks toggle selection or open and play files, and each selection
 * change is broadcast as a CleanStatusEvent. Deletion goes through ImageCleanDeleteHelper when
 * sourceType is 1, and otherwise through a ConfirmDialog followed by a CleanConfirmDialog.
 */
package com.cylerix.android.keepbooster.ui.special.clean;

import android.content.Context;
import android.media.MediaPlayer;
import android.media.MediaScannerConnection;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.constraintlayout.motion.widget.WidgetUtilsKt;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.pelrivik.ad.InnovaAdUtil;
import com.android.pelrivik.baseui.BaseActivity;
import com.cylerix.android.keepbooster.R;
import com.cylerix.android.keepbooster.bean.Media;
import com.cylerix.android.keepbooster.bean.MediaGroup;
import com.cylerix.android.keepbooster.bean.comparator.MediaComparator;
import com.cylerix.android.keepbooster.command.CollectCommand;
import com.cylerix.android.keepbooster.command.CleanStatusEvent;
import com.cylerix.android.keepbooster.command.DeleteCommand;
import com.cylerix.android.keepbooster.command.PermissionEvent;
import com.cylerix.android.keepbooster.constants.PathConstants;
import com.cylerix.android.keepbooster.data.UseReportManager;
import com.cylerix.android.keepbooster.ui.dialog.CleanConfirmDialog;
import com.cylerix.android.keepbooster.ui.dialog.ConfirmDialog;
import com.cylerix.android.keepbooster.ui.media.scan2.CollectStore;
import com.cylerix.android.keepbooster.ui.media.scan2.MediaSelector;
import com.cylerix.android.keepbooster.ui.view.recylerview.CommonGridLayoutManager;
import com.cylerix.android.keepbooster.util.ActivityStarter;
import com.cylerix.android.keepbooster.util.MediaTypeChecker;
import com.cylerix.android.keepbooster.util.FileTypeDetector;
import com.cylerix.android.keepbooster.util.ToastUtils;
import com.cylerix.android.keepbooster.util.TrashScanner;
import com.jalvator.ads.device.AdDataUtil;
import com.pelrivik.android.base.BaseApp;
import com.pelrivik.android.base.EventBus;
import com.pelrivik.android.base.utils.CleanUnitUtil;

import io.reactivex.internal.operators.flowable.FlowableInternalHelper;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;

public class CleanPagePresenter extends com.pelrivik.android.base.BasePresenter<AppSpecialCleanView> implements
        CleanListPresenter {

    /**
     * Starts true and is cleared by the first getItems call that builds at least one age group, so
     * only that call auto-expands a group.
     */
    private boolean firstLoad;
    private Context context;
    private int pageType;
    /**
     * In pageType 0, getItems replaces this with a sorted copy, so outside references to the list
     * passed to setItems stop tracking it.
     */
    private List<Media> mediaList;
    /**
     * Created fresh by setItems. It holds the current selection, which the dialogs, the share and
     * save actions and the delete path all read.
     */
    private MediaSelector adapter;
    private boolean canSelect;

    //日期分组媒体文件列表
    private ArrayList<Media> weekMedia;
    /**
     * Age buckets rebuilt by getItems in pageType 0. getMediaByType returns them so selection
     * calls can pass the bucket size.
     */
    private ArrayList<Media> monthMedia;
    private ArrayList<Media> halfYearMedia;
    private ArrayList<Media> olderMedia;

    /**
     * The groups last built by getItems. Before each rebuild they are moved to previousItems so
     * buildGroup can keep each group's expanded state.
     */
    private List<MediaGroup> displayItems;
    private List<MediaGroup> previousItems;

    /**
     * 1 makes clearSelection share the selection, and makes the clean dialog run in quick mode
     * without recording junk size. 0 opens the scan-style clean dialog instead.
     */
    private int cleanMode = 0;                      //当前的清理模式

    //广告展示标志位
    private boolean adShown = false;
    /**
     * Created on the first audio click and reused for every later track. release() stops and frees
     * it.
     */
    private MediaPlayer mediaPlayer = null;
    private boolean permissionGranted = false;
    private boolean fromClear = false;

    /**
     * Values 1 and 2 give a 3-column grid and create deleteHelper. Only value 1 routes
     * deleteSelected through that helper.
     */
    private int sourceType;                         //为1或2时使用网格布局
    /**
     * Passed unchanged to the media viewer screen opened from onItemClick.
     */
    private int extraFlag;

    //按app分类用的map
    private LinkedHashMap<String, List<Media>> groupedMedia;

    public CleanPagePresenter(Context context, int pageType, AppSpecialCleanView view, boolean canSelect, boolean fromClear, int sourceType, int mode,
        int flag) {
        super(view);
        firstLoad = true;
        this.context = context;
        this.pageType = pageType;
        this.canSelect = canSelect;
        this.fromClear = fromClear;
        this.sourceType = sourceType;
        cleanMode = mode;
        extraFlag = flag;

        // Delete events are handled on the main thread through onDeleteCommand. The chain is
        // composed with the view's bindToLifecycle transformer.
        EventBus.getInstance().observe(DeleteCommand.class).compose(viewRef.get().bindToLifecycle())
            .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
            .subscribe(this::onDeleteCommand, NoopErrorConsumer.INSTANCE, io.reactivex.internal.functions.Functions.EMPTY_ACTION,
                    FlowableInternalHelper.RequestMax.INSTANCE);

        // Collect handling: the collected files are stored in CollectStore only when the event's
        // pageType matches this page. They are still removed from the selector and, matched by
        // path, from mediaList on every page.
        EventBus.getInstance().observe(CollectCommand.class).compose(viewRef.get().bindToLifecycle())
            .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribe(event->{
                List<Media> clean = event.mediaList;
                if (clean != null && clean.size() != 0) {
                    if (event.pageType == pageType) {
                        CollectStore.getInstance().addMedia(clean);
                    }
                    adapter.removeMediaList(clean);
                    for (Media src : clean) {
                        Media keep = null;
                        for (Media dest : mediaList) {
                            // Only the first mediaList entry with an equal path is flagged and
                            // removed for each collected file, so path duplicates beyond the first
                            // stay listed.
                            if (dest.path.equals(src.path)) {
                                keep = dest;
                                break;
                            }
                        }
                        if (keep != null) {
                            keep.isCollect = true;
                            mediaList.remove(keep);
                        }
                    }
                }
                // Runs even when the event carries no files, so every collect event makes the view
                // reload.
                viewRef.get().showLoading();
            }, QuietErrorConsumer.INSTANCE, io.reactivex.internal.functions.Functions.EMPTY_ACTION, FlowableInternalHelper.RequestMax.INSTANCE);

        EventBus.getInstance().observe(PermissionEvent.class).compose(viewRef.get().bindToLifecycle())
            .subscribe(event->{
                // A denial hides the loading indicator right away. A grant only records the
                // result.
                permissionGranted = event.isGranted();
                if (!permissionGranted) {
                    viewRef.get().hideLoading();
                }
            }, ErrorIgnoringConsumer2.INSTANCE, io.reactivex.internal.functions.Functions.EMPTY_ACTION, FlowableInternalHelper.RequestMax.INSTANCE);

        // deleteSelected relies on this helper existing whenever sourceType is 1.
        if (sourceType == 1 || sourceType == 2 ) {
            deleteHelper = new ImageCleanDeleteHelper((BaseActivity) this.context, new ImageCleanDeleteCallback(this));
        } else {
            deleteHelper = null;
        }
    }

    /**
     * 删除指定媒体条目
     */
    private void removeMedia(Media media) {
        // Removes the file from both the list and the selection, then reports that bucket's or
        // package's remaining selected size with the all-selected flag false.
        mediaList.remove(media);
        adapter.removeMedia(media);
        EventBus.getInstance().post(new CleanStatusEvent(pageType, media.timeType, false, adapter.getSelectedSizeByPkg(media.timeType, media.pkgName), media.pkgName));
    }

    /**
     * 汇报选中的文件大小
     */
    private void reportSelectedSize(boolean delete) {
        // Records only when delete is false. The total comes from each file's length on disk, not
        // Media.size, so a path that no longer exists adds 0. deleteMediaByPaths passes cleanMode
        // == 1 and showCleanDialog passes fromQuick, so quick mode never records.
        if (!delete) {
            //获取选中的总大小
            LinkedHashSet<Media> selectedMediaList = adapter.getAllMedia();
            long size = 0;
            for (Media media : selectedMediaList) {
                File file = new File(media.path);
                long length = file.length();
                size += length;
            }
            UseReportManager.INSTANCE.recordJunkClean(size);
        }
    }

    /**
     * 删除文件操作消息回调
     */
    public void onDeleteCommand(DeleteCommand msg) {
        //删除后发的消息
        List<Media> removeList = msg.mediaList;
        // A single file is removed only when the message marks it selected. Every file in the list
        // is removed either way.
        Media oneFile = msg.media;

        //回调处理
        if (oneFile != null && msg.selected) {
            removeMedia(oneFile);
        }

        if (!AdDataUtil.isEmpty(removeList)) {
            for (Media media : removeList) {
                removeMedia(media);
            }
        }
        viewRef.get().showLoading();
    }

    private ImageCleanDeleteHelper deleteHelper;

   /**
    * A selected file is matched when a deleted path ends with its path. A file matched by two
    * paths is added twice. The DeleteCommand reaches this presenter's own subscription, which
    * removes those files from the list and the selection. The -2 status event that follows is sent
    * after the selection has been reset.
    */
   static void deleteMediaByPaths(CleanPagePresenter presenter, ArrayList<String> paths) {
        presenter.reportSelectedSize(presenter.cleanMode == 1);
        ArrayList<Media> removeList = new ArrayList<>();
        for (Media media : presenter.adapter.getAllMedia()) {
            for (String path : paths) {
                if (path.endsWith(media.path)) {
                    removeList.add(media);
                }
            }
        }
        EventBus.getInstance().post(new DeleteCommand(removeList, presenter.cleanMode, true));
        presenter.resetSelection();
        EventBus.getInstance().post(new CleanStatusEvent(presenter.pageType, -2, false, null));
    }

    /**
     * Records the junk size before the dialog opens. The dialog is shown only while the host
     * activity is not finishing, but the -2 status event is posted in both cases. The dialog
     * callback marks adShown and shows the interstitial.
     */
    static void showCleanDialog(CleanPagePresenter presenter, boolean fromQuick) {
        presenter.dialog = new CleanConfirmDialog();
        presenter.dialog.setCallback(() -> {
            presenter.adShown = true;
            InnovaAdUtil.instance.showInterstitialAd(presenter.viewRef.get().getHostActivity(), "AppClean_Clean_Insert");
        });
        presenter.reportSelectedSize(fromQuick);
        presenter.dialog.setupCleaning(presenter.adapter, presenter.sourceType, presenter.canSelect, fromQuick);
        if (!presenter.viewRef.get().getHostActivity().isFinishing()) {
            presenter.dialog.showDialog(presenter.viewRef.get().getHostActivity().getSupportFragmentManager(), "");
        }
        EventBus.getInstance().post(new CleanStatusEvent(presenter.pageType, -2, false, null));
    }

    /**
     * Returns the paths of all selected files, in the selector's iteration order.
     */
    static ArrayList<String> collectPaths(CleanPagePresenter presenter) {
        ArrayList<String> paths = new ArrayList<>();
        for (Media media : presenter.adapter.getAllMedia()) {
            paths.add(media.path);
        }
        return paths;
    }

    /**
     * 按时间类型或包名取对应列表
     */
    private List<Media> getMediaByType(int timeType, String pkgName) {
        // A timeType of -1 means package grouping and reads groupedMedia, which only getItems
        // builds for pageType other than 0. Any bucket number other than 1 to 3 falls through to
        // olderMedia.
        if (timeType == -1) {       //按包名分组
            return groupedMedia.get(pkgName);
        } else {
            switch (timeType) {
                case 1:
                    return weekMedia;
                case 2:
                    return monthMedia;
                case 3:
                    return halfYearMedia;
                default:
                    return olderMedia;
            }
        }
    }

    /**
     * 取消所有选择
     */
    private void resetSelection() {
        // Clears the isSelect flag on every selected file before refreshing the view. The selector
        // is emptied last because getAllMedia supplies the items to reset.
        for (Media item : adapter.getAllMedia()) {
            item.isSelect = false;
        }
        viewRef.get().refreshItem(-1);
        adapter.clearAll();
    }

    CleanConfirmDialog dialog;

    /**
     * adShown is set by the clean-dialog callbacks and cleared by dismissCleanDialog.
     */
    @Override
    public boolean isAdShown() {
        // Reports whether an interstitial ad was shown from a clean dialog.
        if (adShown) {
            return true;
        }
        return false;
    }

    @Override
    public void clearSelection() {
        // Does nothing when no file is selected. In cleanMode 1 it shares the selection. In
        // cleanMode 0 it opens the scan dialog, whose callback shows the ad and resets the
        // selection. Any other mode does nothing.
        if (adapter != null && adapter.getSelectedSize() > 0) {
            if (cleanMode == 1) {
                shareSelectedMedia();
            } else if (cleanMode == 0) {
                dialog = new CleanConfirmDialog();
                Bundle bundle = new Bundle();
                bundle.putBoolean("extra_from_clear", fromClear);
                dialog.setArguments(bundle);
                dialog.setCallback(() -> {
                    InnovaAdUtil.instance.showInterstitialAd(viewRef.get().getHostActivity(), "Trash_Restore_Delete_Click");
                    adShown = true;
                    resetSelection();
                });
                dialog.setupScan(adapter, sourceType, 2, canSelect);
                if (!viewRef.get().getHostActivity().isFinishing()) {
                    dialog.showDialog(viewRef.get().getHostActivity().getSupportFragmentManager(), "");
                }
                EventBus.getInstance().post(new CleanStatusEvent(pageType, -2, false, null));
            }
        }
    }

    /**
     * 关闭清理弹框
     */
    @Override
    public void dismissCleanDialog() {
        // adShown is reset only when a dialog was created earlier.
        if (dialog != null) {
            dialog.dismissDialogAllowingStateLoss();
            adShown = false;
        }
    }

    /**
     * Handles three kinds of click. A Media on a view tagged "TAG_VIEW" opens or plays the file.
     * Any other Media toggles its selection. A Boolean selects or clears a whole group. The Media
     * toggle and the Boolean branch both end by updating the clean button.
     */
    @Override
    public void onItemClick(View pView, Object pObj, int pPosition) {
        if ("TAG_VIEW".equals(pView.getTag()) && (pObj instanceof Media)) {
            Media media = (Media) pObj;
            if (FileTypeDetector.isImage(media.path) || FileTypeDetector.isVideo(media.path)) {
                ActivityStarter.startAppSpecialMediaView(viewRef.get().getHostActivity(), cleanMode, media, canSelect, fromClear, pageType, extraFlag);
                return;
            } else if (FileTypeDetector.isAudio(media.path)) {
                // audioPlayState cycles through three values: 0 means stopped and starts playback,
                // 2 means playing and pauses to 1, and 1 means paused and resumes to 2.
                if (media.audioPlayState == 0) {
                    if (mediaPlayer == null) {
                        mediaPlayer = new MediaPlayer();
                    }

                    if (mediaPlayer.isPlaying()) {
                        mediaPlayer.stop();
                    }
                    // reset() returns the shared player to its idle state so setDataSource can
                    // load a new track.
                    mediaPlayer.reset();
                    try {
                        // Sets every listed file back to 0 so that only the clicked file shows as
                        // playing.
                        for (int i = 0; i < displayItems.size(); i++) {
                            if(displayItems.get(i) instanceof MediaGroup) {
                                for (Media item : displayItems.get(i).getChildren()) {
                                    item.audioPlayState = 0;
                                }
                            }
                        }
                        media.audioPlayState = 2;
                        mediaPlayer.setDataSource(media.path);
                        mediaPlayer.prepare();
                        mediaPlayer.start();
                        // When the track finishes, the file goes back to state 0 and the view
                        // refreshes so the play indicator clears.
                        mediaPlayer.setOnCompletionListener(pMp -> {
                            media.audioPlayState = 0;
                            viewRef.get().refreshItem(-1);
                        });
                    } catch (Exception pE) {
                        pE.printStackTrace();
                    }
                } else if (media.audioPlayState == 2) {
                    if (null != mediaPlayer) {
                        mediaPlayer.pause();
                    }
                    media.audioPlayState = 1;
                } else if (media.audioPlayState == 1) {
                    if (null != mediaPlayer) {
                        mediaPlayer.start();
                    }
                    media.audioPlayState = 2;
                }
                viewRef.get().refreshItem(-1);
            } else {
                MediaTypeChecker.openFile(viewRef.get().getHostActivity(), media.path);
            }
            // Returns before the clean-button update at the end, because opening a file does not
            // change the selection.
            return;
        } else if (pObj instanceof Media) {
            Media media = (Media) pObj;
            int timeType = media.timeType;
            if (this.adapter.containsMedia(media)) {
                //如果已经选中，则取消选中。
                this.adapter.removeAndCheckCount(media, this.getMediaByType(timeType, media.pkgName).size());
                media.isSelect = false;
                EventBus.getInstance().post(new CleanStatusEvent(pageType, timeType, false, this.adapter.getSelectedSizeByPkg(timeType, media.pkgName), media.pkgName));
            } else {
                // Returns true when this addition completes the group. That value is posted as the
                // group's all-selected flag.
                boolean all = this.adapter.addAndCheckCount(media, this.getMediaByType(timeType, media.pkgName).size());
                media.isSelect = true;
                EventBus.getInstance().post(new CleanStatusEvent(pageType, timeType, all, this.adapter.getSelectedSizeByPkg(timeType, media.pkgName), media.pkgName));
            }
            this.viewRef.get().refreshItem(pPosition);
        } else if (pObj instanceof Boolean) {
            // On a time page, pPosition is taken as the bucket number. On a package page, the view
            // tag holds the package name.
            try {
                boolean allSelect = (Boolean) pObj;
                int type = -1;
                List<Media> list = null;
                String appPkgName = null;
                if (pageType == 0) {
                    type = pPosition;
                    list = getMediaByType(type, null);
                } else {
                    appPkgName = (String) pView.getTag();
                    if (appPkgName != null) {
                        list = groupedMedia.get(appPkgName);
                    }
                }
                // The group total is the sum of Media.size. Clearing the group posts 0.
                long size = 0;
                for (Media item : list) {
                    size += item.size;
                }
                //整组全选或取消全选
                if (allSelect) {
                    adapter.addAll(list, type);
                    EventBus.getInstance().post(new CleanStatusEvent(pageType, type, true, size, appPkgName));
                } else {
                    adapter.clearSet(type, appPkgName);
                    EventBus.getInstance().post(new CleanStatusEvent(pageType, type, false, 0L, appPkgName));
                }
                int itemCount = this.adapter.getAllMedia().size();
                this.viewRef.get().refreshItem(-1);
            } catch (Exception pE) {
                pE.printStackTrace();
            }
        }
        // Clean button state: 0 when nothing is selected, 1 when the selector's collected set is
        // not empty, otherwise 2.
        int selectedItemCount = (int) this.adapter.getSelectedSize();
        int selectedGroupCount = this.adapter.getCollectedSet().size();
        if (selectedItemCount > 0) {
            this.viewRef.get().setCleanButtonState(selectedGroupCount > 0 ? 1 : 2);
        } else {
            this.viewRef.get().setCleanButtonState(0);
        }
    }

    /**
     * 按时间或按应用分组生成列表
     */
    @Override
    public List<MediaGroup> getItems() {
        // Saved before the rebuild so buildGroup can copy each group's previous expanded flag.
        previousItems = displayItems;
        if (pageType == 0) {
            displayItems = new ArrayList<>();
            // Sorting a copy leaves the caller's list untouched. The sorted copy then becomes
            // mediaList.
            ArrayList<Media> copyList = new ArrayList<>(mediaList);
            //按日期排序
            Collections.sort(copyList, new MediaComparator());
            mediaList = copyList;
            // When the list is empty, an empty result is returned and the bucket lists from any
            // earlier call are kept.
            if (AdDataUtil.isEmpty(mediaList)) {
                return displayItems;
            }
            weekMedia = new ArrayList<>();
            monthMedia = new ArrayList<>();
            halfYearMedia = new ArrayList<>();
            olderMedia = new ArrayList<>();
            for (Media item : mediaList) {
                // Age is measured in seconds. For example, a file changed 30 days ago gives
                // 2,592,000, which is at least 604,800 (7 days) and below 7,776,000 (90 days), so
                // it gets bucket 2. A time in the future gives a negative age and lands in bucket
                // 1.
                long interval = (System.currentTimeMillis() - item.time) / 1000;
                if (interval < 7 * 24 * 60 * 60) {
                    item.timeType = 1;
                    weekMedia.add(item);
                } else if (interval < 90 * 24 * 60 * 60) {
                    item.timeType = 2;
                    monthMedia.add(item);
                } else if (interval < 180 * 24 * 60 * 60) {
                    item.timeType = 3;
                    halfYearMedia.add(item);
                } else {
                    item.timeType = 4;
                    olderMedia.add(item);
                }
            }
            // Only non-empty buckets become groups, always in the order week, 90 days, 180 days,
            // older.
            if (!AdDataUtil.isEmpty(weekMedia)) {
                displayItems.add(buildGroup(weekMedia, 1));
            }
            if (!AdDataUtil.isEmpty(monthMedia)) {
                displayItems.add(buildGroup(monthMedia, 2));
            }
            if (!AdDataUtil.isEmpty(halfYearMedia)) {
                displayItems.add(buildGroup(halfYearMedia, 3));
            }
            if (!AdDataUtil.isEmpty(olderMedia)) {
                displayItems.add(buildGroup(olderMedia, 4));
            }

            if (displayItems.size() > 0 && this.firstLoad) {
                this.firstLoad = false;
                // On the first load, the last group, which holds the oldest non-empty bucket,
                // starts expanded.
                this.displayItems.get(this.displayItems.size() - 1).setExpanded(true);
            }
        } else {
            displayItems = new ArrayList<>();
            if (mediaList == null || mediaList.isEmpty()) {
                return displayItems;
            }
            // LinkedHashMap keeps packages in the order they are first seen in mediaList. Every
            // file gets timeType -1 so getMediaByType reads this map.
            groupedMedia = new LinkedHashMap<>();
            for (Media item : mediaList) {
                item.timeType = -1;
                List<Media> group = groupedMedia.get(item.pkgName);
                if (group == null) {
                    group = new ArrayList<>();
                    groupedMedia.put(item.pkgName, group);
                }
                group.add(item);
            }
            for (Map.Entry<String, List<Media>> entry : groupedMedia.entrySet()) {
                List<Media> value = entry.getValue();
                // Each package's files are sorted in place with the same comparator used for the
                // age buckets.
                Collections.sort(value, new MediaComparator());
                displayItems.add(buildGroup(value, -1));
            }
        }
        return displayItems;
    }

    @Override
    public RecyclerView.LayoutManager getLayoutManager() {
        // Grid sources use three columns. Every other sourceType uses a vertical list.
        if (sourceType == 1 || sourceType == 2) {
            return new CommonGridLayoutManager(viewRef.get().getHostActivity(), 3);
        }
        return new LinearLayoutManager(viewRef.get().getHostActivity());
    }

    /**
     * 构造group数据,包括子项的列表，名称
     */
    private MediaGroup buildGroup(List<Media> items, int timeType) {
        // items must not be empty, since the title and path come from items.get(0). getItems only
        // ever passes non-empty lists.
        MediaGroup group = new MediaGroup();
        long size = 0;
        for (Media item : items) {
            size += item.size;
        }
        group.setSubtitle(CleanUnitUtil.formatSize(size));
        // The byte total is shown formatted as the subtitle and also passed unchanged to setTime.
        group.setTime(size);
        group.setMediaList(items);
        String timeName = "";
        // Package groups take their title from the first file's appName. Age groups use a string
        // resource, and an unknown timeType leaves the title empty.
        if (timeType == -1) {
            timeName = items.get(0).appName;
        } else {
            try {
                switch (timeType) {
                    case 1:
                        timeName = BaseApp.getInstance().getContext().getString(R.string.Battery_Saver_Over_The_Last_Week);
                        break;
                    case 2:
                        timeName = BaseApp.getInstance().getContext().getString(R.string.Battery_Saver_Over_The_Last_Month);
                        break;
                    case 3:
                        timeName = BaseApp.getInstance().getContext().getString(R.string.Junkcleanerfiles_LastSixMonths);
                        break;
                    case 4:
                        timeName = BaseApp.getInstance().getContext().getString(R.string.TapstarthowMonthsago);
                        break;
                    default:
                        break;
                }
            } catch (Exception pE) {
                pE.printStackTrace();
            }
        }
        group.setTitle(timeName);
        if (timeType == -1) {
            // Only package groups get a path, and the expanded-state lookup below compares that
            // path with the package name.
            group.setPath(items.get(0).pkgName);
        }
        String groupName = items.get(0).pkgName;

        boolean isExpanded = false;
        //查找之前是否已经展开
        if (previousItems != null && !previousItems.isEmpty()) {
            for (Object item : previousItems) {
                if (!(item instanceof MediaGroup)) {
                    continue;
                }

                MediaGroup previousGroup = (MediaGroup) item;
                // On time pages a previous group matches by type. Otherwise a previous group
                // matches when its path equals this group's package name. The first match wins,
                // and with no match the group starts collapsed.
                if (pageType == 0 && previousGroup.getType() == timeType) {
                    isExpanded = previousGroup.isExpanded();
                    break;
                }

                if (!TextUtils.isEmpty(previousGroup.getPath()) && previousGroup.getPath().equals(groupName)) {
                    isExpanded = previousGroup.isExpanded();
                    break;
                }
            }
        }

        group.setExpanded(isExpanded);
        group.setType(timeType);
        return group;
    }

    /**
     * Stays false until the first PermissionEvent arrives.
     */
    @Override
    public boolean isPermissionGranted() {
        // Returns the last permission result.
        return permissionGranted;
    }

    @Override
    public void deleteSelected() {
        // Does nothing when no file is selected.
        if (adapter.getAllMedia().size() <= 0) {
            return;
        }
        if (sourceType == 1) {
            deleteHelper.startCleaning();
        } else {
            ConfirmDialog confirmDialog = new ConfirmDialog();
            ConfirmDialog.ConfirmDialogListener listener = new ConfirmDialog.ConfirmDialogListener() {

                @Override
                public void onConfirm() {
                    // Quick mode (cleanMode 1) makes showCleanDialog skip the junk-size report.
                    // Cancelling does nothing.
                    boolean fromQuick = false;
                    if (cleanMode == 1) {
                        fromQuick = true;
                    } else if (cleanMode == 0) {
                    }
                    showCleanDialog(CleanPagePresenter.this, fromQuick);
                }

                @Override
                public void onCancel() {
                    if (cleanMode == 1) {
                    } else if (cleanMode == 0) {
                    }
                }
            };
            confirmDialog.setOnConfirmListener(listener);
            // The confirm dialog is shown only while the host activity is not finishing.
            if (!viewRef.get().getHostActivity().isFinishing()) {
                confirmDialog.showDialog(viewRef.get().getHostActivity().getSupportFragmentManager(), ConfirmDialog.class.getCanonicalName());
            }
        }
    }

    /**
     * 传入数据
     *
     * @param list 拿到列表给adapter
     */
    @Override
    public void setItems(List<Media> list) {
        // Every call creates a new selector, which drops any earlier selection.
        this.mediaList = list;
        this.adapter = new MediaSelector(BaseApp.getInstance().getContext(), pageType);
    }

    @Override
    public void shareSelected() {
        shareSelectedMedia();
    }

    @Override
    public void release() {
        // Stops and releases the player only if an audio click ever created one.
        if (mediaPlayer != null) {
            mediaPlayer.stop();
            mediaPlayer.release();
        }
    }

    /**
     * Shares the selected media.
     */
    private void shareSelectedMedia() {
        // The selection set is copied into a list for the share call.
        WidgetUtilsKt.shareMedia(viewRef.get().getHostActivity(), new ArrayList<>(adapter.getAllMedia()));
    }

    @Override
    public void saveSelected() {
        // Copies each selected file by name: mimeType 1 or 2 goes to the camera directory,
        // anything else to the backup directory. A failed copy is logged and the loop moves on,
        // and a toast names the directory after each successful copy.
        if (adapter != null && adapter.getSelectedSize() > 0) {
            ArrayList<String> paths = new ArrayList<>();
            for (Media media : adapter.getAllMedia()) {
                String dir = "";
                if (media.mimeType == 1 || media.mimeType == 2) {
                    dir = PathConstants.getCameraDir() + File.separator;
                    paths.add(dir + File.separator + media.name);
                } else {
                    dir = PathConstants.getBackupDir();
                }
                // Adds a trailing separator when the directory lacks one, so the destination is
                // built as dir plus name.
                if (dir.lastIndexOf(File.separator) != dir.length() - 1) {
                    dir = dir + File.separator;
                }
                File srcFile = new File(media.path);
                File destFile = new File(dir + media.name);
                try {
                    TrashScanner.copyFileWithNote(srcFile, destFile, null, null);
                    ToastUtils.showToastText(context.getResources().getString(R.string.Junkcleanerfiles_File_BackToast, dir));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            // Only the camera-directory copies are passed to MediaScannerConnection.scanFile so
            // the media store indexes them. A scan failure is caught and logged.
            if (paths.size() > 0) {
                try {
                    String[] portraitPaths = new String[paths.size()];
                    paths.toArray(portraitPaths);
                    MediaScannerConnection.scanFile(context, portraitPaths,
                            (String[]) null, null);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }
}

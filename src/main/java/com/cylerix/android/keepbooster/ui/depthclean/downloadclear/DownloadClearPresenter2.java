/*
 * Presents a list of media files for cleanup: showMedia supplies the list, getMediaItems builds
 * sections from it, and a MediaSelector tracks which items are checked. On pageType 0 the sections
 * are four age bands based on modification time. On other pages the sections are one per package
 * name, kept in pkgList. showMedia must run before getMediaItems and before any click or bus
 * event, because it sets mediaList and creates the selector those paths use. Item taps, group
 * checkboxes, delete and collect commands all update the selector and post CleanStatusEvent. Item
 * and group-checkbox taps then pass removeItem a state of 0, 1 or 2 derived from the selector.
 */
package com.cylerix.android.keepbooster.ui.depthclean.downloadclear;

import android.content.Context;
import android.media.MediaPlayer;
import android.text.TextUtils;
import android.view.View;

import androidx.constraintlayout.motion.widget.WidgetUtilsKt;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cylerix.android.keepbooster.R;
import com.cylerix.android.keepbooster.bean.Media;
import com.cylerix.android.keepbooster.bean.MediaGroup;
import com.cylerix.android.keepbooster.bean.comparator.MediaComparator;
import com.cylerix.android.keepbooster.command.CleanResultEvent;
import com.cylerix.android.keepbooster.command.CleanStatusEvent;
import com.cylerix.android.keepbooster.command.CollectCommand;
import com.cylerix.android.keepbooster.command.DeleteCommand;
import com.cylerix.android.keepbooster.command.PermissionEvent;
import com.cylerix.android.keepbooster.data.scan.ScanState;
import com.cylerix.android.keepbooster.ui.dialog.CleanConfirmDialog;
import com.cylerix.android.keepbooster.ui.dialog.ConfirmDialog;
import com.cylerix.android.keepbooster.ui.media.scan2.CollectStore;
import com.cylerix.android.keepbooster.ui.media.scan2.MediaSelector;
import com.cylerix.android.keepbooster.ui.view.recylerview.CommonGridLayoutManager;
import com.cylerix.android.keepbooster.util.ActivityStarter;
import com.cylerix.android.keepbooster.util.MediaTypeChecker;
import com.cylerix.android.keepbooster.util.FileTypeDetector;
import com.jalvator.ads.device.AdDataUtil;
import com.pelrivik.android.base.BaseApp;
import com.pelrivik.android.base.BasePresenter;
import com.pelrivik.android.base.EventBus;
import com.pelrivik.android.base.utils.CleanUnitUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;

import java.io.File;
import java.lang.ref.SoftReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * 处理删除，收藏等业务
 */
public class DownloadClearPresenter2 extends BasePresenter<DownloadClearPresenter> implements DownloadClearView {
    /**
     * Age bands filled by getMediaItems on pageType 0. getMediaList looks them up by timeType 1 to
     * 4, so the selector can compare selected counts with the band's size.
     */
    private List<Media> recentMedia;
    private List<Media> monthMedia;
    private List<Media> halfYearMedia;
    private List<Media> olderMedia;
    /**
     * Working list: replaced by showMedia, re-sorted by getMediaItems, and shrunk by delete and
     * collect events.
     */
    private List<Media> mediaList;
    /**
     * Created in showMedia and null until then, so clicks, clearSelection and the bus handlers
     * depend on showMedia having run.
     */
    private MediaSelector selectionManager;
    private List<MediaGroup> groups;
    /**
     * The sections from the previous getMediaItems call, read by createGroup to carry each
     * section's expanded flag into the rebuilt list.
     */
    private List<MediaGroup> preGroups;
    // 清理弹框
    CleanConfirmDialog progressDialog;
    // 音频播放器
    private MediaPlayer mPlayer;
    /**
     * Maps each package name to its items in first-seen order. It is built only on pages other
     * than 0, and getMediaList reads it for timeType -1, as do package checkbox clicks.
     */
    private LinkedHashMap<String, List<Media>> pkgList;
    /**
     * Value 1 makes hideLoading share the selection and makes the clean confirmation pass isFilter
     * true.
     */
    private int type = 0;
    /**
     * Set true by the clean dialog callback and cleared when showContent dismisses the dialog;
     * hasItems reports it.
     */
    private boolean isClean = false;
    private boolean isSelectAll = false;
    private boolean isShowCleanTip = false;
    private boolean isFirstLoadData = true;
    private int pageType;
    private boolean showMenu;
    /**
     * Values 1 and 2 make getLayoutManager return a three-column grid; any other value gives a
     * vertical list.
     */
    private int showStype;
    private int isNeedSpacePage;

    public DownloadClearPresenter2(Context context, int pageType, DownloadClearPresenter view, boolean showMenu, boolean isShowCleanTip, int showStype, int type, int isNeedSpacePage) {
        super(view);
        this.pageType = pageType;
        this.showMenu = showMenu;
        this.isShowCleanTip = isShowCleanTip;
        this
                .showStype = showStype;
        this.type = type;
        this.isNeedSpacePage = isNeedSpacePage;
        // All three subscriptions are composed with the view's bindToLifecycle, and viewRef.get()
        // is read while subscribing, so the view must be present when this constructor runs.
        EventBus.getInstance().observe(DeleteCommand.class)
                .compose(viewRef.get().bindToLifecycle())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<DeleteCommand>() {
                    @Override
                    public void accept(DeleteCommand command) {
                        onDeleteEvent(command);
                    }
                }, Throwable::printStackTrace);
        EventBus.getInstance().observe(CollectCommand.class)
                .compose(viewRef.get().bindToLifecycle())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<CollectCommand>() {
                    @Override
                    public void accept(CollectCommand command) {
                        List<Media> list = command.mediaList;
                        // A null or empty command only refreshes the view; the selector and list
                        // are left as they are.
                        if (list == null || list.size() == 0) {
                            viewRef.get().deleteSelected();
                            return;
                        }
                        // Only the page whose pageType matches the command stores the items in
                        // CollectStore, but every page holding this subscription drops them from
                        // its own selection and list.
                        if (command.pageType == DownloadClearPresenter2.this.pageType) {
                            CollectStore.getInstance().addMedia(list);
                        }
                        selectionManager.removeMediaList(list);
                        for (Media item : list) {
                            Media media = null;
                            // Matching is by path equality, not object identity, so a Media
                            // instance from another page still finds this page's copy. The match
                            // is flagged as collected, then removed.
                            Iterator<Media> iterator = mediaList.iterator();
                            while (iterator.hasNext()) {
                                Media candidate = iterator.next();
                                if (AdDataUtil.isNotEmpty(candidate.path) && candidate.path.equals(item.path)) {
                                    media = candidate;
                                    break;
                                }
                            }
                            if (media != null) {
                                media.isCollect = true;
                                mediaList.remove(media);
                            }
                        }
                        viewRef.get().deleteSelected();
                    }
                }, Throwable::printStackTrace);
        EventBus.getInstance().observe(PermissionEvent.class)
                .compose(viewRef.get().bindToLifecycle())
                .subscribe(new Consumer<PermissionEvent>() {
                    @Override
                    public void accept(PermissionEvent command) {
                        isSelectAll = command.isGranted();
                        if (!DownloadClearPresenter2.this.isSelectAll) {
                            viewRef.get().selectAll();
                        }
                    }
                }, Throwable::printStackTrace);
    }

    @Override
    public boolean hasItems() {
        return isClean;
    }

    @Override
    public void hideLoading() {
        // Sharing needs a type 1 page and a non-empty selection, and it passes a new list holding
        // all selected media.
        if (selectionManager != null && selectionManager.getSelectedSize() > 0 && type == 1) {
            WidgetUtilsKt.shareMedia(viewRef.get().getModel(), new ArrayList<>(selectionManager.getAllMedia()));
        }
    }

    @Override
    public void showContent() {
        // isClean is reset only when a clean dialog has been created.
        if (progressDialog != null) {
            progressDialog.dismissDialog();
            isClean = false;
        }
    }

    @Override
    public void onItemClick(View v, Object data, int position) {
        // Three paths. A view tagged TAG_VIEW with a Media opens or previews the item, a Media
        // without that tag toggles its selection, and a Boolean is a group checkbox. Only the
        // first path returns early; the other two fall through to the state computed at the end.
        if (v != null && "TAG_VIEW".equals(v.getTag()) && data instanceof Media) {
            Media item = (Media) data;
            // Images and videos go to the in-app media view with this page's settings. Audio is
            // previewed in place, and anything else is handed to MediaTypeChecker.openFile.
            if (!FileTypeDetector.isImage(item.path) && !FileTypeDetector.isVideo(item.path)) {
                if (FileTypeDetector.isAudio(item.path)) {
                    // audioPlayState 0 means stopped, 2 playing and 1 paused. From 0 the single
                    // shared player is reset and started on this item; from 2 it pauses; from 1 it
                    // resumes.
                    if (item.audioPlayState == 0) {
                        if (null == mPlayer) {
                            mPlayer = new MediaPlayer();
                        }
                        if (mPlayer.isPlaying()) {
                            mPlayer.stop();
                        }
                        mPlayer.reset();
                        try {
                            // Every item in every section is marked stopped first, so only the
                            // item started here shows as playing.
                            for (int i = 0; i < groups.size(); i++) {
                                if (groups.get(i) instanceof MediaGroup) {
                                    for (Media m : groups.get(i).getChildren()) {
                                        m.audioPlayState = 0;
                                    }
                                }
                            }
                            item.audioPlayState = 2;
                            mPlayer.setDataSource(item.path);
                            // prepare runs synchronously. If setDataSource or prepare throws, the
                            // exception is printed and this item keeps state 2.
                            mPlayer.prepare();
                            mPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                                @Override
                                public void onCompletion(MediaPlayer mp) {
                                    item.audioPlayState = 0;
                                    // Completion arrives later, when the view reference may have
                                    // been cleared, so it is checked before use.
                                    SoftReference mSoftReference = viewRef;
                                    if (mSoftReference != null && mSoftReference.get() != null) {
                                        viewRef.get().setSelectedIndex(-1);
                                    }

                                }
                            });
                            mPlayer.start();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else if (item.audioPlayState == 2) {
                        if (mPlayer != null) {
                            mPlayer.pause();
                        }
                        item.audioPlayState = 1;
                    } else if (item.audioPlayState == 1) {
                        if (mPlayer != null) {
                            mPlayer.start();
                        }
                        item.audioPlayState = 2;
                    }
                    viewRef.get().setSelectedIndex(-1);
                } else {
                    MediaTypeChecker.openFile(viewRef.get().getModel(), item.path);
                }
            } else {
                ActivityStarter.startAppSpecialMediaView(viewRef.get().getModel(), type, (Media) data, showMenu, isShowCleanTip, pageType, 0);
            }
            return;
        } else if (data instanceof Media) {
            Media item = (Media) data;
            boolean isSelected = false;
            int timeType = item.timeType;
            // The size of the item's band or package list goes to the selector with each toggle.
            // The add call's result becomes the event's selected flag, while removal always posts
            // false.
            if (selectionManager.containsMedia(item)) {
                selectionManager.removeAndCheckCount(item, getMediaList(timeType, item.pkgName).size());
                item.isSelect = false;
                EventBus.getInstance().post(new CleanStatusEvent(this.pageType, timeType, false, selectionManager.getSelectedSizeByPkg
                        (timeType, item.pkgName), item.pkgName, isNeedSpacePage));
            } else {
                isSelected = selectionManager.addAndCheckCount(item, getMediaList(timeType, item.pkgName).size());
                item.isSelect = true;
                EventBus.getInstance().post(new CleanStatusEvent(this.pageType, timeType, isSelected, selectionManager
                        .getSelectedSizeByPkg(timeType, item.pkgName), item.pkgName, isNeedSpacePage));
            }
            viewRef.get().setSelectedIndex(position);
        } else if (data instanceof Boolean) {
            try {
                boolean isSelected = (Boolean) data;
                List<Media> list = null;
                String pkgName = null;
                // On pageType 0 the position is the band number 1 to 4 and picks that band's list.
                // On other pages the package name comes from the view's tag and position becomes
                // -1.
                if (pageType == 0) {
                    list = getMediaList(position, null);
                } else {
                    pkgName = (String) v.getTag();
                    position = -1;
                    if (pkgName != null) {
                        list = pkgList.get(pkgName);
                    }
                }
                // Sums the group's bytes; for example, files of 100, 200 and 300 bytes post a
                // selected size of 600, while deselecting posts 0. If no list was found, this loop
                // throws and the catch ends the branch before the selector changes.
                long size = 0;
                for (Media item : list) {
                    size += item.size;
                }
                if (isSelected) {
                    selectionManager.addAll(list, position);
                    EventBus.getInstance().post(new CleanStatusEvent(this.pageType, position, true, size, pkgName,
                            isNeedSpacePage));
                } else {
                    selectionManager.clearSet(position, pkgName);
                    EventBus.getInstance().post(new CleanStatusEvent(this.pageType, position, false, 0, pkgName,
                            isNeedSpacePage));
                }
                int size1 = selectionManager.getAllMedia().size();
                viewRef.get().setSelectedIndex(-1);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // 根据选中情况计算状态并通知界面
        long batchSize = selectionManager.getSelectedSize();
        int count = selectionManager.getCollectedSet().size();
        int state;
        // For example, 2 MB selected with an empty collected set gives state 2; nothing selected
        // gives 0 whatever the collected set holds.
        if (batchSize <= 0) {
            state = 0;
        } else {
            if (count > 0) {
                state = 1;
            } else {
                state = 2;
            }
        }
        viewRef.get().removeItem(state);
    }

    @Override
    public List<MediaGroup> getMediaItems() {
        // Saving the old sections first lets createGroup copy each section's expanded flag into
        // the rebuilt ones.
        preGroups = groups;
        if (pageType == 0) {
            groups = new ArrayList<>();
            // Sorting a copy and swapping it in leaves the list object passed to showMedia in its
            // original order.
            List<Media> tmpMediaList = new ArrayList<>(mediaList);
            Collections.sort(tmpMediaList, new MediaComparator());
            mediaList = tmpMediaList;
            if (AdDataUtil.isEmpty(mediaList)) {
                return groups;
            }
            long currentTime = System.currentTimeMillis();

            List<Media> tempRecentMedia = new ArrayList<>();
            List<Media> tempMonthMedia = new ArrayList<>();
            List<Media> tempHalfYearMedia = new ArrayList<>();
            List<Media> tempOlderMedia = new ArrayList<>();

            // For example, a file modified 10 days ago has an age of 864000 seconds. That is not
            // under 604800 but is under 7776000, so it gets timeType 2 and goes to the month band.
            for (Media item : mediaList) {
                // The age is in seconds, and the limits below are also seconds:
                // 60*60*24*7 = 604800 is one week, 90 days is 7776000 and 180 days is 15552000. A
                // file dated in the future gives a negative value and lands in the recent group.
                long ageSeconds = (currentTime - item.time) / 1000;
                // 一周内
                if (ageSeconds < 60 * 60 * 24 * 7) {
                    item.timeType = 1;
                    tempRecentMedia.add(item);
                    // 三个月内
                } else if (ageSeconds < 60 * 60 * 24 * 90) {
                    item.timeType = 2;
                    tempMonthMedia.add(item);
                    // 半年内
                } else if (ageSeconds < 60 * 60 * 24 * 180) {
                    item.timeType = 3;
                    tempHalfYearMedia.add(item);
                    // 半年外
                } else {
                    item.timeType = 4;
                    tempOlderMedia.add(item);
                }
            }
            recentMedia = tempRecentMedia;
            monthMedia = tempMonthMedia;
            halfYearMedia = tempHalfYearMedia;
            olderMedia = tempOlderMedia;

            // Empty bands get no section, so a group's index need not equal its band; the band
            // number is kept in each group's type.
            if (!AdDataUtil.isEmpty(recentMedia)) {
                groups.add(createGroup(recentMedia, 1));
            }
            if (!AdDataUtil.isEmpty(monthMedia)) {
                groups.add(createGroup(monthMedia, 2));
            }
            if (!AdDataUtil.isEmpty(halfYearMedia)) {
                groups.add(createGroup(halfYearMedia, 3));
            }
            if (!AdDataUtil.isEmpty(olderMedia)) {
                groups.add(createGroup(olderMedia, 4));
            }
            // Only the first non-empty build expands the first section; later builds take
            // expansion from preGroups through createGroup.
            if (groups.size() > 0 && isFirstLoadData) {
                isFirstLoadData = false;
                groups.get(0).setExpanded(true);
            }
        } else {
            groups = new ArrayList<>();
            if (mediaList == null || mediaList.isEmpty()) {
                return groups;
            }

            // 将列表按包名分组
            pkgList = new LinkedHashMap<>();
            List<Media> allDepth = mediaList;
            for (Media item : allDepth) {
                // timeType -1 sends later getMediaList lookups to pkgList by package name.
                item.timeType = -1;
                List<Media> pkgMedia;
                if (!pkgList.containsKey(item.pkgName)) {
                    pkgMedia = new ArrayList<>();
                    pkgList.put(item.pkgName, pkgMedia);
                } else {
                    pkgMedia = pkgList.get(item.pkgName);
                }
                pkgMedia.add(item);
            }

            // Sections follow first-seen package order, and each package's list is sorted in place
            // before its group is built.
            for (Map.Entry<String, List<Media>> entry : pkgList.entrySet()) {
                List<Media> list = entry.getValue();
                Collections.sort(list, new MediaComparator());
                groups.add(createGroup(list, -1));
            }
        }
        return groups;

    }

    @Override
    public RecyclerView.LayoutManager getLayoutManager() {
        if (showStype == 1 || showStype == 2) {
            return new CommonGridLayoutManager(viewRef.get().getModel(), 3);
        } else {
            return new LinearLayoutManager(viewRef.get().getModel());
        }
    }

    @Override
    public boolean isSelectAll() {
        return isSelectAll;
    }

    @Override
    public void refreshData() {
        // No confirmation is shown while nothing is selected.
        if (selectionManager.getAllMedia().size() <= 0) {
            return;
        }
        ConfirmDialog confirmDialog = new ConfirmDialog();
        confirmDialog.setOnConfirmListener(new ConfirmDialog.ConfirmDialogListener() {
            @Override
            public void onConfirm() {
                boolean isFilter;
                if (type == 1) {
                    isFilter = true;
                } else {
                    isFilter = false;
                }
                showCleanProgress(isFilter);
            }

            @Override
            public void onCancel() {
            }
        });
        // The dialog is not shown while the hosting activity is finishing.
        if (!viewRef.get().getModel().isFinishing()) {
            confirmDialog.showDialog(viewRef.get().getModel().getSupportFragmentManager(),
                    ConfirmDialog.class.getCanonicalName());
        }
    }

    @Override
    public void showMedia(List<Media> list) {
        // Stores the list as given and starts a fresh selector, dropping any earlier selection.
        // Sections are not rebuilt until getMediaItems runs.
        mediaList = list;
        selectionManager = new MediaSelector(BaseApp.getInstance().getContext(), pageType);
    }

    @Override
    public void clearSelection() {
        // Rebuilds the selector from each item's isSelect flag, so its contents match what the
        // rows show.
        if (groups == null) {
            return;
        }
        selectionManager.clearAll();
        for (Object obj : groups) {
            if (obj instanceof MediaGroup) {
                for (Media item : ((MediaGroup) obj).getChildren()) {
                    if (item.isSelect) {
                        selectionManager.addAndCheckCount(item, getMediaList(item.timeType, item.pkgName).size());
                    }
                }
            }
        }
    }

    @Override
    public void release() {
        if (mPlayer != null) {
            mPlayer.stop();
            mPlayer.release();
        }
    }

    @Override
    public void notifyDataChanged() {
        if (groups == null) {
            return;
        }
        // If any child in any section is unselected, every group gets selected; if all are
        // selected, every group gets deselected, which makes this a select-all toggle. With no
        // children at all, the flag stays true and a deselect pass runs.
        boolean isAllSelect = true;
        for (Object obj : groups) {
            if (obj instanceof MediaGroup) {
                MediaGroup mediaGroup = (MediaGroup) obj;
                if (mediaGroup.getChildren() != null) {
                    for (Media m : mediaGroup.getChildren()) {
                        if (!m.isSelect) {
                            isAllSelect = false;
                            break;
                        }
                    }
                }
            }
        }
        setAllSelected(!isAllSelect);
    }

    /**
     * A single selected item is dropped from the list and the selector, and its new per-band or
     * per-package selected size is posted. A batch is also removed from both ScanState scan tasks.
     * All groups are then deselected through setAllSelected, and a CleanResultEvent carries the
     * removed byte total.
     */
    public void onDeleteEvent(DeleteCommand event) {
        List<Media> list = event.mediaList;
        if (event.media != null && event.selected) {
            mediaList.remove(event.media);
            selectionManager.removeMedia(event.media);
            EventBus.getInstance().post(new CleanStatusEvent(this.pageType, event.media.timeType, false,
                    selectionManager.getSelectedSizeByPkg(event.media.timeType, event.media.pkgName), event.media.pkgName,
                    isNeedSpacePage));
        }

        if (!AdDataUtil.isEmpty(list)) {
            long removedSize = 0;
            for (int i = 0; i < list.size(); i++) {
                Media item = list.get(i);
                // For example, two items of 1500 and 500 bytes give a removedSize of 2000.
                removedSize += item.size;

                mediaList.remove(item);
                if (ScanState.getClearTaskSecondary() != null) {
                    ScanState.getClearTaskSecondary().getAllMedia();
                    ScanState.getClearTaskSecondary().removeMedia(item);
                }
                if (ScanState.getClearTaskPrimary() != null) {
                    ScanState.getClearTaskPrimary().getAllMedia();
                    ScanState.getClearTaskPrimary().removeMedia(item);
                }
            }

            // 发送删除深度清理结果事件
            setAllSelected(false);
            EventBus.getInstance().post(new CleanResultEvent(4, removedSize, 0));
        }

        viewRef.get().deleteSelected();
    }

    /**
     * timeType -1 looks up the package in pkgList; 1, 2 and 3 return the recent, month and
     * half-year bands; any other value returns olderMedia. The result is null before getMediaItems
     * has filled the field, or for a package not in pkgList.
     */
    private List<Media> getMediaList(int timeType, String pkgName) {
        List<Media> list;
        if (timeType == -1) {
            list = pkgList.get(pkgName);
        } else if (timeType == 1) {
            list = recentMedia;
        } else if (timeType == 2) {
            list = monthMedia;
        } else if (timeType == 3) {
            list = halfYearMedia;
        } else {
            list = olderMedia;
        }
        return list;
    }

    private void setAllSelected(boolean isSelect) {
        for (Object obj : groups) {
            if (obj instanceof MediaGroup) {
                // This goes back through the group checkbox path of onItemClick, passing the
                // group's type as the position.
                // On the package page a view tagged with the group's package name is passed.
                View tagView = null;
                if (pageType != 0) {
                    tagView = new View(BaseApp.getInstance().getContext());
                    tagView.setTag(((MediaGroup) obj).getPath());
                }
                onItemClick(tagView, isSelect, ((MediaGroup) obj).getType());
            }
        }
    }

    /**
     * When the dialog's callback runs, the view reloads and isClean stays true until showContent
     * dismisses the dialog.
     */
    private void showCleanProgress(boolean isFilter) {
        progressDialog = new CleanConfirmDialog();
        progressDialog.setCallback(() -> {
            viewRef.get().loadData();
            isClean = true;
        });
        // 预估清理大小
        long estimateSize = 0;
        for (Media item : selectionManager.getAllMedia()) {
            File file = new File(item.path);
            estimateSize += file.length();
        }
        progressDialog.setupCleaning(selectionManager, showStype, showMenu, isFilter);
        if (!viewRef.get().getModel().isFinishing()) {
            progressDialog.showDialog(viewRef.get().getModel().getSupportFragmentManager(), "");
        }

        // 发送正在删除深度清理事件
        EventBus.getInstance().post(new CleanStatusEvent(pageType, -2, false, null, isNeedSpacePage));
    }

    /**
     * Builds one section whose subtitle is the formatted byte total; setTime receives the same
     * total in bytes. The list must be non-empty because its first item is read. Type -1 takes the
     * title from that item's appName and the path from its package name; types 1 to 4 take a
     * string resource.
     */
    private MediaGroup createGroup(List<Media> list, int type) {
        MediaGroup group = new MediaGroup();
        long size = 0;
        for (Media item : list) {
            size += item.size;
        }
        String sizeText = CleanUnitUtil.formatSize(size);
        group.setSubtitle(sizeText);
        group.setTime(size);
        group.setMediaList(list);
        String name = "";

        if (type == -1) {
            name = list.get(0).appName;
        } else {
            try {
                if (type == 1) {
                    name = BaseApp.getInstance().getContext().getString(R.string.depthclean_week);
                } else if (type == 2) {
                    name = BaseApp.getInstance().getContext().getString(R.string.depthclean_month);
                } else if (type == 3) {
                    name = BaseApp.getInstance().getContext().getString(R.string.depthclean_halfyear);
                } else if (type == 4) {
                    name = BaseApp.getInstance().getContext().getString(R.string.depthclean_before);
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        group.setTitle(name);
        if (type == -1) {
            String pkgName = list.get(0).pkgName;
            group.setPath(pkgName);
        }
        // Expansion carries over from preGroups. On pageType 0 an earlier group with the same type
        // matches; on any page, a group whose path equals the first item's package name also
        // matches. With no match the section starts collapsed.
        String key = list.get(0).pkgName;
        boolean isExpand = false;
        if (preGroups != null && !preGroups.isEmpty()) {
            for (Object obj : preGroups) {
                if (!(obj instanceof MediaGroup)) {
                    continue;
                }
                if (pageType == 0) {
                    if (((MediaGroup) obj).getType() == type) {
                        isExpand = ((MediaGroup) obj).isExpanded();
                        break;
                    }
                }
                if (!TextUtils.isEmpty(((MediaGroup) obj).getPath()) && ((MediaGroup) obj).getPath().equals(key)) {
                    isExpand = ((MediaGroup) obj).isExpanded();
                    break;
                }
            }
        }
        group.setExpanded(isExpand);
        group.setType(type);
        return group;
    }


}

/*
 * Holds one shared record of files found under four collect directories, kept as Media lists split
 * by type. startScan has to run first: it installs fresh lists and subscribes an Rx chain whose
 * map step calls scanAllDirs, which walks each directory through scanDirectory. containsMedia and
 * addMedia use those same lists. A finished scan posts through ClearEventConsumer, while any
 * exception goes to IgnoreErrorConsumer and skips that post.
 */
package com.cylerix.android.keepbooster.ui.media.scan2;

import com.cylerix.android.keepbooster.bean.Media;
import com.cylerix.android.keepbooster.AppConstants;
import com.cylerix.android.keepbooster.util.TrashScanner;
import com.jalvator.ads.device.AdDataUtil;

import io.reactivex.Observable;
import io.reactivex.Scheduler;
import io.reactivex.internal.functions.Functions;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.List;
import java.util.Objects;
import java.util.Stack;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.TimeUnit;
import androidx.constraintlayout.motion.widget.WidgetUtilsKt;

public class CollectStore {
    /**
     * The field is volatile so that threads passing the unlocked check in getInstance see a fully
     * built store.
     */
    private static volatile CollectStore instance;
    private List<Media> audioList;
    private List<Media> docList;
    private List<Media> imageList;
    private List<Media> videoList;

    private CollectStore() {
    }

    private List<Media> listByType(int mimeType) {
        // Code 1 selects images, 2 videos and 4 documents; any other code, including 3, selects
        // audio, so mimeType 9 returns audioList.
        return mimeType != 1 ? mimeType != 2 ? mimeType != 4 ? this.audioList : this.docList : this.videoList : this.imageList;
    }

    public static CollectStore getInstance() {
        if (instance == null) {
            synchronized (CollectStore.class) {
                if (instance == null) {
                    instance = new CollectStore();
                }
            }
        }
        return instance;
    }

    /**
     * Walks the tree depth-first with an explicit stack instead of recursion; a missing root adds
     * nothing.
     */
    private void scanDirectory(String dirPath, int type) {
        File file = new File(dirPath);
        if (file.exists()) {
            Stack stack = new Stack();
            stack.push(file);
            while (stack.size() > 0) {
                File current = (File) stack.pop();
                // Any entry whose name startsWithPrefix matches with "." is skipped, and for a
                // directory that skips its whole subtree.
                if (!WidgetUtilsKt.startsWithPrefix(current.getName(), ".")) {
                    if (current.isDirectory()) {
                        File[] listFiles = current.listFiles();
                        if (listFiles != null) {
                            for (File child : listFiles) {
                                stack.push(child);
                            }
                        }
                    } else {
                        String path = current.getPath();
                        // Only a non-empty path ending in .obb, in any letter case, is left out.
                        if (!AdDataUtil.isNotEmptyText(path) || !path.toLowerCase().endsWith(".obb")) {
                            Media media = new Media();
                            media.size = current.length();
                            media.time = current.lastModified();
                            media.path = current.getPath();
                            media.name = current.getName();
                            media.mimeType = type;
                            try {
                                // The file's last line supplies the origin path, package and app
                                // name. Any exception, for example a result with fewer than three
                                // parts, is printed, and the Media is still added with whichever
                                // fields were not reached left unset.
                                String[] readLastLineParts = TrashScanner.readLastLineParts(current);
                                media.originPath = readLastLineParts[0];
                                media.pkgName = readLastLineParts[1];
                                media.appName = readLastLineParts[2];
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            // Codes 1 to 4 go to the image, video, audio and document lists;
                            // unlike listByType, any other code is dropped.
                            int mimeType = media.mimeType;
                            if (mimeType != 1) {
                                if (mimeType != 2) {
                                    if (mimeType != 3) {
                                        if (mimeType == 4) {
                                            this.docList.add(media);
                                        }
                                    } else {
                                        this.audioList.add(media);
                                    }
                                } else {
                                    this.videoList.add(media);
                                }
                            } else {
                                this.imageList.add(media);
                            }
                        }
                    }
                }
            }
        }
    }

    public void startScan() {
        // Each call makes fresh lists, so a rescan drops earlier results. The lists fill on a
        // background thread and can be read while still partial, so they are safe to share.
        this.imageList = new CopyOnWriteArrayList();
        this.videoList = new CopyOnWriteArrayList();
        this.docList = new CopyOnWriteArrayList();
        this.audioList = new CopyOnWriteArrayList();
        Observable observable = Observable.just(1).map(this::scanAllDirs);
        TimeUnit unit = TimeUnit.SECONDS;
        Scheduler scheduler = Schedulers.computation();
        Objects.requireNonNull(unit, "unit is null");
        Objects.requireNonNull(scheduler, "scheduler is null");
        // scan runs after a one second delay
        new io.reactivex.internal.operators.observable.ObservableDelay<>(observable, 1L, unit, scheduler, false).subscribeOn(Schedulers.io())
                .subscribe(new ClearEventConsumer(this), IgnoreErrorConsumer.INSTANCE, Functions.EMPTY_ACTION, Functions.emptyConsumer());
    }

    public boolean containsMedia(Media media) {
        List<Media> listByType = listByType(media.mimeType);
        if (listByType == null) {
            return false;
        }
        // Matches when a stored record's originPath equals the queried media's path. Only the list
        // for the query's mimeType is searched.
        for (Media next : listByType) {
            String originPath = next.originPath;
            if (originPath != null && originPath.equals(media.path)) {
                return true;
            }
        }
        return false;
    }

    /**
     * The Integer argument and the returned 0 only carry the Rx chain.
     */
    public Object scanAllDirs(Integer num) {
        scanDirectory(AppConstants.COLLECT_IMAGE_PATH, 1);
        scanDirectory(AppConstants.COLLECT_VIDEO_PATH, 2);
        scanDirectory(AppConstants.COLLECT_DOC_PATH, 4);
        scanDirectory(AppConstants.COLLECT_AUDIO_PATH, 3);
        return 0;
    }

    /**
     * Every item goes to the list chosen by the first item's mimeType. An empty list throws
     * IndexOutOfBoundsException, and a call before startScan throws NullPointerException.
     */
    public void addMedia(List<Media> list) {
        listByType(list.get(0).mimeType).addAll(list);
    }
}

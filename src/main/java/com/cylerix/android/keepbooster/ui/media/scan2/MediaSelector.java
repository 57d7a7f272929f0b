/*
 * Tracks chosen Media in insertion-ordered sets picked by each item's timeType: 1 image, 2 video,
 * 3 audio, 4 document, and any other value goes to a per-package set keyed by pkgName. mode
 * decides which group getAllMedia and clearAll cover: the four type sets when it is 0, otherwise
 * the package sets. timeType -1 is refused unless mode is 1. collectedSet shadows every added item
 * whose isCollect is false and drops it again on removal or clear. Membership depends on Media's
 * equals and hashCode.
 */
package com.cylerix.android.keepbooster.ui.media.scan2;

import android.content.Context;

import com.cylerix.android.keepbooster.bean.Media;
import com.jalvator.ads.device.AdDataUtil;

import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class MediaSelector {
    private Set<Media> audioSet;
    private Set<Media> collectedSet;
    private Context context;
    private Set<Media> docSet;
    private Set<Media> imageSet;
    private int mode;
    /**
     * The LinkedHashMap keeps package order for getAllMedia and accepts a null key, which addAll
     * uses for a type other than -1 outside 1 to 4.
     */
    private HashMap<String, Set<Media>> pkgSets;
    /**
     * Reused by every getAllMedia call, so a set returned earlier changes whenever the method runs
     * again.
     */
    private Set<Media> resultSet;
    private Set<Media> videoSet;

    public MediaSelector(Context context, int mode) {
        this.context = context;
        this.mode = mode;
        this.resultSet = new LinkedHashSet();
        this.imageSet = new LinkedHashSet();
        this.videoSet = new LinkedHashSet();
        this.audioSet = new LinkedHashSet();
        this.docSet = new LinkedHashSet();
        this.collectedSet = new LinkedHashSet();
        this.pkgSets = new LinkedHashMap();
    }

    /**
     * A lookup outside types 1 to 4 with an unknown pkgName stores an empty set, so reads such as
     * containsMedia or getSelectedSizeByPkg can also grow pkgSets.
     */
    private Set<Media> getSetByType(int type, String pkgName) {
        if (type == 1) {
            return this.imageSet;
        }
        if (type == 2) {
            return this.videoSet;
        }
        if (type == 3) {
            return this.audioSet;
        }
        if (type != 4) {
            Set<Media> set = this.pkgSets.get(pkgName);
            if (set != null) {
                return set;
            }
            LinkedHashSet linkedHashSet = new LinkedHashSet();
            this.pkgSets.put(pkgName, linkedHashSet);
            return linkedHashSet;
        }
        return this.docSet;
    }

    public boolean addAndCheckCount(Media media, int count) {
        int timeType = media.timeType;
        // Only -1 is checked here; other codes outside 1 to 4 pass in any mode and go to a package
        // set.
        if (timeType == -1 && this.mode != 1) {
            return false;
        }
        Set<Media> setByType = getSetByType(timeType, media.pkgName);
        if (setByType == null) {
            return false;
        }
        setByType.add(media);
        if (!media.isCollect) {
            this.collectedSet.add(media);
        }
        // True when the set size equals count after adding, e.g. count = 5 with four items already held. A
        // duplicate add leaves the size unchanged.
        return setByType.size() == count;
    }

    public void addAll(List<Media> list, int type) {
        if ((type != -1 || this.mode == 1) && !AdDataUtil.isEmptyCollection(list)) {
            // The package key comes from the first item only when type is -1. Every item is marked
            // selected, which addAndCheckCount does not do.
            Set<Media> setByType = getSetByType(type, type == -1 ? list.get(0).pkgName : null);
            if (setByType != null) {
                for (Media next : list) {
                    setByType.add(next);
                    try {
                        if (!next.isCollect) {
                            this.collectedSet.add(next);
                        }
                        next.isSelect = true;
                    } catch (OutOfMemoryError e) {
                        e.printStackTrace();
                    }
                }
            }
        }
    }

    public LinkedHashSet<Media> getAllMedia() {
        this.resultSet.clear();
        // Mode 0 merges the sets in image, video, audio, document order, and an item held in
        // several sets appears once.
        if (this.mode == 0) {
            this.resultSet.addAll(this.imageSet);
            this.resultSet.addAll(this.videoSet);
            this.resultSet.addAll(this.audioSet);
            this.resultSet.addAll(this.docSet);
        } else {
            for (Map.Entry<String, Set<Media>> entry : this.pkgSets.entrySet()) {
                Set<Media> set = entry.getValue();
                if (set != null) {
                    this.resultSet.addAll(set);
                }
            }
        }
        return (LinkedHashSet) this.resultSet;
    }

    public long getSelectedSize() {
        long totalSize = 0;
        // Sums size over items with isSelect set; selected items of 100 and 250 plus an unselected
        // 400 give 350. Calling getAllMedia also rebuilds resultSet.
        for (Media next : getAllMedia()) {
            if (next.isSelect) {
                totalSize += next.size;
            }
        }
        return totalSize;
    }

    public int getMode() {
        return this.mode;
    }

    public Set<Media> getCollectedSet() {
        return this.collectedSet;
    }

    public long getSelectedSizeByPkg(int type, String pkgName) {
        Set<Media> setByType = getSetByType(type, pkgName);
        if (setByType == null) {
            return 0;
        }
        long totalSize = 0;
        for (Media next : setByType) {
            // Only items whose timeType equals type are counted, so a package set sums its -1 items.
            if (next.isSelect && type == next.timeType) {
                totalSize += next.size;
            }
        }
        return totalSize;
    }

    public boolean containsMedia(Media media) {
        // There is no mode check here, unlike in the add and remove methods.
        Set<Media> setByType = getSetByType(media.timeType, media.pkgName);
        return setByType != null && setByType.contains(media);
    }

    public boolean removeMedia(Media media) {
        int timeType = media.timeType;
        if (timeType == -1 && this.mode != 1) {
            return false;
        }
        Set<Media> setByType = getSetByType(timeType, media.pkgName);
        if (setByType == null) {
            return false;
        }
        // collectedSet loses the item even when the type set never held it.
        if (!media.isCollect) {
            this.collectedSet.remove(media);
        }
        return setByType.remove(media);
    }

    public boolean removeAndCheckCount(Media media, int count) {
        int timeType = media.timeType;
        if (timeType == -1 && this.mode != 1) {
            return false;
        }
        Set<Media> setByType = getSetByType(timeType, media.pkgName);
        if (setByType == null) {
            return false;
        }
        if (!media.isCollect) {
            this.collectedSet.remove(media);
        }
        // Size is read before removing. With count = 5 and five items held, this is true even if media
        // was not in the set.
        boolean reachedCount = setByType.size() == count;
        setByType.remove(media);
        return reachedCount;
    }

    public void clearAll() {
        if (this.mode == 0) {
            clearSet(1, (String) null);
            clearSet(2, (String) null);
            clearSet(3, (String) null);
            clearSet(4, (String) null);
            return;
        }
        // getSetByType finds each existing key, so pkgSets is not modified while its entries are
        // being iterated.
        for (Map.Entry<String, Set<Media>> entry : this.pkgSets.entrySet()) {
            clearSet(-1, entry.getKey());
        }
    }

    public void clearSet(int type, String pkgName) {
        // A -1 clear does nothing outside mode 1.
        if (type != -1 || this.mode == 1) {
            Set<Media> setByType = getSetByType(type, pkgName);
            if (setByType != null) {
                Iterator<Media> it = setByType.iterator();
                while (it.hasNext()) {
                    Media next = it.next();
                    if (!next.isCollect) {
                        this.collectedSet.remove(next);
                    }
                    // Removing through the iterator avoids ConcurrentModificationException, and
                    // each removed item also loses its isSelect flag.
                    it.remove();
                    next.isSelect = false;
                }
            }
        }
    }

    public void removeMediaList(List<Media> list) {
        // Only collectedSet changes; the type and package sets keep these items.
        this.collectedSet.removeAll(list);
    }
}

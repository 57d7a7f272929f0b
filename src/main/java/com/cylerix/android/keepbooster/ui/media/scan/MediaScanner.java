/*
 * Collects Media records for the files under one recycle directory chosen by mediaType. scan()
 * picks the directory, then scanDirectory walks it recursively and appends one Media per regular
 * file to medias. getMedias() returns that same live list. The list is never cleared, so each
 * extra scan() call appends the files again.
 */
package com.cylerix.android.keepbooster.ui.media.scan;

import androidx.constraintlayout.motion.widget.WidgetUtilsKt;

import com.cylerix.android.keepbooster.bean.Media;
import com.cylerix.android.keepbooster.AppConstants;
import com.cylerix.android.keepbooster.util.TrashScanner;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class MediaScanner {
    private List<File> roots;
    private int mediaType;
    private List<Media> medias;

    public MediaScanner(String root, int mediaType) {
        roots = new ArrayList<>();
        roots.add(new File(root));
        this.mediaType = mediaType;
        medias = new ArrayList<>();
    }

    /**
     * Recurses into every subdirectory. listFiles() returns null for an unreadable directory, and
     * such a directory is skipped.
     */
    private void scanDirectory(File directory, int mediaType) {
        File[] files = directory.listFiles();
        if (files == null) {
            return;
        }
        for (File f : files) {
            // startsWithPrefix is applied to the name and "."; entries it accepts are skipped entirely, along
            // with any contents if they are directories.
            if (WidgetUtilsKt.startsWithPrefix(f.getName(), ".")) {
                continue;
            }
            if (f.isDirectory()) {
                scanDirectory(f, mediaType);
            } else {
                Media media = new Media();
                // The mediaType from the constructor is stored in the mimeType field.
                media.mimeType = mediaType;
                media.size = f.length();
                media.time = f.lastModified();
                media.path = f.getPath();
                media.name = f.getName();
                try {
                    String[] originDatas = TrashScanner.readLastLineParts(f);
                    // If fewer than three parts come back, the array access throws and is caught.
                    // With two parts, originPath and pkgName are set first, then originPath is
                    // reset to "" while pkgName keeps its value.
                    media.originPath = originDatas[0];
                    media.pkgName = originDatas[1];
                    media.appName = originDatas[2];
                } catch (Exception e) {
                    media.originPath = "";
                    e.printStackTrace();
                }
                medias.add(media);
            }
        }
    }

    public List<Media> getMedias() {
        return medias;
    }

    public void scan() {
        int mediaType = this.mediaType;
        String localPath = AppConstants.FILE_RECYCLE_PATH;
        // Type 1 uses the image path, 2 the video path and 4 the audio path. Any other value, such
        // as 3, falls back to the general file path.
        if (mediaType == 1) {
            localPath = AppConstants.IMAGE_RECYCLE_PATH;
        } else if (mediaType == 2) {
            localPath = AppConstants.VIDEO_RECYCLE_PATH;
        } else if (mediaType == 4) {
            localPath = AppConstants.AUDIO_RECYCLE_PATH;
        }
        File rootFile = new File(localPath);
        // A missing directory leaves medias empty.
        if (rootFile.exists()) {
            scanDirectory(rootFile, mediaType);
        }
    }
}

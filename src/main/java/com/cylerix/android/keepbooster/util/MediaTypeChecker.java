package com.cylerix.android.keepbooster.util;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.media.AudioManager;
import android.text.TextUtils;

import com.jalvator.ads.device.AdDataUtil;
import com.pelrivik.android.base.BaseApp;

import java.io.File;

/**
 * Media actions shared by the clean pages: opening a file in another app, the play state of the
 * audio rows, and the image-clean category kept in a trash file's name. File type checks are in
 * FileTypeDetector.
 */
public class MediaTypeChecker {

    /**
     * Image-clean trash names are "<mode>_____<encoded path>"; mode 2 is similar images and mode 3
     * blurry ones.
     */
    private static final String SIMILAR_PREFIX = "2_____";
    private static final String BLURRY_PREFIX = "3_____";

    /**
     * Opens the file with whatever app handles its type. Nothing happens when the file is missing
     * or no app can open it.
     */
    public static void openFile(Context context, String path) {
        if (context == null || TextUtils.isEmpty(path)) {
            return;
        }
        File file = new File(path);
        if (!file.exists()) {
            return;
        }
        String name = file.getName();
        int dot = name.lastIndexOf('.');
        // This is the text after the last dot: "a.tar.gz" gives "gz", and a name with no dot gives
        // null.
        String suffix = dot > -1 ? name.substring(dot + 1) : null;
        try {
            context.startActivity(AdDataUtil.buildOpenFileIntent(context, file, suffix));
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * True while audio is playing through the music stream; the rows call it for the item marked
     * as playing.
     */
    public static boolean isPlaying(String path) {
        if (TextUtils.isEmpty(path)) {
            return false;
        }
        Context context = BaseApp.getInstance().getContext();
        AudioManager audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        // The path only guards against empty input. The answer is whether the music stream is
        // active at all, whichever file it plays.
        return audioManager != null && audioManager.isMusicActive();
    }

    public static boolean isBlurryImage(String path) {
        // Only the file name is checked, so a folder whose name starts with the prefix does not
        // count.
        return !TextUtils.isEmpty(path) && new File(path).getName().startsWith(BLURRY_PREFIX);
    }

    public static boolean isSimilarImage(String path) {
        return !TextUtils.isEmpty(path) && new File(path).getName().startsWith(SIMILAR_PREFIX);
    }
}

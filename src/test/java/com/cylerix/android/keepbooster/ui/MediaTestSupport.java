package com.cylerix.android.keepbooster.ui;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.time.Duration;
import java.util.Random;
import java.util.function.BooleanSupplier;

import javax.imageio.ImageIO;

/** Input files for the media jobs' tests, and a wait that lets the main looper and the app's io threads run. */
public final class MediaTestSupport {

    private MediaTestSupport() {
    }

    public static File write(File file, int size) throws IOException {
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            // The content is all zeros; only the length matters.
            out.write(new byte[size]);
        }
        return file;
    }

    /** A JPEG photo of the given size, of noise around one colour (seeded, so two photos with one seed are alike). */
    public static File writePhoto(File file, int width, int height, int seed) throws IOException {
        file.getParentFile().mkdirs();
        BufferedImage image = new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB);
        // Seeded, so two photos with the same seed and size get the same noise.
        Random random = new Random(seed);
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                // Red rises with x and green with y; blue is noise. x * 255 / width stays within
                // 0..254, for example 99 * 255 / 100 = 252.
                image.setRGB(x, y, (x * 255 / width) << 16 | (y * 255 / height) << 8 | random.nextInt(256));
            }
        }
        ImageIO.write(image, "jpg", file);
        return file;
    }

    /** Runs the main looper until the condition holds or the seconds pass (the app's io threads run meanwhile). */
    public static boolean waitFor(BooleanSupplier condition, int seconds) {
        // Computed in long, so a large seconds value cannot overflow int.
        long end = System.currentTimeMillis() + seconds * 1000L;
        while (System.currentTimeMillis() < end) {
            // Idles before the first check, so work already posted is run before the condition is
            // read.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            if (condition.getAsBoolean()) {
                return true;
            }
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                return false;
            }
        }
        // One last check after the deadline, so a condition reached during the final sleep still
        // counts.
        return condition.getAsBoolean();
    }

    /** The screens drop taps closer than 500 ms (ClickUtils, on the wall clock). */
    public static void waitPastFastClick() {
        try {
            // 600 ms clears the 500 ms window on the wall clock; advancing the looper's clock
            // would not.
            Thread.sleep(600);
        } catch (InterruptedException ignored) {
        }
    }
}

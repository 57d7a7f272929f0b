/*
 * Checks that a storage scan sorts pictures into two lists by size. The test writes two
 * zero-filled files, of 80 KB and 10 KB, into the thumbnails folder under the scanner's root, then
 * starts the shared scanner. Because the scan runs off the test thread, the test polls the large
 * and small lists every 50 ms on the wall clock, for up to 10 s. It then asserts each file is in
 * its own list and stops the scanner.
 */
package com.cylerix.android.keepbooster.ui.filerecovery;

import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.cylerix.android.keepbooster.ui.filerecovery.bean.TrashImageBean;
import com.cylerix.android.keepbooster.ui.filerecovery.util.TrashFileScanner;
import com.cylerix.android.keepbooster.ui.storagepaths.RecoveryDirectory;
import com.pelrivik.android.base.BaseApp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * File recovery: a scan of the storage lists the recoverable pictures, small ones (up to 50 KB)
 * apart from large ones.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class TrashFileScannerTest {

    @Test
    public void scanListsPicturesBySize() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        BaseApp.getInstance().init(app);
        File dir = new File(RecoveryDirectory.getExternalRoot(), "DCIM/.thumbnails");
        // FileOutputStream does not create parent folders, so the folder must exist before the
        // writes.
        dir.mkdirs();
        // 80 × 1024 = 81920 bytes is above the 50 KB (51200 byte) split, and 10 × 1024 = 10240
        // falls below it.
        File large = write(new File(dir, "large.jpg"), 80 * 1024);
        File small = write(new File(dir, "small.jpg"), 10 * 1024);

        TrashFileScanner.INSTANCE.startScan(app, 0);
        // The deadline is on the wall clock, as nothing here runs the main looper.
        long end = System.currentTimeMillis() + 10_000;
        while (System.currentTimeMillis() < end
                && !(contains(TrashFileScanner.INSTANCE.getLargeImageList(), large)
                && contains(TrashFileScanner.INSTANCE.getSmallImageList(), small))) {
            Thread.sleep(50);
        }
        // The asserts repeat after the loop so that a timeout fails the test rather than passing
        // silently.
        assertTrue(contains(TrashFileScanner.INSTANCE.getLargeImageList(), large));
        assertTrue(contains(TrashFileScanner.INSTANCE.getSmallImageList(), small));
        TrashFileScanner.INSTANCE.stopScan();
    }

    private static boolean contains(List<TrashImageBean> list, File file) {
        if (list == null) {
            return false;
        }
        // The list is copied because the scan may still be adding to it.
        for (TrashImageBean bean : new ArrayList<>(list)) {
            if (file.getAbsolutePath().equals(bean.filePath)) {
                return true;
            }
        }
        return false;
    }

    private static File write(File file, int size) throws Exception {
        // try-with-resources closes the stream, so each file has its full length before the scan
        // starts.
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(new byte[size]);
        }
        return file;
    }
}

/*
 * Checks that removing a file from the large-file singleton takes it out of its group and lowers
 * the group's total. The test makes a 12 MiB file and wraps it in one child inside one group whose
 * total equals the file size. It loads that group into the singleton, removes the child by
 * absolute path, and reads the group back.
 */
package com.cylerix.android.keepbooster.ui.largefile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.cylerix.android.keepbooster.data.model.TrashChild;
import com.cylerix.android.keepbooster.data.model.TrashGroup;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.RandomAccessFile;
import java.util.ArrayList;
import java.util.Collections;

/**
 * Large files: the listed groups drop a file once it is deleted from the list, and the group's
 * total shrinks by its size.
 */
@RunWith(RobolectricTestRunner.class)
public class LargeFileManagerTest {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    @Test
    public void removedFileLeavesItsGroup() throws Exception {
        File big = tmp.newFile("movie.mp4");
        // 12 × 1024 × 1024 = 12582912 bytes; the L suffix makes the product a long.
        long size = 12L * 1024 * 1024;
        try (RandomAccessFile raf = new RandomAccessFile(big, "rw")) {
            // setLength gives the file its size without writing any data.
            raf.setLength(size);
        }
        TrashChild child = new TrashChild();
        child.path = big.getAbsolutePath();
        child.setSize(size);
        TrashGroup group = new TrashGroup();
        group.totalSize = size;
        // A mutable ArrayList, because removeChildByPath takes the child out of this list.
        group.setChildList(new ArrayList<>(Collections.singletonList(child)));

        LargeFileManager.INSTANCE.setFrozen(false);
        LargeFileManager.INSTANCE.initTrashGroups(Collections.singletonList(group));
        LargeFileManager.INSTANCE.removeChildByPath(big.getAbsolutePath());

        // The emptied group is expected to stay listed at index 0.
        TrashGroup listed = LargeFileManager.INSTANCE.getTrashGroups().get(0);
        assertTrue(listed.getChildList().isEmpty());
        // 12582912 − 12582912 leaves a total of 0.
        assertEquals(0L, listed.totalSize);
    }
}

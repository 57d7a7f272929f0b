/*
 * Checks how SpecialMediaArranger sorts and deletes the media of one folder. The test writes a
 * 2048-byte .jpg and a 1024-byte .pdf into a temporary nested folder and scans that folder for one
 * package. It expects kind 1 to list only the picture, by path, and kind 3 to list nothing.
 * Applying a DeleteCommand built from the picture list must then leave kind 1 empty.
 */
package com.cylerix.android.keepbooster.ui.special;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.cylerix.android.keepbooster.bean.Media;
import com.cylerix.android.keepbooster.command.DeleteCommand;
import com.cylerix.android.keepbooster.ui.special.arrange.SpecialMediaArranger;
import com.pelrivik.android.base.BaseApp;
import com.pelrivik.android.base.utils.PreferenceHelper;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Social app clean: the media of an app's folder are listed by kind (pictures apart from
 * documents), and a deleted picture leaves the list.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SpecialMediaArrangerTest {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    @Test
    public void mediaListedByKindAndDeleted() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        BaseApp.getInstance().init(app);
        PreferenceHelper.getInstance().init(app);
        // newFolder creates both nested levels, so the writes below need no mkdirs.
        File dir = tmp.newFolder("WhatsApp", "Media");
        File photo = write(new File(dir, "IMG-1.jpg"), 2048);
        write(new File(dir, "notes.pdf"), 1024);

        SpecialMediaArranger arranger = new SpecialMediaArranger();
        arranger.scanPaths(new String[]{dir.getAbsolutePath()}, "com.whatsapp", "WhatsApp", 1);
        List<Media> pictures = arranger.getMediaList(1);
        assertEquals(1, pictures.size());
        // The path matches photo.getPath() exactly, so the arranger keeps the scanned path as
        // given.
        assertEquals(photo.getPath(), pictures.get(0).path);
        assertTrue(arranger.getMediaList(3).isEmpty());

        // The picture list is copied into the command, so the command's list is not the one the
        // arranger returns.
        arranger.applyDelete(new DeleteCommand(new ArrayList<>(pictures), 0, true));
        assertTrue(arranger.getMediaList(1).isEmpty());
    }

    private static File write(File file, int size) throws Exception {
        try (FileOutputStream out = new FileOutputStream(file)) {
            // A zero-filled array of the given size, so only the file's name and length vary.
            out.write(new byte[size]);
        }
        return file;
    }
}

/*
 * Screen stands in for the page and records only the index passed to removeItem.
 * DownloadClearPresenter2 takes the downloaded files through showMedia and builds groups through
 * getMediaItems. A header click or the select-all toggle then reports each group's package and
 * total size as CleanStatusEvents on the EventBus. Those events arrive through the main looper, so
 * each test idles it before asserting, and disposes its subscription and releases the presenter in
 * finally. The last test checks that MediaSelector matches a collected file regardless of its
 * timeType.
 */
package com.cylerix.android.keepbooster.ui.depthclean.downloadclear;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.view.View;

import com.cylerix.android.keepbooster.bean.Media;
import com.cylerix.android.keepbooster.bean.MediaGroup;
import com.cylerix.android.keepbooster.command.CleanStatusEvent;
import com.cylerix.android.keepbooster.ui.media.scan2.MediaSelector;
import com.pelrivik.android.base.BaseActivity2;
import com.pelrivik.android.base.BaseApp;
import com.pelrivik.android.base.EventBus;
import com.trello.rxlifecycle2.LifecycleTransformer;
import com.trello.rxlifecycle2.RxLifecycle;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import io.reactivex.disposables.Disposable;
import io.reactivex.subjects.BehaviorSubject;

/**
 * Download clearing by app: the files are grouped per package, each group carrying its package
 * and total size, and checking a group reports the group's size for that package.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class DownloadClearGroupsTest {

    /** The screen side of the presenter, keeping what the presenter asks of it. */
    private static class Screen implements DownloadClearPresenter {
        /**
         * The subject never emits, so streams bound through bindToLifecycle stay alive for the
         * whole test.
         */
        final BehaviorSubject<Object> lifecycle = BehaviorSubject.create();
        /**
         * -1 until removeItem is called; afterwards it holds the last index passed.
         */
        int state = -1;

        @Override
        public <T> LifecycleTransformer<T> bindToLifecycle() {
            return RxLifecycle.bind(lifecycle);
        }

        @Override
        public void loadData() {
        }

        @Override
        public BaseActivity2 getModel() {
            return null;
        }

        @Override
        public void deleteSelected() {
        }

        @Override
        public void removeItem(int index) {
            state = index;
        }

        @Override
        public void selectAll() {
        }

        @Override
        public void setSelectedIndex(int index) {
        }
    }

    /**
     * The display name is the path after its last '/', for example "/sdcard/Download/a1.apk" gives
     * "a1.apk". The time is the current clock.
     */
    private static Media media(String path, long size, String pkgName, String appName) {
        Media media = new Media(path, path.substring(path.lastIndexOf('/') + 1), System.currentTimeMillis(), size, 3);
        media.pkgName = pkgName;
        media.appName = appName;
        return media;
    }

    @Test
    public void filesAreGroupedByAppAndAGroupIsCheckedWhole() {
        Application app = RuntimeEnvironment.getApplication();
        // BaseApp has to be initialised with the application before the presenter is built.
        BaseApp.getInstance().init(app);
        Screen screen = new Screen();
        DownloadClearPresenter2 presenter = new DownloadClearPresenter2(app, 1, screen, false, false, 0, 0, 0);
        presenter.showMedia(new ArrayList<>(Arrays.asList(
                media("/sdcard/Download/a1.apk", 100L, "com.a", "App A"),
                media("/sdcard/Download/b1.apk", 50L, "com.b", "App B"),
                media("/sdcard/Download/a2.apk", 200L, "com.a", "App A"))));

        // Groups come in the order their package first appears: a1 (com.a) precedes b1 (com.b).
        // Group A's total is 100 + 200 = 300, held in its time field.
        List<MediaGroup> groups = presenter.getMediaItems();
        assertEquals(2, groups.size());
        MediaGroup groupA = groups.get(0);
        assertEquals("App A", groupA.getTitle());
        assertEquals("com.a", groupA.getPath());
        assertEquals(300L, groupA.getTime());
        assertEquals(2, groupA.getChildren().size());
        assertEquals("com.b", groups.get(1).getPath());
        // a package group is found again under its package, as the list adapter looks it up
        MediaGroup key = new MediaGroup();
        key.setType(-1);
        key.setPath("com.a");
        assertTrue(key.equals(groupA));

        List<CleanStatusEvent> events = new ArrayList<>();
        // Subscribes before the click so the event is caught. Disposing in finally keeps the
        // subscription from leaking into later tests.
        Disposable subscription = EventBus.getInstance().observe(CleanStatusEvent.class).subscribe(events::add);
        try {
            // A plain view tagged with the package stands in for the group header.
            View header = new View(app);
            header.setTag("com.a");
            presenter.onItemClick(header, Boolean.TRUE, 0);
            // The event is delivered through the main looper, so it exists only after idling.
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(1, events.size());
            assertEquals(1, events.get(0).type);
            assertEquals("com.a", events.get(0).name);
            // The event carries type 1, the package as its name and the group's total, 100 + 200 =
            // 300, as its id.
            assertEquals(300L, events.get(0).id);
            // the selected files are not collected yet, so they can still be collected
            assertEquals(1, screen.state);
        } finally {
            subscription.dispose();
            presenter.release();
        }
    }

    @Test
    public void selectAllChecksEveryAppGroup() {
        Application app = RuntimeEnvironment.getApplication();
        BaseApp.getInstance().init(app);
        Screen screen = new Screen();
        DownloadClearPresenter2 presenter = new DownloadClearPresenter2(app, 1, screen, false, false, 0, 0, 0);
        presenter.showMedia(new ArrayList<>(Arrays.asList(
                media("/sdcard/Download/a1.apk", 100L, "com.a", "App A"),
                media("/sdcard/Download/b1.apk", 50L, "com.b", "App B"))));
        presenter.getMediaItems();

        List<CleanStatusEvent> events = new ArrayList<>();
        Disposable subscription = EventBus.getInstance().observe(CleanStatusEvent.class).subscribe(events::add);
        try {
            // the select-all toggle of the page, with nothing selected yet
            presenter.notifyDataChanged();
            shadowOf(Looper.getMainLooper()).idle();
            // One event per group, in group order, each carrying its group's total: com.a 100,
            // com.b 50.
            assertEquals(2, events.size());
            assertEquals("com.a", events.get(0).name);
            assertEquals(100L, events.get(0).id);
            assertEquals("com.b", events.get(1).name);
            assertEquals(50L, events.get(1).id);
            assertEquals(1, screen.state);
        } finally {
            subscription.dispose();
            presenter.release();
        }
    }

    @Test
    public void collectedFileLeavesTheSelectionWhateverItsGroup() {
        MediaSelector selector = new MediaSelector(RuntimeEnvironment.getApplication(), 1);
        Media a = media("/sdcard/Download/a1.apk", 100L, "com.a", "App A");
        // The selected files use timeType -1 and the collected copy below uses 1; the files differ
        // in nothing else.
        a.timeType = -1;
        Media b = media("/sdcard/Download/b1.apk", 50L, "com.b", "App B");
        b.timeType = -1;
        // Both files are added to the selection, so two are selected before the removal.
        selector.addAndCheckCount(a, 1);
        selector.addAndCheckCount(b, 1);

        // The collect event of the page grouped by date carries the same file in a date group.
        Media collected = media("/sdcard/Download/a1.apk", 100L, "com.a", "App A");
        collected.timeType = 1;
        // The collected copy is a new object that differs from the selected a1 only in timeType.
        selector.removeMediaList(Collections.singletonList(collected));

        // Of the two files added, one is left, so the collected a1 was matched even though its
        // timeType differs.
        assertEquals(1, selector.getCollectedSet().size());
    }
}

/*
 * Tests a media group header holder and a feedback list adapter, each built straight from its
 * class with no activity. The header test binds a two-item group, then posts CleanStatusEvents on
 * the shared EventBus and checks the size text and checkbox after each one, and finally taps the
 * checkbox. The holder is disposed in a finally block, so it is released even when an assertion
 * fails. The adapter test checks that replacing an item reports exactly one changed row.
 */
package com.cylerix.android.keepbooster.adapter.media;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.cylerix.android.keepbooster.R;
import com.cylerix.android.keepbooster.adapter.FeedbackAdapter;
import com.cylerix.android.keepbooster.bean.Media;
import com.cylerix.android.keepbooster.bean.MediaGroup;
import com.cylerix.android.keepbooster.command.CleanStatusEvent;
import com.pelrivik.android.base.EventBus;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Media group header: shows the selected size of its group, follows the CleanStatusEvents the
 * clean presenters post for its group, and reports a tap on its checkbox with the group's type.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AppGroupHolderTest {

    /**
     * The path fills both of the first two constructor arguments. timeType 2 matches the type
     * given to the group below.
     */
    private static Media media(String path, long size, boolean selected) {
        Media media = new Media(path, path, 0L, size, 1);
        media.timeType = 2;
        media.isSelect = selected;
        return media;
    }

    @Test
    public void headerFollowsSelectionOfItsGroup() throws InterruptedException {
        Application app = RuntimeEnvironment.getApplication();
        View view = LayoutInflater.from(app).inflate(R.layout.item_media_group, null);
        AppGroupHolder holder = new AppGroupHolder(0);
        holder.initView(view);
        List<Object[]> checks = new ArrayList<>();
        // Each report is stored as an item and position pair. Later asserts show that the item
        // carries the checked state and the position carries the group's type.
        holder.setOnItemClickListener((v, item, position) -> checks.add(new Object[]{item, position}));

        MediaGroup group = new MediaGroup();
        group.setType(2);
        group.setTitle("Last month");
        group.setSubtitle("3.0 KB");
        group.setTime(3072L);
        group.setMediaList(Arrays.asList(media("/sdcard/a.jpg", 1024L, true), media("/sdcard/b.jpg", 2048L, false)));
        // The header sums only the selected items. Here only a.jpg (1024 bytes) is selected, so
        // the text reads "1.0KB", not the subtitle's "3.0 KB". With b.jpg unselected, the checkbox
        // stays clear.
        holder.bindData(group, 0, -1);

        TextView sizeText = view.findViewById(R.id.group_size_text);
        View checkBox = view.findViewById(R.id.checkbox);
        assertEquals("1.0KB", sizeText.getText().toString());
        assertFalse(checkBox.isSelected());

        try {
            // the whole group selected
            EventBus.getInstance().post(new CleanStatusEvent(0, 2, true, 3072L, null));
            // The main looper is idled after each post so the bus's delivery has run before the
            // assertions read the views. The event path formats the 3072 bytes with a space ("3.0
            // KB"), unlike the bound "1.0KB".
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals("3.0 KB", sizeText.getText().toString());
            assertTrue(checkBox.isSelected());

            // another group's event leaves this one as it is
            EventBus.getInstance().post(new CleanStatusEvent(0, 3, false, 0L, null));
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals("3.0 KB", sizeText.getText().toString());

            // -2 resets every group
            EventBus.getInstance().post(new CleanStatusEvent(0, -2, false, null));
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals("0 B", sizeText.getText().toString());
            assertFalse(checkBox.isSelected());

            // Taps closer than 500 ms to the last one (ClickUtils, on the wall clock, shared by the tests of this JVM)
            // are dropped: the user's tap comes later.
            Thread.sleep(600);
            // The click toggles the clear checkbox on and reports once, with Boolean.TRUE as the
            // item and type 2 as the position.
            checkBox.performClick();
            assertTrue(checkBox.isSelected());
            assertEquals(1, checks.size());
            assertEquals(Boolean.TRUE, checks.get(0)[0]);
            assertEquals(2, checks.get(0)[1]);
        } finally {
            holder.dispose();
        }
    }

    @Test
    public void replacingAnItemRedrawsItsRow() {
        FeedbackAdapter adapter = new FeedbackAdapter();
        adapter.add("Cleaning");
        List<Integer> changed = new ArrayList<>();
        adapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onItemRangeChanged(int start, int count) {
                changed.add(start);
            }
        });
        // The observer records only the start of each changed range. A single entry of 0 therefore
        // means set changed one row, the first.
        adapter.set(0, "Speed");
        assertEquals(Arrays.asList(0), changed);
    }
}

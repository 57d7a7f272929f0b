/*
 * Tests the compress settings: a new PhotoImproveInfo defaults to the MIDDLE level, and calcScale
 * shrinks an 8000 × 6000 photo to fit a level's screen size limit, leaves a 10 × 10 photo at scale
 * 1, and gives VERY_HIGH exactly twice LOW's scale.
 */
package com.cylerix.android.keepbooster.ui.photoimprove;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.cylerix.android.keepbooster.data.model.PhotoImproveInfo;
import com.pelrivik.android.base.BaseApp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * Photo compress: a new photo starts at the recommended level, and a photo larger than the
 * level's size limit is scaled down to fit it.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PhotoImproveConfigTest {

    @Test
    public void largePhotoIsScaledIntoTheLimit() {
        Application app = RuntimeEnvironment.getApplication();
        BaseApp.getInstance().init(app);
        assertEquals(PhotoImproveConfig.MIDDLE, new PhotoImproveInfo().getConfig());

        // Both maxima are zeroed first, so the bounds read back below come from this calculation
        // and not from an earlier test.
        PhotoImproveActivity.Companion.setMaxWidth(0f);
        PhotoImproveActivity.Companion.setMaxHeight(0f);
        float limit = PhotoImproveConfig.LOW.getScreenSize();
        float scale = PhotoImproveActivity.Companion.calcScale(8000, 6000, limit);
        float maxWidth = PhotoImproveActivity.Companion.getMaxWidth();
        float maxHeight = PhotoImproveActivity.Companion.getMaxHeight();

        assertTrue(scale < 1f);
        // The extra 1 absorbs float rounding in the scaled size.
        assertTrue(8000 * scale <= maxWidth + 1f);
        assertTrue(6000 * scale <= maxHeight + 1f);
        // A photo already inside the limit keeps its size.
        assertEquals(1f, PhotoImproveActivity.Companion.calcScale(10, 10, limit), 0f);
    }

    @Test
    public void anotherLevelTakesItsOwnLimit() {
        BaseApp.getInstance().init(RuntimeEnvironment.getApplication());
        float low = PhotoImproveActivity.Companion.calcScale(8000, 6000, PhotoImproveConfig.LOW.getScreenSize());
        float veryHigh = PhotoImproveActivity.Companion.calcScale(8000, 6000, PhotoImproveConfig.VERY_HIGH.getScreenSize());

        // For the same photo, VERY_HIGH's scale is twice LOW's: a LOW scale of 0.2 must pair with
        // 0.4, within 0.001.
        assertEquals(2 * low, veryHigh, 0.001f);
    }
}

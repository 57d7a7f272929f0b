/*
 * Inflates the generated view binding of the pop-push remote view and compares its layout id and a
 * view id with literal numbers held in the test. A change in the generated resource ids therefore
 * fails here.
 */
package com.cylerix.android.keepbooster;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Application;
import android.view.LayoutInflater;

import com.cylerix.android.keepbooster.databinding.RemoteviewCommonPopPushBinding;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The ids that the code writes as numbers resolve to the resources that the code's use names. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ResourceIdsTest {

    @Test
    public void bindingInflatesItsLayoutByNumericIds() {
        RemoteviewCommonPopPushBinding binding = RemoteviewCommonPopPushBinding.inflate(
                LayoutInflater.from(RuntimeEnvironment.getApplication()));
        assertNotNull(binding.txvInfo);
        assertEquals(2131559175, R.layout.remoteview_common_pop_push);
        // findViewById with the literal must return the view that carries that id.
        assertEquals(2131364563, binding.getRoot().findViewById(2131364563).getId());
    }
}

/*
 * Calls the app's API client synchronously and checks both the parsed answer and what the server
 * recorded for the request. The header interceptor is switched on before each test, and the
 * feedback test relies on it when it looks for device_id in the base header.
 */
package com.cylerix.android.keepbooster.data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.cylerix.android.keepbooster.data.net.model.FeedbackModel;
import com.cylerix.android.keepbooster.data.net.model.VersionModel;
import com.pelrivik.android.base.interceptor.HeaderInterceptor;
import com.pelrivik.android.base.net.model.ResponseModel;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import server.StandInServer;

/**
 * The app's API client reaches its server (the stand-in, through the route on its HTTP client):
 * feedback is stored there, and the version answer says a newer version is out.
 */
@RunWith(RobolectricTestRunner.class)
public class KeepBoosterApiServerTest {

    /**
     * HeaderInterceptor.enabled is a static flag, so it stays on for any later test run in the
     * same process.
     */
    @Before
    public void enableHeaders() {
        // Set by BoosterApplication.checkFirstStart on the first start.
        HeaderInterceptor.enabled = true;
    }

    @Test
    public void feedbackIsStoredByTheServer() {
        FeedbackModel model = new FeedbackModel();
        model.content = "Cleaning takes too long";
        model.contactInfo = "user@mail.example";
        model.module = "Feedback";

        // blockingFirst waits for the observable's first emission, so the assertions below run
        // only after the server has answered.
        ResponseModel<Object> answer = KeepBoosterApi.getInstance().feedback(model).blockingFirst();

        assertEquals(0, answer.code);
        List<StandInServer.Received> stored = StandInServer.get().received("/feedback/submit");
        // The server's list for this path may hold more than one request; the last entry is the
        // newest, the one just sent.
        StandInServer.Received last = stored.get(stored.size() - 1);
        assertEquals("api.service.example", last.host);
        assertTrue(last.text().contains("Cleaning takes too long"));
        // The base header is added by the interceptor enabled in the @Before step and carries the
        // device id.
        assertTrue(last.headers.get("base").contains("device_id"));
    }

    @Test
    public void versionAnswerOffersTheNewerVersion() {
        ResponseModel<VersionModel> answer = KeepBoosterApi.getInstance().getVersion().blockingFirst();

        assertEquals(0, answer.code);
        assertEquals("1.1.0", answer.data.version);
        // isLastest false means the installed version is not the newest, which matches the 1.1.0
        // offered in the answer.
        assertFalse(answer.data.isLastest);
        assertEquals(VersionModel.UPDATE_TYPE_GP, answer.data.updateType);
    }
}

/*
 * Robolectric tests that build JSON POSTs, send them with HttpHelper's OkHttp client, and check
 * both the reply and what StandInServer recorded. One test posts an event batch to /v1/ and
 * compares the server's stored list before and after. The other posts to a path outside /v1/ and
 * expects 404.
 */
package app.network;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import server.StandInServer;

/**
 * The statistics client of the app (HttpHelper, with the backup address that BoosterApplication gives
 * it) reaches the statistics host through the stand-in server, which stores the posted event batch.
 */
@RunWith(RobolectricTestRunner.class)
public class HttpHelperServerTest {

    private static Response post(String url, String json) throws Exception {
        // This is called on every post, so neither test depends on the other having run it first.
        HttpHelper.send("https://stats1.example/v1/", "203.0.113.10");
        Request request = new Request.Builder()
                .url(url)
                .header("version", "1")
                .post(RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json))
                .build();
        return HttpHelper.getClient().newCall(request).execute();
    }

    @Test
    public void eventBatchIsStoredByTheServer() throws Exception {
        // The server may already hold batches from other tests, so the check counts new entries
        // from this baseline rather than expecting exactly one.
        int before = StandInServer.get().received("/v1/").size();
        try (Response response = post("https://stats1.example/v1/", "[{\"event\":\"KB_First_Openapp\"}]")) {
            assertEquals(200, response.code());
            assertEquals("{\"code\":0}", response.body().string());
        }
        List<StandInServer.Received> stored = StandInServer.get().received("/v1/");
        assertEquals(before + 1, stored.size());
        // The last entry is taken as this test's post, given that the count grew by exactly one.
        StandInServer.Received batch = stored.get(stored.size() - 1);
        assertEquals("stats1.example", batch.host);
        assertEquals("1", batch.headers.get("version"));
        assertTrue(batch.text().contains("KB_First_Openapp"));
    }

    @Test
    public void callTheAppDoesNotMakeIsNotServed() throws Exception {
        try (Response response = post("https://stats1.example/v2/other", "[]")) {
            assertEquals(404, response.code());
        }
    }
}

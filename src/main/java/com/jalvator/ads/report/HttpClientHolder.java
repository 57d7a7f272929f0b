/*
 * Keeps one shared OkHttp client, created on first use with a 10 second connect timeout and 25
 * second read and write timeouts. All requests go through it as asynchronous calls traced by
 * Firebase Performance. There are two kinds: GET tracking pings whose result is only logged, and
 * gzip-compressed JSON POSTs whose result goes to the caller's callback. The network round trip
 * never blocks the calling thread.
 */
package com.jalvator.ads.report;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.google.firebase.perf.network.FirebasePerfOkHttpClient;
import com.jalvator.ads.admanager.log.AdLog;
import com.jalvator.ads.device.AdDataUtil;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.TimeUnit;
import java.util.zip.GZIPOutputStream;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.Dispatcher;

public class HttpClientHolder {

	private static final String TAG = "c";
	
	private static OkHttpClient client = null;

	private static MediaType jsonMediaType = MediaType.parse("application/json; charset=utf-8");


	/**
	 * 获取共享的 Client 对象，首次调用时创建
	 */
	public static OkHttpClient getClient() {
		if(client == null) {
			synchronized (HttpClientHolder.class) {
				// Checked again inside the lock, so two threads racing on first use build only one
				// client.
				if (client == null) {
					OkHttpClient.Builder builder = new OkHttpClient.Builder();
					builder.dispatcher(new Dispatcher());
					builder.connectTimeout(10, TimeUnit.SECONDS);
					builder.readTimeout(25, TimeUnit.SECONDS);
					builder.writeTimeout(25, TimeUnit.SECONDS);
					client = builder.build();
				}
			}
		}
		return client;
	}


	public static void sendTrackingRequest(final String url) {
		// A null or empty URL is ignored without making a call.
		if(TextUtils.isEmpty(url)){
			return;
		}
		Request.Builder builder = new Request.Builder();
		builder.url(url);
		builder.get();

		Request requestGet = builder.build();
		FirebasePerfOkHttpClient.enqueue(getClient().newCall(requestGet), new Callback() {
			@Override
			public void onResponse(@NonNull Call call, @NonNull Response response) throws IOException {
				// Closing the body releases the connection; the response content is never read.
				if (response.body() != null) {
					response.body().close();
				}
				AdLog.d(url + " 请求成功");
			}

			@Override
			public void onFailure(@NonNull Call call, @NonNull IOException e) {
				AdLog.d(url + " 请求失败 : " + e.getMessage());
			}
		});
	}


	public static void postGzipJson(String jsonData, String url, Callback callback) {
		if( AdDataUtil.isAdEnabled() ) {
			AdLog.e(TAG, "send body: " + jsonData);
		}
		Request.Builder builder = new Request.Builder();
		builder.url(url);

		// The media type is parsed again only if the static initialiser got null.
		if (jsonMediaType == null) {
			jsonMediaType = MediaType.parse("application/json; charset=utf-8");
		}
		// The body is the gzip bytes of the UTF-8 JSON. The Content-Encoding header marks it as
		// compressed, while the media type still says JSON.
		builder.method("POST", RequestBody.create(jsonMediaType, gzip(jsonData)));
		builder.header("Content-Encoding", "gzip");

		Request requestPost = builder.build();
		FirebasePerfOkHttpClient.enqueue(getClient().newCall(requestPost), callback);
	}

	private static byte[] gzip(String data) {
		ByteArrayOutputStream bos = new ByteArrayOutputStream();
		try (GZIPOutputStream gzipOut = new GZIPOutputStream(bos)) {
			gzipOut.write(data.getBytes(StandardCharsets.UTF_8));
		} catch (IOException e) {
			// A failure while compressing into memory becomes an unchecked exception that reaches
			// the caller of postGzipJson.
			throw new IllegalStateException(e);
		}
		return bos.toByteArray();
	}


}

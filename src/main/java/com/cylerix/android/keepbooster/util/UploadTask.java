/*
 * Callable that reports a finished upload to the server and then drops it from the manager's
 * upload-task map. It hashes the local file with SHA-256 to form a file key, posts that key with
 * the token's path as signed JSON to the file/success endpoint, and reads the reply.
 */
package com.cylerix.android.keepbooster.util;

import android.content.Context;

import com.cylerix.android.keepbooster.data.model.TokenResponesData;
import com.google.firebase.perf.network.FirebasePerfOkHttpClient;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.util.Objects;
import java.util.TreeMap;
import java.util.concurrent.Callable;

import net.gotev.uploadservice.data.UploadInfo;

import org.json.JSONArray;
import org.json.JSONObject;

import app.network.HttpHelper;

public final class UploadTask implements Callable {
    public final CloudUploadManager task;
    public final String filePath;
    public final Context context;
    public final TokenResponesData tokenData;
    public final String appSecret;
    public final UploadInfo uploadInfo;

    public UploadTask(CloudUploadManager task,
                  String filePath,
                  Context context,
                  TokenResponesData tokenData,
                  String size,
                  UploadInfo uploadInfo) {
        this.task = task;
        this.filePath = filePath;
        this.context = context;
        this.tokenData = tokenData;
        this.appSecret = size;
        this.uploadInfo = uploadInfo;
    }

    @Override
    public final Object call() throws FileNotFoundException {
        CloudUploadManager runner = this.task;
        String localPath = this.filePath;
        Context ctx = this.context;
        TokenResponesData tokenData = this.tokenData;
        String secret = this.appSecret;
        UploadInfo info = this.uploadInfo;
        Objects.requireNonNull(runner);
        // A FileNotFoundException here leaves call before any request is made and before the
        // upload id is removed.
        FileInputStream inputStream = new FileInputStream(localPath);
        String filekey = AppUtilsKt.sha256OfStream(inputStream);
        File file = new File(localPath);
        long fileLength = file.length();
        // The app id is used as the URL prefix, and "file/success" is appended directly, so the
        // prefix needs its own trailing slash.
        String baseUrl = runner.getAppId();
        String tokenPath = tokenData.getPath();
        okhttp3.OkHttpClient httpClient = HttpHelper.getClient();
        okhttp3.Request.Builder builder = new okhttp3.Request.Builder();
        builder.url(baseUrl + "file/success");
        builder.get();
        okhttp3.Response response = null;
        try {
            // The body becomes {"content":[{"file_key":…,"path":…}]}; the same content array alone
            // goes into the sorted TreeMap that is signed.
            JSONArray contentArray = new JSONArray();
            JSONObject fileItem = new JSONObject();
            fileItem.put("file_key", filekey);
            fileItem.put("path", tokenPath);
            contentArray.put(fileItem);
            JSONObject body = new JSONObject();
            body.put("content", contentArray);
            TreeMap<String, Object> paramsMap = new TreeMap<>();
            paramsMap.put("content", contentArray);
            // The signer's base, timestamp, nonce and sign values are sent as headers, so they
            // must be computed over the same content that is posted.
            SignedParams signer = new SignedParams(ctx, paramsMap, secret, AppUtilsKt.requestListener);
            builder.addHeader("base", signer.getBase());
            builder.addHeader("timestamp", String.valueOf(signer.getTimestamp()));
            builder.addHeader("nonce", signer.getNonce());
            builder.addHeader("sign", signer.getSign());
            if (HttpHelper.debug) {
                String.valueOf(signer.getTimestamp());
            }
            String content = body.toString();
            okhttp3.MediaType contentType = okhttp3.MediaType.parse("application/json; charset=utf-8");
            okhttp3.RequestBody requestBody = okhttp3.RequestBody.create(contentType, content);
            // This replaces the earlier get() method, so the request is sent as a POST carrying
            // the JSON body.
            builder.method("POST", requestBody);
            okhttp3.Request request = builder.build();
            // Executes synchronously through the Firebase performance wrapper, so call blocks
            // until the response arrives and must run off the main thread.
            response = FirebasePerfOkHttpClient.execute(httpClient.newCall(request));
            if (response != null) {
                okhttp3.Response inputBuffer = response;
                String responseText = inputBuffer.body().string();
                JSONObject responseJson = new JSONObject(responseText);
                responseJson.optInt("code");
            }

        } catch (Exception e) {
            // Network, signing and JSON errors are only printed, so the code then goes on to the
            // removal below.
            e.printStackTrace();
        }

        // Runs after the try block, so the upload id is removed whether the report succeeded or
        // failed.
        runner.getUploadTasks().remove(info.getUploadId());
        return null;
    }
}

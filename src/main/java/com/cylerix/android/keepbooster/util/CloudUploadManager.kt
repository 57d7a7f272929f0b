/*
 * Uploads a local file to a server address obtained from a per-file token request and reports
 * through UploadCallback. init must run first: it stores the context and appId and registers the
 * "UploadChannel" notification channel with the gotev upload service. fetchTokenAndUpload either
 * fetches and caches a token in a Bolts background task and hands the result to onTokenFetched,
 * or, with a cached token, runs uploadFile in the background. Both routes end in uploadToServer.
 * uploadToServer either reports an existing URL without uploading or PUTs the file with a bearer
 * header. uploadTasks holds the observer of each running upload, keyed by upload id, from its
 * first progress event until an error or an incomplete finish.
 */
package com.cylerix.android.keepbooster.util

import android.app.Application
import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.os.Build
import androidx.appcompat.app.AppCompatActivity
import bolts.Continuation
import bolts.Task
import com.cylerix.android.keepbooster.data.model.TokenRespones
import com.cylerix.android.keepbooster.data.model.TokenResponesData
import java.io.File
import java.io.FileInputStream
import java.util.concurrent.Callable
import net.gotev.uploadservice.UploadServiceConfig
import net.gotev.uploadservice.data.UploadInfo
import net.gotev.uploadservice.network.ServerResponse
import net.gotev.uploadservice.observer.request.RequestObserverDelegate
import net.gotev.uploadservice.protocols.binary.BinaryUploadRequest

/**
 * 上传模块
 */

object CloudUploadManager {

    /**
     * 上传回调
     */
    interface UploadCallback {
        fun onUploadSuccess(uploadId: String, url: String)
        fun onUploadError(uploadId: String, error: String)
        fun onUploadStart(uploadId: String)
        fun onUploadProgress(uploadId: String, progress: Long, total: Long)
    }

    /**
     * It is lateinit, so any upload before init throws. subscribe uses this context as an
     * AppCompatActivity lifecycle owner, so an upload starts only if init received an
     * AppCompatActivity.
     */
    private lateinit var context: Context
    lateinit var appId: String
    /**
     * Cached bearer token; fetchTokenAndUpload reuses it until tokenExpireTime has passed.
     */
    private var accessToken:String?=null
    /**
     * Compared directly with System.currentTimeMillis(). The starting value 0 makes the first
     * fetchTokenAndUpload call request a token.
     */
    private var tokenExpireTime:Long=0L
    /**
     * Returns the object itself, for callers that expect a singleton accessor.
     */
    fun getInstance(): CloudUploadManager {
        return CloudUploadManager
    }

    public fun init(context: Context, uploadAppId: String) {
        this.context = context

        this.appId = uploadAppId
        // Notification channels exist only from API 26. The id here must match the channel name
        // passed to UploadServiceConfig.initialize below.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val channel = NotificationChannel("UploadChannel", "UploadChannel", NotificationManager.IMPORTANCE_LOW)
            val notificationManager = this.context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            notificationManager.createNotificationChannel(channel)
        }
        // Uses the application context, so the service does not hold the activity given to init.
        UploadServiceConfig.initialize(this.context.applicationContext as Application,"UploadChannel",false)
    }

    /**
     * 上传任务列表
     */
    val uploadTasks = HashMap<String, RequestObserverDelegate>()


    /**
     * Hashes the file and requests a token on the calling thread, so call it off the main thread.
     * It always returns null; a missing file does nothing, a failed token request reports "Server error".
     */
    fun uploadFile(filePath: String , appSecret: String, callback: UploadCallback?):TokenRespones? {
        val file = File(filePath)
        if (file.exists()) {
            val name = file.getName()
            // The stream hash and the file name are what requestFileToken sends, together with
            // appId and appSecret.
            val fileHash = sha256OfStream(FileInputStream(file))
            val requestFileToken = requestFileToken(context, appId, fileHash, name , appSecret)
            // A null response also takes the error branch, because null?.code is null and not 0.
            // Example: code 3 reports ("", "Server error"), and so does a null response.
            if (requestFileToken?.code == 0) {
                uploadToServer(appSecret,filePath,callback,requestFileToken.data)
            } else if (callback != null) {
                callback.onUploadError("", "Server error")
            }
        }
        return null
    }
    /**
     * 上传文件
     */
    private fun uploadToServer(appSecret: String,filePath: String, callback: UploadCallback?,responseToken: TokenResponesData){
        if (responseToken.exist == 1) {
            if (callback != null) {
                if (responseToken.path == null || responseToken.domain == null) {
                    callback.onUploadError("", "server error")
                } else if (responseToken.path!!.contains(responseToken.domain!!)) {
                    callback.onUploadSuccess("", responseToken.path!!)
                } else {
                    callback.onUploadSuccess("", responseToken.domain + "/" + responseToken.path)
                }
            }
            return
        }

        val uploadUrl = responseToken.domain + "/" + responseToken.path
        try {
            // Failures while building the request or setting the file are only printed, and the
            // callback is not told.
            val binaryRequest =  BinaryUploadRequest(context, uploadUrl)

            binaryRequest.setFileToUpload(filePath).setMethod("PUT")
            binaryRequest.addHeader("Authorization", "Bearer " + responseToken.token)
            val delegete = object : RequestObserverDelegate {
                override fun onCompletedWhileNotObserving() {

                }

                // Makes onUploadStart fire, and the delegate get registered in uploadTasks, just
                // once per upload: on the first onProgress.
                var started = false
                override fun onCompleted(context: Context, uploadInfo: UploadInfo) {
                    // A finish with uploadedBytes short of totalBytes counts as a cancel. Example:
                    // 400 of 1000 bytes reports "Upload Cancelled" and drops the uploadTasks
                    // entry.
                    if (uploadInfo.uploadedBytes != uploadInfo.totalBytes) {
                        if (callback != null) {
                            callback.onUploadError(uploadInfo.uploadId, "Upload Cancelled")
                        }
                        if (uploadTasks.containsKey(uploadInfo.uploadId)) {
                            uploadTasks.remove(uploadInfo.uploadId)
                        }
                    }
                }

                // Reports the URL that was built before the upload, not anything read from
                // serverResponse, and then runs UploadTask on a Bolts background thread.
                override fun onSuccess(context: Context, uploadInfo: UploadInfo, serverResponse: ServerResponse) {
                    if (callback != null) {
                        callback.onUploadSuccess(uploadInfo.uploadId, uploadUrl)
                    }
                    Task.callInBackground(UploadTask(this@CloudUploadManager,filePath, context, responseToken,appSecret,uploadInfo))
                }

                override fun onProgress(context: Context, uploadInfo: UploadInfo) {
                    if (!started) {
                        started = true
                        if (callback != null) {
                            callback.onUploadStart(uploadInfo.uploadId)
                        }
                        uploadTasks[uploadInfo.uploadId] = this
                    }
                    if (callback != null) {
                        callback!!.onUploadProgress(uploadInfo.uploadId, uploadInfo.uploadedBytes, uploadInfo.totalBytes)
                    }
                }

                override fun onError(context: Context, uploadInfo: UploadInfo, throwable: Throwable) {
                    if (callback != null) {
                        callback.onUploadError(uploadInfo.uploadId, "Upload Failed")
                    }
                    if (uploadTasks.containsKey(uploadInfo.uploadId)) {
                        uploadTasks.remove(uploadInfo.uploadId)
                    }
                }
            }
            // subscribe runs on the main thread through Task.UI_THREAD_EXECUTOR. uploadToServer
            // itself may run on a Bolts background thread, and the observer is tied to the
            // activity's lifecycle.
            object : Callable<Unit> {
                override fun call() {
                    binaryRequest.subscribe(context, context as AppCompatActivity, delegete)
                }
            }.let { Task.call(it, Task.UI_THREAD_EXECUTOR, null) }

        } catch (exc: Exception) {
            exc.printStackTrace()
        }
    }






    /**
     * Only the cached token is cleared; appSecret and tokenExpireTime are not used. The next
     * fetchTokenAndUpload therefore takes the fetch branch.
     */
    fun clearToken(appSecret: String){
        accessToken = null

    }

    /**
     * Continues an upload once the token request has finished (also BoltsUploadTask's target).
     */
    fun onTokenFetched(callback: UploadCallback?, filePath: String, appSecret: String, then: Task<TokenRespones?>) {
        // A null result covers a missing file, a null token response and a non-zero code alike.
        // All three reach the callback as "Server error".
        var responseToken: TokenRespones? = null
        //这里错误状态
        if (then.result==null) {
            if (callback != null) {
                callback.onUploadError("", "Server error")
            }
        } else {
            responseToken = then.result
            uploadToServer(appSecret,filePath,callback, responseToken!!.data)
        }
    }

    /**
     * 获取token
     */
    public fun fetchTokenAndUpload(appSecret:String,filePath: String, callback: UploadCallback?){

        // Without a cached unexpired token, a new one is fetched in the background and the upload continues
        // in the continuation; with one, the upload goes ahead directly.
        if (accessToken==null || System.currentTimeMillis() > tokenExpireTime) {
            // The cache is checked again inside the task because another call may have stored a
            // token in the meantime. If it is then still valid, the task returns null, and
            // onTokenFetched reports that as "Server error".
            Callable<TokenRespones?> {


                if (accessToken == null || System.currentTimeMillis() > tokenExpireTime) {
                    val file = File(filePath)
                    if (!file.exists()) {
                        return@Callable null
                    }
                    val name = file.getName()
                    val fileHash = sha256OfStream(FileInputStream(file))
                    val requestFileToken = requestFileTokenAlt(context, appId, fileHash, name, appSecret)
                    if (requestFileToken == null) {
                        return@Callable null
                    } else if (requestFileToken.code == 0) {
                        // Expiry and token are cached only when code is 0. Failed requests leave
                        // the previous values as they were.
                        tokenExpireTime = requestFileToken.data.expire
                        accessToken = requestFileToken.data.token
                        requestFileToken
                    } else {
                        null
                    }
                }else {
                    null
                }
            }.let { Task.callInBackground(it) }.continueWith(object : Continuation<TokenRespones?, Any?> {
                override fun then(then: Task<TokenRespones?>): Any? {
                    onTokenFetched(callback, filePath, appSecret, then)
                    return null
                }
            })
        } else{

            // uploadFile hashes the file and makes a blocking token request, which is why it runs
            // on a background task. Its null return value is discarded.
            Callable<Unit>{

                // With a token cached, the file's domain and path come from uploadFile's token request.
                uploadFile(filePath, appSecret, callback)


            }.let { Task.callInBackground(it) }

        }
    }
}

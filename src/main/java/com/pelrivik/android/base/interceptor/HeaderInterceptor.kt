/*
 * Signs each outgoing request with extra headers and inspects each response, but only while the
 * shared enabled switch is on. intercept first gives a POST with no body, or with an empty untyped
 * body, a JSON "{}" body. It then builds a JSON device and app descriptor, reads the body text,
 * and adds a random nonce, a millisecond timestamp and the user token. These are MD5-hashed in a
 * fixed order with a key appended. The descriptor, nonce, timestamp, token and uppercase hash
 * become headers, while the body is sent unchanged. After the call, the response body is buffered,
 * parsed as ResponseModel and its code passed to handleResponseCode; a subclass supplies that
 * hook, reportUrl and getUserId.
 */
package com.pelrivik.android.base.interceptor

import android.os.Build
import android.text.TextUtils
import com.google.gson.Gson
import com.pelrivik.android.base.BaseApp
import com.pelrivik.android.base.common.UserManager
import com.pelrivik.android.base.common.UserModel
import com.pelrivik.android.base.language.LanguageUtils
import com.pelrivik.android.base.net.model.ResponseModel
import com.pelrivik.android.base.utils.ChannelUtils
import com.pelrivik.android.base.utils.TimeUtils
import kotlin.jvm.JvmField
import app.device.info.AppUtils
import app.device.info.DeviceUtils
import app.device.info.IdUtils
import app.device.info.locale.LocaleCodes
import okhttp3.Interceptor
import okhttp3.MediaType
import okhttp3.Request
import okhttp3.RequestBody
import okhttp3.Response
import okhttp3.ResponseBody
import okio.Buffer
import org.json.JSONException
import org.json.JSONObject
import java.io.IOException
import java.nio.charset.Charset
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException
import java.util.concurrent.atomic.AtomicBoolean

/**
 * 公共header
 */
open class HeaderInterceptor : Interceptor {
    companion object {
        @JvmField
        var enabled = false
    }

    private val prefix: String? = javaClass.simpleName

    private val inProgress = AtomicBoolean(false)

    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response? {
        if (!enabled) {
            return null
        }
        val builder: Request.Builder = chain.request().newBuilder()
        val original: Request = chain.request()
        // && binds tighter than ||, so the body is replaced when it is null, or when its length is
        // 0 or unknown (-1) and it has no content type.
        if (original.method() == "POST") { // 自动添加了空的body
            if (original.body() == null || original.body()!!.contentLength() <= 0 && original.body()!!
                    .contentType() == null ) {
                val requestBody = RequestBody.create(
                    MediaType.parse("application/json;charset=utf-8"),
                    "{}"
                )
                builder.method("POST", requestBody)
            }
        }
        var request: Request? = builder.build()
        val requestBodyMap: HashMap<String, String> = HashMap<String, String>()

        var baseObj = JSONObject()
        try {
            // A JSONException stops filling at the failing key, but the keys already put are still
            // sent.
            baseObj.put("device_id", DeviceUtils.getDeviceId(BaseApp.getInstance().getApplication()))
            baseObj.put("os", 1) //系统标识，1:android
            baseObj.put("device_model", Build.BRAND + " " + Build.MODEL)

            // The tag "ar" is sent as "arb"; every other tag passes through unchanged.
            var applang:String = LanguageUtils.getLanguageTag()
            if (applang == "ar") {
                applang = "arb"
            }
            baseObj.put("app_lang", applang)
            baseObj.put("sys_lang", LocaleCodes.getLocaleCode())
            baseObj.put("app_version", AppUtils.getVersionCode(BaseApp.getInstance().getApplication()))
            baseObj.put("outer_version", AppUtils.getVersionName(BaseApp.getInstance().getApplication()))
            baseObj.put("sys_version", Build.VERSION.RELEASE)
            baseObj.put("channel", ChannelUtils.getChannel())
            baseObj.put("timezone", TimeUtils.getTimezone())
            baseObj.put("guid", IdUtils.getCachedGadId(BaseApp.getInstance().getApplication()))
            // getUserId is supplied by a subclass; the base version throws NullPointerException,
            // which this catch does not stop.
            baseObj.put("user_id", getUserId())

        } catch (e: JSONException) {
            e.printStackTrace()
        }

        val baseStr: String = baseObj.toString()
        requestBodyMap["base"] = baseStr

        // This reads the rebuilt request, so a POST given "{}" above is signed with data={}; a GET
        // has no body and so no data entry.
        val body: RequestBody? = request!!.body()
        if (body != null) {
            val buffer = Buffer()
            body.writeTo(buffer)
            var charset: Charset? = Charset.forName("UTF-8")
            val contentType: MediaType? = body.contentType()
            if (contentType != null) {
                // charset(default) returns the declared charset, or UTF-8 when the content type
                // names none.
                charset = contentType.charset(charset)
            }
            val dataStr = buffer.readString(charset!!)
            requestBodyMap["data"] = dataStr
        }

        // 随机字符串
        val sb: java.lang.StringBuilder = java.lang.StringBuilder()
        // Ten letters, each (random*26+97) truncated, giving 97..122, i.e. 'a'..'z'; random 0.5
        // gives 110, 'n'.
        for (i in 0..9) {
            sb.append((Math.random() * 26 + 97).toInt().toChar())
        }
        val nonce: String = sb.toString()
        requestBodyMap["nonce"] = nonce
        val timestamp = "" + System.currentTimeMillis()
        requestBodyMap["timestamp"] = timestamp
        var user: UserModel? = UserManager.getUser()
        val token = if (user == null) "" else user.token
        // The token is empty when there is no user or the user's token is null.
        requestBodyMap["token"] = token ?: ""


        val params = java.lang.StringBuilder()
        // The fixed order defines the signed text, e.g.
        // "base={...}&data={}&nonce=qwertyuiop&timestamp=1700000000000&token=". A missing key is
        // skipped along with its "&".
        val key: Array<String> = arrayOf("base", "data", "nonce", "timestamp", "token")
        val length = key.size
        for (i in 0 until length) {
            if (requestBodyMap.containsKey(key[i])) {
                if (params.isNotEmpty()) {
                    params.append("&")
                }
                params.append(key[i])
                params.append("=")
                params.append(requestBodyMap[key[i]])
            }
        }
        // The key is appended straight after the last value, with no "&" or name.
        params.append("YOUR_SIGN_KEY")
        val paramsStr = params.toString()
        // MD5，小写十六进制；出错时为空串
        var digest = ""
        if (!TextUtils.isEmpty(paramsStr)) {
            try {
                val bytes = MessageDigest.getInstance("MD5").digest(paramsStr.toByteArray(Charset.defaultCharset()))
                for (b in bytes) {
                    // Masking with 0xff turns a negative byte into 0..255: byte -1 gives "ff", and
                    // byte 10 gives "a", padded to "0a".
                    var hex = Integer.toHexString(b.toInt() and 0xff)
                    if (hex.length == 1) {
                        hex = "0$hex"
                    }
                    digest += hex
                }
            } catch (e: NoSuchAlgorithmException) {
                e.printStackTrace()
                digest = ""
            } catch (e: OutOfMemoryError) {
                e.printStackTrace()
                digest = ""
            }
        }
        // The header carries the uppercase form, so "0a" becomes "0A"; a failed digest yields an
        // empty sign.
        requestBodyMap["sign"] = digest.uppercase()
        // data only feeds the sign, so removing it keeps the body text out of the headers.
        if (requestBodyMap.containsKey("data")) {
            requestBodyMap.remove("data")
        }

        val headerBuilder: Request.Builder = request.newBuilder()
        // HashMap order is unspecified, but each name is distinct, so each header is added once.
        for (k in requestBodyMap.keys) {
            headerBuilder.addHeader(k, requestBodyMap[k] ?: "")
        }

        request = headerBuilder.build()
        val url: String = request.url().toString()
        // reportUrl is called outside any try, so an exception from it aborts the request.
        reportUrl(url)

        val sentBody: RequestBody? = request.body()
        if (sentBody != null) {
            try {
                sentBody.writeTo(Buffer())
                val contentType: MediaType = sentBody.contentType()!!
                if (contentType.charset(null) == null) {
                    Charset.forName("utf-8")
                }
            } catch (e: IOException) {
                e.printStackTrace()
            }
        }

        val response = try {
            chain.proceed(request!!)
        } catch (e: Exception) {
            throw e
        }

        try {
            val requestBody = request.body()
            val responseBody: ResponseBody = response.body()!!
            val source = responseBody.source()
            // This pulls the whole body into the source's buffer, and clone() reads a copy so the
            // body is still unread for the caller.
            source.request(Long.MAX_VALUE)
            val buffer: Buffer = source.buffer()
            // The charset comes from the request's content type, falling back to the platform
            // default.
            var charset: Charset = Charset.defaultCharset()
            if (requestBody != null) {
                val contentType = requestBody.contentType()
                if (contentType != null) {
                    charset = contentType.charset(charset)!!
                }
            }
            val data: String = buffer.clone().readString(charset)
            val baseResponse = Gson().fromJson(
                data, ResponseModel::class.java
            )
            // Any exception, including a parse failure or a null body, is swallowed, and the
            // response is returned as received.
            handleResponseCode(baseResponse.code)
        } catch (e: Exception) {
            val errMsg: String = "HeaderInterceptor err >>  $e"
        } finally {
        }

        return response
    }

    /**
     * The base hook throws NullPointerException; intercept calls it inside a catch-all, so it does
     * not affect the response.
     */
    open fun handleResponseCode(code: Int) {
        throw NullPointerException()
    }

    /**
     * Called once per request with the final URL.
     */
    open fun reportUrl(url: String) {
        throw NullPointerException()
    }

    /**
     * Its result becomes the user_id field of the base header.
     */
    open fun getUserId(): String? {
        throw NullPointerException()
    }

    /**
     * It returns the same AtomicBoolean each time, so every caller shares one flag.
     */
    fun getInProgress(): AtomicBoolean {
        return this.inProgress
    }
}

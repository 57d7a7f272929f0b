/*
 * Groups stateless helpers that each do one small step: appending values to a caller's
 * StringBuilder and returning its text, building new builders or joined strings, passing joined
 * text to log or tracker sinks, and wrapping a few parcel, collection, animation, Rx and billing
 * calls. The object keeps no fields, so it holds no state. Builders, buffers, lists and maps
 * passed in are changed in place, so callers see what was appended. The append-and-return helpers
 * return the builder's whole content, not only the new part. Two helpers read and write the cached
 * VIP state through DeviceUtils.
 */
package g.b.a.strings

import android.animation.ObjectAnimator
import android.app.Application
import android.net.Uri
import android.os.Bundle
import android.os.Parcel
import android.os.RemoteException
import android.widget.ImageView
import android.widget.RelativeLayout

import androidx.fragment.app.Fragment

import com.android.billingclient.api.BillingResult
import com.applovin.exoplayer2.l.q
import com.applovin.impl.sdk.x
import com.applovin.mediation.MaxAdFormat
import com.applovin.mediation.MaxAdListener
import com.applovin.mediation.adapter.MaxAdapterError
import com.cylerix.android.keepbooster.util.SpanUtil
import com.cylerix.android.keepbooster.util.toPx
import com.google.android.gms.dynamic.IObjectWrapper
import com.google.android.gms.internal.measurement.zzbl
import com.inmobi.media.gj
import com.inmobi.media.hk
import com.mbridge.msdk.c.a_2
import com.mbridge.msdk.c.b_2
import com.mbridge.msdk.foundation.same.report.g_2
import com.mbridge.msdk.foundation.tools.v
import com.jalvator.ads.admanager.log.AdLog
import com.jalvator.ads.runtime.tracker.TrackerProvider
import com.pelrivik.android.base.BaseApp
import com.pelrivik.android.base.utils.DeviceUtils

import io.reactivex.internal.operators.observable.ObservableCreate

import java.util.ArrayList
import java.util.Arrays
import java.util.Collections
import java.util.HashMap

import kotlin.jvm.internal.Intrinsics

import org.json.JSONException
import org.xmlpull.v1.XmlPullParser

object StringHelper {

    /**
     * Returns all of sb, not just the new part: with sb holding "id=", obj 7 and suffix ";", the
     * result is "id=7;" and sb keeps that text.
     */
    fun appendObjectString(sb: StringBuilder, obj: Any?, suffix: String?): String {
        sb.append(obj)
        sb.append(suffix)
        return sb.toString()
    }

    /**
     * The parcel is recycled after the binder is read, so the caller must not touch it after this
     * returns.
     */
    fun readBinderWrapper(parcel: Parcel): IObjectWrapper? {
        val result = IObjectWrapper.Stub.asInterface(parcel.readStrongBinder())
        parcel.recycle()
        return result
    }

    /**
     * The Char arguments are appended as characters, not as their numeric codes.
     */
    fun appendStringChars(sb: StringBuilder, first: String?, second: Char, third: Char): String {
        sb.append(first)
        sb.append(second)
        sb.append(third)
        return sb.toString()
    }

    /**
     * Adds the four values in order, nulls included, so the list always grows by exactly four.
     */
    fun addFourStrings(list: ArrayList<String?>, first: String?, second: String?, third: String?, fourth: String?) {
        list.add(first)
        list.add(second)
        list.add(third)
        list.add(fourth)
    }

    @JvmStatic
    fun appendTwoStrings(sb: StringBuilder, first: String?, second: String?): String {
        sb.append(first)
        sb.append(second)
        return sb.toString()
    }

    /**
     * The exception is wrapped in a new hk before it goes to the listener; nothing is thrown here.
     */
    fun reportJsonError(e: JSONException, listener: gj) {
        listener.a(hk(e))
    }

    /**
     * A null Bundle appends the text "null", and a non-null one appends its toString().
     */
    fun appendWithBundle(sb: StringBuilder, first: String?, second: String?, extras: Bundle?): String {
        sb.append(first)
        sb.append(second)
        sb.append(extras)
        return sb.toString()
    }

    /**
     * The !! turns a null cached state into a NullPointerException, so the state has to be set
     * before this is called.
     */
    fun readFlag(): Boolean {
        return DeviceUtils.getCachedVipState()!!
    }

    fun appendWithAdapterError(sb: StringBuilder, first: String?, second: String?, error: MaxAdapterError?): String {
        sb.append(first)
        sb.append(second)
        sb.append(error)
        return sb.toString()
    }

    /**
     * Writes the flag and then reads it back through the same cache; the !! throws if that read
     * gives null.
     */
    fun setFlagAndRead(flag: Boolean): Boolean {
        DeviceUtils.setCachedVipState(flag)
        return DeviceUtils.getCachedVipState()!!
    }

    fun appendThreeStrings(sb: StringBuilder, first: String?, second: String?, third: String?): String {
        sb.append(first)
        sb.append(second)
        sb.append(third)
        return sb.toString()
    }

    /**
     * Only source is recycled after the read, so parcel stays with the caller; when both arguments
     * are the same Parcel this acts like readBinderWrapper.
     */
    fun readBinderAndRecycle(parcel: Parcel, source: Parcel): IObjectWrapper? {
        val result = IObjectWrapper.Stub.asInterface(parcel.readStrongBinder())
        source.recycle()
        return result
    }

    fun appendFourStrings(sb: StringBuilder, first: String?, second: String?, third: String?, fourth: String?): String {
        sb.append(first)
        sb.append(second)
        sb.append(third)
        sb.append(fourth)
        return sb.toString()
    }

    /**
     * A Boolean is appended as "true" or "false".
     */
    fun appendBooleanString(sb: StringBuilder, value: Boolean, suffix: String?): String {
        sb.append(value)
        sb.append(suffix)
        return sb.toString()
    }

    /**
     * The animator is returned unstarted, so the caller must call start(). The property name has
     * to match a float setter on the view, such as "alpha" for setAlpha. A repeatCount of 0 plays
     * the animation once.
     */
    fun createFloatAnimator(target: ImageView, property: String, values: FloatArray, string: String, repeatCount: Int, duration: Long): ObjectAnimator {
        val objectAnimator = ObjectAnimator.ofFloat(target, property, *values)
        objectAnimator.repeatCount = repeatCount
        objectAnimator.duration = duration
        return objectAnimator
    }

    /**
     * Appends the parser's positionDescription and then the suffix; the result is the builder's
     * whole text.
     */
    fun appendParserPosition(parser: XmlPullParser, sb: StringBuilder, suffix: String?): String {
        sb.append(parser.positionDescription)
        sb.append(suffix)
        return sb.toString()
    }

    /**
     * Arrays.copyOf cuts args down to length or pads it with nulls. With args [1, 2, 3], length 2
     * and pattern "%s-%s", the result is "1-2". A pattern that needs more arguments than length
     * throws MissingFormatArgumentException, and a negative length throws
     * NegativeArraySizeException. Formatting uses the default locale.
     */
    fun formatArgs(args: Array<Any?>, length: Int, pattern: String, message: String): String {
        val copy = Arrays.copyOf(args, length)
        return String.format(pattern, *copy)
    }

    /**
     * Each newBuilder helper starts an empty builder, chains appends, and returns the builder
     * itself so callers can keep appending.
     */
    fun newBuilderFromChar(c: Char): StringBuilder {
        return StringBuilder().append(c)
    }

    fun newBuilderFromString(value: String?): StringBuilder {
        return StringBuilder().append(value)
    }

    fun newBuilderStringInt(first: String?, second: Int, third: String?): StringBuilder {
        return StringBuilder().append(first).append(second).append(third)
    }

    /**
     * For example, ("w=", 3, ", h=", 4, "") builds "w=3, h=4".
     */
    fun newBuilderTwoInts(first: String?, second: Int, third: String?, fourth: Int, fifth: String?): StringBuilder {
        return StringBuilder().append(first).append(second).append(third).append(fourth).append(fifth)
    }

    fun newBuilderWithLong(first: String?, second: Long, third: String?): StringBuilder {
        return StringBuilder().append(first).append(second).append(third)
    }

    fun newBuilderTwoStrings(first: String?, second: String?): StringBuilder {
        return StringBuilder().append(first).append(second)
    }

    fun newBuilderThreeStrings(first: String?, second: String?, third: String?): StringBuilder {
        return StringBuilder().append(first).append(second).append(third)
    }

    fun newBuilderFiveStrings(first: String?, second: String?, third: String?, fourth: String?, fifth: String?): StringBuilder {
        return StringBuilder().append(first).append(second).append(third).append(fourth).append(fifth)
    }

    /**
     * Returns the Application held by the BaseApp singleton.
     */
    fun getAppContext(ignored: String): Application {
        return BaseApp.getInstance().getApplication()
    }

    /**
     * Appends value and middle to first, then copies first's whole text into buffer, and returns a
     * new builder holding only last. For example, first "x=", value 5 and middle ";" put "x=5;"
     * into buffer, while first keeps that text too.
     */
    fun appendIntToBuffer(first: StringBuilder, value: Int, middle: String?, buffer: StringBuffer, last: String?): StringBuilder {
        first.append(value)
        first.append(middle)
        buffer.append(first.toString())
        return StringBuilder().append(last)
    }

    /**
     * Works like appendIntToBuffer, but the copy goes into a StringBuilder, which unlike
     * StringBuffer is not synchronized.
     */
    fun appendIntToBuilder(first: StringBuilder, value: Int, second: StringBuilder, last: String?): StringBuilder {
        first.append(value)
        second.append(first.toString())
        return StringBuilder().append(last)
    }

    /**
     * The two parts are appended to first before its whole text is copied into buffer; the
     * returned builder holds only last.
     */
    fun appendStringsToBuffer(first: StringBuilder, part1: String?, part2: String?, buffer: StringBuffer, last: String?): StringBuilder {
        first.append(part1)
        first.append(part2)
        buffer.append(first.toString())
        return StringBuilder().append(last)
    }

    /**
     * The target is a second StringBuilder instead of a StringBuffer; first keeps the appended
     * part.
     */
    fun appendStringToBuilder(first: StringBuilder, part: String?, second: StringBuilder, last: String?): StringBuilder {
        first.append(part)
        second.append(first.toString())
        return StringBuilder().append(last)
    }

    /**
     * A null key or value is accepted, because HashMap allows both.
     */
    fun newSingleEntryMap(key: String?, value: String?): HashMap<String?, String?> {
        return HashMap<String?, String?>().apply { put(key, value) }
    }

    /**
     * The wrapper locks each single call, but code that iterates the list has to synchronize on
     * the returned list itself.
     */
    fun newSynchronizedList(): MutableList<Any?> {
        return Collections.synchronizedList(ArrayList())
    }

    /**
     * Maps current from a range that starts at origin onto one that starts at offset. For example,
     * current 15, origin 10, scale 2 and offset 100 give (15 - 10) * 2 + 100 = 110.
     */
    fun lerpScaled(current: Float, origin: Float, scale: Float, offset: Float): Float {
        return (current - origin) * scale + offset
    }

    /**
     * As with the list, each single call is locked, but iterating a view of the map needs a
     * synchronized block on the map.
     */
    fun newSynchronizedMap(): MutableMap<Any?, Any?> {
        return Collections.synchronizedMap(HashMap())
    }

    fun addDimen(dimenId: Int, value: Float): Float {
        return dimenId.toPx() + value
    }

    /**
     * Entries are put in order, so a key repeated later overwrites the earlier one: if key1 and
     * key3 are both "a", map["a"] ends up as v3.
     */
    fun putFourIntEntries(
        v1: Int, map: HashMap<String?, Int>, key1: String?,
        v2: Int, key2: String?,
        v3: Int, key3: String?,
        v4: Int, key4: String?
    ) {
        map[key1] = v1
        map[key2] = v2
        map[key3] = v3
        map[key4] = v4
    }

    fun resolveAdUnit(unit: b_2): a_2 {
        return unit.b(com.mbridge.msdk.foundation.controller.a.d().g())
    }

    fun reportException(e: Exception, listener: gj) {
        listener.a(hk(e))
    }

    fun buildRequest(url: String): g_2 {
        return g_2.a(url).a()
    }

    /**
     * The rule's anchor id is the hashCode of text from start onward. For example, text
     * "@+id/title" with start 5 uses "title".hashCode(). A start past the text length throws
     * StringIndexOutOfBoundsException.
     */
    fun addRuleHashed(text: String, start: Int, params: RelativeLayout.LayoutParams, rule: Int) {
        params.addRule(rule, text.substring(start).hashCode())
    }

    // Fails with an NPE naming the parameter when a value is null
    fun checkParamPairs(value1: String?, name1: String, value2: String?, name2: String, value3: String?, name3: String) {
        // The checks stop at the first null, so only that parameter's name is reported.
        Intrinsics.checkNotNullParameter(value1, name1)
        Intrinsics.checkNotNullParameter(value2, name2)
        Intrinsics.checkNotNullParameter(value3, name3)
    }

    /**
     * Returns a new Observable whose subscription runs on Schedulers.io(). Nothing subscribes
     * here, so no work starts until the caller subscribes.
     */
    fun subscribeOnIo(source: ObservableCreate<*>, tag: String): io.reactivex.Observable<*> {
        return source.subscribeOn(io.reactivex.schedulers.Schedulers.io())
    }

    /**
     * The message and cause only go to the log. The returned exception carries neither of them.
     */
    fun buildRemoteException(message: String, cause: Throwable): RemoteException {
        android.util.Log.e("Ads", message, cause)
        return RemoteException()
    }

    /**
     * SpanUtil.verifyList runs first with the event name, index and list. The item returned is
     * list[position], which throws IndexOutOfBoundsException when position is outside the list.
     */
    fun logAndGetItem(event: zzbl, index: Int, list: List<Any?>, position: Int): Any? {
        SpanUtil.verifyList(event.name, index, list)
        return list[position]
    }

    /**
     * Kotlin's + turns a null prefix into "null", so (null, 3) logs "null3".
     */
    fun logInfoWithInt(prefix: String?, value: Int, tag: String) {
        q.c(tag, prefix + value)
    }

    /**
     * capacity only sizes the builder's first buffer and never limits the text: (16, "n=", 4)
     * gives "n=4". A negative capacity throws NegativeArraySizeException.
     */
    fun concatIntStrInt(capacity: Int, prefix: String?, number: Int): String {
        return StringBuilder(capacity).append(prefix).append(number).toString()
    }

    /**
     * Here message is passed as the Log tag, and tag plus number is the logged text.
     */
    fun logEventWithInt(tag: String?, number: Int, message: String) {
        android.util.Log.e(message, tag + number)
    }

    fun appendAdFormatLabel(adFormat: MaxAdFormat, sb: StringBuilder, label: String?): String {
        sb.append(adFormat.getLabel())
        sb.append(label)
        return sb.toString()
    }

    fun logDebugWithInt(prefix: String?, value: Int, tag: String) {
        v.a(tag, prefix + value)
    }

    fun concatStrInt(prefix: String?, number: Int): String {
        return prefix + number
    }

    /**
     * The safe call skips logging when the provider has no tracker.
     */
    fun logBundleEvent(tag: String, extras: Bundle) {
        TrackerProvider.getInstance().tracker?.logEvent(tag, extras)
    }

    fun concatStrIntStr(prefix: String?, number: Int, suffix: String?): String {
        return prefix + number + suffix
    }

    /**
     * The joined text is handed to the sink under key; a null tag or message appears as "null".
     */
    fun sendToSink(tag: String?, message: String?, sink: x, key: String) {
        sink.b(key, tag + message)
    }

    fun concatStrIntStrInt(prefix: String?, number1: Int, middle: String?, number2: Int): String {
        return prefix + number1 + middle + number2
    }

    fun logPair(first: String?, second: String?, tag: String) {
        q.c(tag, first + second)
    }

    fun concatMixedFive(prefix: String?, number1: Int, middle: String?, number2: Int, suffix: String?): String {
        return prefix + number1 + middle + number2 + suffix
    }

    fun logVerbose(tag: String?, message: String?, key: String) {
        v.a(key, tag + message)
    }

    /**
     * Uses integer math, multiplying before dividing and truncating toward zero. For example,
     * value 7, factor 3, divisor 2 and offset 1 give 21 / 2 = 10, then 10 + 1 = 11. A divisor of 0
     * throws ArithmeticException, and a large product wraps around Int.
     */
    fun scaleAndOffset(value: Int, factor: Int, divisor: Int, offset: Int): Int {
        return value * factor / divisor + offset
    }

    fun logWarning(tag: String?, message: String?, key: String) {
        v.d(key, tag + message)
    }

    fun concatStrLong(prefix: String?, number: Long): String {
        return prefix + number
    }

    /**
     * The three parts are joined with no separator before going to the sink under key.
     */
    fun sendJoinedToSink(prefix: String?, message: String?, number: String?, sink: x, key: String) {
        sink.b(key, prefix + message + number)
    }

    fun concatStrLongStr(prefix: String?, number: Long, suffix: String?): String {
        return prefix + number + suffix
    }

    fun concatUri(prefix: String?, uri: Uri?): String {
        return prefix + uri
    }

    /**
     * Sets the code and message on the passed builder before build(), so the builder keeps these
     * values if it is used again.
     */
    fun buildBillingParams(builder: BillingResult.Builder, responseCode: Int, debugMessage: String): BillingResult {
        builder.setResponseCode(responseCode)
        builder.setDebugMessage(debugMessage)
        return builder.build()
    }

    fun concatFragment(prefix: String?, fragment: Fragment?, suffix: String?): String {
        return prefix + fragment + suffix
    }

    /**
     * The Throwable is joined through its toString(), which is the class name plus any message,
     * not the stack trace.
     */
    fun logErrorWithMessage(prefix: String?, throwable: Throwable?, key: String) {
        v.d(key, prefix + throwable)
    }

    fun concatObject(prefix: String?, obj: Any?): String {
        return prefix + obj
    }

    /**
     * Returns nothing; the caller reads the result from sb.
     */
    fun appendIntPair(sb: StringBuilder, first: Int, second: String?, third: Int, fourth: String?) {
        sb.append(first)
        sb.append(second)
        sb.append(third)
        sb.append(fourth)
    }

    @JvmStatic
    fun concatTwo(prefix: String?, suffix: String?): String {
        return prefix + suffix
    }

    /**
     * Appends the listener's toString(), or "null" when there is none, then sends the builder's
     * whole text under key.
     */
    fun sendListenerToSink(sb: StringBuilder, listener: MaxAdListener?, sink: x, key: String) {
        sb.append(listener)
        sink.b(key, sb.toString())
    }

    fun concatThree(first: String?, second: String?, third: String?): String {
        return first + second + third
    }

    /**
     * The Char in the middle is appended as a character between the two strings.
     */
    fun appendCharPair(sb: StringBuilder, first: String?, second: Char, third: String?) {
        sb.append(first)
        sb.append(second)
        sb.append(third)
    }

    fun concatFour(first: String?, second: String?, third: String?, fourth: String?): String {
        return first + second + third + fourth
    }

    fun appendLongPair(sb: StringBuilder, first: String?, second: Long, third: String?) {
        sb.append(first)
        sb.append(second)
        sb.append(third)
    }

    fun concatFive(first: String?, second: String?, third: String?, fourth: String?, fifth: String?): String {
        return first + second + third + fourth + fifth
    }

    /**
     * After logging, sb still holds the appended message.
     */
    fun logBuilderAd(sb: StringBuilder, message: String?, tag: String) {
        sb.append(message)
        AdLog.d(tag, sb.toString())
    }

    fun appendIntChar(sb: StringBuilder, value: Int, suffix: Char): String {
        sb.append(value)
        sb.append(suffix)
        return sb.toString()
    }

    fun appendThreeStrings2(sb: StringBuilder, first: String?, second: String?, third: String?) {
        sb.append(first)
        sb.append(second)
        sb.append(third)
    }

    /**
     * base is added before multiplying, and the result wraps around on Int overflow. For example,
     * a hash of 10, base 5 and multiplier 3 give 45.
     */
    fun hashScaled(id: String, base: Int, multiplier: Int): Int {
        return (id.hashCode() + base) * multiplier
    }

    fun appendFourStrings2(sb: StringBuilder, first: String?, second: String?, third: String?, fourth: String?) {
        sb.append(first)
        sb.append(second)
        sb.append(third)
        sb.append(fourth)
    }

    fun appendIntString(sb: StringBuilder, value: Int, suffix: String?): String {
        sb.append(value)
        sb.append(suffix)
        return sb.toString()
    }

    /**
     * The combined text is passed to db.execSQL, and the builder keeps everything that was appended.
     */
    fun appendToDatabase(sb: StringBuilder, first: String?, second: String?, db: org.greenrobot.greendao.database.Database) {
        // If execSQL throws, sb has already been extended by both parts.
        sb.append(first)
        sb.append(second)
        db.execSQL(sb.toString())
    }

    fun appendLongString(sb: StringBuilder, value: Long, suffix: String?): String {
        sb.append(value)
        sb.append(suffix)
        return sb.toString()
    }

    /**
     * A throwable with no message appends "null" before the text is logged under tag.
     */
    fun logThrowableMessage(throwable: Throwable, sb: StringBuilder, tag: String) {
        sb.append(throwable.message)
        v.a(tag, sb.toString())
    }

}

package com.cylerix.android.keepbooster.util

/**
 * Each check returns true when called again within its interval;
 * otherwise it stores the current time and returns false.
 */
object AccelerateRecord {

    private var lastPrimaryTime = 0L
    private var lastSecondaryTime = 0L
    private var last5sTime = 0L
    private var last3sTime = 0L
    private var last1sTime = 0L
    private var last500msTime = 0L
    private var last12sTime = 0L
    /**
     * Keyed by class name, so all instances of one class share one 5 s window; entries are never
     * removed.
     */
    private val adLoadSuccessCommandMap = HashMap<String, Long>()

    // ── 3s ──
    @JvmStatic
    fun isWithin3Seconds(): Boolean {
        val now = System.currentTimeMillis()
        // On the first call the last time is 0, so diff is huge and the check returns false.
        val diff = now - last3sTime
        // A diff of 0 (same millisecond) or below 0 (clock moved back) counts as outside the
        // window, so the time is reset and false returned.
        if (diff in 1L..2999L) return true
        last3sTime = now
        return false
    }

    // ── Primary: 1000000 ms ──
    @JvmStatic
    fun isPrimaryThrottled(): Boolean {
        val now = System.currentTimeMillis()
        val diff = now - lastPrimaryTime
        // 999999 ms is about 16.7 minutes.
        if (diff in 1L..999999L) return true
        lastPrimaryTime = now
        return false
    }

    // ── Secondary: 1000000 ms ──
    @JvmStatic
    fun isSecondaryThrottled(): Boolean {
        val now = System.currentTimeMillis()
        val diff = now - lastSecondaryTime
        if (diff in 1L..999999L) return true
        lastSecondaryTime = now
        return false
    }

    // ── 1s ──
    @JvmStatic
    fun isWithin1Second(): Boolean {
        val now = System.currentTimeMillis()
        val diff = now - last1sTime
        if (diff in 1L..999L) return true
        last1sTime = now
        return false
    }

    // ── 500ms rapid-repeat protection ──
    @JvmStatic
    fun isRapidRepeat(): Boolean {
        val now = System.currentTimeMillis()
        val diff = now - last500msTime
        if (diff in 1L..499L) return true
        last500msTime = now
        return false
    }

    // ── 5s ──
    @JvmStatic
    fun isWithin5Seconds(): Boolean {
        val now = System.currentTimeMillis()
        val diff = now - last5sTime
        if (diff in 1L..4999L) return true
        last5sTime = now
        return false
    }

    // ── Per-class throttling: same class triggered within 5s ──
    @JvmStatic
    fun isAdLoadSuccessRepeated(ob: Any?): Boolean {
        if (ob == null) return false
        val key = ob.javaClass.name
        val now = System.currentTimeMillis()
        val last = adLoadSuccessCommandMap[key] ?: 0L
        val diff = now - last
        if (diff in 1L..4999L) return true
        adLoadSuccessCommandMap[key] = now
        return false
    }

    // ── 12345 ms ──
    @JvmStatic
    fun isWithin12Seconds(): Boolean {
        val now = System.currentTimeMillis()
        val diff = now - last12sTime
        // Window is 1..12344 ms, for example a call 12 s after the last returns true, one 12.5 s
        // after returns false.
        if (diff in 1L..12344L) return true
        last12sTime = now
        return false
    }

    /**
     * Setting a time to now starts that window; setting it to 0 makes the next check return false.
     */
    @JvmStatic
    fun setLastPrimaryTime(time: Long) { lastPrimaryTime = time }
    @JvmStatic
    fun setLastSecondaryTime(time: Long) { lastSecondaryTime = time }
    @JvmStatic
    fun setLast5sTime(time: Long) { last5sTime = time }

    // Marks of the boost and battery screens (AccelerateScanAndListActivity, BatteryScanAndListActivity):
    // both reset to 0 when a boost or an optimization starts; a restored boost screen shows its
    // forward ad only while no record time is set.
    private var recordTime = 0L
    private var boostTime = 0L

    @JvmStatic
    fun setRecordTime(time: Long) { recordTime = time }
    @JvmStatic
    fun hasRecord(): Boolean = recordTime != 0L
    @JvmStatic
    fun setBoostTime(time: Long) { boostTime = time }

    // When the server config and the country config were last cached; each cache counts as valid
    // for 12 hours after that, the window in which UserDataSync skips a new fetch.
    private var configUpdateTime = 0L
    private var configByCountryUpdateTime = 0L

    @JvmStatic
    fun setConfigUpdateTime(time: Long) { configUpdateTime = time }
    @JvmStatic
    fun setConfigByCountryUpdateTime(time: Long) { configByCountryUpdateTime = time }
    @JvmStatic
    fun isConfigValid(): Boolean = System.currentTimeMillis() - configUpdateTime in 1 until java.util.concurrent.TimeUnit.HOURS.toMillis(12)
    @JvmStatic
    fun isConfigByCountryValid(): Boolean = System.currentTimeMillis() - configByCountryUpdateTime in 1 until java.util.concurrent.TimeUnit.HOURS.toMillis(12)
}

/*
 * Keeps the counters, stored in MMKV, that decide whether an insert ad may show: a skip count
 * stored per user, a global video counter and a new-user flag. shouldShowInsert copies
 * insertSkipTimes from config into insertSkipLimit, which advanceInsertSkip uses as its cap. That
 * cap stays 0, and the skip count cannot grow, until shouldShowInsert has run with a config
 * present. Queued inserts are shown in first-in, first-out order by drainPendingInserts.
 */
package app.ads

import app.config.BuildSwitches
import app.insert.InsertAd
import com.dreamlin.data_core.share.CoreMMKV
import com.hainanykgs.qqcy.global.GlobalInstance
import java.util.concurrent.locks.ReentrantLock

/**
 * Insert-ad state: video counting, skip logic and pending inserts.
 */
object InsertAdManager {
    val lock = Any()
    private val reentrantLock = ReentrantLock()
    val pendingInserts = mutableListOf<InsertAd>()
    var insertSkipLimit: Int = 0

    /**
     * The key includes the user id, so a different user reads a separate count that starts at 0.
     */
    fun getInsertSkipCount(): Int = CoreMMKV.mmkv.decodeInt("INSERT_SKIP-" + GlobalInstance.userId(), 0)

    fun setInsertSkipCount(value: Int) {
        val key = "INSERT_SKIP-" + GlobalInstance.userId()
        synchronized(lock) {
            CoreMMKV.mmkv.encode(key, value)
        }
    }

    fun resetInsertSkip() = setInsertSkipCount(0)

    fun getVideoCounter(): Int = CoreMMKV.mmkv.decodeInt("videoCounter", 0)

    fun setVideoCounter(value: Int) {
        CoreMMKV.mmkv.encode("videoCounter", value)
    }

    fun incrementVideoCounter() {
        setVideoCounter(getVideoCounter() + 1)
    }

    fun resetVideoCounter() {
        setVideoCounter(0)
    }

    /**
     * The count stops at the limit: with insertSkipLimit 3 and a stored count of 3, skipCount
     * becomes 4, which is over 3, so 3 is kept.
     */
    fun advanceInsertSkip() {
        val skipCount = getInsertSkipCount() + 1
        // Stop counting once the limit has been passed.
        if (skipCount > insertSkipLimit) {
            return
        }
        setInsertSkipCount(skipCount)
    }

    fun drainPendingInserts() {
        while (pendingInserts.isNotEmpty()) {
            // Each queued insert is removed before it is shown, with true and its own adType.
            pendingInserts.removeFirstOrNull()?.run {
                showAd(true, adType())
            }
        }
    }

    fun addPendingInsert(insert: InsertAd) {
        pendingInserts.add(insert)
    }

    fun isNewUser(): Boolean = CoreMMKV.mmkv.decodeBool("isNewUser", true)

    fun setNewUser(isNew: Boolean) {
        CoreMMKV.mmkv.encode("isNewUser", isNew)
    }

    /**
     * The threshold is 3 on debug builds and insertSkipTimes otherwise. For example, with
     * insertSkipTimes 5 and a stored count of 5 this returns true and clears the new-user flag.
     * Without a config it returns false and leaves insertSkipLimit unchanged.
     */
    fun shouldShowInsert(): Boolean {
        val commonConfig = GlobalInstance.commonConfig() ?: return false
        insertSkipLimit = commonConfig.insertSkipTimes
        if (!commonConfig.showInsertAd) return false
        val skipCount = getInsertSkipCount()
        val isNew = isNewUser()
        val skipTimes = commonConfig.insertSkipTimes
        val threshold = if (BuildSwitches.isDebugBuild()) {
            3
        } else {
            skipTimes
        }
        if (isNew && skipCount >= threshold) {
            setNewUser(false)
        }
        return skipCount >= threshold
    }
}

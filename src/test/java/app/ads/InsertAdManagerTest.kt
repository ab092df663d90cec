/*
 * Checks InsertAdManager's insert-ad decision and counters: whether an insert shows, given the
 * config switch and a skip count against its threshold, how that count is capped and kept per
 * user, the video counter, and the order in which pending inserts are shown.
 */
package app.ads

import android.content.pm.ApplicationInfo
import app.adsdk.AdSdkManager
import app.insert.InsertAd
import com.hainanykgs.qqcy.global.CommonConfig
import com.hainanykgs.qqcy.global.GlobalInstance
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class InsertAdManagerTest {
    @Before
    fun reset() {
        AdSdkManager.sdk = AdSdkManager()
        GlobalInstance.config = null
        GlobalInstance.userId = ""
        // Pending inserts and the limit are cleared so each test starts with none queued and no
        // limit.
        InsertAdManager.pendingInserts.clear()
        InsertAdManager.insertSkipLimit = 0
    }

    @Test
    fun noConfigShowsNoInsert() {
        assertFalse(InsertAdManager.shouldShowInsert())
    }

    @Test
    fun insertAdsOffStillRefreshTheLimit() {
        // Only the skip threshold is set, so showInsertAd stays false.
        GlobalInstance.config = CommonConfig(insertSkipTimes = 2)
        assertFalse(InsertAdManager.shouldShowInsert())
        // shouldShowInsert copies insertSkipTimes into the limit even when it turns the insert
        // down.
        assertEquals(2, InsertAdManager.insertSkipLimit)
    }

    @Test
    fun skipCountAtTheThresholdShowsAndClearsNewUser() {
        GlobalInstance.config = CommonConfig(insertSkipTimes = 2, showInsertAd = true)
        // With a count of 0 and a threshold of 2, the insert is not yet due.
        assertFalse(InsertAdManager.shouldShowInsert())
        InsertAdManager.advanceInsertSkip()
        InsertAdManager.advanceInsertSkip()
        assertTrue(InsertAdManager.isNewUser())
        // Reaching the threshold shows the insert and ends the new-user state.
        assertTrue(InsertAdManager.shouldShowInsert())
        assertFalse(InsertAdManager.isNewUser())
    }

    @Test
    fun debugBuildUsesThree() {
        // Marking the app debuggable makes the threshold 3 instead of the configured 1, so a count
        // of 2 is too low and 3 is enough.
        RuntimeEnvironment.getApplication().applicationInfo.flags = ApplicationInfo.FLAG_DEBUGGABLE
        GlobalInstance.config = CommonConfig(insertSkipTimes = 1, showInsertAd = true)
        InsertAdManager.setInsertSkipCount(2)
        assertFalse(InsertAdManager.shouldShowInsert())
        InsertAdManager.setInsertSkipCount(3)
        assertTrue(InsertAdManager.shouldShowInsert())
    }

    @Test
    fun skipCountStopsPastTheLimitAndIsKeptPerUser() {
        InsertAdManager.insertSkipLimit = 2
        // The third advance is dropped because the count has already reached the limit of 2.
        repeat(3) { InsertAdManager.advanceInsertSkip() }
        assertEquals(2, InsertAdManager.getInsertSkipCount())
        // The count is kept per user id, so another user starts at 0.
        GlobalInstance.userId = "9"
        assertEquals(0, InsertAdManager.getInsertSkipCount())
        GlobalInstance.userId = ""
        InsertAdManager.resetInsertSkip()
        assertEquals(0, InsertAdManager.getInsertSkipCount())
    }

    @Test
    fun videoCounterCountsUntilReset() {
        InsertAdManager.incrementVideoCounter()
        InsertAdManager.incrementVideoCounter()
        assertEquals(2, InsertAdManager.getVideoCounter())
        InsertAdManager.resetVideoCounter()
        assertEquals(0, InsertAdManager.getVideoCounter())
    }

    @Test
    fun drainShowsEachPendingInsertInOrder() {
        InsertAdManager.addPendingInsert(InsertAd(2))
        InsertAdManager.addPendingInsert(InsertAd(1))
        // Inserts are shown in the order added: style 2 as feed, then style 1 as native, the
        // horizontal choice for that style.
        InsertAdManager.drainPendingInserts()
        assertEquals(listOf("feed", "native"), AdSdkManager.sdk().shown)
        assertTrue(InsertAdManager.pendingInserts.isEmpty())
    }
}

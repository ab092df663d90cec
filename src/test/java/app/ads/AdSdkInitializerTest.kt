/*
 * Checks AdSdkInitializer against the stub SDK: which init listener it picks from the permission
 * entries, the user property and test-channel flag it hands over, which vendors and preloads it
 * starts, that a disabled SDK is left untouched, and which provider each ad style gets. Each test
 * begins from a fresh stub and cleared global state, then reads back what the initializer stored.
 */
package app.ads

import android.app.Activity
import app.adsdk.AdSdkManager
import app.provider.BannerAdProvider
import app.provider.FeedAdProvider
import app.provider.NativeAdProvider
import app.provider.VideoAdProvider
import com.dreamlin.data_core.interceptor.Common
import com.hainanykgs.qqcy.global.AdConf
import com.hainanykgs.qqcy.global.CommonConfig
import com.hainanykgs.qqcy.global.GlobalInstance
import com.hainanykgs.qqcy.global.PermissionConf
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class AdSdkInitializerTest {
    /**
     * A getter, so it always reads the instance that reset installed for the current test.
     */
    private val sdk get() = AdSdkManager.sdk()

    @Before
    fun reset() {
        // A new stub per test drops the listener, property, vendors and loaded list of the test
        // before.
        AdSdkManager.sdk = AdSdkManager()
        GlobalInstance.config = null
        GlobalInstance.userId = ""
        GlobalInstance.sdkDisabled = false
    }

    private fun initWith(vararg permissions: PermissionConf) {
        // Only the permission entries are set; from is named so the first argument keeps its
        // default.
        GlobalInstance.config = CommonConfig(permissions = permissions.toList())
        AdSdkInitializer.initAdSdk(from = "test")
    }

    @Test
    fun permissionEntryForThisChannelGivesNoLocationListener() {
        // The app's channel here is oppo, which is one item of the comma-separated list, and 1.0.5
        // does not count as newer than the app, so the entry applies.
        initWith(PermissionConf("huawei,oppo", "1.0.5"))
        assertTrue(sdk.listener is NoLocationInitListener)
    }

    @Test
    fun otherChannelOrNewerVersionFallsBackToAll() {
        // oppo2 does not match oppo, so matching is by whole list item; the oppo entry at 1.0.10
        // counts as newer than the app and is skipped, which leaves the default listener.
        initWith(PermissionConf("oppo2,vivo", "1.0"), PermissionConf("oppo", "1.0.10"))
        assertTrue(sdk.listener is DefaultLocationInitListener)
        // With an all entry added, the same skipped entries fall back to it and location reading
        // is turned off.
        initWith(PermissionConf("vivo", "1.0"), PermissionConf("oppo", "1.0.10"), PermissionConf("all", "1.0"))
        assertTrue(sdk.listener is NoLocationInitListener)
    }

    @Test
    fun noConfigGivesDefaultLocationListenerWithTheHeaderOaid() {
        // With no config, the oaid handed to the listener comes from the common request headers.
        Common.headers["oaid"] = "oaid-1"
        AdSdkInitializer.initAdSdk(from = "test")
        assertTrue(sdk.listener is DefaultLocationInitListener)
        assertEquals("oaid-1", sdk.listener!!.oaid())
        assertFalse(sdk.testChannel)
    }

    @Test
    fun userPropertyAndTestChannel() {
        GlobalInstance.userId = "42"
        // A channel list that contains oppo marks the app's channel as a test channel.
        GlobalInstance.config = CommonConfig(channels = listOf("vivo", "oppo"))
        AdSdkInitializer.initAdSdk(false, "test")
        assertTrue(sdk.testChannel)
        val values = sdk.userProperty()!!.values
        // appid must equal the initializer's fixed value; anonymous is false because the user id
        // is not empty, and coldBoot follows the first argument.
        assertEquals(762, values["appid"])
        assertEquals(42L, values["userid"])
        assertEquals(false, values["anonymous"])
        assertEquals(false, values["coldBoot"])
        GlobalInstance.userId = "abc"
        // A user id that is not a number is sent as 0.
        AdSdkInitializer.initAdSdk(from = "test")
        assertEquals(0L, sdk.userProperty()!!.values["userid"])
    }

    @Test
    fun configuredVendorsStartAndTtStartsThePreloader() {
        // ksAppId is left null, so only gdt and tt are started.
        GlobalInstance.config = CommonConfig(adConf = AdConf(gdtAppId = "g1", ttAppId = "t1"))
        AdSdkInitializer.initAdSdk(from = "test")
        assertEquals(mapOf("gdt" to "g1", "tt" to "t1"), sdk.vendors)
        // Starting tt also prepares the preloader and loads its feed and video providers.
        assertEquals(listOf("feed", "video"), sdk.loaded)
        // A second init must not register a second resume callback: after clearing, one activity
        // resume loads each type once.
        AdSdkInitializer.initAdSdk(from = "again")
        sdk.loaded.clear()
        Robolectric.buildActivity(Activity::class.java).setup()
        assertEquals(listOf("feed", "video"), sdk.loaded)
    }

    @Test
    fun disabledSdkDoesNothing() {
        // Neither a full init nor a user-property update may touch the SDK while it is disabled.
        GlobalInstance.sdkDisabled = true
        AdSdkInitializer.initAdSdk(from = "test")
        AdSdkInitializer.updateUserProperty("test")
        assertNull(sdk.appContext())
        assertNull(sdk.userProperty())
    }

    @Test
    fun ensureInitsOnlyWhenNotReady() {
        AdSdkInitializer.ensureAdSdkInitialized(true, "test")
        assertTrue(AdSdkInitializer.isAdSdkReady())
        val property = sdk.userProperty()!!
        assertEquals(true, property.values["coldBoot"])
        // Once ready, ensure does not initialize again: the same property object remains, still
        // with coldBoot true.
        AdSdkInitializer.ensureAdSdkInitialized(false, "test")
        assertSame(property, sdk.userProperty())
    }

    @Test
    fun updateUserPropertyInitsOnceThenUpdatesTheUser() {
        GlobalInstance.userId = "7"
        // With the SDK not yet set up, an update first runs the full init.
        AdSdkInitializer.updateUserProperty("test")
        val property = sdk.userProperty()!!
        assertEquals(7L, property.values["userid"])
        GlobalInstance.userId = "8"
        // Clearing the channel shows that a later update sets the channel again as well as the
        // user id.
        sdk.channelName = null
        AdSdkInitializer.updateUserProperty("test")
        assertSame(property, sdk.userProperty())
        // The second update changes the user id on the existing property rather than building a
        // new one.
        assertEquals(8L, property.values["userid"])
        assertEquals("oppo", sdk.channelName)
    }

    @Test
    fun adProviderByStyle() {
        // Style 1 depends on the horizontal flag: native when true, banner when false; style 2
        // gives feed and 3 gives video.
        assertTrue(AdSdkInitializer.getAdProvider(1, true) is NativeAdProvider)
        assertTrue(AdSdkInitializer.getAdProvider(1, false) is BannerAdProvider)
        assertTrue(AdSdkInitializer.getAdProvider(2, false) is FeedAdProvider)
        assertTrue(AdSdkInitializer.getAdProvider(3, false) is VideoAdProvider)
        // An unknown style gives null and shows an error toast.
        assertNull(AdSdkInitializer.getAdProvider(4, true))
        assertEquals("配置错误!", ShadowToast.getTextOfLatestToast())
    }
}

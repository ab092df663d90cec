/*
 * Checks that Robolectric starts App as the application, that both instance accessors return it,
 * and that its onCreate left the ad SDK ready.
 */
package com.hainanykgs.qqcy.application

import org.robolectric.RuntimeEnvironment
import app.ads.AdSdkInitializer
import com.dreamlin.base.ui.BaseApplication
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class AppTest {
    @Test
    fun hostStartsAppAndTheAdSdk() {
        val app = RuntimeEnvironment.getApplication()
        assertTrue(app is App)
        assertSame(app, App.instance())
        assertSame(app, BaseApplication.instance)
        assertTrue(AdSdkInitializer.isAdSdkReady())
    }
}

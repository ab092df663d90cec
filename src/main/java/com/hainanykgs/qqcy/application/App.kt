/*
 * Starts the application: after the base class's onCreate, it makes sure the ad SDK is
 * initialized, passing true, which marks a cold boot.
 */
package com.hainanykgs.qqcy.application

import app.ads.AdSdkInitializer
import com.dreamlin.base.ui.BaseApplication

class App : BaseApplication() {
    override fun onCreate() {
        super.onCreate()
        AdSdkInitializer.ensureAdSdkInitialized(true, "App")
    }

    companion object {
        @JvmStatic
        fun instance() = BaseApplication.instance as App
    }
}

/*
 * Bootstraps the vendor ad SDK and maps ad style codes to provider objects. isAdSdkReady counts
 * the SDK as ready only when both appContext and userProperty are non-null. ensureAdSdkInitialized
 * and updateUserProperty fall back to initAdSdk when the SDK is not ready. initAdSdk works in two
 * separate try blocks: first it calls initProviders, setUserId and setUserProperty, then it starts
 * each ad network whose app id is configured. A failure in the first block therefore does not stop
 * the second, and errors from either are printed and reported to CrashReport rather than thrown.
 */
package app.ads

import app.adsdk.AdSdkManager
import app.config.BuildSwitches
import app.debug.AppLogger
import app.logging.AdLogger
import app.network.VersionComparator
import app.preload.AdPreloader
import app.provider.AdProvider
import app.provider.BannerAdProvider
import app.provider.FeedAdProvider
import app.provider.NativeAdProvider
import app.provider.VideoAdProvider
import com.coohua.adsdkgroup.hit.UserProperty
import com.dreamlin.base.ui.BaseApplication
import com.dreamlin.data_core.interceptor.Common
import com.dreamlin.data_core.share.CoreMMKV
import com.dreamlin.device.DeviceInfo
import com.dreamlin.utils.ThreadUtils
import com.dreamlin.utils.Toast
import com.hainanykgs.qqcy.application.App
import com.hainanykgs.qqcy.global.GlobalInstance
import com.tencent.bugly.crashreport.CrashReport

/**
 * Vendor SDK bootstrap and ad provider factory.
 */
object AdSdkInitializer {
    fun isAdSdkReady(): Boolean {
        val context = AdSdkManager.sdk().appContext()
        val userProperty = AdSdkManager.sdk().userProperty()
        return context != null && userProperty != null
    }

    /**
     * forceReinit reaches initAdSdk as its isColdBoot argument, and an SDK that already reports
     * ready is left as it is.
     */
    fun ensureAdSdkInitialized(forceReinit: Boolean, from: String) {
        AdLogger.log("ensureAdSdkIsValid from:$from")
        if (!isAdSdkReady()) {
            initAdSdk(forceReinit, from)
        }
    }

    /**
     * Wraps createAdProvider so that a style with no match shows a toast and logs before returning
     * null; callers only need a null check.
     */
    fun getAdProvider(style: Int, horizontal: Boolean): AdProvider? {
        val provider = createAdProvider(style, horizontal)
        provider ?: run {
            Toast.show("配置错误!")
            AppLogger.log("广告配置错误，adType 匹配不上！！！")
            return null
        }
        return provider
    }

    /**
     * Style 1 picks by orientation, so createAdProvider(1, true) gives NativeAdProvider and
     * createAdProvider(1, false) gives BannerAdProvider, while any style other than 1, 2 or 3
     * gives null.
     */
    fun createAdProvider(style: Int, horizontal: Boolean): AdProvider? {
        return when (style) {
            1 -> if (horizontal) NativeAdProvider() else BannerAdProvider()
            2 -> FeedAdProvider()
            3 -> VideoAdProvider()
            else -> null
        }
    }

    /**
     * 初始化广告SDK
     */
    fun initAdSdk(isColdBoot: Boolean = true, from: String) {
        // When the SDK is disabled nothing below runs, including the per-network inits and
        // preloading.
        if (GlobalInstance.isSdkDisabled()) return
        AdLogger.log("init from:$from")

        // This is true only when the config exists and its channels list contains the device
        // channel; a missing config or list gives false.
        val isTestChannel = GlobalInstance.commonConfig()?.channels?.contains(DeviceInfo.channel()) ?: false

        // 权限配置查找：优先命中当前渠道且版本比较结果不为 -1 的，没有命中则按 "all" 渠道兜底
        val permissionConf = (GlobalInstance.commonConfig()?.permissions?.find {
            // 在 permissions 中查找目标
            val currentChannelName = DeviceInfo.channel() //当前渠道名称
            // The channel field is split on commas, so an entry "a,b" matches device channel "b".
            // The "all" entry is tried only when no channel-specific entry passes the same version
            // check.
            it.channel.split(',').contains(currentChannelName)
                    && VersionComparator.compare("1.0.5", it.version) != -1
        } ?: GlobalInstance.commonConfig()?.permissions?.find {
            // 在 permissions 中查找目标
            it.channel == "all"
                    && VersionComparator.compare("1.0.5", it.version) != -1
        })

        // With no matching entry, or no config, DefaultLocationInitListener is used. Otherwise
        // NoLocationInitListener is used.
        val needDefaultChooseLocation = permissionConf == null
        // -----------------------------------------开始初始化广告sdk-----------------------------------------
        val oaId = CoreMMKV.mmkv.decodeString("oaid", Common.headers["oaid"]?.toString() ?: "")

        // The two initProviders calls differ only in the listener. Only whether permissionConf was
        // found matters here, not any of its fields.
        try {
            if (needDefaultChooseLocation) {
                AdSdkManager.sdk().initProviders(
                    App.instance().applicationContext,
                    App.instance(),
                    GlobalInstance.channel(),
                    762,
                    "青青草原",
                    isTestChannel,
                    true,
                    DefaultLocationInitListener(oaId)
                )
            } else {
                AdSdkManager.sdk().initProviders(
                    App.instance().applicationContext,
                    App.instance(),
                    GlobalInstance.channel(),
                    762,
                    "青青草原",
                    isTestChannel,
                    true,
                    NoLocationInitListener(oaId)
                )
            }

            AdSdkManager.sdk().setUserId(BuildSwitches.isTestEnvironment())

            // 调试或测试环境下开启日志
            AppLogger.enabled = BuildSwitches.isDebugBuild() || BuildSwitches.isTestEnvironment()
            AppLogger.log("userId:${GlobalInstance.userId()}")

            // userid falls back to 0 when the stored id is not numeric, so "" or "abc" gives 0L.
            val userProperty = UserProperty.Builder()
                .setAppid(762)
                .setOaid(oaId)
                .setMac_Address(DeviceInfo.macAddress())
                .setUserid(GlobalInstance.userId().toLongOrNull() ?: 0L)
                .setActiveChannel(DeviceInfo.channel())
                .setAnonymous(GlobalInstance.isAnonymous())
                .setFilterRegion(false)
                .setIsColdBoot(isColdBoot)
                .setVestPackge("com.hainanykgs.qqcy")
                .setProduct("ddnc4")
                .setLocation(arrayOf(0.0, 0.0))
                .build()
            AdSdkManager.sdk().setUserProperty(userProperty)
        } catch (e: Exception) {
            e.printStackTrace()
            CrashReport.postCatchedException(RuntimeException("广告sdk初始化错误$e"))
        }
        try {
            //广点通sdk初始化
            GlobalInstance.commonConfig()?.adConf()?.gdtAppId?.let {
                // Each network starts only when its app id in adConf is non-null, and they are
                // tried in the order initGdt, initKs, initTt.
                AdLogger.info("初始化广点通")
                AdSdkManager.sdk().initGdt(it)
            }
            //快手sdk初始化
            GlobalInstance.commonConfig()?.adConf()?.ksAppId?.let {
                AdLogger.info("初始化快手")
                AdSdkManager.sdk().initKs(it)
            }
            //穿山甲sdk初始化
            GlobalInstance.commonConfig()?.adConf()?.ttAppId?.let {
                AdLogger.info("初始化穿山甲")
                AdSdkManager.sdk().initTt(it)
                // Preloading is prepared, loaded and started only inside the initTt branch, after
                // initTt, so it depends on that app id being set.
                AdPreloader.prepare()
                AdPreloader.load()
                AdPreloader.start(BaseApplication.app())
            }


        } catch (e: Exception) {
            e.printStackTrace()
            CrashReport.postCatchedException(RuntimeException("广告sdk初始化错误$e"), ThreadUtils.mainThread)
        }
    }

    /**
     * 更新sdk中的用户ID，sdk未初始化时执行初始化
     */
    fun updateUserProperty(from: String) {
        // Like initAdSdk, this returns at once when the SDK is disabled.
        if (GlobalInstance.isSdkDisabled()) return
        try {
            val userProperty = AdSdkManager.sdk().userProperty()
            // A null userProperty is taken to mean the SDK was never set up, and initAdSdk then
            // runs with its default isColdBoot of true.
            if (userProperty == null) {//未初始化时执行初始化
                initAdSdk(from = from)
            } else {
                // The existing property object is updated and set back, and the channel is sent
                // again. Exceptions here are only printed, not reported.
                userProperty.setUserid(GlobalInstance.userId().toLongOrNull() ?: 0L)
                AdSdkManager.sdk().setUserProperty(userProperty)
                AdSdkManager.sdk().setChannel(GlobalInstance.channel())
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}

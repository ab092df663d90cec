// Stand-in for the vendor ad SDK: keeps what it is handed; no ads are fetched.
package app.adsdk

import android.app.Application
import android.content.Context
import com.coohua.adsdkgroup.hit.UserProperty

class AdSdkManager {
    /** Asked by the SDK for the oaid and whether it may read the location. */
    interface InitListener {
        fun oaid(): String?
        fun mayReadLocation(): Boolean
    }

    private var context: Context? = null
    private var property: UserProperty? = null
    var listener: InitListener? = null
    var channelName: String? = null
    var testChannel = false
    var testUser = false
    val vendors = mutableMapOf<String, String>()
    val loaded = mutableListOf<String>()
    val shown = mutableListOf<String>()

    fun initProviders(
        context: Context, application: Application, channel: String, appId: Int, appName: String,
        isTestChannel: Boolean, flag: Boolean, listener: InitListener
    ) {
        this.context = context
        channelName = channel
        testChannel = isTestChannel
        this.listener = listener
    }

    fun appContext() = context
    fun userProperty() = property
    fun setUserProperty(userProperty: UserProperty) { property = userProperty }
    fun setUserId(isTest: Boolean) { testUser = isTest }
    fun setChannel(channel: String) { channelName = channel }
    fun initGdt(appId: String) { vendors["gdt"] = appId }
    fun initKs(appId: String) { vendors["ks"] = appId }
    fun initTt(appId: String) { vendors["tt"] = appId }
    fun load(type: String) { loaded += type }
    fun show(type: String) { shown += type }

    companion object {
        var sdk = AdSdkManager()

        @JvmStatic
        fun sdk() = sdk
    }
}

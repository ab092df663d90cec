package app.network

import app.config.BuildSwitches
import com.dreamlin.data_core.helper.NetHelper
import retrofit2.Retrofit

/**
 * Central registry of network endpoints.
 *
 * Base URLs are chosen by the build flavor.
 */
object ApiEndpoints {

    /** Local/offline web assets base URL, differs per flavor. */
    val offlineBaseUrl: String = when ("oppo") {
        "market11" -> "file:////android_asset/market/kxdzg"
        "huawei" -> "file:////android_asset/web/hw"
        "vivo" -> "file:////android_asset/web/sy"
        "oppo" -> "file:////android_asset/web/sg"
        else -> "file:////android_asset/web/"
    }

    /** Primary remote API base URL, differs per flavor. */
    val remoteBaseUrl: String = when ("oppo") {
        "market11" -> "https://group5.backend.example/ddnc4"
        "huawei" -> "https://group5.backend.example/qqxy"
        "vivo" -> "https://group5.backend.example/syqqcy"
        "oppo" -> "https://group5.backend.example/sgqqcy"
        else -> "https://group5.backend.example/qqcy"
    }

    /** Lazily created Retrofit instance. */
    val apiRetrofit: Retrofit by lazy {
        // Built on first access and then reused for the life of the process.
        ApiRetrofitSupplier()
    }

    /** Lazily created Retrofit instance. */
    val cdnRetrofit: Retrofit by lazy {
        CdnRetrofitSupplier()
    }

    /** Retrofit instance for the "shua" backend, selected by environment. */
    val shuaRetrofit: Retrofit by lazy {
        // The environment check runs once, on first access; later changes to the environment
        // switch do not change the already-built instance.
        val baseUrl = if (BuildSwitches.isTestEnvironment()) {
            "http://bp-api.staging.example/shua-ddnc4/"
        } else {
            "https://bp-api.backend.example/shua-ddnc4/"
        }
        NetHelper.newRetrofit(baseUrl)
    }
}

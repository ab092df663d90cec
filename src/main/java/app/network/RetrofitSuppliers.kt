/*
 * Each call asks NetHelper for a Retrofit, one for the remote API base URL and one for a fixed CDN
 * path that already ends in a slash.
 */
package app.network

import com.dreamlin.data_core.helper.NetHelper
import retrofit2.Retrofit

// Retrofit wants a base URL that ends in "/".
fun ApiRetrofitSupplier(): Retrofit = NetHelper.newRetrofit(ApiEndpoints.remoteBaseUrl + "/")

fun CdnRetrofitSupplier(): Retrofit = NetHelper.newRetrofit("https://cdn.backend.example/sgqqcy/")

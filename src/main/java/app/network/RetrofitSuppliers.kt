package app.network

import com.dreamlin.data_core.helper.NetHelper
import p9.n_2

// Retrofit wants a base URL that ends in "/".
fun ApiRetrofitSupplier(): n_2 = NetHelper.newRetrofit(ApiEndpoints.remoteBaseUrl + "/")

fun CdnRetrofitSupplier(): n_2 = NetHelper.newRetrofit("https://cdn.backend.example/sgqqcy/")

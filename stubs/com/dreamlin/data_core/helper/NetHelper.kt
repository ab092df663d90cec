// Stand-in for the network library's helper: builds a Retrofit for a base URL.
package com.dreamlin.data_core.helper

import retrofit2.Retrofit

object NetHelper {
    fun newRetrofit(baseUrl: String): Retrofit = Retrofit.Builder().baseUrl(baseUrl).build()
}

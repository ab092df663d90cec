// Stand-in for the network library's interceptor: the common request headers.
package com.dreamlin.data_core.interceptor

object Common {
    val headers = mutableMapOf<String, Any?>()
}

/*
 * Every field defaults to null, zero or false, so a config built with only some fields leaves the
 * rest off. Permission entries are matched against the app's channel, and their version decides
 * whether they apply.
 */
package com.hainanykgs.qqcy.global

/**
 * The app's common config: test channels, location permissions per channel, insert-ad rules and
 * ad vendor ids.
 */
data class CommonConfig(
    val channels: List<String>? = null,
    val permissions: List<PermissionConf>? = null,
    val insertSkipTimes: Int = 0,
    val showInsertAd: Boolean = false,
    val adConf: AdConf? = null,
) {
    fun adConf() = adConf
}

/** channel is a comma-separated list of channels, or "all". */
data class PermissionConf(val channel: String, val version: String)

/**
 * A null id leaves that vendor unstarted, as the initializer test shows for ks.
 */
data class AdConf(val gdtAppId: String? = null, val ksAppId: String? = null, val ttAppId: String? = null)

/*
 * Mutable process-wide state read by the ad code. The getters return the fields, except channel,
 * which asks the device info each time.
 */
package com.hainanykgs.qqcy.global

import com.dreamlin.device.DeviceInfo

/**
 * The app's global state.
 */
object GlobalInstance {
    var sdkDisabled = false
    var config: CommonConfig? = null
    var userId = ""

    fun isSdkDisabled() = sdkDisabled
    fun commonConfig() = config
    fun channel() = DeviceInfo.channel()
    fun userId() = userId
    /**
     * An empty user id, which is also the starting value, means anonymous.
     */
    fun isAnonymous() = userId.isEmpty()
}

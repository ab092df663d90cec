/*
 * Two fixed answers to the ad SDK's init questions: both hand back the oaid they were built with
 * and differ only in whether location reading is allowed.
 */
package app.ads

import app.adsdk.AdSdkManager

/** The SDK chooses whether to read the location. */
class DefaultLocationInitListener(private val oaId: String?) : AdSdkManager.InitListener {
    override fun oaid() = oaId
    override fun mayReadLocation() = true
}

/** A permission entry for this channel: the SDK does not read the location. */
class NoLocationInitListener(private val oaId: String?) : AdSdkManager.InitListener {
    override fun oaid() = oaId
    override fun mayReadLocation() = false
}

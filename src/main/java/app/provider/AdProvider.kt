/*
 * Ties each ad kind to a type string and passes loading and showing of that type to the shared ad
 * SDK instance.
 */
package app.provider

import app.adsdk.AdSdkManager

/** One ad kind; loading and showing go to the ad SDK. */
abstract class AdProvider(val type: String) {
    fun load() = AdSdkManager.sdk().load(type)

    fun show() = AdSdkManager.sdk().show(type)
}

class NativeAdProvider : AdProvider("native")

class BannerAdProvider : AdProvider("banner")

class FeedAdProvider : AdProvider("feed")

class VideoAdProvider : AdProvider("video")

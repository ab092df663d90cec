/*
 * Holds an insert ad's style; showing asks the initializer for a provider and does nothing when it
 * gets null.
 */
package app.insert

import app.ads.AdSdkInitializer

/** A pending insert ad of one style. */
class InsertAd(private val type: Int) {
    fun adType() = type

    fun showAd(horizontal: Boolean, style: Int) {
        AdSdkInitializer.getAdProvider(style, horizontal)?.show()
    }
}

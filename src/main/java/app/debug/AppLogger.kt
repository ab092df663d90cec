/*
 * Debug logging that writes only while enabled is set, and it starts off.
 */
package app.debug

import android.util.Log

object AppLogger {
    var enabled = false

    fun log(text: String) {
        if (enabled) Log.d("AppLogger", text)
    }
}

/*
 * Writes ad messages to the Android log under one tag, with no switch to turn it off.
 */
package app.logging

import android.util.Log

object AdLogger {
    fun log(text: String) = Log.d("AdLogger", text)

    fun info(text: String) = Log.i("AdLogger", text)
}

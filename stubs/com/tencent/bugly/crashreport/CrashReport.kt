// Stand-in for the crash reporting service: logs a caught exception in place of uploading it.
package com.tencent.bugly.crashreport

import android.util.Log

object CrashReport {
    fun postCatchedException(e: Throwable, thread: Thread = Thread.currentThread()) {
        Log.e("CrashReport", "caught on ${thread.name}", e)
    }
}

/*
 * Reads two switches: whether the running app is debuggable, from its application flags, and
 * whether the test-environment flag is stored as true, false when it was never written.
 */
package app.config

import android.content.pm.ApplicationInfo
import com.dreamlin.base.ui.BaseApplication
import com.dreamlin.data_core.share.CoreMMKV

object BuildSwitches {
    const val TEST_ENVIRONMENT = "testEnvironment"

    fun isDebugBuild() = BaseApplication.app().applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE != 0

    fun isTestEnvironment() = CoreMMKV.mmkv.decodeBool(TEST_ENVIRONMENT, false)
}

// Stand-in for the device library: the manifest's channel and the Wi-Fi MAC address.
package com.dreamlin.device

import android.content.Context
import android.content.pm.PackageManager
import android.net.wifi.WifiManager
import com.dreamlin.base.ui.BaseApplication

object DeviceInfo {
    fun channel(): String {
        val app = BaseApplication.app()
        val info = app.packageManager.getApplicationInfo(app.packageName, PackageManager.GET_META_DATA)
        return info.metaData.getString("CHANNEL").orEmpty()
    }

    fun macAddress(): String {
        val wifi = BaseApplication.app().getSystemService(Context.WIFI_SERVICE) as WifiManager
        return wifi.connectionInfo.macAddress.orEmpty()
    }
}

// Stand-in for the MMKV key-value store: hands on to the app's SharedPreferences.
package com.dreamlin.data_core.share

import android.content.Context
import com.dreamlin.base.ui.BaseApplication

object CoreMMKV {
    val mmkv = Store()

    class Store {
        private val prefs get() = BaseApplication.app().getSharedPreferences("mmkv", Context.MODE_PRIVATE)

        fun decodeString(key: String, default: String): String? = prefs.getString(key, default)
        fun decodeInt(key: String, default: Int) = prefs.getInt(key, default)
        fun decodeBool(key: String, default: Boolean) = prefs.getBoolean(key, default)
        // encode returns nothing here, while MMKV's encode returns a Boolean telling whether the
        // write succeeded.
        fun encode(key: String, value: Int) = prefs.edit().putInt(key, value).apply()
        fun encode(key: String, value: Boolean) = prefs.edit().putBoolean(key, value).apply()
    }
}

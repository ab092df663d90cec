// Stand-in for the base library's application class: keeps the running application.
package com.dreamlin.base.ui

import android.app.Application

open class BaseApplication : Application() {
    override fun onCreate() {
        super.onCreate()
        instance = this
    }

    companion object {
        lateinit var instance: BaseApplication

        fun app() = instance
    }
}

/*
 * Keeps a list of ad providers to load ahead and ties their loading to activity resumes. The list
 * is empty until prepare runs, so load and the resume callback do nothing before then. start
 * registers one lifecycle callback whose only work is to load every listed provider each time any
 * activity resumes.
 */
package app.preload

import android.app.Activity
import android.app.Application
import android.os.Bundle
import app.provider.AdProvider
import app.provider.FeedAdProvider
import app.provider.VideoAdProvider

/** Loads the ads worth loading ahead, and again whenever an activity resumes. */
object AdPreloader {
    /**
     * prepare replaces the list rather than adding to it, so repeated calls still hold one feed
     * and one video provider.
     */
    private var providers = emptyList<AdProvider>()
    private var startedIn: Application? = null

    fun prepare() {
        providers = listOf(FeedAdProvider(), VideoAdProvider())
    }

    fun load() = providers.forEach { it.load() }

    /** Registers once per application, so each resume loads the ads once. */
    fun start(application: Application) {
        // An identity check: a second start with the same application returns here, so a resume
        // never loads twice, while a different application registers again.
        if (startedIn === application) return
        startedIn = application
        application.registerActivityLifecycleCallbacks(object : Application.ActivityLifecycleCallbacks {
            override fun onActivityResumed(activity: Activity) = load()
            override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}
            override fun onActivityStarted(activity: Activity) {}
            override fun onActivityPaused(activity: Activity) {}
            override fun onActivityStopped(activity: Activity) {}
            override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
            override fun onActivityDestroyed(activity: Activity) {}
        })
    }
}

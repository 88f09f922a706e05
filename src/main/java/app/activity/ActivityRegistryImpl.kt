/*
 * Tracks one current FragmentActivity and notifies registered ActivityAware observers when it is
 * attached or detached; an observer added while an activity is already attached is called back at
 * once.
 */
package app.activity

import androidx.fragment.app.FragmentActivity

/**
 * Activity registry implementation
 */
internal class ActivityRegistryImpl : ActivityRegistry {
    override var activity: FragmentActivity? = null

    private val observers: MutableSet<ActivityAware> = mutableSetOf()

    override fun addObserver(observer: ActivityAware) {
        observers.add(observer)
        activity?.let {
            observer.onActivityAttached(it)
        }
    }

    override fun attachActivity(fragmentActivity: FragmentActivity) {
        // Re-attaching the current activity notifies nobody.
        if (activity != fragmentActivity) {
            activity = fragmentActivity
            observers.forEach {
                it.onActivityAttached(fragmentActivity)
            }
        }
    }

    override fun detachActivity(fragmentActivity: FragmentActivity) {
        // Detaching any activity other than the current one is ignored, so an old activity's
        // teardown cannot clear a newer one.
        if (fragmentActivity == activity) {
            activity = null
            observers.forEach {
                it.onActivityDetached()
            }
        }
    }
}

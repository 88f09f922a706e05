/*
 * Tracks the current activity, which may be null, and registers observers of attach and detach.
 */
package app.activity

import androidx.fragment.app.FragmentActivity

interface ActivityRegistry {
    val activity: FragmentActivity?
    fun addObserver(observer: ActivityAware)
    fun attachActivity(fragmentActivity: FragmentActivity)
    fun detachActivity(fragmentActivity: FragmentActivity)
}

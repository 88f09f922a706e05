/*
 * Callbacks that tell an observer when an activity attaches or detaches.
 */
package app.activity

import androidx.fragment.app.FragmentActivity

interface ActivityAware {
    fun onActivityAttached(activity: FragmentActivity)
    fun onActivityDetached()
}

/*
 * Routes navigation requests to the nav controller of whichever FragmentActivity the
 * ActivityRegistry holds at the moment of the call, looking both up afresh each time instead of
 * caching them. Most screens are reached through generated NavDirections passed to navigate, while
 * dialogs and the pin screen are reached by destination id. When no activity is attached, every
 * call quietly does nothing, and the Boolean queries return false.
 */
package app.navigation

import android.content.Intent
import androidx.fragment.app.FragmentActivity
import androidx.navigation.NavController
import androidx.navigation.NavDirections
import androidx.navigation.NavOptions
import androidx.navigation.Navigation
import app.activity.ActivityRegistry
import com.caltatro.passwordvault.R
import com.caltatro.passwordvault.feature.analysis.AnalysisDirections
import com.caltatro.passwordvault.feature.common.categorypicker.CategoryPickerArgs
import com.caltatro.passwordvault.feature.display.DisplayEntryFragmentDirections
import com.caltatro.passwordvault.feature.edit.EditEntryFragmentDirections
import com.caltatro.passwordvault.feature.list.DataListFragmentDirections
import com.caltatro.passwordvault.feature.passwordgenerator.PasswordMode
import com.caltatro.passwordvault.repository.database.VaultEntry

class ActivityNavigator internal constructor(
        private val activityRegistry: ActivityRegistry
) : Navigator {

    /**
     * Read from the registry on each access, so calls follow the activity as it is attached and
     * detached.
     */
    private val currentActivity: FragmentActivity?
        get() = activityRegistry.activity

    // Nav controller of the activity's nav host fragment
    private val FragmentActivity.navController: NavController
        get() = Navigation.findNavController(this, R.id.nav_host_fragment)

    /**
     * Shared path for every NavDirections-based screen; with no attached activity the request is
     * dropped.
     */
    private fun navigate(direction: NavDirections) {
        currentActivity?.navController?.navigate(direction)
    }

    override fun showOnboarding() =
            navigate(DataListFragmentDirections.toOnboardingFragment())

    override fun showAnalysis() =
            navigate(DataListFragmentDirections.toAnalysisFragment())

    override fun showSettings() =
            navigate(DataListFragmentDirections.toSettingsFragment())

    override fun showEditEntry(dataEntry: VaultEntry) =
            navigate(DataListFragmentDirections.toEditEntryFragment(
                    null, dataEntry.id))

    override fun showEntryDetails(dataEntry: VaultEntry) =
            navigate(DataListFragmentDirections.toDisplayEntryFragment(
                    dataEntry.id, dataEntry.description))

    /**
     * A null entry sends -1 in place of an id, and the navigation still happens.
     */
    override fun showEditDisplayedEntry(entry: VaultEntry?) =
            navigate(DisplayEntryFragmentDirections.actionToEditEntry(
                    null, entry?.id ?: -1))

    /**
     * The safe-call chain yields Unit?, and ?: Unit turns the no-activity case into Unit so the
     * expression body matches the Unit return; the other id-based dialog calls use the same
     * pattern.
     */
    override fun showCategoryPicker(id: Int) =
            currentActivity?.navController?.navigate(R.id.categoryPickerDialogFragment, CategoryPickerArgs(id).toBundle())
                    ?: Unit

    override fun showLicenses() =
            currentActivity?.navController?.navigate(R.id.licensesDialogFragment)
                    ?: Unit

    /**
     * Both the forward and the pop animations are fades, so moving to and back from the pin screen
     * both fade.
     */
    override fun showPinScreen() {
        val navOptions = NavOptions.Builder()
                .setEnterAnim(R.anim.fade_in)
                .setExitAnim(R.anim.fade_out)
                .setPopEnterAnim(R.anim.fade_in)
                .setPopExitAnim(R.anim.fade_out)
                .build()
        currentActivity?.navController?.navigate(R.id.pinFragment, null, navOptions)
    }

    override fun showAboutDialog() =
            currentActivity?.navController?.navigate(R.id.aboutDialogFragment)
                    ?: Unit

    override fun popBackStack() {
        currentActivity?.navController?.popBackStack()
    }

    override fun recreateActivity() =
            currentActivity?.recreate() ?: Unit

    /**
     * Starts the intent only if resolveActivity finds an installed activity to handle it, and
     * returns whether it was started; with no attached activity it returns false.
     */
    override fun startExternalActivity(intent: Intent): Boolean {
        val activity = currentActivity
        return if (activity != null && intent.resolveActivity(activity.packageManager) != null) {
            activity.startActivity(intent)
            true
        } else {
            false
        }
    }

    /**
     * Registers only on the current activity's controller, so the listener is not carried to a
     * later activity; each call adds another listener and none are removed here.
     */
    override fun addNavListener(navListener: Navigator.NavListener) {
        val activity = currentActivity ?: return
        activity.navController.addOnDestinationChangedListener { _, destination, _ ->
            navListener.onDestinationChanged(destination.id)
        }
    }

    /**
     * False when no activity is attached or the controller has no current destination yet, because
     * a null id never equals an Int.
     */
    override fun isCurrentDestination(destinationId: Int): Boolean {
        val controller = currentActivity?.navController ?: return false
        return controller.currentDestination?.id == destinationId
    }

    override fun showPasswordGenerator() =
            navigate(DataListFragmentDirections.toPasswordGeneratorDialogFragment(PasswordMode.STANDALONE))

    override fun showPasswordGeneratorForEdit() =
            navigate(EditEntryFragmentDirections.actionEditEntryFragmentToPasswordGeneratorDialogFragment(PasswordMode.EDIT_ENTRY))

    override fun showDriveInfo() =
            currentActivity?.navController?.navigate(R.id.driveInfoDialogFragment)
                    ?: Unit

    override fun showAnalysisResult(entryId: Int, entryName: String) =
            navigate(AnalysisDirections.toAnalysisResult(entryId, entryName))
}

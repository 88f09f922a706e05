/*
 * Navigation contract for the app's screens, the back stack and external intents.
 * startExternalActivity reports a Boolean result, and isCurrentDestination tests a destination id.
 * A NavListener registered through addNavListener receives destination ids when the destination
 * changes.
 */
package app.navigation

import android.content.Intent
import com.caltatro.passwordvault.repository.database.VaultEntry

interface Navigator {
    fun showOnboarding()
    fun showAnalysis()
    fun showSettings()
    fun showEditEntry(dataEntry: VaultEntry)
    fun showEntryDetails(dataEntry: VaultEntry)
    fun showEditDisplayedEntry(entry: VaultEntry?)
    fun showCategoryPicker(id: Int)
    fun showLicenses()
    fun showPinScreen()
    fun showAboutDialog()
    fun popBackStack()
    fun recreateActivity()
    fun startExternalActivity(intent: Intent): Boolean
    fun addNavListener(navListener: NavListener)
    fun isCurrentDestination(destinationId: Int): Boolean
    fun showPasswordGenerator()
    fun showPasswordGeneratorForEdit()
    fun showDriveInfo()
    fun showAnalysisResult(entryId: Int, entryName: String)

    interface NavListener {
        fun onDestinationChanged(destinationId: Int)
    }
}

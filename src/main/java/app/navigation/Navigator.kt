package app.navigation

import android.content.Intent
import com.caltatro.passwordvault.repository.database.VaultEntry

interface Navigator {
    fun showHome()
    fun showAddEntry()
    fun showSettings()
    fun showEditEntry(dataEntry: VaultEntry)
    fun showEntryDetails(dataEntry: VaultEntry)
    fun showEntryDisplay(entry: VaultEntry?)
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
    fun showEditMode()
    fun showDriveInfo()
    fun showAnalysisResult(categoryId: Int, description: String)

    interface NavListener {
        fun onDestinationChanged(destinationId: Int)
    }
}

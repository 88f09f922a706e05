/*
 * Robolectric tests for password generation and password analysis. The first test calls the
 * generator directly and checks its length and per-class minimums. The other tests open the
 * generator from the options menu, either on the list or in the entry editor, and check copying,
 * applying, the per-class selectors and the stored settings. The last test checks the analysis
 * screen's strength counts and its repeated-password groups. Each UI test seeds an unlocked vault
 * with VaultRun.unlockedVault() before VaultRun.launch(), so the list is the first destination.
 */
package com.caltatro.passwordvault

import android.app.Dialog
import android.content.ClipboardManager
import android.content.DialogInterface
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.navigation.findNavController
import androidx.recyclerview.widget.RecyclerView
import com.caltatro.passwordvault.VaultRun.entry
import com.caltatro.passwordvault.feature.MainActivity
import com.caltatro.passwordvault.feature.common.widget.RangeSelectorView
import com.caltatro.passwordvault.repository.database.VaultEntry
import dispatchers.DispatcherProviderFactory
import generator.PasswordGenerator
import generator.PasswordSettings
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class GeneratorJobsTest {
    private fun MainActivity.navController() = findNavController(R.id.nav_host_fragment)

    /**
     * Clicks the item through the activity's Robolectric shadow, then idles so the dialog or
     * navigation it triggers is in place before the caller looks for it.
     */
    private fun MainActivity.openFromMenu(itemId: Int) {
        shadowOf(this).clickMenuItem(itemId)
        VaultRun.idle()
    }

    /**
     * The dialog is shown asynchronously, so this waits until the latest dialog is a showing
     * AlertDialog. The cast then throws if some other dialog type came last.
     */
    private fun generatorDialog(): AlertDialog {
        VaultRun.waitUntil { (ShadowDialog.getLatestDialog() as? AlertDialog)?.isShowing == true }
        return ShadowDialog.getLatestDialog() as AlertDialog
    }

    /**
     * The !! makes a dialog without password_text fail here rather than at the caller.
     */
    private fun Dialog.password(): String = findViewById<TextView>(R.id.password_text)!!.text.toString()

    private fun Dialog.selector(id: Int) = findViewById<RangeSelectorView>(id)!!

    @Test
    fun generatedPasswordHasTheSetLengthAndEachClassCount() {
        val generator = PasswordGenerator(DispatcherProviderFactory.create())
        // Minimums sum to 3+2+4+1 = 10, which fits in 12. The two spare characters can be of any
        // class, so the checks below use >= and not exact counts.
        val password = runBlocking { generator.generate(PasswordSettings(length = 12, digits = 3, lowercase = 2, uppercase = 4, symbols = 1)) }
        assertEquals(12, password.length)
        assertTrue(password.count { it.isDigit() } >= 3)
        assertTrue(password.count { it.isLowerCase() } >= 2)
        assertTrue(password.count { it.isUpperCase() } >= 4)
        // Symbols are counted as anything that is neither a letter nor a digit.
        assertTrue(password.count { !it.isLetterOrDigit() } >= 1)

        // Minimums above the length: every class still gets its count.
        val long = runBlocking { generator.generate(PasswordSettings(length = 4, digits = 3, lowercase = 3, uppercase = 0, symbols = 0)) }
        // Minimums sum to 3+3+0+0 = 6, which is above the length of 4. The generator returns 6
        // characters, so the minimums win over the length.
        assertEquals(6, long.length)
        // All 6 characters are claimed by minimums and none are spare, so the digit count can be
        // checked exactly.
        assertEquals(3, long.count { it.isDigit() })
    }

    @Test
    fun generatorFromTheListCopiesThePasswordOfTheStoredLength() {
        VaultRun.unlockedVault()
        val activity = VaultRun.launch().get()
        activity.openFromMenu(R.id.password_generator)
        val dialog = generatorDialog()
        // Generation finishes after the dialog appears, so the test waits for text before reading
        // it.
        VaultRun.waitUntil { dialog.password().isNotEmpty() }

        val password = dialog.password()
        assertEquals(VaultRun.settings().genPasswordLength, password.length)
        assertEquals(View.VISIBLE, dialog.findViewById<View>(R.id.password_text)!!.visibility)
        assertTrue(dialog.findViewById<TextView>(R.id.strength_percent)!!.text.endsWith("%"))

        // When the dialog is opened from the list, its positive button copies the shown password
        // to the clipboard.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        VaultRun.idle()
        val clipboard = VaultRun.app.getSystemService(ClipboardManager::class.java)!!
        assertEquals(password, clipboard.primaryClip!!.getItemAt(0).text.toString())
    }

    @Test
    fun eachSelectorChangesItsOwnSettingOnlyAndRegenerates() {
        VaultRun.unlockedVault()
        val settings = VaultRun.settings()
        val activity = VaultRun.launch().get()
        activity.openFromMenu(R.id.password_generator)
        val dialog = generatorDialog()
        VaultRun.waitUntil { dialog.password().isNotEmpty() }

        // The lambdas read the settings object each time they are called, so each read shows the
        // current stored value and not a snapshot.
        val stored = mapOf(
            R.id.length to { settings.genPasswordLength },
            R.id.lowercase to { settings.genPasswordLowercase },
            R.id.uppercase to { settings.genPasswordUppercase },
            R.id.digits to { settings.genPasswordDigits },
            R.id.symbols to { settings.genPasswordSymbols },
        )
        for ((id, read) in stored) {
            // Snapshot of all five stored values, taken before this selector is clicked.
            val before = stored.mapValues { it.value() }
            val selector = dialog.selector(id)
            assertEquals(before[id], selector.value)
            val shown = dialog.password()
            selector.findViewById<View>(R.id.range_increase)!!.performClick()
            // Waiting for a different password proves that the click triggered a regeneration.
            VaultRun.waitUntil { dialog.password() != shown }

            // The setting behind this selector rose by exactly one.
            assertEquals(before[id]!! + 1, read())
            // Dropping this selector's key from both maps compares the other four settings, which
            // must be unchanged.
            assertEquals(before - id, stored.mapValues { it.value() } - id)
        }
        // After all five increments, the shown password still matches the stored length.
        assertEquals(settings.genPasswordLength, dialog.password().length)

        // Minimums above the length: the warning shows.
        val warning = dialog.findViewById<View>(R.id.copy_label)!!
        // copy_label serves as the warning that minimums exceed the length, and it is hidden while
        // they fit.
        assertEquals(View.INVISIBLE, warning.visibility)
        // Sets the value through the selector's property instead of its buttons. The stored length
        // must still follow.
        dialog.selector(R.id.length).value = 4
        VaultRun.idle()
        assertEquals(4, settings.genPasswordLength)
        assertEquals(View.VISIBLE, warning.visibility)
    }

    @Test
    fun generatorFromTheEditorAppliesThePasswordToThePasswordField() {
        VaultRun.unlockedVault()
        val activity = VaultRun.launch().get()
        // Navigates straight to the editor, bypassing the list's fab or rows.
        activity.navController().navigate(R.id.editEntryFragment)
        VaultRun.waitUntil { activity.navController().currentDestination?.id == R.id.editEntryFragment }
        // The editor's own menu item opens the same generator dialog.
        activity.openFromMenu(R.id.generate_password)
        val dialog = generatorDialog()
        VaultRun.waitUntil { dialog.password().isNotEmpty() }
        val password = dialog.password()
        // Opened from the editor, the positive button reads Apply instead of copying.
        assertEquals(activity.getString(R.string.apply), dialog.getButton(DialogInterface.BUTTON_POSITIVE).text.toString())

        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        VaultRun.waitUntil { activity.navController().currentDestination?.id == R.id.editEntryFragment }
        // The editor's fields live in the first RecyclerView under the decor view.
        val editor = VaultRun.find<RecyclerView>(activity.window.decorView)!!
        VaultRun.waitUntil { password in VaultRun.texts(editor) }
    }

    @Test
    @Config(qualifiers = "w400dp-h3000dp")
    fun analysisCountsStoredEntriesAndGroupsRepeatedPasswords() {
        // This entry is built as the deleted one. The check that "old" never shows confirms
        // analysis skips it.
        val deleted = VaultEntry(0, "old", "", "", "Tr0ub4dor&3xK!q", "", 0L, true, false, -1)
        VaultRun.unlockedVault(
            entry("mail", "password"), entry("bank", "password"), entry("shop", "aB3\$kL9!mQ2#xZ7&pW5"), deleted,
        )
        val activity = VaultRun.launch().get()
        activity.openFromMenu(R.id.analysis)
        VaultRun.waitUntil { activity.navController().currentDestination?.id == R.id.analysisFragment }
        val root = activity.window.decorView
        // Waits until the repeated password "password" is listed, which means analysis has
        // finished.
        VaultRun.waitUntil { "password" in VaultRun.texts(root) }

        val texts = VaultRun.texts(root)
        // Finds the label's text and takes the next text in view order as its count. This relies
        // on each count sitting right after its label.
        fun countOf(label: Int) = texts[texts.indexOf(activity.getString(label)) + 1]
        val counts = listOf(R.string.analysis_weak, R.string.analysis_medium, R.string.analysis_good, R.string.analysis_excellent).map { countOf(it) }
        // Two weak entries are the two "password" entries, and one excellent entry is "shop". The
        // deleted entry is not counted, which leaves 3 in total.
        assertEquals(listOf("2", "0", "0", "1"), counts)
        assertTrue("old" !in texts)

        // The repeated password's group opens, listing its two entries; a tap opens the entry.
        val repeated = VaultRun.all(root).first { it.id == R.id.repeat_toggle }
        repeated.performClick()
        VaultRun.waitUntil { "mail" in VaultRun.texts(root) && "bank" in VaultRun.texts(root) }
        // Taps the "bank" row inside the opened group, which must lead to that entry's display
        // screen.
        VaultRun.all(root).filterIsInstance<TextView>().first { it.id == R.id.description && it.text == "bank" }.performClick()
        VaultRun.waitUntil { activity.navController().currentDestination?.id == R.id.displayEntryFragment }
    }
}

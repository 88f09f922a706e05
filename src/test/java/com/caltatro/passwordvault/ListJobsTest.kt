/*
 * Robolectric tests for the entry list screen. They cover expanding detail rows, search, the
 * favourites and category filters, delete with undo, and when the fab shows. launchWith seeds the
 * vault, puts the instrumentation in touch mode, launches MainActivity and waits for the list to
 * show the seeded descriptions. The helpers read rows from the adapter's items, and read row views
 * through the RecyclerView's view holders. stored() reads an entry back through a fresh
 * DataEntryRepositoryImpl, so the tests can check what was saved and not only what is drawn.
 * rowMenu opens a row's overflow popup and runs one of its items.
 */
package com.caltatro.passwordvault

import adapter.EntryAdapter
import android.app.SearchManager
import android.content.ClipboardManager
import android.content.Intent
import android.text.Spanned
import android.text.method.PasswordTransformationMethod
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.TextView
import androidx.navigation.findNavController
import androidx.recyclerview.widget.RecyclerView
import androidx.test.platform.app.InstrumentationRegistry
import app.model.DataEntryModel
import app.model.DetailsEntryModel
import app.model.PasswordEntryModel
import com.caltatro.passwordvault.VaultRun.entry
import com.caltatro.passwordvault.VaultRun.waitUntil
import com.caltatro.passwordvault.feature.MainActivity
import com.caltatro.passwordvault.repository.database.VaultEntry
import dispatchers.DispatcherProviderFactory
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowPopupMenu
import org.robolectric.shadows.ShadowToast
import repository.DataEntryRepositoryImpl
import timber.log.Timber

@RunWith(RobolectricTestRunner::class)
class ListJobsTest {
    /**
     * Set by launchWith, which every test calls first. The activity getter reads through it, so it
     * follows the activity the controller currently holds.
     */
    private lateinit var controller: ActivityController<MainActivity>
    private val activity get() = controller.get()

    private fun launchWith(vararg entries: VaultEntry) {
        VaultRun.unlockedVault(*entries)
        // A phone in use is in touch mode: no view holds focus, so nothing scrolls to keep one in sight.
        InstrumentationRegistry.getInstrumentation().setInTouchMode(true)
        controller = VaultRun.launch()
        // The expected order is case-insensitive. For example, "bank", "GitHub" and "Gmail" come
        // out in that order.
        waitUntil { descriptions() == entries.map { it.description }.sortedBy { it.lowercase() } }
    }

    private val list get() = VaultRun.find<RecyclerView>(activity.window.decorView)!!
    /**
     * Lists every adapter item, including header, detail and password rows, not just entries.
     */
    private val rows get() = (list.adapter as EntryAdapter).let { a -> (0 until a.itemCount).map { a.getItem(it) } }
    private fun descriptions() = rows.filterIsInstance<DataEntryModel>().map { it.dataEntry.description }
    /**
     * The view holder is null for a position that is not laid out, so the !! throws for an
     * off-screen row.
     */
    private fun row(position: Int): View = list.findViewHolderForAdapterPosition(position)!!.itemView
    /**
     * If no entry has that description, indexOfFirst gives -1, and row() then throws.
     */
    private fun rowOf(description: String) = row(rows.indexOfFirst { it is DataEntryModel && it.dataEntry.description == description })
    private fun onScreen() = VaultRun.texts(activity.window.decorView)
    private val destination get() = activity.findNavController(R.id.nav_host_fragment).currentDestination?.id
    private val fab get() = activity.findViewById<View>(R.id.fab)!!

    /**
     * Builds a fresh repository on the same app and settings. The test takes the first value from
     * getAll(), and single throws unless exactly one entry has that description.
     */
    private fun stored(description: String) = runBlocking {
        DataEntryRepositoryImpl(DispatcherProviderFactory.create(), VaultRun.app, VaultRun.settings())
            .getAll().first().single { it.description == description }
    }

    private fun rowMenu(description: String, itemId: Int) {
        rowOf(description).findViewById<View>(R.id.overflow)!!.performClick()
        // The overflow click shows a popup menu, and the item is run on the latest popup menu.
        ShadowPopupMenu.getLatestPopupMenu().menu.performIdentifierAction(itemId, 0)
    }

    @Test
    fun longPressExpandsDetailRowsWhosePasswordRevealsAndCopies() {
        // Two extra fields. By the checks below, PIN's value 4321 becomes a password row and
        // Note's value hello becomes a plain detail row.
        val extras = "PIN\u00024321\u00021\u0001Note\u0002hello\u00020"
        val logged = mutableListOf<String>()
        // Captures every logged message, so the end of the test can check that no secret was
        // logged.
        Timber.plant(object : Timber.Tree() {
            override fun log(priority: Int, tag: String?, message: String, t: Throwable?) { logged += message }
        })
        launchWith(VaultEntry(0, "GitHub", "github.com", "octo", "pass1234", extras, 0L, false, false, -1))

        // A long press expands the entry. One header plus five detail rows (url, user, password,
        // PIN, note) makes 6.
        row(0).performLongClick()
        waitUntil { rows.size == 6 }
        assertEquals(
            listOf("github.com", "octo", "pass1234", "4321", "hello"),
            rows.drop(1).map { (it as? DetailsEntryModel)?.content ?: (it as PasswordEntryModel).content.toString() }
        )
        assertEquals(listOf(false, false, true, true, false), rows.drop(1).map { it is PasswordEntryModel })
        // Row 3 is the main password: the header is row 0, the url row 1 and the username row 2.
        val password = row(3).findViewById<TextView>(R.id.password_details_value)!!
        assertTrue(password.transformationMethod is PasswordTransformationMethod)
        // The password is masked and yet still carries colour spans over its 8 characters.
        assertTrue((password.text as Spanned).getSpans(0, 8, ForegroundColorSpan::class.java).isNotEmpty())

        row(3).findViewById<View>(R.id.password_details_toggle)!!.performClick()
        waitUntil { (rows[3] as PasswordEntryModel).visible }
        assertTrue(row(3).findViewById<TextView>(R.id.password_details_value)!!.transformationMethod !is PasswordTransformationMethod)

        // Copying puts the raw password on the clipboard and shows a toast.
        row(3).findViewById<View>(R.id.password_details_copy)!!.performClick()
        val clipboard = activity.getSystemService(ClipboardManager::class.java)!!
        assertEquals("pass1234", clipboard.primaryClip!!.getItemAt(0).text.toString())
        waitUntil { ShadowToast.getTextOfLatestToast() == activity.getString(R.string.password_copied_to_clipboard) }

        // A second long press collapses the entry back to its single header row.
        row(0).performLongClick()
        waitUntil { rows.size == 1 }
        // Removes the tree so later tests no longer log into this list.
        Timber.uprootAll()
        // Something must have been logged, so the check is not passing just because nothing was
        // logged.
        assertTrue(logged.isNotEmpty() && logged.none { "pass1234" in it || "4321" in it })
    }

    @Test
    fun searchFiltersAndHighlightsWhateverTheCaseAndSaysWhenNothingMatches() {
        launchWith(entry("GitHub"), entry("Gmail"), entry("bank"))

        // Delivers a search the way the system search would, as a new ACTION_SEARCH intent.
        controller.newIntent(Intent(Intent.ACTION_SEARCH).putExtra(SearchManager.QUERY, "HUB"))
        waitUntil { descriptions() == listOf("GitHub") }
        val description = row(0).findViewById<TextView>(R.id.description)!!.text as Spanned
        val highlight = description.getSpans(0, description.length, ForegroundColorSpan::class.java).single()
        // In "GitHub" the match for "HUB" is "Hub" at indices 3, 4 and 5, so the span runs from 3
        // to an exclusive end of 6.
        assertEquals(3 to 6, description.getSpanStart(highlight) to description.getSpanEnd(highlight))

        controller.newIntent(Intent(Intent.ACTION_SEARCH).putExtra(SearchManager.QUERY, "zzz"))
        waitUntil { rows.isEmpty() && activity.getString(R.string.search_empty) in onScreen() }
    }

    @Test
    fun favouritesOnlyFromTheMenuAndTheRowsFavouriteToggle() {
        launchWith(entry("alpha", favorite = true), entry("beta"))

        // The favourites menu item switches the list to favourites only.
        shadowOf(activity).clickMenuItem(R.id.favorites)
        waitUntil { descriptions() == listOf("alpha") }

        // Unfavouriting alpha from its row menu empties the filtered list, and the change is
        // saved.
        rowMenu("alpha", R.id.favorite)
        waitUntil { rows.isEmpty() && activity.getString(R.string.no_favorites) in onScreen() }
        assertEquals(false, stored("alpha").favorite)

        // A second click turns the filter off again, so both entries show.
        shadowOf(activity).clickMenuItem(R.id.favorites)
        waitUntil { descriptions() == listOf("alpha", "beta") }
        rowMenu("beta", R.id.favorite)
        // Waits because the favourite flag is saved asynchronously.
        waitUntil { stored("beta").favorite }
    }

    @Test
    fun categoryPickedInThePickerFiltersTheList() {
        // Categories 2 and 5, plus gamma with no category given.
        launchWith(entry("alpha", category = 2), entry("beta", category = 5), entry("gamma"))

        shadowOf(activity).clickMenuItem(R.id.filter)
        waitUntil { destination == R.id.categoryPickerDialogFragment }
        // color_02 selects category 2, which only alpha has.
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.color_02)!!.performClick()
        waitUntil { descriptions() == listOf("alpha") }

        shadowOf(activity).clickMenuItem(R.id.filter)
        waitUntil { destination == R.id.categoryPickerDialogFragment }
        // No entry has the category behind color_13, so the list shows filter_empty.
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.color_13)!!.performClick()
        waitUntil { rows.isEmpty() && activity.getString(R.string.filter_empty) in onScreen() }
    }

    @Test
    fun deleteFromARowOffersUndoWhichRestoresTheEntry() {
        launchWith(entry("alpha"), entry("beta"))

        // Deleting from the row menu only marks the entry deleted in storage, and a message names
        // the entry.
        rowMenu("beta", R.id.delete)
        waitUntil { descriptions() == listOf("alpha") && activity.getString(R.string.entry_deleted, "beta") in onScreen() }
        assertEquals(true, stored("beta").deleted)

        // The undo action is found by its label, and single throws if the label is missing or
        // appears twice.
        VaultRun.all(activity.window.decorView).filterIsInstance<TextView>()
            .single { it.text.toString() == activity.getString(R.string.undo) }.performClick()
        waitUntil { descriptions() == listOf("alpha", "beta") && activity.getString(R.string.entry_restored, "beta") in onScreen() }
        assertEquals(false, stored("beta").deleted)
    }

    @Test
    fun tapOpensTheEntryAndTheFabShowsOnlyOnTheList() {
        // Thirty entries, "entry 00" to "entry 29", so the list can scroll.
        launchWith(*Array(30) { entry("entry %02d".format(it)) })
        waitUntil { fab.visibility == View.VISIBLE }

        // Scrolling down hides the fab, and scrolling back up by less than that brings it back.
        // The fab follows the scroll direction and not the list's top.
        list.scrollBy(0, 200)
        waitUntil { fab.visibility != View.VISIBLE }
        list.scrollBy(0, -100)
        waitUntil { fab.visibility == View.VISIBLE }

        // The about dialog opens over the list and leaves the fab showing.
        shadowOf(activity).clickMenuItem(R.id.about)
        waitUntil { destination == R.id.aboutDialogFragment }
        assertEquals(View.VISIBLE, fab.visibility)
        activity.onBackPressed()

        rowOf("entry 05").performClick()
        // The fab hides on the entry display and shows again once back on the list.
        waitUntil { destination == R.id.displayEntryFragment && fab.visibility != View.VISIBLE }
        activity.onBackPressed()
        waitUntil { destination == R.id.dataListFragment && fab.visibility == View.VISIBLE }
        // Returning to the list still shows all 30 entries.
        assertEquals(30, descriptions().size)
    }
}

/*
 * Robolectric tests drive MainActivity through the entry screens with clicks and menu items, then
 * check both the views and what DataEntryRepositoryImpl has stored. Each test seeds an unlocked
 * vault through VaultRun, launches the activity and moves on only after waitUntil sees the
 * expected destination and views. Views are found by walking the view tree with VaultRun.all, and
 * filtered by hint, label or attachment rather than by id alone. The tall h1000dp screen keeps
 * more rows laid out at once, since a RecyclerView only creates children for what fits.
 */
package com.caltatro.passwordvault

import android.content.ClipboardManager
import android.content.Intent
import android.content.pm.ResolveInfo
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.text.method.PasswordTransformationMethod
import android.view.View
import android.widget.EditText
import android.widget.ImageButton
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.navigation.findNavController
import androidx.recyclerview.widget.RecyclerView
import app.ui.parseEntries
import com.airbnb.epoxy.EpoxyRecyclerView
import com.caltatro.passwordvault.VaultRun.entry
import com.caltatro.passwordvault.feature.MainActivity
import com.caltatro.passwordvault.repository.database.VaultEntry
import com.google.android.material.textfield.TextInputLayout
import dispatchers.DispatcherProviderFactory
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import repository.DataEntryRepositoryImpl

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "h1000dp")
class EntryJobsTest {
    /**
     * Fixture whose display shows Mail, mail.example.com, user me, password pw!23, the extras Note
     * with kept and PIN with 4321, and category colour 2, as the display test checks.
     */
    private val mail = VaultEntry(0, "Mail", "mail.example.com", "me", "pw!23", "Note\u0002kept\u00020\u0001PIN\u00024321\u00021", 0L, false, false, 2)

    /**
     * Reads the database directly through a fresh repository, apart from the UI; first() takes the
     * list as it is now.
     */
    private fun stored(): List<VaultEntry> = runBlocking {
        DataEntryRepositoryImpl(DispatcherProviderFactory.create(), VaultRun.app, VaultRun.settings()).getAll().first()
    }

    /**
     * True when the nav controller's current destination has the given id.
     */
    private fun MainActivity.at(destination: Int) = findNavController(R.id.nav_host_fragment).currentDestination?.id == destination

    /**
     * Only attached lists count, so a list left over from the previous screen is skipped; the
     * editor's list has id field_list, and the display's list has no id.
     */
    private fun MainActivity.recycler(id: Int): RecyclerView? =
        VaultRun.all(window.decorView).filterIsInstance<EpoxyRecyclerView>().firstOrNull { it.id == id && it.isAttachedToWindow }

    private fun MainActivity.rows(): List<View> {
        // The first attached RecyclerView, which on the list screen is the entry list; only its
        // laid-out children are returned.
        val list = VaultRun.all(window.decorView).filterIsInstance<RecyclerView>().first { it.isAttachedToWindow }
        return (0 until list.childCount).map { list.getChildAt(it) }
    }

    /** The editor's text field whose hint is [hint]. */
    private fun MainActivity.input(hint: String): EditText? = recycler(R.id.field_list)?.let { editor ->
        VaultRun.all(editor).filterIsInstance<TextInputLayout>().firstOrNull { it.hint == hint }?.editText
    }

    /** The display row labelled [label]. */
    private fun MainActivity.field(label: String): View? = recycler(View.NO_ID)?.let { list ->
        (0 until list.childCount).map { list.getChildAt(it) }.firstOrNull { row ->
            row.findViewById<TextView>(R.id.display_label)?.text?.toString() == label
        }
    }

    /** Removes the editor's extra field whose hint is [hint] with its row's remove button. */
    private fun MainActivity.removeField(hint: String) {
        // Finds the input layout by hint among all the editor's views, then clicks the remove
        // button inside the same row, its parent.
        recycler(R.id.field_list)!!.let { VaultRun.all(it) }
            .first { it.id == R.id.field_input_layout && (it as TextInputLayout).hint == hint }
            .let { (it.parent as View).findViewById<View>(R.id.field_remove)!!.performClick() }
        // Done once no field with that hint remains.
        VaultRun.waitUntil { input(hint) == null }
    }

    private fun MainActivity.openEditor() {
        findViewById<View>(R.id.fab)!!.performClick()
        // The password field appearing shows that the editor's fields are bound.
        VaultRun.waitUntil { at(R.id.editEntryFragment) && input(getString(R.string.password_hint)) != null }
    }

    private fun MainActivity.openDisplay(description: String) {
        VaultRun.waitUntil { rows().any { description in VaultRun.texts(it) } }
        rows().first { description in VaultRun.texts(it) }.performClick()
        // The description row appearing marks the display as loaded.
        VaultRun.waitUntil { at(R.id.displayEntryFragment) && field(getString(R.string.description_hint)) != null }
    }

    /**
     * isShown skips snackbars that are no longer visible.
     */
    private fun MainActivity.snackbarAction(): TextView? =
        VaultRun.all(window.decorView).filterIsInstance<TextView>()
            .firstOrNull { it.id == com.google.android.material.R.id.snackbar_action && it.isShown }

    /**
     * Takes the last visible snackbar text in tree order.
     */
    private fun MainActivity.snackbarText(): String? =
        VaultRun.all(window.decorView).filterIsInstance<TextView>()
            .lastOrNull { it.id == com.google.android.material.R.id.snackbar_text && it.isShown }?.text?.toString()

    @Test
    fun addedEntryWithCategoryAndExtraFieldsIsStoredAndListed() {
        VaultRun.unlockedVault(entry("Bank"))
        val activity = VaultRun.launch().get()
        activity.openEditor()

        activity.input(activity.getString(R.string.description_hint))!!.setText("Mail")
        activity.input(activity.getString(R.string.url_hint))!!.setText("mail.example.com")
        activity.input(activity.getString(R.string.username_hint))!!.setText("me")
        activity.input(activity.getString(R.string.password_hint))!!.setText("s3cret!")
        val name = activity.findViewById<View>(R.id.field_name)!!.let { (it as TextInputLayout).editText!! }
        val add = activity.findViewById<View>(R.id.add_field_button)!!
        // Each add takes the name typed into field_name; the sensitive switch is flipped between
        // the two adds, so only PIN is stored as sensitive.
        name.setText("Note"); add.performClick()
        activity.findViewById<View>(R.id.sensitive_switch)!!.performClick()
        name.setText("PIN"); add.performClick()
        VaultRun.waitUntil { activity.input("PIN") != null && activity.input("Note") != null }
        activity.input("PIN")!!.setText("4321")
        // Removing Note leaves PIN as the only extra, which the last assertion checks.
        activity.removeField("Note")

        // The filter item opens the category picker; color_02 is index 2, so the indicator shows
        // category_colors[2] and the entry stores category 2.
        shadowOf(activity).clickMenuItem(R.id.filter)
        VaultRun.waitUntil { ShadowDialog.getLatestDialog()?.isShowing == true }
        ShadowDialog.getLatestDialog().findViewById<ImageButton>(R.id.color_02)!!.performClick()
        val colour = activity.resources.getIntArray(R.array.category_colors)[2]
        VaultRun.waitUntil {
            activity.recycler(R.id.field_list)?.let { VaultRun.all(it) }?.any { it.id == R.id.field_category && it.isShown } == true
        }
        val indicator = VaultRun.all(activity.recycler(R.id.field_list)!!).first { it.id == R.id.field_category }
        assertEquals(colour, (indicator.background as ColorDrawable).color)

        shadowOf(activity).clickMenuItem(R.id.save)
        VaultRun.waitUntil { activity.at(R.id.dataListFragment) && activity.rows().any { "Mail" in VaultRun.texts(it) } }
        val saved = stored().single { it.description == "Mail" }
        // Category is compared as text so that all four values fit in one list.
        assertEquals(listOf("mail.example.com", "me", "s3cret!", "2"), listOf(saved.url, saved.username, saved.password, "${saved.category}"))
        assertEquals(listOf(app.model.Extra("PIN", "4321", true)), saved.extras.parseEntries())
    }

    @Test
    fun saveRefusesAnEmptyOrAlreadyUsedDescriptionWithTheErrorOnTheField() {
        VaultRun.unlockedVault(entry("Bank"))
        val activity = VaultRun.launch().get()
        activity.openEditor()
        val hint = activity.getString(R.string.description_hint)
        fun error() = VaultRun.all(activity.recycler(R.id.field_list)!!).filterIsInstance<TextInputLayout>()
            .first { it.hint == hint }.error?.toString()

        activity.input(activity.getString(R.string.username_hint))!!.setText("me")
        shadowOf(activity).clickMenuItem(R.id.save)
        VaultRun.waitUntil { error() == activity.getString(R.string.description_cannot_be_empty) }

        // Bank already exists from the seed, so this save reports a duplicate; the typed text
        // stays, the editor stays open, and only Bank is stored.
        activity.input(hint)!!.setText("Bank")
        shadowOf(activity).clickMenuItem(R.id.save)
        VaultRun.waitUntil { error() == activity.getString(R.string.description_already_exists) }
        assertEquals("Bank", activity.input(hint)!!.text.toString())
        assertTrue(activity.at(R.id.editEntryFragment))
        assertEquals(listOf("Bank"), stored().map { it.description })
    }

    @Test
    fun editFromTheDisplayMenuLoadsTheEntryAndStoresTheChange() {
        VaultRun.unlockedVault(mail)
        val activity = VaultRun.launch().get()
        activity.openDisplay("Mail")

        // Edit opens the editor filled from the stored entry, and the toolbar title switches to
        // edit_entry.
        shadowOf(activity).clickMenuItem(R.id.edit)
        VaultRun.waitUntil { activity.at(R.id.editEntryFragment) && activity.input(activity.getString(R.string.username_hint))?.text?.toString() == "me" }
        assertEquals(activity.getString(R.string.edit_entry), activity.supportActionBar!!.title)
        assertEquals("4321", activity.input("PIN")!!.text.toString())
        // A field added and removed again takes only itself away, not a loaded field.
        activity.findViewById<TextInputLayout>(R.id.field_name)!!.editText!!.setText("Code")
        activity.findViewById<View>(R.id.add_field_button)!!.performClick()
        VaultRun.waitUntil { activity.input("Code") != null }
        activity.removeField("Code")
        activity.input(activity.getString(R.string.username_hint))!!.setText("me@example.com")
        shadowOf(activity).clickMenuItem(R.id.save)

        VaultRun.waitUntil { activity.at(R.id.displayEntryFragment) && activity.field(activity.getString(R.string.username_hint)) != null }
        val edited = stored().single()
        // Extras equal to mail.extras show that removing Code left the loaded Note and PIN
        // untouched.
        assertEquals(listOf("Mail", "me@example.com", mail.extras), listOf(edited.description, edited.username, edited.extras))
        VaultRun.waitUntil { "me@example.com" in VaultRun.texts(activity.field(activity.getString(R.string.username_hint))!!) }
    }

    @Test
    fun leavingWithUnsavedEditsOffersUndoThatReopensTheEditorWithThem() {
        VaultRun.unlockedVault(entry("Bank"))
        val activity = VaultRun.launch().get()
        activity.openEditor()
        activity.input(activity.getString(R.string.description_hint))!!.setText("Draft")

        // Back with an unsaved description leaves the editor, and the snackbar offers to bring the
        // draft back.
        activity.onBackPressed()
        VaultRun.waitUntil { activity.at(R.id.dataListFragment) && activity.snackbarAction() != null }
        assertEquals(activity.getString(R.string.edits_discarded), activity.snackbarText())
        // Undo reopens the editor with Draft filled in again.
        activity.snackbarAction()!!.performClick()
        VaultRun.waitUntil { activity.at(R.id.editEntryFragment) && activity.input(activity.getString(R.string.description_hint))?.text?.toString() == "Draft" }

        shadowOf(activity).clickMenuItem(R.id.save)
        // Two stored entries means Draft was added beside Bank rather than written over it.
        VaultRun.waitUntil { activity.at(R.id.dataListFragment) && stored().size == 2 }
        val draft = stored().single { it.description == "Draft" }
        assertTrue("a reopened new entry is inserted under a key of its own, not -1", draft.id > 0)
    }

    @Test
    fun leavingTheEditorBeforeTheEntryLoadsDoesNotCrash() {
        VaultRun.unlockedVault(mail)
        val activity = VaultRun.launch().get()
        activity.openDisplay("Mail")
        val host = activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment)!!

        shadowOf(activity).clickMenuItem(R.id.edit)
        // Runs the navigation at once, so back is pressed right after the editor opens, before its
        // entry can load.
        host.childFragmentManager.executePendingTransactions()
        assertTrue(activity.at(R.id.editEntryFragment))
        activity.onBackPressed()
        host.childFragmentManager.executePendingTransactions()
        VaultRun.waitUntil { activity.at(R.id.displayEntryFragment) }
        // No discard snackbar appears, since nothing was edited.
        assertNull(activity.snackbarAction())
    }

    @Test
    fun displayShowsTheFieldsRevealsAndCopiesThePasswordAndOpensTheUrl() {
        VaultRun.unlockedVault(mail)
        val activity = VaultRun.launch().get()
        activity.openDisplay("Mail")
        val passwordLabel = activity.getString(R.string.password_hint)
        // Both the password row and the PIN extra must be bound before the texts are read.
        VaultRun.waitUntil { activity.field(passwordLabel) != null && activity.field("PIN") != null }

        val shown = VaultRun.texts(activity.recycler(View.NO_ID)!!)
        assertTrue(shown.containsAll(listOf("Mail", "mail.example.com", "me", "Note", "kept", "PIN")))
        // last_updated_on formatted with an empty argument yields its prefix, so any timestamp
        // matches.
        assertTrue(shown.any { it.startsWith(activity.getString(R.string.last_updated_on, "")) })
        val category = activity.field(activity.getString(R.string.description_hint))!!.findViewById<View>(R.id.display_category)!!
        assertEquals(activity.resources.getIntArray(R.array.category_colors)[2], (category.background as ColorDrawable).color)

        fun password() = activity.field(passwordLabel)!!.findViewById<TextView>(R.id.display_content)!!
        // The password starts masked; the row's icon toggles it to plain text.
        assertTrue(password().transformationMethod is PasswordTransformationMethod)
        activity.field(passwordLabel)!!.findViewById<View>(R.id.display_icon)!!.performClick()
        VaultRun.waitUntil { password().transformationMethod !is PasswordTransformationMethod }
        assertEquals("pw!23", password().text.toString())

        activity.field(passwordLabel)!!.findViewById<View>(R.id.display_copy)!!.performClick()
        val clipboard = activity.getSystemService(ClipboardManager::class.java)!!
        // Copy puts the plain password on the clipboard and confirms with a toast.
        assertEquals("pw!23", clipboard.primaryClip!!.getItemAt(0).text.toString())
        assertEquals(activity.getString(R.string.password_copied_to_clipboard), ShadowToast.getTextOfLatestToast())

        val url = activity.getString(R.string.url_hint)
        activity.field(url)!!.findViewById<View>(R.id.display_icon)!!.performClick()
        // No activity resolves the intent yet, so opening fails and a toast reports it.
        assertEquals(activity.getString(R.string.failed_to_open_url), ShadowToast.getTextOfLatestToast())
        val browse = Intent(Intent.ACTION_VIEW, Uri.parse("http://mail.example.com"))
        // Registering a resolver for exactly this intent lets the second tap start it.
        shadowOf(activity.packageManager).addResolveInfoForIntent(browse, ResolveInfo().apply {
            activityInfo = android.content.pm.ActivityInfo().apply { packageName = "browser"; name = "Browser" }
        })
        activity.field(url)!!.findViewById<View>(R.id.display_icon)!!.performClick()
        assertEquals(browse.data, shadowOf(VaultRun.app).nextStartedActivity.data)
    }

    @Test
    fun favouriteFromTheDisplayMenuIsStoredAndTintsTheIcon() {
        VaultRun.unlockedVault(mail)
        val activity = VaultRun.launch().get()
        activity.openDisplay("Mail")
        fun icon() = activity.findViewById<Toolbar>(R.id.toolbar)!!.menu.findItem(R.id.favorite).icon!!
        // No colour filter means not a favourite; toggling twice checks both the stored flag and
        // the tint in each direction.
        assertNull(icon().colorFilter)

        shadowOf(activity).clickMenuItem(R.id.favorite)
        VaultRun.waitUntil { stored().single().favorite && icon().colorFilter != null }
        shadowOf(activity).clickMenuItem(R.id.favorite)
        VaultRun.waitUntil { !stored().single().favorite && icon().colorFilter == null }
    }

    @Test
    fun deleteFromTheDisplayReturnsToTheListAndUndoRestoresTheEntry() {
        VaultRun.unlockedVault(mail, entry("Bank"))
        val activity = VaultRun.launch().get()
        activity.openDisplay("Mail")

        // Delete only marks the entry deleted, which lets undo clear the flag again.
        shadowOf(activity).clickMenuItem(R.id.delete)
        VaultRun.waitUntil { activity.at(R.id.dataListFragment) && activity.snackbarAction() != null }
        assertEquals(activity.getString(R.string.entry_deleted, "Mail"), activity.snackbarText())
        // isNotEmpty waits for the list to show Bank, so none() is not passing on an empty list.
        VaultRun.waitUntil { activity.rows().none { "Mail" in VaultRun.texts(it) } && activity.rows().isNotEmpty() }
        assertTrue(stored().single { it.description == "Mail" }.deleted)

        activity.snackbarAction()!!.performClick()
        // Undo clears the deleted flag in the store, and the row comes back.
        VaultRun.waitUntil { !stored().single { it.description == "Mail" }.deleted }
        VaultRun.waitUntil { activity.rows().any { "Mail" in VaultRun.texts(it) } }
    }
}

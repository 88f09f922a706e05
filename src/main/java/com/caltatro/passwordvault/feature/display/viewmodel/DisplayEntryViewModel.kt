/*
 * Shows one vault entry on screen. The entry id and name come from saved state, and each start of
 * the lifecycle collects that entry's flow. Every emission is turned into field containers and the
 * models wrapped around them, and these go to the display controller with a last-updated header.
 * Menu actions delete the entry (with an undo that restores it), flip the favourite flag and
 * reload, or open the editor. Clicks on a field open its URL or switch a password between plain
 * and hidden by replacing that item, at the same index, in both item lists.
 */
package com.caltatro.passwordvault.feature.display.viewmodel

import android.content.Intent
import android.net.Uri
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import clipboard.ClipboardService
import com.caltatro.passwordvault.R
import com.caltatro.passwordvault.repository.database.VaultEntry
import app.ui.binding.ConsumableValue
import dispatchers.DispatcherProvider
import java.io.IOException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import logging.AppLogger
import app.navigation.Navigator
import lookup.ColorLookup
import lookup.StringLookup
import app.toast.MessageNotifier
import toolbar.ToolbarProvider
import app.undo.ExecuteAction
import undo.UndoProvider
import app.domain.usecase.DeleteEntryUseCase
import app.domain.usecase.GetEntryUseCase
import app.domain.usecase.RestoreEntryUseCase
import app.domain.usecase.SetFavoriteUseCase
import app.ui.colorize
import app.ui.parseEntries

class DisplayEntryViewModel(
    savedStateHandle: SavedStateHandle,
    private val navigator: Navigator,
    private val getEntry: GetEntryUseCase,
    private val setFavorite: SetFavoriteUseCase,
    private val deleteEntry: DeleteEntryUseCase,
    private val restoreEntry: RestoreEntryUseCase,
    private val toolbarProvider: ToolbarProvider,
    private val clipboardService: ClipboardService,
    private val undoProvider: UndoProvider,
    private val dispatcherProvider: DispatcherProvider,
    private val stringLookup: StringLookup,
    private val toastManager: MessageNotifier,
    private val colorLookup: ColorLookup,
) : ViewModel(), DefaultLifecycleObserver {

    /**
     * A missing id becomes 0, and onStart skips loading only for negative ids, so an absent id
     * still loads entry 0.
     */
    private var entryId: Int = savedStateHandle["entryId"] ?: 0
    private var entryName: String = savedStateHandle["entryName"] ?: ""
    private var selectedEntry: VaultEntry? = null
    private var loadJob: Job? = null

    val displayController = DisplayController()
    /**
     * Each collected emission sets this to the loaded entry's favourite flag.
     */
    val actionResult = MutableLiveData<ConsumableValue<Boolean>>()

    /**
     * Index-aligned with rawItems: displayItems[i] wraps rawItems[i]. togglePasswordVisibility
     * depends on this alignment to replace both lists at one position.
     */
    private var displayItems: MutableList<DisplayFieldModel> = mutableListOf()
    private var rawItems: MutableList<DisplayFieldContainer> = mutableListOf()
    private var details: LastUpdatedModel? = null
    /**
     * Indexed by the entry's category; createDescriptionItem falls back to colour 0 for a category
     * outside this array.
     */
    private val categoryColors = colorLookup.getIntArray(R.array.category_colors)

    private val onContainerClick: (DisplayFieldContainer) -> Unit = { container ->
        when (container.displayType) {
            DisplayMode.URL -> openUrlItem(container)
            DisplayMode.PASSWORD_PLAIN, DisplayMode.PASSWORD_OBFUSCATED -> togglePasswordVisibility(container)
            else -> { /* No action for other types */ }
        }
    }

    /**
     * Copies the container's content under the password label, and shows the toast only if the
     * clipboard service reports success.
     */
    private val onPasswordCopy: (DisplayFieldContainer) -> Unit = { container ->
        val isSuccess = clipboardService.copyText(
            stringLookup.getString(R.string.prompt_password), container.content
        )
        if (isSuccess) toastManager.showMessageResource(R.string.password_copied_to_clipboard)
    }

    /**
     * Delete and favourite do nothing until an entry has loaded, yet the id still counts as
     * handled and true is returned.
     */
    fun onMenuItemClick(itemId: Int): Boolean {
        when (itemId) {
            R.id.delete -> selectedEntry?.let { launchDeleteEntry(viewModelScope, it) }
            R.id.edit -> editEntry()
            R.id.favorite -> selectedEntry?.let { launchToggleFavorite(viewModelScope, it) }
            else -> return false
        }
        return true
    }

    /**
     * On success the undo snackbar also pops this screen. An IOException is only logged and the
     * screen stays, while other exceptions are not caught here.
     */
    private fun launchDeleteEntry(coroutineScope: CoroutineScope, entry: VaultEntry) = coroutineScope.launch {
        try {
            deleteEntry.execute(entry.id)
            showUndoSnackbar(entry)
        } catch (e: IOException) {
            AppLogger.error(e, "Failed to delete entry ${entry.id}")
        }
    }

    /**
     * The new value is the negation of the flag on the last loaded snapshot. loadEntry then
     * restarts collection so the UI shows the stored state.
     */
    private fun launchToggleFavorite(coroutineScope: CoroutineScope, entry: VaultEntry) = coroutineScope.launch {
        try {
            setFavorite.execute(entry.id, !entry.favorite)
            loadEntry()
        } catch (e: IOException) {
            AppLogger.error(e, "Failed to set favorite")
        }
    }

    private fun editEntry() {
        navigator.showEditDisplayedEntry(selectedEntry)
    }

    /**
     * Order is fixed: the description always comes first, then URL, username and password only
     * when they are non-blank, then the extra fields. Built-in ids are -1 to -4 and extras use
     * 0..n-1, so they never clash.
     */
    private fun createItems(entry: VaultEntry) = arrayListOf<DisplayFieldContainer>().apply {
        add(createDescriptionItem(entry))
        createUrlItem(entry)?.let { this += it }
        createUsernameItem(entry)?.let { this += it }
        createPasswordItem(entry)?.let { this += it }
        this += createExtraFieldItems(entry)
    }

    private fun createDescriptionItem(entry: VaultEntry): DisplayFieldContainer =
        DisplayFieldContainer(
            id = -1,
            label = stringLookup.getString(R.string.description_hint),
            content = entry.description,
            displayType = DisplayMode.PLAIN,
            labelTextColor = categoryColors.getOrNull(entry.category) ?: 0,
        )

    private fun createExtraFieldItems(entry: VaultEntry): List<DisplayFieldContainer> {
        // Each parsed extra is a label, value and secret flag. A null value becomes empty, and a
        // secret value is colorized and starts hidden.
        return entry.extras.parseEntries().mapIndexed { index, (label, value, isSecret) ->
            DisplayFieldContainer(
                id = index,
                label = label,
                content = if (isSecret) value.orEmpty().colorize(colorLookup) else value.orEmpty(),
                displayType = if (isSecret) DisplayMode.PASSWORD_OBFUSCATED else DisplayMode.PLAIN
            )
        }
    }

    private fun createPasswordItem(entry: VaultEntry): DisplayFieldContainer? {
        if (entry.password.isBlank()) return null
        return DisplayFieldContainer(
            -4,
            stringLookup.getString(R.string.password_hint),
            entry.password.colorize(colorLookup),
            DisplayMode.PASSWORD_OBFUSCATED,
        )
    }

    /**
     * Run later by the undo action: true after a restore, false if the restore throws IOException.
     */
    private fun createRestoreAction(entryId: Int): suspend () -> Boolean = {
        try {
            restoreEntry.execute(entryId)
            true
        } catch (e: IOException) {
            false
        }
    }

    private fun createEntryHeader(entry: VaultEntry) = UpdatedContainer(entry.updated)

    private fun createUrlItem(entry: VaultEntry): DisplayFieldContainer? {
        if (entry.url.isBlank()) return null
        return DisplayFieldContainer(
            -2,
            stringLookup.getString(R.string.url_hint),
            entry.url,
            DisplayMode.URL
        )
    }

    private fun createUsernameItem(entry: VaultEntry): DisplayFieldContainer? {
        if (entry.username.isBlank()) return null
        return DisplayFieldContainer(
            -3,
            stringLookup.getString(R.string.username_hint),
            entry.username,
            DisplayMode.PLAIN
        )
    }

    /**
     * The saved-state name is the title until the first emission replaces it with the entry's
     * description.
     */
    override fun onStart(owner: LifecycleOwner) {
        toolbarProvider.setTitle(entryName)
        if (entryId < 0) return
        loadEntry()
    }

    /**
     * Each start replaces the previous collection in viewModelScope; each emission rebuilds the
     * lists, updates the title and publishes the favourite flag.
     */
    private fun loadEntry() {
        // Cancelling first keeps only one collector alive, because the favourite toggle calls this
        // again.
        loadJob?.cancel()
        // Null emissions are skipped, so the screen keeps showing the last entry it received.
        loadJob = getEntry.execute(entryId).filterNotNull().onEach { entry ->
            selectedEntry = entry
            // parseData suspends until the lists are rebuilt on the IO dispatcher, so setData
            // below sees the new lists.
            parseData(entry)
            displayController.setData(displayItems, details)
            toolbarProvider.setTitle(entry.description)
            actionResult.value = ConsumableValue(entry.favorite)
        }.catch { e ->
            AppLogger.error(e, "Failed to load entry")
            // Any error from the flow is logged and the screen is left.
            navigator.popBackStack()
        }.launchIn(viewModelScope)
    }

    private fun openUrlItem(item: DisplayFieldContainer) {
        val url = if (!item.content.startsWith("http")) ("http://" + item.content) else item.content

        val intent = Intent(Intent.ACTION_VIEW)
        intent.data = Uri.parse(url.toString())
        // Needed because the intent is started outside this screen's task.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        // A false result means no activity was started, and the user gets a failure toast.
        if (!navigator.startExternalActivity(intent)) {
            toastManager.showMessageResource(R.string.failed_to_open_url)
        }
    }

    private fun showUndoSnackbar(entry: VaultEntry) {
        // Id and description are captured now, so the restore action and its messages do not
        // depend on later state.
        val entryId = entry.id
        val entryName = entry.description
        val undoAction = ExecuteAction(
            message = stringLookup.getString(R.string.entry_deleted, entryName),
            actionLabel = stringLookup.getString(R.string.undo),
            successMessage = stringLookup.getString(R.string.entry_restored, entryName),
            failureMessage = stringLookup.getString(R.string.failed_to_restore_entry, entryName),
            action = createRestoreAction(entryId)
        )
        undoProvider.show(undoAction)
        // Pops right after the snackbar is shown, so the deleted entry's screen closes while the
        // undo stays offered.
        navigator.popBackStack()
    }

    /**
     * Rebuilds rawItems, displayItems and details together on the IO dispatcher, replacing the
     * lists instead of changing them in place.
     */
    private suspend fun parseData(entry: VaultEntry) = withContext(dispatcherProvider.io) {
        rawItems = createItems(entry)
        displayItems = rawItems.map { item -> item.toDisplayItem() }.toMutableList()
        details = LastUpdatedModel(createEntryHeader(entry), stringLookup)
    }

    /**
     * Each model gets the same click and copy callbacks, so replaced items keep working.
     */
    private fun DisplayFieldContainer.toDisplayItem(): DisplayFieldModel =
        DisplayFieldModel(this, onContainerClick, onPasswordCopy)

    private fun togglePasswordVisibility(clickedContainer: DisplayFieldContainer) {
        // Found by equality. A container that is no longer in the list, such as one from before a
        // reload, is ignored.
        val itemPosition = rawItems.indexOf(clickedContainer)
        if (itemPosition >= 0) {
            val newState = if (clickedContainer.displayType == DisplayMode.PASSWORD_OBFUSCATED)
                DisplayMode.PASSWORD_PLAIN else DisplayMode.PASSWORD_OBFUSCATED
            val newContainer = clickedContainer.copy(displayType = newState)
            // Both lists are replaced at the same index to keep them aligned.
            rawItems.apply {
                removeAt(itemPosition)
                add(itemPosition, newContainer)
            }
            displayItems.apply {
                removeAt(itemPosition)
                add(itemPosition, newContainer.toDisplayItem())
            }
            // Publishes the edited list again with the current header.
            displayController.setData(displayItems, details)
        }
    }
}

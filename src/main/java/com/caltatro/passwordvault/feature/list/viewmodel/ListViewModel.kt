/*
 * Runs the vault's entry list screen. It collects filtered entries from GetEntriesUseCase and
 * flattens them into one row list, where each expanded entry is followed by its URL, username,
 * password and extra-field rows. Row callbacks expand, collapse, reveal or copy rows by editing a
 * copy of that list and publishing it again. Changing the category, search text or favorites
 * filter restarts collection through reloadEntries. onStart and onStop start and stop the category
 * subscription and the collection. Drive state is observed from construction and turned into
 * snackbars, the linked flag and a silent sync.
 */
package com.caltatro.passwordvault.feature.list.viewmodel

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.viewModelScope
import com.caltatro.passwordvault.R
import com.caltatro.passwordvault.feature.common.viewmodel.IntSignalViewModel
import com.caltatro.passwordvault.repository.database.VaultEntry
import app.vault.SecurePreferences
import app.model.DataEntryModel
import app.model.DetailsEntryModel
import app.model.PasswordEntryModel
import app.ui.toConsumable
import app.ui.parseEntries
import app.ui.colorize
import app.hash.Hasher
import app.toast.MessageNotifier
import dispatchers.DispatcherProvider
import lookup.ColorLookup
import lookup.StringLookup
import app.undo.ExecuteAction
import undo.UndoProvider
import clipboard.ClipboardService
import snackbar.SnackbarHost
import fab.FabController
import app.ui.binding.ConsumableValue
import app.model.Extra
import app.navigation.Navigator
import app.domain.usecase.DeleteEntryUseCase
import app.domain.usecase.GetEntriesUseCase
import app.domain.usecase.RestoreEntryUseCase
import app.domain.usecase.SetFavoriteUseCase
import logging.AppLogger
import drive.DriveController
import drive.DriveState
import drive.SyncManager
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.retry
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import java.io.IOException
import java.util.Collections
import java.util.Locale
import kotlin.properties.Delegates
import java.util.concurrent.CancellationException

/**
 * ViewModel of the entry list.
 *
 * Loads the entries for the current filters (favorites, category, search query), expands
 * selected entries into detail rows, and handles deleting, favoriting, Drive linking and sync.
 */
class ListViewModel(
        private val navigator: Navigator,
        private val securePreferences: SecurePreferences,
        private val getEntries: GetEntriesUseCase,
        private val setFavorite: SetFavoriteUseCase,
        private val deleteEntry: DeleteEntryUseCase,
        private val restoreEntry: RestoreEntryUseCase,
        private val driveManager: DriveController,
        private val undoProvider: UndoProvider,
        private val syncManager: SyncManager,
        private val clipboardService: ClipboardService,
        private val dispatcherProvider: DispatcherProvider,
        private val toastManager: MessageNotifier,
        private val colorLookup: ColorLookup,
        private val snackBarManager: SnackbarHost,
        private val fabController: FabController,
        private val stringLookup: StringLookup
) : ViewModel(), DefaultLifecycleObserver {

    /** Shared view model that carries the selected category. */
    lateinit var sharedViewModel: IntSignalViewModel
    /**
     * Holds the single active entry collection; reloadEntries cancels it before starting a new
     * one, so results for an old filter cannot overwrite newer ones.
     */
    private var entriesJob: Job? = null
    private var sharedViewModelJob: Job? = null
    /**
     * Ids of expanded entries, kept across reloads so rebuilt models come back expanded.
     * createDataEntryModel reads it on the IO dispatcher while row toggles change it on the main
     * thread, hence the synchronized list.
     */
    private val expandedIds: MutableList<Int> = Collections.synchronizedList(mutableListOf())
    private var searchQuery: String = ""
    /**
     * Mixed rows: DataEntryModel for entries, DetailsEntryModel and PasswordEntryModel for the
     * detail rows placed after an expanded entry.
     */
    private val entriesState = MutableLiveData<List<Any>>()
    private val favoritesOnly = MutableLiveData(false)
    private val driveLinked = MutableLiveData<Boolean>()
    private val loading = MutableLiveData(false)
    private val driveLinkEvents = driveLinked.toConsumable()
    private val emptyMessage = MutableLiveData(stringLookup.getString(R.string.database_empty))
    private val emptyState = MutableLiveData(false)
    private val favoritesOnlyEvents = favoritesOnly.toConsumable()
    /**
     * Every assignment calls reloadEntries, even one with the same value, so onStart only assigns
     * when the value differs. -1 means no category filter; onEntriesReceived treats only values >=
     * 0 as a category.
     */
    private var category: Int by Delegates.observable(-1) { _, _, _ -> reloadEntries() }
    /**
     * Detail-row ids count down from Long.MAX_VALUE: the first new pair gets 9223372036854775807,
     * the next 9223372036854775806.
     */
    private var stableIdCounter = Long.MAX_VALUE
    /**
     * Keyed by Hasher.hashCode(), so a description/label pair whose hash was seen before gets the
     * same id again on later reloads.
     */
    private val stableIdByHash = mutableMapOf<Int, Long>()
    /**
     * The FAB is shown before navigating to the entry.
     */
    private val onDisplayClick: (VaultEntry) -> Unit = { dataEntry ->
        fabController.show()
        navigator.showEntryDetails(dataEntry)
    }
    private val onEditClick: (VaultEntry) -> Unit = { dataEntry ->
        fabController.show()
        navigator.showEditEntry(dataEntry)
    }
    /**
     * Deletion is a suspend call, so it runs in viewModelScope and is cancelled if the ViewModel
     * is cleared.
     */
    private val onDeleteAction: (VaultEntry) -> Unit = { dataEntry ->
        viewModelScope.launch {
            removeEntryAsync(dataEntry)
        }
    }

    private val onFavoriteClick: (VaultEntry) -> Unit = { dataEntry ->
        viewModelScope.launch { toggleFavoriteAsync(dataEntry) }
    }
    /**
     * Expands when the id is not yet in expandedIds. Expanding is skipped when the entry has
     * nothing to show, but collapsing is always allowed. expandedIds changes before the list is
     * edited, so a reload that replaced the list still picks up the new state.
     */
    private val onItemToggle: (DataEntryModel) -> Unit = { dataEntryModel ->
        val expand = dataEntryModel.dataEntry.id !in expandedIds
        if (!expand || hasDetailsFor(dataEntryModel)) {
            if (expand) {
                expandedIds.add(dataEntryModel.dataEntry.id)
            } else {
                expandedIds.remove(dataEntryModel.dataEntry.id)
            }
            // The copy carries the new expanded flag, and the list callbacks are attached to it
            // again before it replaces the old row.
            val updated = applySelection(dataEntryModel, expand)
            val newEntries = entriesStateLiveData.value.orEmpty().toMutableList()
            // Found by equality with the model passed in; if a reload replaced the list and it no
            // longer matches, nothing is published.
            val index = newEntries.indexOf(dataEntryModel)
            if (index >= 0) {
                newEntries.removeAt(index)
                // Detail rows go directly after the entry row, which keeps its place through the
                // remove-then-add at the same index.
                var insertIndex = index + 1
                newEntries.add(index, updated)
                if (expand) {
                    expandEntry(dataEntryModel, newEntries, insertIndex)
                } else {
                    // Collapsing deletes rows after the entry until the next entry row or the end.
                    // For [A, url, user, B], collapsing A removes index 1 twice and leaves [A, B].
                    while (newEntries.getOrNull(insertIndex) != null &&
                            newEntries.getOrNull(insertIndex) !is DataEntryModel) {
                        newEntries.removeAt(insertIndex)
                    }
                }
                // Assigning value is a LiveData main-thread write; these callbacks come from the
                // UI.
                entriesStateLiveData.value = newEntries
            }
        }
    }
    /**
     * Replaces a password row in place with a copy whose visibility is flipped.
     */
    private val onItemUpdate: (PasswordEntryModel) -> Unit = { passwordEntryModel ->
        val newList = entriesStateLiveData.value.orEmpty().toMutableList()
        val position = newList.indexOf(passwordEntryModel)
        if (position >= 0) {
            val toggled = toggleVisibility(passwordEntryModel)
            newList.removeAt(position)
            newList.add(position, toggled)
            entriesStateLiveData.value = newList
        }
    }

    /**
     * The row's colorized content is copied under the password label. The toast appears only when
     * copyText reports success.
     */
    private val onCopy: (PasswordEntryModel) -> Unit = { passwordEntryModel ->
        val label = stringLookup.getString(R.string.prompt_password)
        val copied = clipboardService.copyText(label, passwordEntryModel.content)
        if (copied) toastManager.showMessageResource(R.string.password_copied_to_clipboard)
    }

    /**
     * Sign-in is requested, then Drive state is collected for the whole life of the ViewModel,
     * independent of onStart and onStop.
     */
    init {
        driveManager.signIn()
        driveManager.state
            .onEach { state -> handleDriveStatus(state) }
            .launchIn(viewModelScope)
    }

    /** Exposed as LiveData for consumable events (Drive link results, etc.). */
    val driveLinkEventsLiveData: LiveData<ConsumableValue<Boolean>> get() = driveLinkEvents

    /** Exposed as MutableLiveData for the current empty-message text. */
    val emptyMessageLiveData: MutableLiveData<String> get() = emptyMessage

    /** Exposed as MutableLiveData for the current empty-state flag. */
    val emptyStateLiveData: MutableLiveData<Boolean> get() = emptyState

    /** Exposed as MutableLiveData for the current entry list (includes expanded details). */
    val entriesStateLiveData: MutableLiveData<List<Any>> get() = entriesState

    /** Exposed as LiveData for consumable events (favorites-only filter changes). */
    val favoritesOnlyEventsLiveData: LiveData<ConsumableValue<Boolean>> get() = favoritesOnlyEvents

    /** Exposed as MutableLiveData for loading state display. */
    val loadingStateLiveData: MutableLiveData<Boolean> get() = loading

    /**
     * A null value counts as not filtered.
     */
    private val isFavoritesOnly
        get() = favoritesOnly.value == true

    /**
     * Loading in onStart only happens when isExpired is false.
     */
    private val isLockEnabled
        get() = securePreferences.isExpired

    /**
     * A null or empty cryptoSeed means no master password exists, and onStart sends the user to
     * onboarding.
     */
    private val hasMasterPassword
        get() = !securePreferences.cryptoSeed.isNullOrEmpty()

    /** Returns a stable ID for the provided [Hasher], creating one if needed. */
    @Synchronized
    private fun stableIdFor(hasher: Hasher): Long =
        stableIdByHash.getOrPut(hasher.hashCode()) { stableIdCounter-- }

    /**
     * Restarts collecting the entries for the current favorites, category and search filters.
     */
    private fun reloadEntries() {
        // Uses the current favorites flag, category and search query at call time, so setters must
        // update state before calling this.
        AppLogger.forTag("ListViewModel").info("Get entries")
        // Set before collection starts and cleared on each emission, so the loading indicator
        // stays on through retries.
        loading.value = true
        entriesJob?.cancel()
        // The filter drops entries with negative ids or empty descriptions. isFirstOfLetter calls
        // description.first(), which would throw on an empty string.
        entriesJob =
                getEntries.execute(isFavoritesOnly, category, searchQuery)
                        .map { entries ->
                            entries.filter { entry -> entry.id >= 0 && entry.description.isNotEmpty() }
                        }
                        .map { entries ->
                            entries.mapIndexed { index, entry ->
                                createDataEntryModel(entry, entries.getOrNull(index - 1))
                            }
                        }
                        .map { models ->
                            val rows = mutableListOf<Any>()
                            // Entries recorded in expandedIds get their detail rows inserted right
                            // after them while the list is rebuilt.
                            for (model in models) {
                                rows.add(model)
                                if (model.expanded) {
                                    expandEntry(model, rows, rows.size)
                                }
                            }
                            rows
                        }
                        .flowOn(dispatcherProvider.io)
                        .retry {
                            delay(1000)
                            true
                        }
                        .onEach { entries ->
                            AppLogger.forTag("ListViewModel").info("Received: ${entries.size} rows")
                            // launchIn(viewModelScope) collects on the main dispatcher, so
                            // LiveData values can be set directly here.
                            loadingStateLiveData.value = false
                            onEntriesReceived(entries)
                        }
                        .launchIn(viewModelScope)
    }

    /**
     * The empty message is only replaced when the list is empty; a non-empty list keeps the last
     * message.
     */
    private fun onEntriesReceived(entries: List<Any>) {
        AppLogger.forTag("ListViewModel").info("Entries received")
        val isEmpty = entries.isEmpty()
        emptyState.value = isEmpty
        if (isEmpty) {
            // Favorites win over search, and search over category. With favorites on and query
            // "ab", the text is no_favorites.
            emptyMessage.value =
                    when {
                        isFavoritesOnly -> stringLookup.getString(R.string.no_favorites)
                        searchQuery.isNotEmpty() -> stringLookup.getString(R.string.search_empty)
                        category >= 0 -> stringLookup.getString(R.string.filter_empty)
                        else -> stringLookup.getString(R.string.database_empty)
                    }
        }
        entriesState.value = entries
    }

    /** Returns whether [entry] starts with another letter than [previous], ignoring case. */
    private fun isFirstOfLetter(entry: VaultEntry, previous: VaultEntry?): Boolean {
        if (previous != null) {
            val letter = entry.description.first().toString().uppercase(Locale.ROOT)
            val previousLetter = previous.description.first().toString().uppercase(Locale.ROOT)
            if (letter == previousLetter) {
                return false
            }
        }
        return true
    }

    /** Builds the list model of [entry], with listeners attached. */
    private fun createDataEntryModel(entry: VaultEntry, previous: VaultEntry?): DataEntryModel {
        // The search query is stored in the model. Extras are parsed only from a non-empty string,
        // and fields with blank values are dropped.
        val firstOfLetter = isFirstOfLetter(entry, previous)
        val query = searchQuery
        val expanded = entry.id in expandedIds
        val extras =
                if (entry.extras.isNotEmpty()) {
                    entry.extras.parseEntries().filter { !it.value.isNullOrBlank() }
                } else {
                    emptyList()
                }
        return DataEntryModel(entry, firstOfLetter, query, expanded, extras).attachListeners()
    }

    /**
     * Deletes an entry and offers an undo action.
     */
    private suspend fun removeEntryAsync(entry: VaultEntry) {
        // The undo offer appears only after the delete succeeds. An IOException is only logged;
        // other exceptions propagate to viewModelScope.
        try {
            deleteEntry.execute(entry.id)
            showDeleteUndo(entry)
        } catch (error: IOException) {
            logDeleteFailure(error, entry)
        }
    }

    /**
     * Toggles the favorite flag for an entry.
     */
    private suspend fun toggleFavoriteAsync(entry: VaultEntry) {
        try {
            // The new flag is the opposite of the one on this row's entry snapshot, not a fresh
            // read from storage.
            setFavorite.execute(entry.id, !entry.favorite)
        } catch (error: IOException) {
            AppLogger.forTag("ListViewModel").error(error, "Failed to set favorite")
        }
    }

    /**
     * Offers undoing the deletion of an entry.
     */
    private fun showDeleteUndo(entry: VaultEntry) {
        // The description appears in the deleted, restored and failure messages; restoring uses
        // only the id.
        val description = entry.description
        val action =
                ExecuteAction(
                        message = stringLookup.getString(R.string.entry_deleted, description),
                        actionLabel = stringLookup.getString(R.string.undo),
                        successMessage = stringLookup.getString(R.string.entry_restored, description),
                        failureMessage =
                                stringLookup.getString(R.string.failed_to_restore_entry, description),
                        action = createRestoreAction(entry.id)
                )
        undoProvider.show(action)
    }

    /**
     * Logs a failure when removing an entry.
     */
    private fun logDeleteFailure(error: Throwable, entry: VaultEntry) {
        AppLogger.forTag("ListViewModel").error(error, "Failed to delete entry ${entry.id}")
    }

    /**
     * Creates a restore callback for the undo action; it reports whether restoring succeeded.
     */
    private fun createRestoreAction(id: Int): suspend () -> Boolean {
        // Returns true when restore succeeds and false on IOException; any other exception
        // propagates to the caller of the action.
        return {
            try {
                restoreEntry.execute(id)
                true
            } catch (error: IOException) {
                false
            }
        }
    }

    /**
     * Applies the expanded state to a data entry model.
     */
    private fun applySelection(model: DataEntryModel, expanded: Boolean): DataEntryModel {
        return model.copy(expanded = expanded).attachListeners()
    }

    /**
     * Toggles visibility for a password entry model.
     */
    private fun toggleVisibility(model: PasswordEntryModel): PasswordEntryModel {
        // The list callbacks are set again on the copy so the new row can be toggled and copied
        // too.
        return model
                .copy(visible = !model.visible)
                .apply {
                    toggleListener = onItemUpdate
                    copyListener = onCopy
                }
    }

    /**
     * Attaches list-level callbacks to the model.
     */
    private fun DataEntryModel.attachListeners(): DataEntryModel {
        // Mutates the receiver and returns it, so it can be chained after construction or copy.
        deleteListener = onDeleteAction
        editListener = onEditClick
        displayListener = onDisplayClick
        favoriteListener = onFavoriteClick
        detailsToggle = onItemToggle
        return this
    }

    /**
     * Checks whether an entry has details or extra fields worth expanding.
     */
    private fun hasDetailsFor(model: DataEntryModel): Boolean {
        // True if the URL, username or password is non-blank, or any extra field has a non-blank
        // value. Extras are parsed again from the raw string here.
        return model.dataEntry.url.isNotBlank()
                || model.dataEntry.username.isNotBlank()
                || model.dataEntry.password.isNotBlank()
                || model.dataEntry.hasCustomFields()
    }

    /**
     * Detects custom fields in the extras payload.
     */
    private fun VaultEntry.hasCustomFields(): Boolean {
        return extras.parseEntries().any { !it.value.isNullOrBlank() }
    }

    /**
     * Expands a selected entry into detail rows.
     */
    private fun expandEntry(model: DataEntryModel, list: MutableList<Any>, index: Int) {
        // Rows are added in a fixed order: URL, username, password, then extras. Each helper
        // returns the next insert index; from index 3 with only URL and password, they land at 3
        // and 4, and extras start at 5.
        val entry = model.dataEntry
        var i = index
        i = entry.addUrlRow(list, i)
        i = entry.addUsernameRow(list, i)
        i = entry.addPasswordHintRow(list, i)
        insertFieldRows(model, list, i)
    }

    /**
     * Adds rows for the model's extra fields.
     */
    private fun insertFieldRows(model: DataEntryModel, list: MutableList<Any>, index: Int) {
        // Secret extras become hidden password rows with toggle and copy; others become plain
        // detail rows. Blank values are skipped.
        var i = index
        for (extra in model.extras) {
            if (!extra.value.isNullOrBlank()) {
                i =
                        if (extra.isSecret) {
                            addSecretRow(list, model.dataEntry.description, extra, i)
                        } else {
                            addDetailRow(list, model.dataEntry.description, extra, i)
                        }
            }
        }
    }

    /**
     * Adds a password hint row when a password is present.
     */
    private fun VaultEntry.addPasswordHintRow(list: MutableList<Any>, index: Int): Int {
        // The id comes from the description and the hint label, so one entry's password row keeps
        // its id across reloads. The row starts hidden.
        var i = index
        if (password.isNotBlank()) {
            val hintLabel = stringLookup.getString(R.string.password_hint)
            val passwordEntry =
                    PasswordEntryModel(
                            id = stableIdFor(Hasher(description, hintLabel)),
                            label = hintLabel,
                            content = password.colorize(colorLookup),
                            visible = false
                    )
            passwordEntry.toggleListener = onItemUpdate
            passwordEntry.copyListener = onCopy
            list.add(i, passwordEntry)
            i++
        }
        return i
    }

    /**
     * Adds a URL row when a URL is present.
     */
    private fun VaultEntry.addUrlRow(list: MutableList<Any>, index: Int): Int {
        // Same pattern as the password row, but as a plain DetailsEntryModel without toggle or
        // copy callbacks.
        var i = index
        if (url.isNotBlank()) {
            val urlLabel = stringLookup.getString(R.string.url_hint)
            val urlEntry =
                    DetailsEntryModel(
                            id = stableIdFor(Hasher(description, urlLabel)),
                            label = urlLabel,
                            content = url
                    )
            list.add(i, urlEntry)
            i++
        }
        return i
    }

    /**
     * Adds a username row when a username is present.
     */
    private fun VaultEntry.addUsernameRow(list: MutableList<Any>, index: Int): Int {
        var i = index
        if (username.isNotBlank()) {
            val usernameLabel = stringLookup.getString(R.string.username_hint)
            val usernameEntry =
                    DetailsEntryModel(
                            id = stableIdFor(Hasher(description, usernameLabel)),
                            label = usernameLabel,
                            content = username
                    )
            list.add(i, usernameEntry)
            i++
        }
        return i
    }

    /**
     * Adds a plain detail row.
     */
    private fun addDetailRow(
            list: MutableList<Any>,
            key: CharSequence,
            extra: Extra,
            index: Int
    ): Int {
        // The row is keyed by the entry description and the extra's label. A null value is shown
        // as an empty string.
        list.add(
                index,
                DetailsEntryModel(
                        id = stableIdFor(Hasher(key, extra.label)),
                        label = extra.label,
                        content = extra.value.orEmpty()
                )
        )
        return index + 1
    }

    /**
     * Adds a secret row with visibility toggles.
     */
    private fun addSecretRow(
            list: MutableList<Any>,
            key: CharSequence,
            extra: Extra,
            index: Int
    ): Int {
        // Secret extras are colorized like passwords, start hidden, and share the password row's
        // toggle and copy callbacks.
        val secretEntry =
                PasswordEntryModel(
                        id = stableIdFor(Hasher(key, extra.label)),
                        label = extra.label,
                        content = extra.value.orEmpty().colorize(colorLookup),
                        visible = false
                )
        secretEntry.toggleListener = onItemUpdate
        secretEntry.copyListener = onCopy
        list.add(index, secretEntry)
        return index + 1
    }

    /**
     * Triggers synchronization.
     * @param silent When true, skip the "sync started" snackbar message.
     */
    private fun startSync(silent: Boolean = false) {
        // The snackbar is shown before the sync is launched, so it appears even if the sync later
        // fails.
        if (!silent) {
            snackBarManager.show(stringLookup.getString(R.string.sync_started))
        }
        viewModelScope.launch {
            try {
                syncManager.sync()
            } catch (error: Throwable) {
                // Cancellation is rethrown so the coroutine still cancels; any other error is only
                // logged.
                if (error is CancellationException) {
                    throw error
                }
                AppLogger.forTag("SafeExecute").error(error, "Safe execute exception")
            }
        }
    }

    /** Reacts to a [DriveState] emitted by [DriveController.state]. */
    private fun handleDriveStatus(state: DriveState) {
        AppLogger.forTag("ListViewModel").info("Drive status [$state]")
        // Unlinking shows a message only after an earlier link. Linking triggers a sync without
        // the "sync started" snackbar. Failure shows a snackbar and leaves driveLinked unchanged.
        when (state) {
            DriveState.Idle -> {
                // Only report the unlink when Drive was linked before.
                if (driveLinked.value == true) {
                    snackBarManager.show(stringLookup.getString(R.string.unlink_complete))
                }
                driveLinked.value = false
            }
            is DriveState.Linked -> {
                driveLinked.value = true
                if (!state.isSilent) {
                    snackBarManager.show(stringLookup.getString(R.string.link_complete))
                }
                startSync(silent = true)
            }
            DriveState.Failed -> {
                snackBarManager.show(stringLookup.getString(R.string.google_drive_link_failed))
            }
        }
    }

    /**
     * Follows the shared category; loads entries when a master password exists and the lock is
     * off, and shows the setup when there is no master password.
     */
    override fun onStart(owner: LifecycleOwner) {
        // sharedViewModel must be assigned before this runs, since it is lateinit.
        AppLogger.forTag("ListViewModel").info("Starting")

        // Collect category filter changes from the shared ViewModel and update if different.
        sharedViewModelJob?.cancel()
        // A differing category emitted here triggers reloadEntries through the delegate. A later
        // reloadEntries call below cancels that collection and starts a new one.
        sharedViewModelJob =
                sharedViewModel.sharedIntFlow
                        .onEach { value -> if (value != category) category = value }
                        .launchIn(viewModelScope)

        // With a master password but isExpired true, no entries are loaded and the FAB is not
        // shown.
        if (hasMasterPassword) {
            if (!isLockEnabled) {
                fabController.show()
                reloadEntries()
            }
        } else {
            navigator.showOnboarding()
        }
    }

    /**
     * Cancels the category subscription and the entry collection.
     */
    override fun onStop(owner: LifecycleOwner) {
        // Both collections stop, so nothing reloads until the next onStart, even if the category
        // changes.
        AppLogger.forTag("ListViewModel").info("Stopping")
        sharedViewModelJob?.cancel()
        sharedViewModelJob = null
        fabController.hide()
        entriesJob?.cancel()
        entriesJob = null
    }

    /**
     * Resets the shared category signal.
     */
    override fun onCleared() {
        // Publishes -1, the "no category" value, for other observers of the shared signal.
        AppLogger.forTag("ListViewModel").info("Cleared")
        super.onCleared()
        sharedViewModel.emitInt(-1)
    }

    /** Handles a toolbar/overflow menu selection, wiring routing and Drive actions. */
    fun onMenuItemSelected(itemId: Int): Boolean {
        // Each recognized id runs its action and the let returns true; any other id returns false.
        return when (itemId) {
            R.id.about -> navigator.showAboutDialog()
            R.id.analysis -> navigator.showAnalysis()
            R.id.drive_info -> navigator.showDriveInfo()
            R.id.favorites -> showFavoritesOnly()
            R.id.filter -> navigator.showCategoryPicker(category)
            R.id.link -> driveManager.link()
            R.id.password_generator -> navigator.showPasswordGenerator()
            R.id.settings -> navigator.showSettings()
            R.id.sync -> startSync()
            R.id.unlink -> driveManager.unlink()
            else -> return false
        }.let { return true }
    }

    /** Sets the current search query and reloads entries. */
    fun setSearch(query: String) {
        // The query is stored before reloading, because reloadEntries reads it.
        searchQuery = query
        reloadEntries()
    }

    /** Shows or hides the floating action button. */
    fun setFabVisibility(visible: Boolean) {
        if (visible) fabController.show() else fabController.hide()
    }

    /** Toggles the favorites-only filter and reloads entries. */
    private fun showFavoritesOnly() {
        // Comparing with false flips the flag: false becomes true and true becomes false; a null
        // value would become false.
        favoritesOnly.value = favoritesOnly.value == false
        reloadEntries()
    }
}

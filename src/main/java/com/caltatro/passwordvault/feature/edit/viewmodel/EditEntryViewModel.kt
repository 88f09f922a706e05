/*
 * Runs the screen for creating or editing one vault entry: it builds four fixed field models and
 * any extra fields from a VaultEntry, shows them through BaseController, and turns them back into
 * a VaultEntry on save. The entry comes from saved state, is loaded by id in a coroutine, or is
 * absent for a new entry, and the field models exist only after bindEntry has run. Save checks the
 * description, then either updates at once or first checks that the description is unique, then
 * saves or updates and pops the back stack. While started, it collects the shared category and
 * password flows, which replace field models; on pause with unsaved edits it offers an undo that
 * navigates back with the built entry.
 */
package com.caltatro.passwordvault.feature.edit.viewmodel

import android.view.View
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.navigation.navOptions
import app.ui.binding.ConsumableValue
import app.ui.binding.SensitivityLevel
import app.domain.usecase.GetEntryUseCase
import app.domain.usecase.SaveEntryUseCase
import app.domain.usecase.UpdateEntryUseCase
import app.domain.usecase.ValidateDescriptionUseCase
import app.fields.ExtraFieldContainer
import app.fields.ExtraFieldModel
import app.fields.FieldContainer
import app.fields.FieldModel
import app.fields.SensitiveExtraFieldModel
import app.fields.SensitiveFieldContainer
import app.fields.SensitiveFieldModel
import logging.AppLogger
import app.navigation.Navigator
import lookup.ColorLookup
import lookup.StringLookup
import toolbar.ToolbarProvider
import app.ui.hideKeyboard
import app.ui.parseEntries
import undo.UndoProvider
import app.undo.NavigateAction
import com.caltatro.passwordvault.R
import com.caltatro.passwordvault.feature.common.viewmodel.BaseController
import com.caltatro.passwordvault.feature.common.viewmodel.EpoxyContainerModel
import com.caltatro.passwordvault.feature.common.viewmodel.IntSignalViewModel
import com.caltatro.passwordvault.feature.common.viewmodel.PasswordSignalViewModel
import com.caltatro.passwordvault.feature.edit.EditEntryFragmentArgs
import com.caltatro.passwordvault.repository.database.VaultEntry
import java.io.IOException
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch

class EditEntryViewModel(
    savedStateHandle: SavedStateHandle,
    colorLookup: ColorLookup,
    private val navigator: Navigator,
    private val getEntry: GetEntryUseCase,
    private val saveEntry: SaveEntryUseCase,
    private val updateEntry: UpdateEntryUseCase,
    private val validateDescription: ValidateDescriptionUseCase,
    private val toolbarProvider: ToolbarProvider,
    private val undoProvider: UndoProvider,
    private val stringLookup: StringLookup,
) : ViewModel(), DefaultLifecycleObserver {
    /**
     * Field models are never changed in place: showing an error, a new category or a generated
     * password builds a new model and refreshes the controller. They stay uninitialized until
     * bindEntry runs, which can be after a load coroutine.
     */
    private lateinit var descriptionViewModel: FieldModel
    private lateinit var urlViewModel: FieldModel
    private lateinit var usernameViewModel: FieldModel
    private lateinit var passwordViewModel: SensitiveFieldModel
    /**
     * Collectors started in onStart and cancelled in onStop, so at most one collector of each
     * shared flow runs.
     */
    private var categoryJob: Job? = null
    private var passwordJob: Job? = null
    /**
     * Must be assigned before onStart and before onCleared, since both read it.
     */
    lateinit var categoriesSharedViewModel: IntSignalViewModel
    lateinit var passwordSharedViewModel: PasswordSignalViewModel
    /**
     * Extra fields in display order; fieldsChanged compares them by position against the parsed
     * stored extras.
     */
    private val fields = mutableListOf<ExtraFieldModel>()
    /**
     * Removes every extra field whose container id matches, then rebuilds the displayed list.
     */
    private val onRemoveField: (Int) -> Unit = { fieldId ->
        fields.removeAll { it.container.id == fieldId }
        refreshController()
    }
    val controller = BaseController()
    /**
     * Posted as a one-shot signal when adding a field with no input focused, or when field input
     * is cancelled.
     */
    val events = MutableLiveData<ConsumableValue<Unit>>()
    /**
     * Label typed for a new extra field; it is cleared after the field is added or the input is
     * cancelled.
     */
    val pendingFieldText = MutableLiveData<CharSequence>()
    /**
     * A category index maps to a color by position; colors map back through indexOf, which gives
     * -1 for a color not in the array.
     */
    private val categoryColors: IntArray = colorLookup.getIntArray(R.array.category_colors)
    private val navOptions = navOptions {
        anim {
            enter = R.anim.fragment_enter_from_right
            exit = R.anim.fragment_exit_to_left
            popEnter = R.anim.fragment_enter_from_left
            popExit = R.anim.fragment_exit_to_right
        }
    }
    /**
     * Null for a new entry and set only at the end of bindEntry; its id, updated time and favorite
     * flag carry into buildEntry.
     */
    private var existingEntry: VaultEntry? = null
    private var nextFieldId = 0
    /**
     * Set after a successful save or update so that onPause does not offer to restore discarded
     * edits.
     */
    private var saved = false
    /**
     * Sensitivity applied to the next extra field added through onAddFieldClicked.
     */
    var sensitive = false
    var inputFocused = false

    /**
     * -1 when no id was passed, which selects the new-entry branch unless an entry object was
     * passed.
     */
    private val entryId: Int = savedStateHandle.get<Int>("entryId") ?: -1
    /**
     * Checked first, so a passed entry object wins over entryId.
     */
    private val initialEntry: VaultEntry? = savedStateHandle.get("dataEntry")

    init {
        if (initialEntry != null) {
            bindEntry(initialEntry)
        } else if (entryId >= 0) {
            toolbarProvider.setTitle(stringLookup.getString(R.string.edit_entry))
            viewModelScope.launch {
                try {
                    // Only the first emission is used; if the flow completes empty,
                    // bindEntry(null) shows an empty form. If an IOException is thrown, bindEntry
                    // never runs and the field models stay uninitialized.
                    val entry = getEntry.execute(entryId).firstOrNull()
                    bindEntry(entry)
                } catch (throwable: IOException) {
                    AppLogger.forTag("EditEntryVM").error(throwable, "Failed to get entry")
                }
            }
        } else {
            bindEntry(null)
        }
    }

    /**
     * The four fixed fields use negative ids, -1 to -4. Extra fields use ids from 0 upward, their
     * index when parsed or nextFieldId, which starts after them, when added, so no two ids meet.
     */
    private fun bindEntry(entry: VaultEntry?) {
        descriptionViewModel = createFieldModel(buildDescriptionState(entry))
        urlViewModel = createFieldModel(buildUrlState(entry))
        usernameViewModel = createFieldModel(buildUsernameState(entry))
        passwordViewModel = createPasswordModel(buildPasswordState(entry))
        // A null result (no entry or no extras) adds nothing and leaves nextFieldId at 0.
        parseFields(entry)?.let { fieldContainers ->
            fields.addAll(fieldContainers.map(::createFieldItem))
            nextFieldId = fieldContainers.size
        }
        refreshController()
        existingEntry = entry
    }

    private fun buildDescriptionState(entry: VaultEntry?): FieldContainer {
        return FieldContainer(
            id = -1,
            hint = stringLookup.getString(R.string.description_hint),
            initialContent = entry?.description.orEmpty(),
            inputType = TextCaseMode.CAP_WORDS,
            categoryColor = entry?.category?.let(categoryColors::getOrNull) ?: 0,
        )
    }

    private fun buildUrlState(entry: VaultEntry?): FieldContainer {
        return FieldContainer(
            id = -2,
            hint = stringLookup.getString(R.string.url_hint),
            initialContent = entry?.url.orEmpty(),
            inputType = TextCaseMode.URL,
        )
    }

    private fun buildUsernameState(entry: VaultEntry?): FieldContainer {
        return FieldContainer(
            id = -3,
            hint = stringLookup.getString(R.string.username_hint),
            initialContent = entry?.username.orEmpty(),
            inputType = TextCaseMode.PLAIN,
        )
    }

    private fun buildPasswordState(entry: VaultEntry?): SensitiveFieldContainer {
        return SensitiveFieldContainer(
            id = -4,
            hint = stringLookup.getString(R.string.password_hint),
            initialContent = entry?.password.orEmpty(),
        )
    }

    /**
     * Each ExtraFieldContainer gets its index as id, so three parsed extras get ids 0, 1 and 2.
     */
    private fun parseFields(entry: VaultEntry?): List<ExtraFieldContainer>? {
        return entry?.extras?.let { extras ->
            extras.parseEntries().mapIndexed { index, entry ->
                ExtraFieldContainer(
                    id = index,
                    hint = entry.label,
                    initialContent = entry.value.orEmpty(),
                    sensitive = entry.isSecret,
                )
            }
        }
    }

    // Fields are separated by U+0001; key, value and sensitivity level by U+0002.
    private fun serializeFields(): String {
        val builder = StringBuilder()
        fields.forEach { field ->
            val key = field.hint.trim()
            if (key.isNotEmpty()) {
                // Separators go only between fields, so two fields give exactly one U+0001 and no
                // leading one.
                if (builder.isNotEmpty()) {
                    builder.append("\u0001")
                }
                builder.append(key)
                builder.append("\u0002")
                builder.append(field.content.trim())
                builder.append("\u0002")
                builder.append(SensitivityLevel.fromBoolean(field.isSensitive).ordinal.toString())
            }
        }
        return builder.toString()
    }

    // Strips leading and trailing characters up to and including the space character.
    private fun CharSequence?.trimSpaces(): CharSequence? {
        if (isNullOrEmpty()) return this
        var start = 0
        var end = length - 1
        var startFound = false
        // Advances start past characters up to ' ' until one is kept, then moves end back past
        // such characters. For " ab ", start stops at 1, end stops at 2, giving "ab". For "   ",
        // start passes end and subSequence(3, 3) is empty.
        while (start <= end) {
            val index = if (!startFound) start else end
            val match = this[index] <= ' '
            if (!startFound) {
                when {
                    !match -> startFound = true
                    else -> start++
                }
            } else if (!match) {
                break
            } else {
                end--
            }
        }
        return subSequence(start, end + 1)
    }

    /**
     * Empty description shows an error; an existing entry whose description is unchanged is
     * updated without the uniqueness check; anything else is validated first. A new entry always
     * validates, because existingEntry?.description is null and never equals the content string.
     */
    private fun onSaveClicked() {
        when {
            descriptionViewModel.content.isEmpty() -> {
                showDescriptionEmptyError()
            }
            existingEntry?.id != -1 && descriptionViewModel.content.toString() == existingEntry?.description -> {
                viewModelScope.launch {
                    val entry = buildEntry()
                    val updated = updateEntry(entry)
                    if (updated) {
                        finishAfterUpdate()
                    }
                }
            }
            else -> {
                viewModelScope.launch {
                    validateDescription()
                }
            }
        }
    }

    /**
     * An entry with no existingEntry or id -1 is saved as new; otherwise it is updated, and the
     * screen closes only if the update did not fail.
     */
    private fun onDescriptionValidated(valid: Boolean) {
        if (valid) {
            val entry = buildEntry()
            viewModelScope.launch {
                when {
                    existingEntry == null || existingEntry?.id == -1 -> {
                        saveEntry(entry)
                    }
                    updateEntry(entry) -> {
                        finishAfterUpdate()
                    }
                }
            }
        } else {
            showDescriptionExistsError()
        }
    }

    private fun showDescriptionEmptyError() {
        // Passing the current content as initialContent keeps the typed text when the model is
        // rebuilt with the error.
        val container = descriptionViewModel.container.copy(
            initialContent = descriptionViewModel.content,
            error = stringLookup.getString(R.string.description_cannot_be_empty),
        )
        descriptionViewModel = createFieldModel(container)
        refreshController()
    }

    private fun showDescriptionExistsError() {
        val container = descriptionViewModel.container.copy(
            initialContent = descriptionViewModel.content,
            error = stringLookup.getString(R.string.description_already_exists),
        )
        descriptionViewModel = createFieldModel(container)
        refreshController()
    }

    /**
     * finishAfterSave runs only if execute returned normally; after an IOException the screen
     * stays open with the edits intact.
     */
    private suspend fun saveEntry(entry: VaultEntry) {
        try {
            saveEntry.execute(entry)
            finishAfterSave()
        } catch (throwable: IOException) {
            AppLogger.error(throwable, "Failed to save entry")
        }
    }

    /**
     * Returns false on IOException so callers do not set saved or pop the back stack.
     */
    private suspend fun updateEntry(entry: VaultEntry): Boolean {
        return try {
            updateEntry.execute(entry)
            true
        } catch (throwable: IOException) {
            AppLogger.error(throwable, "Failed to update entry")
            false
        }
    }

    /**
     * onDescriptionValidated runs only if the query succeeds; on IOException nothing further
     * happens and no error is shown in the field.
     */
    private suspend fun validateDescription() {
        try {
            val valid = validateDescription.execute(descriptionViewModel.content.toString())
            onDescriptionValidated(valid)
        } catch (throwable: IOException) {
            AppLogger.forTag("EditEntryVM").error(throwable, "Failed to query existing entries")
        }
    }

    private fun finishAfterSave() {
        saved = true
        navigator.popBackStack()
    }

    private fun finishAfterUpdate() {
        saved = true
        navigator.popBackStack()
    }

    /**
     * Returns true for the three handled menu ids and false otherwise.
     */
    fun onMenuItemSelected(itemId: Int): Boolean {
        when (itemId) {
            R.id.filter -> {
                // -1 when the description has no color from the array.
                val category = categoryColors.indexOf(descriptionViewModel.getCategoryColor())
                navigator.showCategoryPicker(category)
            }
            R.id.generate_password -> {
                navigator.showPasswordGeneratorForEdit()
            }
            R.id.save -> {
                onSaveClicked()
            }
            else -> return false
        }
        return true
    }

    /**
     * Hides the keyboard and signals only when no input is focused. A pending label, even an empty
     * one, is then added as a field with the post-incremented nextFieldId, so ids keep growing
     * after removals.
     */
    fun onAddFieldClicked(view: View) {
        if (!inputFocused) {
            view.hideKeyboard()
            events.value = ConsumableValue(Unit)
        }
        pendingFieldText.value?.let { key ->
            val field = createFieldItem(
                ExtraFieldContainer(nextFieldId++, key, "", sensitive),
            )
            pendingFieldText.value = null
            fields.add(field)
            refreshController()
        }
    }

    fun onFieldInputCancelled(view: View) {
        view.hideKeyboard()
        pendingFieldText.value = null
        events.value = ConsumableValue(Unit)
    }

    override fun onPause(owner: LifecycleOwner) {
        // passwordViewModel is the last of the four models bindEntry assigns, so its being
        // initialized means buildEntry and hasChanges can read all four.
        if (!saved && ::passwordViewModel.isInitialized && hasChanges()) {
            val entry = buildEntry()
            val message = stringLookup.getString(R.string.edits_discarded)
            val actionLabel = stringLookup.getString(R.string.undo)
            // The built entry travels in the navigation args, so undo reopens the editor with the
            // unsaved values.
            val bundle = EditEntryFragmentArgs(entry).toBundle()
            undoProvider.show(
                NavigateAction(
                    message = message,
                    actionLabel = actionLabel,
                    destinationId = R.id.editEntryFragment,
                    args = bundle,
                    navOptions = navOptions
                )
            )
        }
    }

    /**
     * A new entry gets id -1 and the current time as updated; deleted is always false. Text fields
     * are trimmed here, but extras are trimmed in serializeFields.
     */
    private fun buildEntry(): VaultEntry {
        return VaultEntry(
            id = existingEntry?.id ?: -1,
            description = descriptionViewModel.content.trimSpaces()?.toString() ?: "",
            url = urlViewModel.content.trimSpaces()?.toString() ?: "",
            username = usernameViewModel.content.trimSpaces()?.toString() ?: "",
            password = passwordViewModel.content.trimSpaces()?.toString() ?: "",
            extras = serializeFields(),
            updated = existingEntry?.updated ?: System.currentTimeMillis(),
            deleted = false,
            favorite = existingEntry?.favorite ?: false,
            category = categoryColors.indexOf(descriptionViewModel.getCategoryColor()),
        )
    }

    /**
     * A new entry counts as changed if any text field is non-empty, a category color is set, or an
     * extra field exists. An existing entry compares untrimmed content, so adding only a trailing
     * space to the URL counts as a change.
     */
    private fun hasChanges(): Boolean {
        val existing = existingEntry
        return if (existing == null) {
            descriptionViewModel.content.isNotEmpty()
                || urlViewModel.content.isNotEmpty()
                || usernameViewModel.content.isNotEmpty()
                || passwordViewModel.content.isNotEmpty()
                || categoryColors.indexOf(descriptionViewModel.getCategoryColor()) != -1
                || fields.isNotEmpty()
        } else {
            existing.description != descriptionViewModel.content.toString()
                || existing.url != urlViewModel.content.toString()
                || existing.username != usernameViewModel.content.toString()
                || existing.password != passwordViewModel.content.toString()
                || existing.category != categoryColors.indexOf(descriptionViewModel.getCategoryColor())
                || fieldsChanged()
        }
    }

    /**
     * Comparison is by position, so swapping two fields or changing the count returns true. With
     * no stored extras, any extra field counts as a change.
     */
    private fun fieldsChanged(): Boolean {
        val extras = existingEntry?.extras
        if (extras == null) {
            return fields.isNotEmpty()
        }
        val existingFields = extras.parseEntries()
        if (existingFields.size != fields.size) {
            return true
        }
        return existingFields.withIndex().any { (index, entry) ->
            val field = fields[index]
            field.hint != entry.label
                || field.content.toString() != entry.value
                || field.isSensitive != entry.isSecret
        }
    }

    override fun onStart(owner: LifecycleOwner) {
        // Cancelling before relaunching keeps repeated onStart calls from stacking collectors.
        categoryJob?.cancel()
        categoryJob = categoriesSharedViewModel.sharedIntFlow
            .onEach { category ->
                if (::descriptionViewModel.isInitialized.not()) {
                    return@onEach
                }
                // Picking the category already shown does not rebuild the model.
                if (category == categoryColors.indexOf(descriptionViewModel.getCategoryColor())) {
                    return@onEach
                }
                val container = descriptionViewModel.container
                val content = descriptionViewModel.content
                descriptionViewModel = createFieldModel(
                    container.copy(
                        initialContent = content,
                        categoryColor = categoryColors.getOrNull(category) ?: 0,
                    ),
                )
                refreshController()
            }
            .launchIn(viewModelScope)
        passwordJob?.cancel()
        passwordJob = passwordSharedViewModel.sharedPasswordFlow
            .filter { it.isNotEmpty() }
            .onEach { password ->
                if (::passwordViewModel.isInitialized.not()) {
                    return@onEach
                }
                passwordViewModel = createPasswordModel(
                    passwordViewModel.container.copy(initialContent = password),
                )
                refreshController()
            }
            .launchIn(viewModelScope)
    }

    override fun onStop(owner: LifecycleOwner) {
        categoryJob?.cancel()
        categoryJob = null
        passwordJob?.cancel()
        passwordJob = null
    }

    override fun onCleared() {
        // Resets the shared category value to -1, the same value indexOf gives when no color is
        // chosen.
        categoriesSharedViewModel.emitInt(-1)
    }

    private fun createFieldItem(container: ExtraFieldContainer): ExtraFieldModel {
        // The container's sensitive flag decides the model class; both share onRemoveField.
        return if (container.sensitive) {
            SensitiveExtraFieldModel(container, onRemoveField)
        } else {
            ExtraFieldModel(container, onRemoveField)
        }
    }

    private fun createFieldModel(container: FieldContainer): FieldModel {
        return FieldModel(container)
    }

    private fun createPasswordModel(container: SensitiveFieldContainer): SensitiveFieldModel {
        return SensitiveFieldModel(container)
    }

    /**
     * The four fixed models always come first, then the extra fields; this needs all four models
     * assigned.
     */
    private fun refreshController() {
        val models = listOf<EpoxyContainerModel<*>>(
            descriptionViewModel,
            urlViewModel,
            usernameViewModel,
            passwordViewModel,
        ) + fields
        controller.setData(models)
    }
}

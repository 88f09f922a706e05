/*
 * Builds the password analysis screen as a list of Epoxy models and passes it to a BaseController.
 * On creation it shows only a header and an empty histogram. Each onStart reads the vault once,
 * scores every non-deleted entry that has a password, and derives four things: a 21-bucket
 * strength histogram, a four-band summary, the entries under 100 sorted weakest first, and groups
 * of entries that share a password. The finished list is kept in items, so tapping a repeat group
 * can flip its visibility and publish the list again.
 */
package com.caltatro.passwordvault.feature.analysis.viewmodel

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import app.epoxy.models.DividerContainer
import app.epoxy.models.DividerModel
import app.epoxy.models.EmptyContainer
import app.epoxy.models.EmptyStateModel
import app.epoxy.models.HeaderContainer
import app.epoxy.models.HeaderModel
import app.epoxy.models.HistogramContainer
import app.epoxy.models.HistogramModel
import app.epoxy.models.MinimalEntry
import app.epoxy.models.PercentContainer
import app.epoxy.models.PercentModel
import app.epoxy.models.RepeatContainer
import app.epoxy.models.RepeatModel
import app.epoxy.models.SeparatorModel
import app.epoxy.models.Spacer
import app.epoxy.models.SummaryContainer
import app.epoxy.models.SummaryModel

import app.ui.strengthScore

import com.caltatro.passwordvault.R
import com.caltatro.passwordvault.feature.common.viewmodel.BaseController
import com.caltatro.passwordvault.feature.common.viewmodel.EpoxyContainerModel
import com.caltatro.passwordvault.repository.database.VaultEntry

import dispatchers.DispatcherProvider

import repository.DataEntryRepository

import lookup.DimenLookup
import lookup.StringLookup

import app.navigation.Navigator

import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map

class AnalysisViewModel(
    private val navigator:Navigator,
    private val repository: DataEntryRepository,
    private val dispatcherProvider: DispatcherProvider,
    private val stringLookup: StringLookup,
    private val dimenLookup: DimenLookup) : ViewModel(), DefaultLifecycleObserver {
    val controller = BaseController()
    /**
     * Holds the last full list built in onStart. toggleContainer rewrites it, so a toggle only
     * affects rows that onStart has already published.
     */
    private var items:List<EpoxyContainerModel<*>> = ArrayList()

    /**
     * Repeat group headers toggle in place, while single entries and percent rows open the
     * analysis result screen for that entry's id.
     */
    private val containerClickHandler: (RepeatContainer) -> Unit = { container: RepeatContainer -> toggleContainer(container) }
    private val entryClickHandler: (Int, String) -> Unit = {id, description -> navigator.showAnalysisResult(id, description)}
    private val percentClickHandler: (PercentContainer) -> Unit = {container -> navigator.showAnalysisResult(container.id, container.label)}

    init {
        initItems()
    }

    private data class Strength(val id:Int, val description:String, val strength: Int)

    /**
     * Placeholder shown until onStart finishes. The null histogram data marks that no counts exist
     * yet.
     */
    private fun initItems() {

        controller.setData(listOf(
            HeaderModel(HeaderContainer(stringLookup.getString(R.string.password_analysis))),
            HistogramModel(HistogramContainer(null))))
    }

    private suspend fun loadStrengthData(entries: List<Strength>) = withContext(dispatcherProvider.io) {
        // Turns each score into a histogram bucket index from 0 to 20, for example 47 → 45 → 9 and
        // 120 → 100 → 20, then counts the scores in each bucket. withDefault(0) lets loadHistogram
        // read buckets that no score fell into.
        entries.map { entry -> entry.strength }.map { roundDownToFive(it) }.groupBy { roundedValue -> roundedValue / 5 }.mapValues { (_, values) -> values.size }.withDefault { 0 }
    }

    // Caps the value at 100 and rounds it down to a multiple of 5
    private fun roundDownToFive(value: Int): Int {
        val capped = minOf(value, 100)
        // Example: 73 gives remainder 3 and tens 70, so it becomes 70, while 78 becomes 75.
        val remainder = capped % 10
        val tens = capped / 10 * 10
        return if (remainder >= 5) tens + 5 else tens
    }

    private suspend fun loadHistogram(map: Map<Int, Int>) = withContext(dispatcherProvider.io) {
        buildList(21) {
            for (bucket in 0 until 21) {
                // getValue honours the withDefault from loadStrengthData, so empty buckets read as
                // 0 instead of throwing. The list always has 21 values, in bucket order.
                add(map.getValue(bucket))
            }
        }
    }

    private fun makeSummaryRow(resourceId: Int, count: Int): SummaryModel = SummaryModel(SummaryContainer(stringLookup.getString(resourceId), count))

    private suspend fun loadSummaryViewModels(entries: List<Strength>): List<EpoxyContainerModel<*>> = withContext(dispatcherProvider.io) {

        var weak = 0
        var medium = 0
        var good = 0
        var excellent = 0
        // The bands are below 35, 35–74, 75–99, and anything from 100 up as excellent. Every entry
        // lands in exactly one band.
        for (entry in entries) {
            when {
                entry.strength < 35 -> ++weak
                entry.strength in 35.. 74 -> ++medium
                entry.strength in 75.. 99 -> ++good
                else -> ++excellent
            }
        }

        // Four rows are always produced, even with zero counts. With dividers and a header this
        // section is always eight models.
        val summaryItems = listOf(
                makeSummaryRow(R.string.analysis_weak, weak),
                makeSummaryRow(R.string.analysis_medium, medium),
                makeSummaryRow(R.string.analysis_good, good),
                makeSummaryRow(R.string.analysis_excellent, excellent))
                .interleaveDividers()

        summaryItems.withHeader(makeHeader(R.string.analysis_summary))
    }

    private fun makeHeader(resourceId: Int): HeaderModel = HeaderModel(HeaderContainer(stringLookup.getString(resourceId)))

    private suspend fun loadPercentViewModels(entries: List<Strength>): List<EpoxyContainerModel<*>> = withContext(dispatcherProvider.io) {
        // Entries scoring 100 or more are left out. The rest are listed weakest first, and the
        // header is dropped if nothing remains.
        entries.filter { it.strength < 100 }.sortedBy { it.strength }.map { it.toPercentContainer().toPercentRow() }.interleaveDividers().withHeader(makeHeader(R.string.analysis_weak_passwords))
    }

    private suspend fun loadRepeatViewModels(entries: List<VaultEntry>): List<EpoxyContainerModel<*>> = withContext(dispatcherProvider.io) {
        // Only passwords used by more than one entry form a group. Each group starts collapsed
        // through the false visibility flag in toRepeatContainer.
        entries.asSequence().groupBy { it.password }.filter { (_, values) -> values.size > 1 }.map { it.toRepeatContainer() }.map { it.toRepeatRow() }.interleaveDividers().withHeader(makeHeader(R.string.analysis_repeat_passwords))
    }

    private fun VaultEntry.toVaultRow() = MinimalEntry(id, description)

    private fun Map.Entry<String, List<VaultEntry>>.toRepeatContainer() = RepeatContainer(key ?: "", value.map { it.toVaultRow() }, false)

    private fun Strength.toPercentContainer() = PercentContainer(id, strength, description)

    private fun PercentContainer.toPercentRow() = PercentModel(this, percentClickHandler)

    private fun RepeatContainer.toRepeatRow() = RepeatModel(this, containerClickHandler, entryClickHandler)

    private fun toggleContainer(container: RepeatContainer) {
        // A new RepeatModel is built with a copied container rather than changing the old one.
        // Groups are matched by password, so every group with that password flips together.
        items = items.map {
            if (it is RepeatModel && it.password == container.password) {
                RepeatModel(it.container.copy(visible = !it.container.visible), containerClickHandler, entryClickHandler)
            } else {
                it
            }
        }
        controller.setData(items)
    }

    override fun onStart(owner: LifecycleOwner) {
        // Runs on every onStart, so returning to the screen reloads and rebuilds everything.
        viewModelScope.launch {
            val startTime = System.currentTimeMillis()

            // Takes only the first emission of the repository flow, so later database changes are
            // not shown until the next onStart.
            val entries = repository.getAll().map { list -> list.filter { it.password.isNotEmpty() && !it.deleted } }.first()

            val strengthEntries = measureStrength(entries)

            val strengthMap = loadStrengthData(strengthEntries)
            val histogram = loadHistogram(strengthMap)
            val summaryModels = loadSummaryViewModels(strengthEntries)
            val percentModels = loadPercentViewModels(strengthEntries)
            val repeatModels = loadRepeatViewModels(entries)

            // Wait until at least 300 ms have passed since the start
            val remainingTime = 300 - (System.currentTimeMillis() - startTime)
            if (remainingTime > 0) {
                delay(remainingTime)
            }

            // With no scoreable entries, the empty state replaces the list, and items keeps its
            // previous value.
            if (entries.isEmpty()) {
                controller.setData(listOf(EmptyStateModel(EmptyContainer())))
            } else {
                items = buildList {
                    add(makeHeader(R.string.password_analysis))
                    add(HistogramModel(HistogramContainer(histogram)))

                    // Each non-empty section is preceded by a spacer with the margin_treble
                    // dimension.
                    if (summaryModels.isNotEmpty()) {
                        add(SeparatorModel(Spacer(dimenLookup.getDimen(R.dimen.margin_treble))))
                        addAll(summaryModels)
                    }

                    if (percentModels.isNotEmpty()) {
                        add(SeparatorModel(Spacer(dimenLookup.getDimen(R.dimen.margin_treble))))
                        addAll(percentModels)
                    }

                    if (repeatModels.isNotEmpty()) {
                        add(SeparatorModel(Spacer(dimenLookup.getDimen(R.dimen.margin_treble))))
                        addAll(repeatModels)
                    }
                }
                controller.setData(items)
            }
        }
    }

    private fun VaultEntry.toStrengthEntry() = Strength(id, description, password.strengthScore())

    private suspend fun measureStrength(entries:List<VaultEntry>) = withContext(dispatcherProvider.io) {
        entries.map { it.toStrengthEntry() }
    }

    private fun <T> List<T>.withHeader(header:T): List<T> {
        // Returns an empty list unchanged, so an empty section gets no header. Otherwise it works
        // on a copy and puts the header first.
        if (this.isEmpty()) return this
        return this.toMutableList().apply {
            add(0, header)
        }
    }
    private fun List<EpoxyContainerModel<*>>.interleaveDividers(): List<EpoxyContainerModel<*>> {
        if (this.isEmpty()) return this
        // For n items this yields 2n−1 models, with even positions holding items and odd positions
        // holding dividers. For example, three items A, B, C give A, divider, B, divider, C.
        return (0 until this.size * 2 - 1).map {index ->
            if (index % 2 == 0) {
                this[index / 2]
            } else {

                DividerModel(DividerContainer())
            }
        }
    }

}

/*
 * Rebuilds a container's rows from a list each time it binds, inflating one row binding per entry
 * straight into the container.
 */
@file:JvmName("AnalysisBindingAdapters")

package com.caltatro.passwordvault.feature.analysis

import android.view.LayoutInflater
import android.view.ViewGroup
import app.databinding.AnalysisRepeatDescriptionBinding
import app.epoxy.models.MinimalEntry
import app.epoxy.models.RepeatModel

/**
 * One clickable description row per entry that shares the repeated password.
 */
fun setEntries(container: ViewGroup, entries: List<MinimalEntry>?, listener: RepeatModel.EntryListener?) {
    // Clearing first keeps rows from piling up when the container is bound again; a null list
    // leaves it empty.
    container.removeAllViews()
    val inflater = LayoutInflater.from(container.context)
    entries?.forEach { entry ->
        val binding = AnalysisRepeatDescriptionBinding.inflate(inflater, container, true)
        binding.description.text = entry.description
        // With no listener, taps do nothing.
        binding.description.setOnClickListener { listener?.onEntryClick(entry) }
    }
}

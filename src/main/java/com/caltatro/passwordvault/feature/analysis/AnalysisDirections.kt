/*
 * Builds the NavDirections for the analysis-to-display action: the companion's factory returns a
 * private data class whose action id and argument Bundle the navigation library reads.
 */
package com.caltatro.passwordvault.feature.analysis

import android.os.Bundle
import androidx.navigation.NavDirections
import com.caltatro.passwordvault.R

/**
 * Navigation from the analysis screen to an entry it lists.
 */
class AnalysisDirections private constructor() {
    companion object {
        fun toAnalysisResult(entryId: Int, entryName: String): NavDirections =
            ActionAnalysisFragmentToDisplayEntryFragment(entryId, entryName)
    }

    /**
     * A data class, so two directions with the same id and name compare equal.
     */
    private data class ActionAnalysisFragmentToDisplayEntryFragment(
        private val entryId: Int,
        private val entryName: String
    ) : NavDirections {
        override fun getActionId(): Int = R.id.action_analysisFragment_to_displayEntryFragment

        override fun getArguments(): Bundle {
            val result = Bundle()
            result.putInt("entryId", entryId)
            result.putString("entryName", entryName)
            return result
        }
    }
}

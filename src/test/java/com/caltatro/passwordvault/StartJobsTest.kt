/*
 * Launches MainActivity the way the launcher does, through VaultRun, and checks where the app
 * lands: on onboarding when no vault was set up, and on a list with header flags when an unlocked
 * vault was seeded before the start. Each test polls the main looper with VaultRun.waitUntil
 * rather than asserting right after launch.
 */
package com.caltatro.passwordvault

import adapter.EntryAdapter
import androidx.navigation.findNavController
import androidx.recyclerview.widget.RecyclerView
import app.model.DataEntryModel
import com.caltatro.passwordvault.VaultRun.entry
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class StartJobsTest {
    @Test
    fun firstLaunchWithAnEmptyVaultEndsOnOnboarding() {
        val activity = VaultRun.launch().get()
        val navController = activity.findNavController(R.id.nav_host_fragment)
        VaultRun.waitUntil { navController.currentDestination?.id == R.id.onboardingFragment }
    }

    @Test
    fun listShowsEntriesAlphabeticallyUnderLetterHeaders() {
        // The mixed case is deliberate: Apple and avocado must sort together ahead of banana,
        // which only holds if ordering ignores case.
        VaultRun.unlockedVault(entry("banana"), entry("Apple"), entry("avocado"), entry("cherry"))
        val activity = VaultRun.launch().get()
        VaultRun.waitUntil { (VaultRun.find<RecyclerView>(activity.window.decorView)?.adapter?.itemCount ?: 0) == 4 }
        val list = VaultRun.find<RecyclerView>(activity.window.decorView)!!

        val rows = (0 until 4).map { (list.adapter as EntryAdapter).getItem(it) as DataEntryModel }
        assertEquals(listOf("Apple", "avocado", "banana", "cherry"), rows.map { it.dataEntry.description })
        // Only the first row of each initial is flagged, so avocado, sharing A with Apple, gets
        // false.
        assertEquals(listOf(true, false, true, true), rows.map { it.isFirstInitial })
    }
}

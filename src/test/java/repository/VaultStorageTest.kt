/*
 * Saves, changes and reads vault entries end to end through the use cases, with repository.getAll
 * as the unfiltered view that still shows soft-deleted rows. setUp gives a fresh VaultSettings its
 * crypto seed and then builds the repository from those settings, the Robolectric application
 * context and a dispatcher provider. Each test runs in runBlocking and reads flows with first(),
 * so every check sees the writes made before it. Only the last list check keeps a collector
 * waiting while a write happens.
 */
package repository

import android.content.Context
import app.domain.usecase.DeleteEntryByIdUseCaseImpl
import app.domain.usecase.EntryByIdUseCaseImpl
import app.domain.usecase.EntryListUseCaseImpl
import app.domain.usecase.RestoreEntryUseCaseImpl
import app.domain.usecase.SaveEntryUseCaseImpl
import app.domain.usecase.SetEntryFlagUseCaseImpl
import app.domain.usecase.UpdateEntryUseCaseImpl
import app.domain.usecase.ValidateTitleUseCaseImpl
import app.domain.usecase.WipeDatabaseUseCaseImpl
import app.vault.VaultSettings
import com.caltatro.passwordvault.repository.database.VaultEntry
import dispatchers.DispatcherProviderFactory
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The repository, its Room DAO and the use cases, built as AppComponent builds them. */
@RunWith(RobolectricTestRunner::class)
class VaultStorageTest {
    private lateinit var repository: DataEntryRepository

    @Before
    fun setUp() {
        val context: Context = RuntimeEnvironment.getApplication()
        val settings = VaultSettings(context)
        settings.cryptoSeed = "correct horse battery staple"
        repository = DataEntryRepositoryImpl(DispatcherProviderFactory.create(), context, settings)
    }

    /**
     * Every argument but the named parameters is fixed (first argument -1, password "pw"), so the
     * entries in one test differ only in what each call passes.
     */
    private fun entry(description: String, url: String = "", username: String = "", favorite: Boolean = false, category: Int = 0) =
        VaultEntry(-1, description, url, username, "pw", "", 0L, false, favorite, category)

    /**
     * Takes the first emission of the list use case as descriptions; the defaults (no favourite
     * filter, category -1, empty query) give every entry not deleted, as the first assertion below
     * shows.
     */
    private suspend fun list(favorites: Boolean = false, category: Int = -1, query: String = "") =
        EntryListUseCaseImpl(repository).execute(favorites, category, query).first().map { it.description }

    /**
     * getAll includes soft-deleted rows, so this also finds a deleted entry; single throws if no
     * entry or more than one entry has the description.
     */
    private suspend fun idOf(description: String) = repository.getAll().first().single { it.description == description }.id

    @Test
    fun listHidesDeletedAndFiltersByFavouriteCategoryAndQuery() = runBlocking {
        val save = SaveEntryUseCaseImpl(repository)
        save.execute(entry("beta", url = "b.example", username = "bob", favorite = true, category = 1))
        save.execute(entry("Alpha", url = "mail.example", username = "alice", category = 2))
        save.execute(entry("gamma", url = "x.example", username = "carol", favorite = true, category = 2))
        save.execute(entry("delta", url = "mail.example", username = "dave"))
        // Deleting delta shows that a deleted entry is left out even of a query it matches: its
        // url holds "mail", yet the MAIL query below finds only Alpha.
        DeleteEntryByIdUseCaseImpl(repository).execute(idOf("delta"))

        // Ordered by description, not by save order: beta was saved first but comes after Alpha.
        assertEquals(listOf("Alpha", "beta", "gamma"), list())
        assertEquals(listOf("beta", "gamma"), list(favorites = true))
        assertEquals(listOf("Alpha", "gamma"), list(category = 2))
        assertEquals(listOf("gamma"), list(favorites = true, category = 2))
        // Matching ignores case and reaches beyond the description: "MAIL" finds Alpha through its
        // url mail.example.
        assertEquals(listOf("Alpha"), list(query = "MAIL"))
        // "car" is found only in the username carol, so gamma alone matches.
        assertEquals(listOf("gamma"), list(query = "car"))
        // "ET" is found only in the description beta; no url or username here contains it.
        assertEquals(listOf("beta"), list(query = "ET"))

        // Setting the flag on Alpha adds it to the favourites, which keep the same order by
        // description.
        SetEntryFlagUseCaseImpl(repository).execute(idOf("Alpha"), true)
        assertEquals(listOf("Alpha", "beta", "gamma"), list(favorites = true))

        // The list flow observes the table: a new row reaches a collector that is already waiting.
        val observed = async {
            // The first emission has three entries, so this returns only once the save below
            // reaches the waiting collector; the timeout ends the test instead of letting it hang
            // if it never does.
            withTimeout(5_000) { EntryListUseCaseImpl(repository).execute(false, -1, "").first { it.size == 4 } }
        }
        save.execute(entry("epsilon"))
        assertEquals(listOf("Alpha", "beta", "epsilon", "gamma"), observed.await().map { it.description })
    }

    @Test
    fun softDeleteRestoreUpdateAndDuplicateDescription() = runBlocking {
        SaveEntryUseCaseImpl(repository).execute(entry("Mail"))
        SaveEntryUseCaseImpl(repository).execute(entry("Bank"))
        val id = idOf("Mail")
        val validate = ValidateTitleUseCaseImpl(repository)
        // A title that a saved entry already uses is refused with false; an unused title gives
        // true.
        assertFalse(validate.execute("Mail"))
        assertTrue(validate.execute("Shop"))

        DeleteEntryByIdUseCaseImpl(repository).execute(id)
        assertEquals(listOf("Bank"), list())
        // The row remains, only flagged deleted: getAll still returns it while the list above
        // hides it.
        assertTrue(repository.getAll().first().single { it.id == id }.deleted)

        RestoreEntryUseCaseImpl(repository).execute(id)
        // Once restored, Mail is listed again, in order after Bank.
        assertEquals(listOf("Bank", "Mail"), list())
        assertFalse(EntryByIdUseCaseImpl(repository).execute(id).first()!!.deleted)

        // update replaces the row with the same id; save always adds a new row.
        val mail = EntryByIdUseCaseImpl(repository).execute(id).first()!!
        // copy keeps the id, so the row count stays at two and reading that id gives the new
        // username.
        UpdateEntryUseCaseImpl(repository).execute(mail.copy(username = "me"))
        assertEquals("me", EntryByIdUseCaseImpl(repository).execute(id).first()!!.username)
        assertEquals(2, repository.getAll().first().size)
    }

    @Test
    fun wipeEmptiesTheVault() = runBlocking {
        SaveEntryUseCaseImpl(repository).execute(entry("one"))
        SaveEntryUseCaseImpl(repository).execute(entry("two"))
        // After the wipe reports true, getAll is empty and the title "one" counts as free again.
        assertTrue(WipeDatabaseUseCaseImpl(repository).execute())
        assertEquals(emptyList<VaultEntry>(), repository.getAll().first())
        assertTrue(ValidateTitleUseCaseImpl(repository).execute("one"))
    }
}

/*
 * Builds CryptoImpl on real VaultSettings with a fixed seed and checks that decrypt undoes encrypt
 * for a plain value, one with spaces and non-ASCII characters, and a 100-character one, that the
 * ciphertext never equals its input, and that decrypting an empty string or null gives null rather
 * than throwing.
 */
package crypto

import android.content.Context
import app.vault.VaultSettings
import dispatchers.DispatcherProviderFactory
import lookup.StringLookupImpl
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** CryptoImpl as AppComponent builds it, keyed from the seed kept in the real VaultSettings. */
@RunWith(RobolectricTestRunner::class)
class CryptoImplTest {
    @Test
    fun encryptThenDecryptRoundTripsAndEmptyDecryptsToNull() {
        val context: Context = RuntimeEnvironment.getApplication()
        val settings = VaultSettings(context)
        settings.cryptoSeed = "correct horse battery staple"
        val crypto = CryptoImpl(DispatcherProviderFactory.create(), settings, StringLookupImpl(context))

        for (value in listOf("secret", "p@ss wörd ✓", "a".repeat(100))) {
            val encrypted = crypto.encrypt(value)
            assertNotEquals(value, encrypted)
            assertEquals(value, crypto.decrypt(encrypted))
        }
        assertNull(crypto.decrypt(""))
        assertNull(crypto.decrypt(null))
    }
}

/*
 * Encrypts and decrypts strings with AES in CBC mode with PKCS5 padding, exchanging ciphertext as
 * unwrapped Base64 text. Construction creates the ciphers and, once the preferences report a seed,
 * turns the stored seed into a key by passing it through generateKey and SHA-256. If the seed is
 * not ready yet, a collector on a background scope waits for seedState to become true. enabledFlow
 * turns true after the ciphers are initialized, and encrypt and decrypt throw
 * IllegalStateException until then.
 */
package crypto

import android.util.Base64
import com.caltatro.passwordvault.R
import dispatchers.DispatcherProvider
import java.io.UnsupportedEncodingException
import java.security.GeneralSecurityException
import java.security.MessageDigest
import javax.crypto.Cipher
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.SecretKeySpec
import app.ui.generateKey
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import app.vault.SecurePreferences
import lookup.StringLookup

class CryptoImpl(
    dispatcherProvider: DispatcherProvider,
    private val preferences: SecurePreferences,
    private val stringLookup: StringLookup
) : CryptoEngine {
    /**
     * Set to true only by initializeKey and never reset in this class, so the key is installed at
     * most once per instance.
     */
    val enabledFlow = MutableStateFlow(false)
    private val job = SupervisorJob()
    /**
     * Hosts the seedState collector launched in init; the job is never cancelled here, so the
     * collector lives as long as the scope.
     */
    private val scope = CoroutineScope(job + dispatcherProvider.default)
    private val encryptCipher: Cipher
    private val decryptCipher: Cipher
    private val keyCipher: Cipher

    init {
        try {
            encryptCipher =
                Cipher.getInstance("AES/CBC/PKCS5Padding")
            decryptCipher =
                Cipher.getInstance("AES/CBC/PKCS5Padding")
            keyCipher =
                Cipher.getInstance("AES/CBC/PKCS5Padding")
            // A seed that is already available is applied synchronously during construction; a
            // null cryptoSeed leaves the engine disabled.
            if (preferences.seedState.value) {
                preferences.cryptoSeed?.let { key -> initializeKey(key) }
            } else {
                // Repeated true emissions are harmless because initializeKey returns early once
                // enabled.
                preferences.seedState.onEach { enabled ->
                    if (enabled) {
                        preferences.cryptoSeed?.let { key -> initializeKey(key) }
                    }
                }.launchIn(scope)
            }
        } catch (e: GeneralSecurityException) {
            throw CryptoEngine.CryptoException(e)
        } catch (e: UnsupportedEncodingException) {
            throw CryptoEngine.CryptoException(e)
        }
    }

    /**
     * Any doFinal failure, such as bad padding or a wrong block length on decrypt, surfaces as
     * CryptoException.
     */
    private fun runCipher(cipher: Cipher, bytes: ByteArray): ByteArray {
        try {
            return cipher.doFinal(bytes)
        } catch (e: Exception) {
            throw CryptoEngine.CryptoException(e)
        }
    }

    /**
     * SHA-256 always gives 32 bytes, so the AES key is 256 bits whatever the seed length.
     */
    private fun hashKey(key: String): ByteArray {
        val digest: MessageDigest = MessageDigest.getInstance("SHA-256")
        digest.reset()
        return digest.digest(key.toByteArray(Charsets.UTF_8))
    }

    // The IV is derived from the app name constant, so it is the same on every run
    private fun createIv(): IvParameterSpec {
        val iv = ByteArray(encryptCipher.blockSize)
        val initialVector: String =
            stringLookup.getString(R.string.app_name_constant).generateKey(
                stringLookup,
                35
            )
        val ivBytes: ByteArray = initialVector.toByteArray(Charsets.UTF_8)
        // Only the first blockSize bytes (16 for AES) are used; arraycopy throws if the generated
        // string encodes to fewer bytes.
        System.arraycopy(ivBytes, 0, iv, 0, encryptCipher.blockSize)
        return IvParameterSpec(iv)
    }

    private fun createKeySpec(key: String): SecretKeySpec {
        val hashedKey = hashKey(key)
        return SecretKeySpec(hashedKey, "AES/CBC/PKCS5Padding")
    }

    /**
     * Encrypt and decrypt share the key and an identically derived IV, so decrypt reverses
     * encrypt; doFinal returns a cipher to its initialized state, so each can be reused call after
     * call.
     */
    private fun initCiphers(key: String) {
        val keySpec: SecretKeySpec = createKeySpec(key)
        encryptCipher.init(
            Cipher.ENCRYPT_MODE,
            keySpec,
            createIv()
        )
        decryptCipher.init(
            Cipher.DECRYPT_MODE,
            keySpec,
            createIv()
        )
        keyCipher.init(Cipher.ENCRYPT_MODE, keySpec)
    }

    /**
     * enabledFlow is set only after initCiphers has finished for all three ciphers, so callers
     * never see a partly initialized engine as enabled.
     */
    private fun initializeKey(key: String) {
        if (!enabledFlow.value) {
            try {
                initCiphers(key.generateKey(stringLookup, 64))
                enabledFlow.value = true
            } catch (e: GeneralSecurityException) {
                throw CryptoEngine.CryptoException(e)
            } catch (e: UnsupportedEncodingException) {
                throw CryptoEngine.CryptoException(e)
            }
        }
    }

    /**
     * Example: a 5-byte UTF-8 input pads to one 16-byte block, which Base64 turns into 24
     * characters; a 16-byte input pads to 32 bytes, or 44 characters.
     */
    override fun encrypt(value: String): String {
        if (!enabledFlow.value) {
            throw IllegalStateException("Crypto not initialized")
        }
        try {
            val bytes = value.toByteArray(Charsets.UTF_8)
            val encrypted = runCipher(encryptCipher, bytes)
            return Base64.encodeToString(encrypted, Base64.NO_WRAP)
        } catch (e: UnsupportedEncodingException) {
            throw CryptoEngine.CryptoException(e)
        }
    }

    override fun decrypt(value: String?): String? {
        if (!enabledFlow.value) {
            throw IllegalStateException("Crypto not initialized")
        }
        // Null or empty input returns null without touching the cipher; malformed Base64 makes
        // Base64.decode throw IllegalArgumentException, which is not wrapped here.
        if (value.isNullOrEmpty()) {
            return null
        }
        try {
            val encryptedBytes = Base64.decode(value, Base64.NO_WRAP)
            val decryptedBytes = runCipher(decryptCipher, encryptedBytes)
            return String(decryptedBytes, Charsets.UTF_8)
        } catch (e: UnsupportedEncodingException) {
            throw CryptoEngine.CryptoException(e)
        }
    }
}

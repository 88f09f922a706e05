/*
 * Declares string encryption and decryption, where decrypt accepts null and may return null.
 */
package crypto

interface CryptoEngine {
    fun encrypt(value: String): String

    fun decrypt(value: String?): String?

    class CryptoException(cause: Throwable) : RuntimeException(cause)
}

package generator

import dispatchers.DispatcherProvider
import java.security.SecureRandom
import kotlinx.coroutines.withContext

class PasswordGenerator(private val dispatcherProvider: DispatcherProvider) {
    /**
     * A single SecureRandom drives both the character picks and the shuffle.
     */
    private val random = SecureRandom()

    /**
     * Draws the requested count of each class, fills up to the length from all classes and
     * shuffles. When the minimums exceed the length, the password is as long as the minimums.
     */
    suspend fun generate(settings: PasswordSettings): String = withContext(dispatcherProvider.default) {
        val chars = mutableListOf<Char>()
        // A zero or negative count makes repeat add nothing for that class.
        repeat(settings.uppercase) { chars += pick(UPPERCASE) }
        repeat(settings.lowercase) { chars += pick(LOWERCASE) }
        repeat(settings.digits) { chars += pick(DIGITS) }
        repeat(settings.symbols) { chars += pick(SYMBOLS) }
        // Example: length 12 with 2 of each class draws 8, then 4 from all 88 characters
        // (26+26+10+26).
        while (chars.size < settings.length) {
            chars += pick(UPPERCASE + LOWERCASE + DIGITS + SYMBOLS)
        }
        // The required characters sit at the front in class order until this shuffle spreads them.
        chars.shuffle(random)
        chars.joinToString("")
    }

    private fun pick(characters: String): Char = characters[random.nextInt(characters.length)]

    private companion object {
        const val UPPERCASE = "ABCDEFGHIJKLMNOPQRSTUVWXYZ"
        const val LOWERCASE = "abcdefghijklmnopqrstuvwxyz"
        const val DIGITS = "0123456789"
        const val SYMBOLS = "!@#$%^&*()-_=+[]{};:,.<>?/"
    }
}

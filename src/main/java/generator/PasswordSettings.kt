package generator

/**
 * How long a generated password is and how many characters of each class it holds at least.
 */
data class PasswordSettings(
    val length: Int,
    val digits: Int,
    val lowercase: Int,
    val uppercase: Int,
    val symbols: Int,
) {
    /** The length the class minimums need together. */
    val minimumLength: Int
        get() = digits + lowercase + uppercase + symbols
}

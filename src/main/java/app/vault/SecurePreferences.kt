/*
 * Holds the app's settings as read-write properties: the crypto seed, PIN, Drive link, expiry,
 * generator counts, theme and timestamps. seedState is a MutableStateFlow that collectors can
 * watch.
 */
package app.vault

import kotlinx.coroutines.flow.MutableStateFlow

interface SecurePreferences {
    val seedState: MutableStateFlow<Boolean>
    fun clearAll()
    var cryptoSeed: String?
    var pin: String
    var isGoogleDriveLinked: Boolean
    var isExpired: Boolean
    var expiryTime: Int
    var killApp: Boolean
    var genPasswordLength: Int
    var genPasswordDigits: Int
    var genPasswordLowercase: Int
    var genPasswordUppercase: Int
    var genPasswordSymbols: Int
    var pinWipe: Boolean
    var pinCountRemaining: Int
    var lastSync: Long
    var lastUsage: Long
    var theme: Int
}

/*
 * Stores the vault's settings in an encrypted SharedPreferences file and exposes each setting as a
 * delegated property that reads and writes that file on every access. Typed settings go through
 * PrefProperty, which falls back to a default when the key is missing or unreadable, while the
 * seed goes through SeedStringProperty, which allows null. Changes to the seed are mirrored into
 * seedState, and the init block sets seedState's starting value from the stored seed. Nothing is
 * cached in fields, so every read reflects the file's current contents.
 */
package app.vault

import android.annotation.SuppressLint
import android.content.Context
import android.content.SharedPreferences
import androidx.core.content.edit
import androidx.security.crypto.EncryptedSharedPreferences
import androidx.security.crypto.MasterKey
import app.ui.binding.ThemeMode
import kotlinx.coroutines.flow.MutableStateFlow
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

class VaultSettings(private val context: Context): SecurePreferences {
    override val seedState: MutableStateFlow<Boolean> = MutableStateFlow(false)

    /**
     * The master key uses AES-256-GCM, the preference keys are encrypted with AES-256-SIV, and the
     * values with AES-256-GCM. This property is declared before the init block, which relies on it
     * already existing.
     */
    private val preferences: SharedPreferences = run {
        val masterKey = MasterKey.Builder(context)
            .setKeyScheme(MasterKey.KeyScheme.AES256_GCM)
            .build()
        EncryptedSharedPreferences.create(
            context,
            "password_vault_prefs",
            masterKey,
            EncryptedSharedPreferences.PrefKeyEncryptionScheme.AES256_SIV,
            EncryptedSharedPreferences.PrefValueEncryptionScheme.AES256_GCM
        )
    }

    @SuppressLint("ApplySharedPref")
    override fun clearAll() {
        // commit() writes synchronously and blocks until the file is saved. The edit blocks below
        // use the asynchronous path instead.
        preferences.edit().clear().commit()
    }

    /**
     * This is the only nullable setting, so a missing seed reads as null rather than as a default
     * value.
     */
    override var cryptoSeed by (SeedStringProperty("seed"))
    override var pin by (PrefProperty("pin_hash", ""))
    override var isGoogleDriveLinked by (PrefProperty("google_drive_linked", false))
    override var isExpired by (PrefProperty("has_expired", false))
    override var expiryTime by (PrefProperty("expiry_time", 120))
    override var killApp by (PrefProperty("kill_app", false))

    override var genPasswordLength by (PrefProperty("generator_password_length", 16))
    override var genPasswordDigits by (PrefProperty("generator_num_digits", 2))
    override var genPasswordLowercase by (PrefProperty("generator_num_lowercase", 4))
    override var genPasswordUppercase by (PrefProperty("generator_num_uppercase", 4))
    override var genPasswordSymbols by (PrefProperty("generator_num_symbols", 2))
    override var pinWipe by (PrefProperty("pin_wipe", false))
    override var pinCountRemaining by (PrefProperty("pin_count", 8))
    override var lastSync by (PrefProperty("last_sync_time", 0L))
    override var lastUsage by (PrefProperty("last_usage_time", 0L))
    var categories by (PrefProperty("use_categories", false))
    /**
     * The theme is stored as the enum's ordinal, an Int.
     */
    override var theme by (PrefProperty("app_theme", ThemeMode.AUTO.ordinal))
    var databaseVersion by (PrefProperty("database_version", 4))
    var hasMigratedToRoom by (PrefProperty("has_migrated_to_room", false))

    /**
     * This block runs after all the property initializers above, so preferences is ready when
     * cryptoSeed is read here.
     */
    init {
        seedState.value = (cryptoSeed != null)
    }

    inner class SeedStringProperty(val prefKey: String) : ReadWriteProperty<Any?, String?> {
        override fun getValue(thisRef: Any?, property: KProperty<*>): String? {
            return preferences.getString(prefKey, null)
        }
        override fun setValue(thisRef: Any?, property: KProperty<*>, value: String?) {
            preferences.edit {
                putString(prefKey, value)
            }
            // Only the "seed" key updates seedState. Writing null marks the seed as absent.
            if ("seed" == prefKey) {
                seedState.value = (value != null)
            }
        }
    }

    /**
     * The stored type is chosen from the runtime type of defaultValue. Only String, Int, Long and
     * Boolean are handled.
     */
    inner class PrefProperty<T>(private val key: String, val defaultValue: T) : ReadWriteProperty<Any?, T> {
        @Suppress("UNCHECKED_CAST")
        private fun readValue(key: String, fallback: T): T {
            return try {
                // If the stored value has a different type, such as a String under an Int key, the
                // getter throws and the catch below returns the fallback. A null String read
                // becomes "".
                when (fallback) {
                    is String -> preferences.getString(key, fallback) ?: ""
                    is Int -> preferences.getInt(key, fallback)
                    is Long -> preferences.getLong(key, fallback)
                    is Boolean -> preferences.getBoolean(key, fallback)
                    else -> throw IllegalArgumentException("Invalid type: $fallback")
                } as T
            } catch (ex: Exception) {
                fallback
            }
        }
        private fun writeValue(key: String, value: T) {
            preferences.edit {
                // The branch is chosen from defaultValue, not from value. An unsupported type
                // throws inside the block, before the edit is applied, so nothing is written.
                when (defaultValue) {
                    is String -> putString(key, value as String)
                    is Int -> putInt(key, value as Int)
                    is Long -> putLong(key, value as Long)
                    is Boolean -> putBoolean(key, value as Boolean)
                    else -> throw IllegalArgumentException("Invalid type: $defaultValue")
                }
            }
        }
        override fun getValue(thisRef: Any?, property: KProperty<*>): T {
            return readValue(key, defaultValue)
        }
        override fun setValue(thisRef: Any?, property: KProperty<*>, value: T) {
            writeValue(key, value)
        }
    }
}

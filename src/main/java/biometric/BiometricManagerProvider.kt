/*
 * Supplies a BiometricManager built from the held context, creating it again on every read of the
 * property.
 */
package biometric

import android.content.Context
import androidx.biometric.BiometricManager

class BiometricManagerProvider(private val context: Context) : BiometricProvider {
    override val biometricManager: BiometricManager
        get() = BiometricManager.from(context)
}

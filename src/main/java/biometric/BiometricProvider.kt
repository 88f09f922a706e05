/*
 * Supplies the BiometricManager that biometric checks use.
 */
package biometric

import androidx.biometric.BiometricManager

interface BiometricProvider {
    val biometricManager: BiometricManager
}

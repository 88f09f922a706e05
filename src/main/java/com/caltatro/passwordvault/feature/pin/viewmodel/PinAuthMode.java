/*
 * Enum of two PIN screen authentication modes: BIOMETRIC and PIN.
 */
package com.caltatro.passwordvault.feature.pin.viewmodel;

public enum PinAuthMode {
    BIOMETRIC,
    PIN
}

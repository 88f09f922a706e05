/*
 * Relays passwords from emitPassword to collectors of sharedPasswordFlow without replay; tryEmit
 * never suspends, so a password is dropped when nothing collects or the single buffer slot is
 * already full.
 */
package com.caltatro.passwordvault.feature.common.viewmodel

import androidx.lifecycle.ViewModel
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow

class PasswordSignalViewModel : ViewModel() {

    private val passwordFlow = MutableSharedFlow<CharSequence>(extraBufferCapacity = 1)
    val sharedPasswordFlow: SharedFlow<CharSequence> = passwordFlow.asSharedFlow()

    fun emitPassword(password: CharSequence) {
        passwordFlow.tryEmit(password)
    }
}

/*
 * Relays Int values from emitInt to collectors of sharedIntFlow; there is no replay, so tryEmit
 * never suspends, and a value is dropped when nothing collects or the single buffer slot is full.
 */
package com.caltatro.passwordvault.feature.common.viewmodel

import androidx.lifecycle.ViewModel
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow

class IntSignalViewModel : ViewModel() {

    private val intFlow = MutableSharedFlow<Int>(extraBufferCapacity = 1)
    val sharedIntFlow: SharedFlow<Int> = intFlow.asSharedFlow()

    fun emitInt(value: Int) {
        intFlow.tryEmit(value)
    }
}

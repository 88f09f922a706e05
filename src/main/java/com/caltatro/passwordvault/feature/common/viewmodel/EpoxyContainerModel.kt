/*
 * Wraps a ModelItem; subclasses implement bind against an EpoxyController, and equality and
 * hashing use only the wrapped container, so wrappers of equal containers compare equal even
 * across subclasses.
 */
package com.caltatro.passwordvault.feature.common.viewmodel

import androidx.databinding.BaseObservable
import com.airbnb.epoxy.EpoxyController

abstract class EpoxyContainerModel<out T : ModelItem>(
    val container: T
) : BaseObservable() {

    abstract fun bind(holder: EpoxyController)

    override fun equals(other: Any?): Boolean {
        return container == (other as? EpoxyContainerModel<*>)?.container
    }

    override fun hashCode(): Int {
        return container.hashCode()
    }
}

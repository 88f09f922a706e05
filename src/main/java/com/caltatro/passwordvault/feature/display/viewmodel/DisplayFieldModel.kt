/*
 * Works out, at construction, everything a display row needs from a DisplayFieldContainer: label,
 * content, category color, an icon for the display mode, how the text is masked, and a strength
 * score for passwords. Clicks on the copy and icon controls are passed back to the caller's
 * listeners with the original container. Every value is computed once, so a changed container
 * needs a new model.
 */
package com.caltatro.passwordvault.feature.display.viewmodel

import android.graphics.Color
import android.text.method.HideReturnsTransformationMethod
import android.text.method.PasswordTransformationMethod
import android.text.method.TransformationMethod
import app.ui.strengthScore
import com.airbnb.epoxy.EpoxyController
import com.caltatro.passwordvault.R
import com.caltatro.passwordvault.feature.common.viewmodel.EpoxyContainerModel

class DisplayFieldModel(fieldContainer: DisplayFieldContainer,
                        private val iconListener: (DisplayFieldContainer)->Unit,
                        private val copyListener: (DisplayFieldContainer)->Unit
): EpoxyContainerModel<DisplayFieldContainer>(fieldContainer) {
    val id = fieldContainer.id
    val label = fieldContainer.label
    val content = fieldContainer.content
    val categoryColor = fieldContainer.labelTextColor
    val hasCategoryColor = categoryColor!=Color.TRANSPARENT
    val iconResId: Int = when(fieldContainer.displayType){
        // PLAIN maps to 0 instead of a drawable resource.
        DisplayMode.PLAIN -> 0
        DisplayMode.URL -> R.drawable.ic_link_black_24dp
        DisplayMode.PASSWORD_PLAIN -> R.drawable.ic_visibility_white_24dp
        DisplayMode.PASSWORD_OBFUSCATED -> R.drawable.ic_visibility_off_white_24dp
    }
    val transformationMethod: TransformationMethod = if(fieldContainer.displayType==DisplayMode.PASSWORD_OBFUSCATED) PasswordTransformationMethod.getInstance() else HideReturnsTransformationMethod.getInstance()
    val isPasswordPlain: Boolean = fieldContainer.displayType==DisplayMode.PASSWORD_PLAIN

    /**
     * strengthScore() of the content, only for the two password modes. All other modes get 0.
     */
    val passwordStrength: Int = if(fieldContainer.displayType==DisplayMode.PASSWORD_PLAIN || fieldContainer.displayType==DisplayMode.PASSWORD_OBFUSCATED) fieldContainer.content.toString().strengthScore() else 0
    /**
     * Uses the same two-mode check as passwordStrength, so a nonzero score can only appear when
     * this is true.
     */
    val isPasswordType: Boolean = fieldContainer.displayType==DisplayMode.PASSWORD_PLAIN || fieldContainer.displayType==DisplayMode.PASSWORD_OBFUSCATED

    fun onCopyClick(){
        copyListener(container)
    }

    fun onIconClick(){
        iconListener(container)
    }

    /**
     * bind does nothing, because the model only holds values derived in the constructor.
     */
    override fun bind(controller: EpoxyController) = Unit
}

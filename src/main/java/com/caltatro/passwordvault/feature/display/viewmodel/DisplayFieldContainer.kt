package com.caltatro.passwordvault.feature.display.viewmodel

import com.caltatro.passwordvault.feature.common.viewmodel.ModelItem

/**
 * A labelTextColor of 0 equals Color.TRANSPARENT, which the display model reads as "no category
 * color".
 */
data class DisplayFieldContainer(val id:Int, val label:CharSequence,
                                 val content:CharSequence, val displayType: DisplayMode,
                                 val labelTextColor:Int = 0) : ModelItem

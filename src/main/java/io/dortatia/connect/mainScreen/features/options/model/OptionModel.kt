/*
 * Holds one option's display text, optional disclaimer, icon resource and changeable selection
 * flag.
 */
package io.dortatia.connect.mainScreen.features.options.model

import android.text.Spanned

class OptionModel(
    val name: String,
    val title: String,
    val subtitle: String,
    val disclaimer: Spanned?,
    val iconResourceId: Int,
    var isSelected: Boolean
)

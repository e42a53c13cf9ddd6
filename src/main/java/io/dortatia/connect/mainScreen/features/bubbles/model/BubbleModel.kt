/*
 * Display data for one bubble: styled text, spoken description, an optional accessibility action,
 * an icon resource, a type, and an optional indicator label.
 */
package io.dortatia.connect.mainScreen.features.bubbles.model

import android.text.SpannableStringBuilder
import android.view.accessibility.AccessibilityNodeInfo

data class BubbleModel(
        val text: SpannableStringBuilder,
        val contentDescription: String,
        val accessibilityAction: AccessibilityNodeInfo.AccessibilityAction?,
        val iconResource: Int,
        val type: BubbleType,
        val indicatorText: String? = null
)

/*
 * Two bubble kinds; an exhaustive when over this enum needs a branch for both.
 */
package io.dortatia.connect.mainScreen.features.bubbles.model

/**
 * The bubbles of the start screen: the chosen time, and the trip options.
 */
enum class BubbleType {
    TIME_BUBBLE,
    OPTIONS_BUBBLE
}

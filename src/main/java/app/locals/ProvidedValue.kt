package app.locals

import androidx.compose.ui.Modifier

/**
 * Modifier element that pairs a local key with its current value.
 */
interface ProvidedValue<T> : Modifier.Element {
    /**
     * The local this element supplies a value for, paired with value.
     */
    val key: DefaultLocal<T>
    val value: T
}

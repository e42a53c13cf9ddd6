package app.locals

import q0.f_2

/**
 * Modifier element that pairs a local key with its current value.
 */
interface ProvidedValue<T> : f_2.b_2 {
    /**
     * The local this element supplies a value for, paired with value.
     */
    val key: DefaultLocal<T>
    val value: T
}

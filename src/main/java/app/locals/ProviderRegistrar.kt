package app.locals

import q0.f_2

/**
 * Modifier element that is handed a [LocalReader] to read local values.
 */
interface ProviderRegistrar : f_2.b_2 {
    /**
     * Receives the reader this element uses to read local values.
     */
    fun register(reader: LocalReader)
}

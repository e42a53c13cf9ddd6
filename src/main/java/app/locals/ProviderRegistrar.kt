package app.locals

import androidx.compose.ui.Modifier

/**
 * Modifier element that is handed a [LocalReader] to read local values.
 */
interface ProviderRegistrar : Modifier.Element {
    /**
     * Receives the reader this element uses to read local values.
     */
    fun register(reader: LocalReader)
}

/*
 * Declares one callback through which an implementer receives a JalraLinLayout.
 */
package app.jalralin

import io.dortatia.connect.mainScreen.features.jalralin.view.JalraLinLayout

internal interface JalraLinListener {
    fun attach(destination: JalraLinLayout)
}

/*
 * Hands out dependencies for the JalraLin screen: the view given at construction, a presenter
 * passed in by the caller, and a SegmentVerticalMapper built from Resources.
 */
package app.jalralin

import android.content.res.Resources
import app.torsalin.JalraLinPresenter
import app.torsalin.JalraLinPresenter2
import app.di.config.SegmentVerticalMapper
import io.dortatia.connect.mainScreen.features.jalralin.view.JalraLinView

class JalraLinModule(private val jalraLinView: JalraLinView) {

    /**
     * Returns the given JalraLinPresenter2 instance itself, exposed as
     * JalraLinPresenter.
     */
    fun providePresenter(jalraLinPresenter: JalraLinPresenter2): JalraLinPresenter {
        return jalraLinPresenter
    }

    fun provideView(): JalraLinView {
        return jalraLinView
    }

    /**
     * Builds a new mapper on every call, so callers never share one instance.
     */
    fun provideResourceHelper(resources: Resources): SegmentVerticalMapper = SegmentVerticalMapper(resources)
}

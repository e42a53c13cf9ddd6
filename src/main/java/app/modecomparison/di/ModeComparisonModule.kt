/*
 * Supplies the mode comparison view, the mapper and the listener binding to the component.
 */
package app.modecomparison.di

import android.content.res.Resources
import app.modecomparison.ModeComparisonListener
import app.modecomparison.ModeComparisonPresenter
import io.dortatia.connect.mainScreen.features.modeComparison.view.ModeComparisonView
import modeComparison.ModeComparisonMapper

/**
 * Keeps the view given at construction, so provideView returns that same instance on every call.
 */
class ModeComparisonModule(private val modeComparisonView: ModeComparisonView) {

    /**
     * A new mapper is made on every call. DaggerModeComparisonComponent keeps just one by wrapping
     * this call in its scoped provider, so only the resources read at that first call are used.
     */
    fun provideModeComparisonAdapter(resources: Resources): ModeComparisonMapper {
        return ModeComparisonMapper(resources)
    }

    /**
     * Exposes the injected presenter as its ModeComparisonListener interface; no new object is
     * built.
     */
    fun providePresenter(modeComparisonPresenter: ModeComparisonPresenter): ModeComparisonListener {
        return modeComparisonPresenter
    }

    fun provideView(): ModeComparisonView {
        return modeComparisonView
    }

}

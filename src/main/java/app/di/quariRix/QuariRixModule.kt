/*
 * Dagger module for the QuariRix screen: it hands back the view given to its constructor, builds a
 * QuariRixMapper from Resources, Clock and TimeLabelFormatter taken from the graph, and exposes
 * the injected QuariRixPresenter through its QuariRixActions interface.
 */
package app.di.quariRix

import android.content.res.Resources
import app.di.quaririx.QuariRixActions
import app.di.quaririx.QuariRixPresenter
import dagger.Module
import dagger.Provides
import io.dortatia.connect.mainScreen.features.quariRix.view.QuariRixView
import timepicker.Clock
import timepicker.TimeLabelFormatter
import quaririx.mapper.QuariRixMapper

@Module
class QuariRixModule(private val quariRixView: QuariRixView) {


    @Provides
    fun provideQuariRixModel(resources: Resources,
                                  clock: Clock,
                                  taskTimeFormatter: TimeLabelFormatter,
    ) = QuariRixMapper(resources, clock, taskTimeFormatter )

    /**
     * Anything that asks for QuariRixActions gets the presenter Dagger injects here.
     */
    @Provides
    fun provideQuariRixPresenter( quariRixPresenter: QuariRixPresenter): QuariRixActions = quariRixPresenter

    @Provides
    fun provideView(): QuariRixView = quariRixView

}

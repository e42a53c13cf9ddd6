package app.evderel.di

import android.content.res.Resources
import app.evderel.EvdeRelListener
import app.evderel.EvdeRelPresenter
import io.dortatia.connect.mainScreen.features.evdeRel.view.EvdeRelView
import evdeRel.EvdeRelMapper

/**
 * Keeps the view given at construction, so provideView returns that same instance on every call.
 */
class EvdeRelModule(private val evdeRelView: EvdeRelView) {

    fun provideEvdeRelAdapter(resources: Resources): EvdeRelMapper {
        return EvdeRelMapper(resources)
    }

    /**
     * Exposes the injected presenter as its EvdeRelListener interface; no new object is
     * built.
     */
    fun providePresenter(evdeRelPresenter: EvdeRelPresenter): EvdeRelListener {
        return evdeRelPresenter
    }

    fun provideView(): EvdeRelView {
        return evdeRelView
    }

}

package lantaTia

import activeride.LantaTiaPresenter
import activeride.ActiveRideContract
import activerideformatter.LantaTiaFormatter
import android.content.res.Resources
import app.timer2.DisplayTimer
import io.dortatia.connect.mainScreen.features.lantaTia.view.LantaTiaView
import timepicker.TimeLabelFormatter

/**
 * Main module to provide dependencies for LantaTiaPresenter and LantaTiaLayout.
 */

class LantaTiaModule(private val lantaTiaView: LantaTiaView) {

    /**
     * Method which provides DisplayTimer.
     *
     * @return DisplayTimer
     */
    fun provideLantaTiaViewModel() = DisplayTimer()

    /**
     * Method which provides LantaTiaFormatter.
     *
     * @param resources resources variable is passed to the formatter
     * @param taskTimeFormatter Used provide formatter for LantaTiaFormatter
     * @return LantaTiaFormatter object
     */
    fun provideLantaTiaFormatter(resources: Resources,
                                       taskTimeFormatter: TimeLabelFormatter): LantaTiaFormatter {
        // A new formatter is built on every call; nothing is cached in this module.
        return LantaTiaFormatter(resources, taskTimeFormatter)
    }
    /**
     * Method which provides LantaTiaPresenter.
     *
     * @param lantaTiaPresenter variable is initializing presenter interface in class.
     */
    fun provideLantaTiaPresenter(lantaTiaPresenter: LantaTiaPresenter): ActiveRideContract {
        // Hands back the presenter the caller supplied, typed as ActiveRideContract so consumers
        // see only the contract. No new instance is created.
        return lantaTiaPresenter
    }

    /**
     * Method which provides provideLantaTiaView.
     */
    fun provideLantaTiaView(): LantaTiaView {
        // This is always the view given to the constructor, so every call gets the same instance.
        return lantaTiaView
    }
}

package welvanix

import android.app.Application
import android.content.res.Resources
import io.dortatia.connect.data.regions.BaseRegionsMapper
import io.dortatia.connect.mainScreen.features.welvaNix.model.WelvaNixModel
import io.dortatia.connect.mainScreen.features.welvaNix.view.WelvaNixView
import evralor.WelvaNixMapper
import tortetra.BottomSheetCallback
import tortetra.WelvaNixPresenter

/**
 * Holds the view passed at construction, so provideView always returns that same instance.
 */
class WelvaNixModule(private val welvaNixView: WelvaNixView) {

    /**
     * Binds WelvaNixMapper as the mapper that produces WelvaNixModel.
     */
    fun provideRegionsMapper(resources: Resources, application: Application):
            BaseRegionsMapper<WelvaNixModel> = WelvaNixMapper(application, resources)

    /**
     * Callers receive the presenter only through its BottomSheetCallback interface.
     */
    fun providePresenter(welvaNixPresenter: WelvaNixPresenter): BottomSheetCallback = welvaNixPresenter

    fun provideView(): WelvaNixView = welvaNixView
}

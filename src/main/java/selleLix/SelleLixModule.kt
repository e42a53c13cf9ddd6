package selleLix

import app.editemail2.EditEmailListener
import app.editemail2.EditEmailPresenter
import io.dortatia.connect.mainScreen.features.sidemenu.features.accountManagement.fragments.selleLix.view.SelleLixView

/**
 * Main module to provide dependencies for SelleLixPresenter and SelleLixView.
 *
 * @param selleLixView parameter which used to initialize instance of its class.
 */

class SelleLixModule(private val selleLixView: SelleLixView) {

    /**
     * Method which provides SelleLixPresenter.
     *
     * @param selleLixPresenter variable is initializing presenter interface in class.
     */
    fun providePresenter(selleLixPresenter: EditEmailPresenter): EditEmailListener {
        // Returns the presenter that was injected, typed as EditEmailListener. No new instance is
        // made here.
        return selleLixPresenter
    }

    /**
     * Method which provides SelleLixView.
     */
    fun provideView(): SelleLixView {
        // Always the view passed to the constructor.
        return selleLixView
    }
}

/*
 * Adds a ride card click callback to the base view contract.
 */
package activeride

import app.di.settings.BaseView

interface ActiveRideContract : BaseView {

    fun onRideCardClicked()
}

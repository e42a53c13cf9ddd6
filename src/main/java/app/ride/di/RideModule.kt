/*
 * Supplies the ride screen's dependencies. It builds a RideModelMapper from the resources,
 * card-icon, clock, time-formatting and backend-configuration helpers passed in, and returns the
 * RideView given to its constructor.
 */
package app.ride.di

import android.content.res.Resources

import app.detail.di.BackendConfigurationInteractor
import app.mapinput.MapInputView
import app.mapinput.RidePresenter
import app.ride.mapper.RideModelMapper

import braintree.CardTypeIcons

import io.dortatia.connect.mainScreen.features.ride.view.RideView

import timepicker.Clock
import timepicker.TimeChecks
import timepicker.TimeLabelFormatter

class RideModule(private val rideView: RideView) {
    fun provideRideModel(resources: Resources, cardTypeToIconMapper: CardTypeIcons,
                         clock: Clock, taskTimeFormatter: TimeLabelFormatter, dateHelper: TimeChecks,
                         backendConfigurationInteractor: BackendConfigurationInteractor): RideModelMapper = RideModelMapper(resources, cardTypeToIconMapper,
            clock, taskTimeFormatter, dateHelper, backendConfigurationInteractor)

    /**
     * The presenter is handed out under the MapInputView type, so both resolve to the same
     * instance.
     */
    fun provideRideContract(ridePresenter: RidePresenter): MapInputView = ridePresenter

    fun provideRideView(): RideView = rideView
}

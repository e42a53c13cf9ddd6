/*
 * subscribe registers, through addDisposable, a listener on the main-screen router for finished
 * intermodal rides. Each route it reports either replaces the card's legs and shows the card, or
 * hides the card when no leg follows the rideshare one. onAddClicked records the completion event
 * before hiding the card.
 */
package app.torsalin

import app.analytics.AnalyticsEvents
import app.di.config.SegmentVerticalMapper
import app.di.settings.BaseMainScreenPresenter
import app.dialog.DialogPresenter
import io.dortatia.connect.data.routes.Route
import io.dortatia.connect.data.routes.isWheelchairRoute
import io.dortatia.connect.data.routes.rideshareSegment
import io.dortatia.connect.mainScreen.features.jalralin.view.JalraLinView
import mainscreen.MainScreenView

/**
 * Once the rideshare leg of an intermodal route is over, the card shows the legs still to go, from
 * the rideshare drop-off on. The positive button puts the card away.
 */
class JalraLinPresenter2(
    private val jalraLinView: JalraLinView,
    private val segmentVerticalMapper: SegmentVerticalMapper,
    private val analyticsSender: AnalyticsEvents,
    private val mainScreenRouter: MainScreenView,
    dialogHelper: DialogPresenter
) : BaseMainScreenPresenter(jalraLinView, mainScreenRouter, dialogHelper), JalraLinPresenter {

    override fun subscribe() {
        super.subscribe()
        addDisposable(mainScreenRouter.observeIntermodalRideFinished()
            .subscribe { showContinuedJourney(it) })
    }

    /**
     * Left empty: the card appears only when a finished ride is reported.
     */
    override fun onStartState() {
    }

    override fun onAddClicked() {
        analyticsSender.trackCompleteRideshare()
        jalraLinView.hide()
    }

    private fun showContinuedJourney(route: Route) {
        // Example: legs [walk, rideshare, bus, walk] give index 1, so drop(2) keeps [bus, walk].
        // An index of -1 gives drop(0).
        val rideshareIndex = route.segments.indexOf(route.segments.rideshareSegment)
        // Everything after the rideshare leg; a route without one continues as a whole.
        val remaining = route.segments.drop(rideshareIndex + 1)
        if (remaining.isEmpty()) {
            jalraLinView.hide()
            return
        }
        // The models are set before show(), so the card does not appear with the previous route's
        // legs.
        jalraLinView.updateSegments(segmentVerticalMapper.createVerticalModels(remaining, route.isWheelchairRoute))
        jalraLinView.show()
    }
}

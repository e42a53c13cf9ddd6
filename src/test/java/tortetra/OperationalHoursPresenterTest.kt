package tortetra

import android.app.Application
import android.location.Location
import cgc.citylink.R
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.gson.Gson
import evralor.OperationalHoursMapper
import io.dortatia.connect.data.regions.BaseRegionsMapper
import io.dortatia.connect.data.regions.Region
import io.dortatia.connect.mainScreen.features.operationalHours.model.OperationalHoursModel
import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject
import mainscreen.LifecycleState
import mainscreen.ScreenType
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import testing.FeatureHost
import testing.Recorder

/** The operating-hours notice: loaded for where the user is on the start screen, and its sheet's states. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class OperationalHoursPresenterTest {

    private val host = FeatureHost()
    private val view = Recorder()
    private val fixes = PublishSubject.create<Location>()
    private val here = Location("gps").apply { latitude = 52.52; longitude = 13.40 }
    private val shuttle = Gson().fromJson("""{"brandName":"Shuttle","upcomingOperatingPeriods":[]}""", Region::class.java)
    /** The journey answers the regions at a location through the mapper it is given, as the app's does. */
    private val journey = Recorder(mutableMapOf("observeRegions" to Recorder.Answer { (mapper, _) ->
        Observable.just((mapper as BaseRegionsMapper<*>).mapDataModelToViewModel(listOf(shuttle)))
    }))
    private val presenter = OperationalHoursPresenter(view.of(), journey.of(), host.router, Recorder(mutableMapOf("getLocationUpdates" to fixes)).of(),
        OperationalHoursMapper(host.activity.application, host.activity.resources), host.dialogs)

    private fun bound() = view.args.filter { it.first == "bindOperationalHours" }.map { it.second[0] as OperationalHoursModel }

    @Test
    fun `on the start screen the hours of the region the user is in are shown in the collapsed sheet`() {
        presenter.subscribe()
        host.screens.onNext(ScreenType.START)
        fixes.onNext(here)
        host.idle()

        assertEquals(listOf("hideSheet", "collapseSheet", "disableHiding"), view.calls.take(3))
        assertEquals(here, journey.lastArgs("observeRegions")[1])
        assertEquals(host.activity.getString(R.string.out_operational_hours, "Shuttle"), bound().single().serviceStatus)
    }

    @Test
    fun `leaving the start screen drops a pending load, and a resume reloads only while autocomplete is open`() {
        presenter.subscribe()
        host.screens.onNext(ScreenType.START)
        host.screens.onNext(ScreenType.AUTOCOMPLETE)
        fixes.onNext(here)
        host.lifecycle.onNext(LifecycleState.RESUMED)
        host.idle()
        fixes.onNext(here)
        host.idle()
        assertEquals(emptyList<OperationalHoursModel>(), bound())

        host.routerCalls.answers["isAutocompleteVisible"] = true
        host.lifecycle.onNext(LifecycleState.RESUMED)
        host.idle()
        fixes.onNext(here)
        host.idle()
        assertEquals(1, bound().size)
    }

    @Test
    fun `the sheet takes touches while open, reports when it settles, and darkens the map as it slides up`() {
        for (state in listOf(BottomSheetBehavior.STATE_DRAGGING, BottomSheetBehavior.STATE_EXPANDED, BottomSheetBehavior.STATE_COLLAPSED,
            BottomSheetBehavior.STATE_HIDDEN)) presenter.onSheetStateChanged(state)
        listOf(0.5f, 1f, -0.3f).forEach(presenter::onSlide)

        assertEquals(listOf("enableInteraction", "enableInteraction", "disableInteraction", "setBackgroundAlpha 63",
            "setBackgroundAlpha 125", "setBackgroundAlpha 0"), view.calls)
        assertEquals(listOf("setOperationalHoursState ${BottomSheetBehavior.STATE_COLLAPSED}", "setOperationalHoursState ${BottomSheetBehavior.STATE_HIDDEN}"),
            host.routerCalls.calls)
    }
}

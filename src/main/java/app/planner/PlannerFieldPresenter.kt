/*
 * Turns text-field events into place-suggestion requests on JourneyInteractor. onTextChanged sends
 * empty or short trimmed text to the default-place stream and longer text to a search.
 * onTextToggled either replays the text or cancels the request. Both request paths share one
 * disposable field: each cancels the previous request before subscribing, so only the latest one
 * stays live, and each also hands the new one to the base presenter. Results are ignored here.
 * Errors are mapped through ErrorMapper and shown with a retry that repeats the same request.
 */
package app.planner

import app.booking2.JourneyInteractor
import app.di.settings.BaseMainScreenPresenter
import app.dialog.DialogPresenter
import app.errors.ErrorMapper
import io.dortatia.connect.mainScreen.features.planner.plannerField.view.PlannerFieldView
import mainscreen.MainScreenView
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.disposables.Disposables

class PlannerFieldPresenter(
    plannerFieldView: PlannerFieldView,
    mainScreenInteractor: JourneyInteractor,
    private val errorMapper: ErrorMapper,
    mainScreenRouter: MainScreenView,
    dialogHelper: DialogPresenter
) : BaseMainScreenPresenter(plannerFieldView, mainScreenRouter, dialogHelper), PlannerFieldContract {

    companion object {
        /**
         * Trimmed queries shorter than this load default places instead of searching. For example,
         * " ab " trims to "ab", whose length is 2.
         */
        const val CHARACTERS_LIMIT = 3
    }

    private val view: PlannerFieldView = plannerFieldView
    private val interactor: JourneyInteractor = mainScreenInteractor
    /**
     * Starts disposed, so the first cancelDisposable call has nothing live to cancel.
     */
    private var disposable: Disposable = Disposables.disposed()

    override fun onStartState() { /* not needed */
    }

    private fun requestDefaultPlaces() {
        // Cancelling first keeps only one request live, so a stale request cannot deliver after a
        // newer one.
        cancelDisposable(disposable)
        disposable = interactor.observePlaceSuggestions()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ /* not needed */
                }, {
                    // The retry action re-issues the same request.
                    processError(errorMapper.mapThrowable(it)) {
                        requestDefaultPlaces()
                    }
                })
        // The same Disposable is both kept in the field, for later cancelDisposable calls, and
        // registered through the base presenter's addDisposable.
        addDisposable(disposable)
    }

    /**
     * Mirrors requestDefaultPlaces but searches the trimmed query. The retry lambda captures that
     * same query, so a retried search does not pick up text typed since.
     */
    private fun requestPlaces(query: String) {
        cancelDisposable(disposable)
        disposable = interactor.searchSuggestions(query)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ /* not needed */
                }, {
                    processError(errorMapper.mapThrowable(it)) {
                        requestPlaces(query)
                    }
                })
        addDisposable(disposable)
    }

    override fun onTextToggled(toggleState: Boolean, text: String) {
        // When true, the current text is handled exactly as a change. For example, "abcd" starts a
        // search and "" loads default places.
        if (toggleState) {
            onTextChanged(text)
        } else {
            view.onFieldChanged()
            // Toggling off also stops any request in flight.
            cancelDisposable(disposable)
        }
    }

    override fun onTextChanged(text: String) {
        if (text.isEmpty()) {
            view.onFieldChanged()
            requestDefaultPlaces()
        } else {
            // Whitespace-only text is not empty, so it hides the field; it trims to length 0 and
            // falls back to default places.
            val query = text.trim()
            view.hidePlannerField()
            // For example, "abcd" has length 4, which is not below 3, so it searches; "ab" has
            // length 2, so it loads defaults.
            if (query.length < CHARACTERS_LIMIT) {
                requestDefaultPlaces()
            } else {
                requestPlaces(query)
            }
        }
    }

    /**
     * Only shows the field again; a request already in flight is not cancelled here.
     */
    override fun onClear() {
        view.showPlannerField()
    }
}

/*
 * Shows route options for a trip in a draggable sheet, grouped into rideshare and public-transport
 * sections, and takes its commands from a RoutesActions presenter. Construction injects the
 * presenter, wires the touch interceptor, sizes the sheet's snap points, subscribes to its
 * snapping and scroll streams, attaches the category adapter, and then initializes the presenter.
 * The presenter calls back through the MultiTimeOptionView methods to fill sections, bind the
 * error card, and switch between search, loading, error and checkout states. Route clicks, error
 * buttons, the passenger button, touches on the interceptor and sheet movements all go back to the
 * presenter, and onDestroy disposes the two sheet subscriptions.
 */
package io.dortatia.connect.mainScreen.features.multiTimeOption.view

import io.dortatia.connect.utils.setTouchEnabled
import android.content.Context
import android.text.style.ImageSpan
import android.util.AttributeSet
import android.view.View
import android.widget.RelativeLayout
import cgc.citylink.R
import io.dortatia.connect.mainScreen.features.routes.model.ErrorRouteModel
import io.dortatia.connect.mainScreen.features.routes.model.NormalRouteModel
import io.dortatia.connect.mainScreen.features.routes.model.RideCategoryModel
import io.dortatia.connect.mainScreen.features.routes.model.RouteModel
import io.dortatia.connect.mainScreen.features.routes.model.RouteType
import io.dortatia.connect.utils.booleanToVisibility
import io.dortatia.connect.utils.getAvailableHeight
import io.dortatia.connect.utils.getPrimaryLocale
import io.dortatia.connect.utils.prependImageSpan
import io.dortatia.connect.utils.removeClickAction
import io.dortatia.connect.utils.setAccessibilityAction
import io.dortatia.connect.utils.setAccessibilityActionRes
import javax.inject.Inject
import kotlin.math.roundToInt
import app.multitimeoption.DaggerRoutesComponent
import app.multitimeoption.MultiTimeOptionModule
import app.routes.inject.RoutesActions
import org.jetbrains.anko.dip
import spans.IconSpan
import app.timeoption.RideCategoryAdapter
import app.ui.binding.MultiTimeOptionBinding

/**
 * Needs the two-argument constructor used by XML inflation, because all setup, including presenter
 * initialization, runs inside the constructor.
 */
class MultiTimeOptionLayout(context: Context, attrs: AttributeSet) : RelativeLayout(context, attrs),
    MultiTimeOptionView {

    /**
     * Filled by injectDependencies; touchListener, the click handlers and the subscriptions read
     * it only when they fire.
     */
    @Inject
    lateinit var multiTimeOptionPresenter: RoutesActions

    /**
     * The first read is the setOnTouchListener call in setUpRoutesList during init, so inflation
     * happens inside the constructor.
     */
    private val binding: MultiTimeOptionBinding by lazy(MultiTimeOptionBindingFactory(this))
    /**
     * One adapter for the whole life of the layout; showRoutes replaces its contents through
     * submitList.
     */
    private val categoryAdapter = RideCategoryAdapter()
    /**
     * Holds both sheet subscriptions so onDestroy can release them together.
     */
    private val compositeDisposable = io.reactivex.disposables.CompositeDisposable()

    /**
     * Stops ancestors from intercepting the gesture, and returning true consumes every event so
     * views under touchInterceptor never receive it.
     */
    private val touchListener = View.OnTouchListener { view, event ->
        view.parent.requestDisallowInterceptTouchEvent(true)
        // Every MotionEvent on the interceptor goes to the presenter, whatever its action.
        multiTimeOptionPresenter.onTouch(event)
        true
    }

    /**
     * Kept after the property initializers above, because initialize reads binding,
     * categoryAdapter and touchListener, which would still be null if this block came first.
     */
    init {
        initialize()
    }

    override fun View.injectDependencies() {
        DaggerRoutesComponent.builder()
            .mainScreenComponent(createScope())
            .multiTimeOptionModule(MultiTimeOptionModule(this@MultiTimeOptionLayout))
            .build()
            .bind(this@MultiTimeOptionLayout)
    }

    /**
     * Sections are added rideshare first, then public transport; a mode with no matching route
     * gets no section at all.
     */
    override fun showRoutes(routeModelList: List<RouteModel>) {
        // A new list is built on each call, so sections from an earlier search never carry over
        // into the one submitted.
        val sections = mutableListOf<RideCategoryModel>()
        val rideshareModels = filterByTransportMode(routeModelList, "rideshare")
        // let builds a section only when there is a non-null match list, and run appends it. If
        // routeModelList holds only public_transport routes, rideshareModels is null and sections
        // ends up holding just the public transport section.
        rideshareModels?.let { RideCategoryModel(context.getString(R.string.rideshare), it) }
            ?.run { sections.add(this) }

        val railPublicTransportStylistModels = filterByTransportMode(routeModelList, "public_transport")
        // The sections hold subList views of routeModelList, so a structural change to that list
        // after this call would invalidate them.
        railPublicTransportStylistModels?.let { RideCategoryModel(context.getString(R.string.public_transport), it) }
            ?.run { sections.add(this) }

        categoryAdapter.submitList(sections)
    }

    override fun showErrorRoute(errorObject: ErrorRouteModel) {
        binding.apply {
            // Only the nested scroll view is made visible here; showLoading hides it again.
            errorLayout.nestedScrollView.visibility = View.VISIBLE

            bindRouteError(errorObject)
        }
    }

    override fun hideRouteResults() {
        // Hides bottomSheet with GONE; showEmptyState is what sets it back to VISIBLE.
        binding.bottomSheet.visibility = View.GONE
    }

    override fun showEmptyState() {
        binding.bottomSheet.visibility = View.VISIBLE
    }

    override fun hideEmptyState() {
        // Only scrolls the sheet to its collapsed position; no visibility is changed.
        binding.multiTimeOptionScroll.scrollToCollapsed()
    }

    /**
     * Locks sheet dragging and hides checkout while a search runs; hideRoutes undoes both.
     */
    override fun showRouteSearch() {
        binding.apply {
            multiTimeOptionScroll.setTouchEnabled(false)
            checkoutComponent.root.visibility = View.GONE
        }
    }

    override fun showLoading() {
        // Hides the route error card's scroll view, so an earlier error stays off screen while
        // loading.
        binding.errorLayout.nestedScrollView.visibility = View.GONE
    }

    override fun hideRoutes() {
        binding.apply {
            multiTimeOptionScroll.setTouchEnabled(true)
            checkoutComponent.root.visibility = View.VISIBLE
        }
    }

    override fun showRouteResultsError(title: String, description: String, imageRes: Int) {
        binding.routesErrorLayout.visibility = View.VISIBLE
        binding.routesErrorImage.setImageResource(imageRes)
        binding.routesErrorTitle.text = title
        binding.routesErrorDescription.text = description
    }

    /**
     * Binds the passenger button with a count of 0, so its clicks call selectTime(0); the label
     * and description come from the strings passed in.
     */
    override fun showCheckout(
        visible: Boolean,
        numberOfPassengers: String,
        numberOfPassengersContentDescription: String,
        checkoutComponentModel: NormalRouteModel.CheckoutComponentModel
    ) {
        bindPassengerButton(0, numberOfPassengers, numberOfPassengersContentDescription, checkoutComponentModel)
    }

    override fun showProgress() {
        // Hides the routes error layout while a request runs.
        binding.routesErrorLayout.visibility = View.GONE
    }

    override fun hideProgress() {
        showRouteResultsError(
            resources.getString(R.string.routes_error_title),
            resources.getString(R.string.routes_error_description)
        )
        binding.routesErrorLayout.visibility = View.VISIBLE
    }

    override fun onDestroy() {
        // After dispose, CompositeDisposable disposes anything added later right away, so this
        // instance cannot resume its sheet subscriptions.
        compositeDisposable.dispose()
    }

    /**
     * Every field is rewritten on each call, because the same error views are rebound for
     * different models.
     */
    private fun bindRouteError(model: ErrorRouteModel) {
        val errorBinding = binding.errorLayout
        errorBinding.routeErrorTitleTextView.text = model.title
        errorBinding.routeErrorSubtitleTextView.text = model.subtitle
        errorBinding.routeErrorDescriptionTextView.text = model.description

        // When showButtons is false, only visibility changes: the text, description and action
        // from a previous model stay on the hidden buttons.
        if (model.showButtons) {
            errorBinding.routeErrorButton.visibility = View.VISIBLE
            // The visible label is upper-cased with the primary locale; when an icon id is given,
            // an IconSpan is prepended.
            errorBinding.routeErrorButton.text = model.mainButtonIconId?.let { mainButtonIconId ->
                prependImageSpan(
                    model.mainButtonText.uppercase(errorBinding.root.resources.getPrimaryLocale()),
                    IconSpan(errorBinding.root.context, mainButtonIconId),
                    errorBinding.root.resources.getDimensionPixelSize(R.dimen.quarter_column)
                )
            }
                ?: model.mainButtonText.uppercase(errorBinding.root.resources.getPrimaryLocale())

            // Screen readers get the text in its given casing, not the upper-cased label.
            errorBinding.routeErrorButton.contentDescription = model.mainButtonText

            // Without a custom action the old one is removed, so an earlier model's action cannot
            // linger on the rebound button.
            model.mainButtonAccessibilityClickAction?.let { clickAction ->
                setAccessibilityAction(errorBinding.routeErrorButton, clickAction)
            } ?: errorBinding.routeErrorButton.removeClickAction()

            // The second button's visibility follows showSecondButton, but its text, action label
            // and description are rebound whenever showButtons is true.
            errorBinding.routeErrorSecondButton.visibility = booleanToVisibility(model.showSecondButton)
            // The passenger icon is aligned to the text baseline.
            errorBinding.routeErrorSecondButton.text = prependImageSpan(
                model.secondButtonText,
                ImageSpan(errorBinding.root.context, R.drawable.icon_passenger, ImageSpan.ALIGN_BASELINE),
                errorBinding.root.context.dip(1)
            )
            errorBinding.routeErrorSecondButton.setAccessibilityActionRes(R.string.adjust_number_of_passengers)
            errorBinding.routeErrorSecondButton.contentDescription = model.secondButtonContentDescription
        } else {
            errorBinding.routeErrorButton.visibility = View.GONE
            errorBinding.routeErrorSecondButton.visibility = View.GONE
        }

        // Listeners are set regardless of showButtons; a GONE button cannot be clicked.
        errorBinding.routeErrorSecondButton.setOnClickListener { multiTimeOptionPresenter.selectTime(0) }

        // model.type is checked at click time against the model bound here; any type not listed
        // does nothing.
        errorBinding.routeErrorButton.setOnClickListener {
            when (model.type) {
                // All three region and distance errors pass the type back, so showRouteError
                // decides per type what happens.
                RouteType.OUT_OF_REGION_ERROR, RouteType.RIDE_TOO_SHORT_ERROR, RouteType.RIDE_TOO_LONG_ERROR ->
                    multiTimeOptionPresenter.showRouteError(model.type)

                RouteType.RIDESHARE_UNAVAILABLE_ERROR -> multiTimeOptionPresenter.retrySearch()

                RouteType.RIDESHARE_UNAVAILABLE_PREBOOKING_ERROR -> multiTimeOptionPresenter.dismissError()

                RouteType.SEARCHING_BY_NOT_DEPART_NOW_ERROR -> multiTimeOptionPresenter.resetSearch()

                RouteType.SEARCH_TIME_NOT_SUPPORTED_ERROR -> multiTimeOptionPresenter.navigateBack()

                RouteType.BOOKABLE_ACCESSIBILITY_OPTION_NOT_SUPPORTED_ERROR -> multiTimeOptionPresenter.closeSheet()

                // cannibalisedRouteId is read from the captured model when the button is clicked.
                RouteType.PT_CANNIBALISATION_RISK_ERROR -> multiTimeOptionPresenter.scrollToRoute(
                    model.cannibalisedRouteId
                )
                else -> {
                    // NO-OP
                }
            }
        }
    }

    /**
     * Returns the span from the first to the last match, so routes of other modes in between are
     * included; the input is expected to be grouped by mode. Example: [rideshare,
     * public_transport, rideshare] gives rideshare 0..2 and public_transport 1..1.
     */
    private fun filterByTransportMode(routeModels: List<RouteModel>, transportModeType: String): List<RouteModel>? {
        // The match is exact string equality on transportMode.type, so any difference in spelling
        // or case means no match and a null result.
        val firstIndex = routeModels.indexOfFirst { it.transportMode.type == transportModeType }
        val lastIndex = routeModels.indexOfLast { it.transportMode.type == transportModeType }

        // lastIndex is found whenever firstIndex is, so subList never gets -1. The result is a
        // view over routeModels, not a copy.
        return if (firstIndex != -1) {
            routeModels.subList(firstIndex, lastIndex + 1)
        } else {
            null
        }
    }

    /**
     * Injection must come first, since everything after it reaches multiTimeOptionPresenter, a
     * lateinit that throws if read before injection.
     */
    private fun initialize() {
        injectDependencies()
        setUpRoutesList()
        // Runs last, so any view method the presenter calls during initialize finds the list
        // adapter and the sheet subscriptions already in place.
        multiTimeOptionPresenter.initialize()
    }

    /**
     * Peek heights are set before the snapping and scroll subscriptions start.
     */
    private fun setUpBottomSheet() {
        // apply returns the scroll view itself; the also calls ignore their receiver and only
        // start the two subscriptions in order after the peek setup.
        binding.multiTimeOptionScroll
            .apply {
                setTouchEnabled(true)
                updateBottomSheetPeek()
            }
            .also { subscribeToSnappingState() }
            .also { subscribeToBottomSheetScroll() }
    }

    private fun subscribeToSnappingState() {
        // Every snapping state is forwarded with a second argument of 0.
        compositeDisposable.add(
            binding.multiTimeOptionScroll.snappingStateObservable
                .subscribe { state -> multiTimeOptionPresenter.onStateChanged(state, 0) }
        )
    }

    /**
     * peekHeight is 60% of one available height, and each offset is another available height less
     * peekHeight. Example: 1000 px gives peekHeight 600; a collapsed available height of 1500 px
     * gives offset 900.
     */
    private fun updateBottomSheetPeek() {
        val multiTimeOptionPeekHeightPercentage = 0.6
        val multiTimeOptionHeightInOfferState = getAvailableHeight(
            context,
            R.dimen.multi_time_option_peek_height
        ) * multiTimeOptionPeekHeightPercentage

        // roundToInt rounds to the nearest pixel, so 0.6 of 1001 px, which is 600.6, becomes 601.
        val peekHeight = multiTimeOptionHeightInOfferState.roundToInt()
        // The collapsed and half-expanded offsets differ only in that the collapsed one also
        // passes R.dimen.planner_height to getAvailableHeight.
        val collapsedOffset = getAvailableHeight(
            context,
            R.dimen.route_results_bottom_sheet_peek_height,
            R.dimen.planner_height,
            R.dimen.three_column
        ) - peekHeight
        val halfExpandedOffset = getAvailableHeight(
            context,
            R.dimen.route_results_bottom_sheet_peek_height,
            R.dimen.three_column
        ) - peekHeight

        // Offsets are not clamped; an available height below peekHeight passes a negative offset.
        binding.multiTimeOptionScroll.setSnapPositions(0, collapsedOffset, halfExpandedOffset)

        // Computed like the collapsed offset but with bubbles_layout_height in place of
        // three_column, then stored on the scroll view as bubbleScrollTrigger.
        val bubbleScrollTrigger = getAvailableHeight(
            context,
            R.dimen.route_results_bottom_sheet_peek_height,
            R.dimen.planner_height,
            R.dimen.bubbles_layout_height
        ) - peekHeight
        binding.multiTimeOptionScroll.bubbleScrollTrigger = bubbleScrollTrigger
    }

    /**
     * Sizes touchInterceptor to the available height minus the comparison bar's total height.
     * Example: 1000 px available and a 200 px bar give 800 px.
     */
    private fun updateComparisonBarHeight() {
        // getDimensionPixelSize gives whole pixels, so the subtraction below is done in integers.
        val comparisonBarTotalHeight = resources.getDimensionPixelSize(R.dimen.comparison_bar_total_height)
        val currentModesComparisonBubblesHeight = getAvailableHeight(
            context,
            R.dimen.multi_time_option_peek_height
        ) - comparisonBarTotalHeight
        val touchInterceptor = binding.touchInterceptor
        // The params are reassigned so the new height triggers a layout pass; changing the height
        // field alone does not.
        val layoutParams = touchInterceptor.layoutParams
        layoutParams.height = currentModesComparisonBubblesHeight
        touchInterceptor.layoutParams = layoutParams
    }

    private fun setUpRoutesList() {
        binding.touchInterceptor.setOnTouchListener(touchListener)

        // Both size calculations run only here, during construction; nothing in this class
        // recomputes them later.
        updateComparisonBarHeight()
        setUpBottomSheet()

        binding.multiTimeOptionRecycler.adapter = categoryAdapter

        // Assumes only NormalRouteModel items raise route clicks; any other RouteModel throws
        // ClassCastException here.
        categoryAdapter.onRouteClick = { routeModel ->
            val normalRouteModel = routeModel as NormalRouteModel
            multiTimeOptionPresenter.openCheckout(normalRouteModel)
        }
    }

    /**
     * Each scroll value goes to openTimeOption, and the subscription lasts until onDestroy.
     */
    private fun subscribeToBottomSheetScroll() {
        compositeDisposable.add(
            binding.multiTimeOptionScroll.scrollObservable
                .subscribe { scroll -> multiTimeOptionPresenter.openTimeOption(scroll) }
        )
    }

    /**
     * passengers is captured when bound; later clicks send that value to selectTime.
     */
    private fun bindPassengerButton(
        passengers: Int,
        passengersString: String,
        passengersStringContentDescription: String,
        checkoutComponentModel: NormalRouteModel.CheckoutComponentModel
    ) {
        // setOnClickListener replaces any earlier listener, so binding again swaps in the newly
        // captured count.
        binding.checkoutComponent.passengerButton.setOnClickListener { multiTimeOptionPresenter.selectTime(passengers) }
        binding.checkoutComponent.passengerButton.text = passengersString
        binding.checkoutComponent.passengerButton.setAccessibilityActionRes(R.string.adjust_number_of_passengers)
        binding.checkoutComponent.passengerButton.contentDescription = passengersStringContentDescription
    }
}

/**
 * The checkout under the name the multi-time options use.
 */
private val MultiTimeOptionBinding.checkoutComponent get() = checkout

/*
 * Adapter for a RecyclerView of route result cards, with one layout for normal routes and one for
 * error routes, chosen by the model's class. Each card keeps its content in a
 * SnappingNestedScrollView used as a bottom sheet. Every holder forwards that sheet's scroll and
 * snap-state events, its touch-interceptor touches and its accessibility-focus events into
 * adapter-level PublishSubjects that callers read through the observe methods. Clicks go to
 * replaceable callback fields that start as no-ops. Each holder's subscriptions live in its own
 * CompositeDisposable, which is registered with the adapter's, so dispose() ends every card's
 * subscriptions at once.
 */
package io.dortatia.connect.mainScreen.features.routes.view

import android.content.ContentValues.TAG
import android.content.Intent
import android.content.SharedPreferences
import android.util.Log
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.accessibility.AccessibilityEvent
import android.view.accessibility.AccessibilityNodeInfo
import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.text.style.ImageSpan
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.Space
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.routes.AccessibilityOptionsAdapter
import app.routes.PhoneNumberAdapter
import routedetails.RouteDetailsBottomSheetState
import app.routes.RouteSegmentsBuilder
import app.routes.SegmentVerticalAdapter
import cgc.citylink.R
import com.google.android.flexbox.FlexboxLayoutManager
import io.dortatia.connect.mainScreen.features.routes.model.ErrorRouteModel
import io.dortatia.connect.mainScreen.features.routes.model.NormalRouteModel
import io.dortatia.connect.mainScreen.features.routes.model.RouteModel
import io.dortatia.connect.mainScreen.features.routes.model.RouteType
import io.dortatia.connect.payments.braintree.paymentListScreen.view.PaymentListScreenActivity
import io.dortatia.connect.utils.booleanToVisibility
import io.dortatia.connect.utils.getAvailableHeight
import io.dortatia.connect.utils.getPrimaryLocale
import io.dortatia.connect.utils.nullToVisibility
import io.dortatia.connect.utils.prependImageSpan
import io.dortatia.connect.utils.removeClickAction
import io.dortatia.connect.utils.setAccessibilityAction
import io.dortatia.connect.utils.setAccessibilityActionRes
import io.dortatia.connect.utils.setTextOrHide
import io.dortatia.connect.utils.stringToVisibility
import io.dortatia.connect.utils.ui.SnappingNestedScrollView
import org.jetbrains.anko.dip
import spans.IconImageSpan
import io.reactivex.Observable
import java.util.concurrent.TimeUnit

/**
 * Holders are inner classes, so they can push into this adapter's subjects and call its callback
 * fields directly.
 */
class RouteResultsAdapter : RecyclerView.Adapter<RouteResultsAdapter.RouteViewHolder>() {

    /**
     * All cards share this one stream of touches. A PublishSubject replays nothing, so a
     * subscriber sees only touches made after it subscribes.
     */
    private val touchInterceptorSubject = io.reactivex.subjects.PublishSubject.create<MotionEvent>()
    /**
     * Carries each snap-state change paired with the adapter position of the card whose sheet
     * changed.
     */
    private val bottomSheetStateSubject = io.reactivex.subjects.PublishSubject.create<RouteDetailsBottomSheetState>()
    /**
     * Raw scroll values from whichever card's sheet is scrolling; no position is attached, so
     * subscribers can't tell cards apart.
     */
    private val bottomSheetScrollSubject = io.reactivex.subjects.PublishSubject.create<Int>()
    /**
     * Fed by CardFocusAccessibilityDelegate and filtered in observeAccessibilityCardFocus before
     * callers see it.
     */
    private val accessibilityCardFocusChangeSubject = io.reactivex.subjects.PublishSubject.create<Int>()
    private val accessibilityCardTitleFocusSubject = io.reactivex.subjects.PublishSubject.create<Int>()
    /**
     * Holds each holder's bindDisposables container rather than single subscriptions, so a
     * holder's clear() on rebind doesn't touch the adapter-level container.
     */
    private val disposables = io.reactivex.disposables.CompositeDisposable()

    /**
     * Index in this list is the adapter position used by getItemViewType, onBindViewHolder and
     * every callback that reports a position.
     */
    private var routeModels: List<RouteModel> = emptyList()
    /**
     * These callbacks are public vars with matching setters below. The init block gives each a
     * no-op, so calling one before a listener is set never throws
     * UninitializedPropertyAccessException.
     */
    lateinit var onPassengerButtonClick: (Int) -> Unit
    lateinit var onErrorActionClick: (RouteType) -> Unit
    lateinit var onRideShareUnavailable: () -> Unit
    lateinit var onRideSharePrebookingUnavailable: () -> Unit
    lateinit var onSearchNotDepartingNow: () -> Unit
    lateinit var onBookableAccessibilityOptionUnsupported: () -> Unit
    lateinit var onSearchTimeNotSupported: () -> Unit
    lateinit var onCannibalisedRouteClick: (tripId: String?) -> Unit
    lateinit var onBookButtonClick: (Int) -> Unit
    lateinit var onPhoneCallIntent: (intent: Intent) -> Unit



    /*
     * The listener setters the results layout calls; each replaces the callback above.
     */
    @JvmName("listenOnPassengerButtonClick")
    fun setOnPassengerButtonClick(listener: (Int) -> Unit) {
        onPassengerButtonClick = listener
    }

    @JvmName("listenOnErrorActionClick")
    fun setOnErrorActionClick(listener: (RouteType) -> Unit) {
        onErrorActionClick = listener
    }

    @JvmName("listenOnRideShareUnavailable")
    fun setOnRideShareUnavailable(listener: () -> Unit) {
        onRideShareUnavailable = listener
    }

    @JvmName("listenOnRideSharePrebookingUnavailable")
    fun setOnRideSharePrebookingUnavailable(listener: () -> Unit) {
        onRideSharePrebookingUnavailable = listener
    }

    @JvmName("listenOnSearchNotDepartingNow")
    fun setOnSearchNotDepartingNow(listener: () -> Unit) {
        onSearchNotDepartingNow = listener
    }

    @JvmName("listenOnBookableAccessibilityOptionUnsupported")
    fun setOnBookableAccessibilityOptionUnsupported(listener: () -> Unit) {
        onBookableAccessibilityOptionUnsupported = listener
    }

    @JvmName("listenOnSearchTimeNotSupported")
    fun setOnSearchTimeNotSupported(listener: () -> Unit) {
        onSearchTimeNotSupported = listener
    }

    @JvmName("listenOnCannibalisedRouteClick")
    fun setOnCannibalisedRouteClick(listener: (tripId: String?) -> Unit) {
        onCannibalisedRouteClick = listener
    }

    @JvmName("listenOnBookButtonClick")
    fun setOnBookButtonClick(listener: (Int) -> Unit) {
        onBookButtonClick = listener
    }

    @JvmName("listenOnPhoneCallIntent")
    fun setOnPhoneCallIntent(listener: (intent: Intent) -> Unit) {
        onPhoneCallIntent = listener
    }

    /**
     * Runs before any holder exists, so every callback is callable from the first bind onward; a
     * later setter call simply replaces the no-op.
     */
    init {
        onPassengerButtonClick = {}
        onErrorActionClick = {}
        onRideShareUnavailable = {}
        onRideSharePrebookingUnavailable = {}
        onSearchNotDepartingNow = {}
        onBookableAccessibilityOptionUnsupported = {}
        onSearchTimeNotSupported = {}
        onCannibalisedRouteClick = {}
        onBookButtonClick = {}
        onPhoneCallIntent = {}
    }

/**
 * Member extension, usable only inside this adapter. mutate() gives this view its own drawable
 * state, so the colour change doesn't spread to other views that inflated the same background. The
 * view's background must be a GradientDrawable: a null or different background throws here.
 */
fun View.setGradientBackgroundColor(color: Int) {
    val gradientDrawable = background.mutate() as GradientDrawable
    gradientDrawable.setColor(color);
}
    /**
     * Stores the given list as it is and rebinds every visible card; no diffing is done, so each
     * call rebuilds all bound cards.
     */
    fun setRouteModels(routeModelList: List<RouteModel>) {
        this.routeModels = routeModelList
        notifyDataSetChanged()
    }

    /**
     * distinctUntilChanged drops repeated focus on the same card, then throttleFirst passes one
     * event and drops the rest for the next ONE_SEC second. Example: positions 2, 2, 3 within half
     * a second become 2, 3 after distinctUntilChanged, and only 2 reaches the subscriber.
     */
    fun observeAccessibilityCardFocus(): Observable<Int> =
        accessibilityCardFocusChangeSubject.distinctUntilChanged().throttleFirst(ONE_SEC, TimeUnit.SECONDS)

    /**
     * hide() hands out a plain Observable, so callers can subscribe but can't push values into the
     * subject.
     */
    fun observeAccessibilityCardTitleFocus(): Observable<Int> =
        accessibilityCardTitleFocusSubject.hide()

    fun observeBottomSheetScroll(): Observable<Int> =
        bottomSheetScrollSubject.hide()

    fun observeBottomSheetState(): Observable<RouteDetailsBottomSheetState> =
        bottomSheetStateSubject.hide()

    fun observeTouchInterceptor(): Observable<MotionEvent> = touchInterceptorSubject.hide()

    override fun getItemCount(): Int = routeModels.size

    /**
     * Any item that is not an ErrorRouteModel, not only NormalRouteModel, gets the normal view
     * type.
     */
    override fun getItemViewType(position: Int): Int {
        val item = routeModels[position]
        return if (item is ErrorRouteModel) ERROR_ROUTE_VIEW_TYPE else NORMAL_ROUTE_VIEW_TYPE
    }

    /**
     * The casts rely on getItemViewType and onCreateViewHolder agreeing. A RouteModel that is
     * neither subclass gets a normal holder, and the cast to NormalRouteModel then throws.
     */
    override fun onBindViewHolder(holder: RouteViewHolder, position: Int) {
        val item = routeModels[position]
        when(holder) {
            is NormalRouteViewHolder -> holder.bindNormalRoute(item as NormalRouteModel)
            is ErrorRouteViewHolder -> holder.bindErrorRoute(item as ErrorRouteModel)
        }
    }

    /**
     * The else branch covers ERROR_ROUTE_VIEW_TYPE and any other value, so every unknown type gets
     * the error layout.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RouteViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return when (viewType) {
            NORMAL_ROUTE_VIEW_TYPE -> {
                val view = inflater.inflate(R.layout.item_normal_route_result, parent, false)
                NormalRouteViewHolder(view)
            }
            else -> {
                val view = inflater.inflate(R.layout.item_error_route_result, parent, false)
                ErrorRouteViewHolder(view)
            }
        }
    }

    /**
     * Disposes the adapter container and, with it, every holder's bindDisposables. RxJava disposes
     * anything added to a disposed container at once, so holders created after this call never
     * keep subscriptions.
     */
    fun dispose() = disposables.dispose()

    /**
     * Shared sheet setup for both card types. Subclasses supply the sheet view and the optional
     * checkout view, and each calls bind first from its own bind method.
     */
    abstract inner class RouteViewHolder(open val view: View) : RecyclerView.ViewHolder(view) {

        // Built once per holder, so every bind attaches the same listener instance to the
        // interceptor layout.
        private val touchListener = View.OnTouchListener(::onTouchInterceptorTouch)
        // Assigned only in bind; updateTouchInterceptorHeight must not run before it.
        private lateinit var touchInterceptorLayout: View
        private val bindDisposables = io.reactivex.disposables.CompositeDisposable()

        // Registers this holder's container with the adapter once, at creation, so dispose()
        // reaches it even though bind clears it many times.
        init {
            disposables.add(bindDisposables)
        }

        // Null for error cards, which makes hideCheckoutComponent and showCheckoutComponent do
        // nothing there.
        protected abstract val checkoutComponentView: View?

        protected abstract val snappingNestedScrollView: SnappingNestedScrollView

        // Moves screen-reader focus to the card's leading header so the reader starts there.
        abstract fun performAccessibilityFocus()

        // Order matters: the interceptor height and snap offsets depend on the model's comparison
        // bar height, and bindDisposables is cleared just before resubscribing. Without the clear,
        // a recycled holder would keep its old subscriptions and push every scroll and state event
        // twice.
        open fun bind(item: RouteModel) {
            // The delegate captures the position at bind time; it is replaced on every bind.
            itemView.setAccessibilityDelegate(CardFocusAccessibilityDelegate(absoluteAdapterPosition))
            val comparisonBarHeight = item.comparisonBarHeight

            // Setting the touch interceptor view height and it listeners
            touchInterceptorLayout = itemView.findViewById(R.id.touchInterceptorLayout)
            touchInterceptorLayout.setOnTouchListener(touchListener)
            updateTouchInterceptorHeight(comparisonBarHeight = comparisonBarHeight)

            // Setting the Top space matching the comparison bar height
            itemView.findViewById<View>(R.id.comparisonBarTopSpace).visibility = item.isComparisonBarVisible.booleanToVisibility()

            // Setting the snapping positions of the bottom sheet
            applyBottomSheetOffsets(comparisonBarHeight = comparisonBarHeight)

            // Setting the events
            bindDisposables.clear()
            // Snap-state events are subscribed before scroll events; both are plain forwards into
            // the adapter subjects.
            subscribeSnappingStateEvents()
            subscribeScrollEvents()
        }

        private fun updateTouchInterceptorHeight(comparisonBarHeight: Int) {
            // This adjust the touch interceptor layout of the bottom sheet according to the comparison bar height
            val interceptorHeight = itemView.context.getAvailableHeight(
                R.dimen.route_results_bottom_sheet_peek_height
            ) - comparisonBarHeight
            // Assigning layoutParams back, rather than only changing the height field, makes the
            // view request a new layout so the new height is applied. Example: an available height
            // of 600 with a 48 bar gives 552.
            touchInterceptorLayout.layoutParams = touchInterceptorLayout.layoutParams.apply {
                height = interceptorHeight
            }
        }

        // Each offset is getAvailableHeight for a set of dimensions minus the comparison bar
        // height. The collapsed position is fixed at 0. The anchor also subtracts the planner
        // height dimension, the expanded position does not, and the bubble trigger uses the
        // bubbles layout height in place of the column dimension.
        private fun applyBottomSheetOffsets(comparisonBarHeight: Int) {
            val collapsedAnimationStart = itemView.context.getAvailableHeight(
                R.dimen.route_results_bottom_sheet_peek_height,
                R.dimen.planner_height,
                R.dimen.three_column
            ) - comparisonBarHeight

            val collapsedSnap = itemView.context.getAvailableHeight(
                R.dimen.route_results_bottom_sheet_peek_height,
                R.dimen.three_column
            ) - comparisonBarHeight

            // Named arguments map collapsedAnimationStart to the anchor and collapsedSnap to the
            // expanded position; swapping them changes where the sheet rests.
            snappingNestedScrollView.setSnapPositions(
                collapsedPosition = 0,
                anchorPosition = collapsedAnimationStart,
                expandedPosition = collapsedSnap
            )

            val bubbleTrigger = itemView.context.getAvailableHeight(
                R.dimen.route_results_bottom_sheet_peek_height,
                R.dimen.planner_height,
                R.dimen.bubbles_layout_height
            ) - comparisonBarHeight

            // Recomputed on every bind, because the comparison bar height can differ per model.
            snappingNestedScrollView.bubbleScrollTrigger = bubbleTrigger
        }

        private fun subscribeScrollEvents() {
            // Every bind, including the rebind of a recycled holder, first clears this holder's
            // subscriptions, so only the current ones stay. dispose() acts on all of them at once.
            bindDisposables.add(snappingNestedScrollView
                .scrollObservable
                .subscribe(bottomSheetScrollSubject::onNext))
        }

        // absoluteAdapterPosition is read when each state arrives, not at bind time, so it follows
        // later moves; it is RecyclerView.NO_POSITION if the holder no longer has a position.
        private fun subscribeSnappingStateEvents() {
            bindDisposables.add(snappingNestedScrollView
                .snappingStateObservable
                .subscribe {
                    bottomSheetStateSubject.onNext(
                        RouteDetailsBottomSheetState(it, absoluteAdapterPosition)
                    )
                })
        }

        private fun onTouchInterceptorTouch(view: View, event: MotionEvent): Boolean {
            // Stops the parent from taking over the gesture mid-touch, so the full event sequence
            // reaches the subject.
            view.parent.requestDisallowInterceptTouchEvent(true)
            touchInterceptorSubject.onNext(event)
            // Always returns true as in this case the touch should only be intercepted.
            return true
        }

        // Scrolls the sheet back to its collapsed snap point.
        fun settleBottomSheet() {
            snappingNestedScrollView.scrollToCollapsed()
        }

        // Only flips the sheet's flag; the touch interceptor keeps forwarding touches either way.
        fun disableBottomSheetTouch() {
            snappingNestedScrollView.touchEnabled = false
        }

        fun enableBottomSheetTouch() {
            snappingNestedScrollView.touchEnabled = true
        }

        fun hideCheckoutComponent() {
            checkoutComponentView?.visibility = View.GONE
        }

        fun showCheckoutComponent() {
            checkoutComponentView?.visibility = View.VISIBLE
            // Its rows asked for a layout while it was gone (a card is bound within the pager's layout, where Android drops
            // such requests), and a ConstraintLayout lays out only the children that ask: they ask again.
            (checkoutComponentView as? ViewGroup)?.getChildAt(0)?.requestLayout()
        }
    }

    /**
     * Normal card: the sheet and checkout component are looked up in the inflated layout on each
     * access, since the getters call findViewById every time.
     */
    private inner class NormalRouteViewHolder(override val view: View) : RouteViewHolder(view) {

        override val checkoutComponentView: View?
            get() = itemView.findViewById<View>(R.id.checkoutComponent)

        override val snappingNestedScrollView: SnappingNestedScrollView
            get() = itemView.findViewById(R.id.routeSnappingNestedScrollView)

        /**
         * Listeners are attached once at creation. They read absoluteAdapterPosition at click
         * time, so they stay correct after the holder is rebound to another item.
         */
        init {
            itemView.findViewById<Button>(R.id.bookButton).setOnClickListener(::onBookClick)
            // The callable reference resolves to this holder's private
            // onPassengerButtonClick(View) function, which matches the click listener's shape, not
            // to the adapter's (Int) callback field of the same name.
            itemView.findViewById<Button>(R.id.passengerButton).setOnClickListener(::onPassengerButtonClick)
        }

        override fun performAccessibilityFocus() {
            itemView.findViewById<ConstraintLayout>(R.id.routeStartHeaderLayout).performAccessibilityAction(
                AccessibilityNodeInfo.ACTION_ACCESSIBILITY_FOCUS,
                null
            )
        }

        /**
         * Reports the card's position at click time to the adapter's onBookButtonClick callback.
         */
        private fun onBookClick(view: View) {
            println("REACHED ADAPTER:")
            onBookButtonClick(absoluteAdapterPosition)

        }

        /**
         * Here the bare name with invoke reaches the adapter's callback field, since this function
         * can't be used as a value without a reference.
         */
        private fun onPassengerButtonClick(view: View) {
            onPassengerButtonClick.invoke(absoluteAdapterPosition)
        }

    /**
     * Writes a fixed string value under a fixed key in a private preferences file, then starts
     * PaymentListScreenActivity from the card's context.
     */
    private fun openPaymentMethods(view: View) {
        Log.d(TAG, "The payment method is working")
        val editSharedPrefs: SharedPreferences =
            itemView.context.getSharedPreferences("paylistscreen", Context.MODE_PRIVATE)
        val edit: SharedPreferences.Editor = editSharedPrefs.edit()
        edit.putString("tapcardid", "paymentscreen")
        edit.apply()
        edit.commit()
        val intent = Intent(itemView.context, PaymentListScreenActivity::class.java)
        itemView.context.startActivity(intent)
    }

    /**
     * A new RouteSegmentsBuilder is made for each render and fills the layout from the model.
     */
    private fun renderHorizontalLine(model: NormalRouteModel, layout: LinearLayout) {
        RouteSegmentsBuilder().render(layout, model)
    }


        /**
         * Rebuilds every part of the card from the model on each bind; nested adapters and layout
         * managers are created anew each time rather than reused.
         */
        fun bindNormalRoute(item: NormalRouteModel) {
            super.bind(item)

            val segmentAdapter = SegmentVerticalAdapter()
            segmentAdapter.setSegments(item.segmentVerticalModels)

            val horizontalLayout = itemView.findViewById<LinearLayout>(R.id.horizontalLineView)
            // Clearing is posted to the view's queue, and the render at the end of the segment
            // setup is posted after it. Posted runnables run in order, so the old segments are
            // removed before the new ones are drawn.
            horizontalLayout.post { horizontalLayout.removeAllViews() }

            itemView.findViewById<LinearLayout>(R.id.horizontalLineView).isVisible = item.isHorizontalOverViewVisible

            // Title focus gets its own delegate and stream, separate from the whole-card focus
            // delegate.
            itemView.findViewById<ConstraintLayout>(R.id.routeHeaderLayout).setAccessibilityDelegate(TitleFocusAccessibilityDelegate(absoluteAdapterPosition))
            itemView.findViewById<TextView>(R.id.titleTextView).text = item.title
            itemView.findViewById<TextView>(R.id.subtitleTextView).text = item.subtitle
            // The duration string is split on "-". The first and last parts, trimmed, are shown
            // as the range, so "20-30" is shown as "20 - 30"; a single value is shown as it is.
            var numberOfMinutes = item.durationInMinutesString.split("-");
            var minTime = numberOfMinutes[0].trim()
            var maxTime = numberOfMinutes.last().trim()

            var timeRange = if (numberOfMinutes.size > 1) "$minTime - $maxTime" else minTime
            itemView.findViewById<TextView>(R.id.durationTextView).text = timeRange

            // A non-null discount is shown even when it is empty text; only null hides the row.
            if (item.discountOder!=null) {
                itemView.findViewById<TextView>(R.id.tvVoucherDescription).visibility= View.VISIBLE;
                itemView.findViewById<TextView>(R.id.tvVoucherDescription).text=item.discountOder;
            }else{
                itemView.findViewById<TextView>(R.id.tvVoucherDescription).visibility= View.GONE;
            }
            itemView.findViewById<TextView>(R.id.leavingRealTimeTextView).text = item.disruptionTime
            itemView.findViewById<TextView>(R.id.priceTextView).text = item.price
            itemView.findViewById<TextView>(R.id.fareNameTextView).text = item.fareName
            itemView.findViewById<TextView>(R.id.fareTariffsTextView).text = item.fareTariffs
            itemView.findViewById<TextView>(R.id.priceFareDotTextView).visibility = item.fareName.stringToVisibility()
            itemView.findViewById<TextView>(R.id.fareTariffsTextView).visibility = item.fareTariffs.stringToVisibility()
            // The price block and its divider share one flag, so they always appear together.
            itemView.findViewById<RelativeLayout>(R.id.priceParentLayout).visibility = item.isFareInformationVisible.booleanToVisibility()
            itemView.findViewById<View>(R.id.priceParentDivider).visibility = item.isFareInformationVisible.booleanToVisibility()

            itemView.findViewById<RecyclerView>(R.id.routesDetailsRecyclerView).layoutManager = LinearLayoutManager(itemView.context, LinearLayoutManager.VERTICAL, false)
            itemView.findViewById<RecyclerView>(R.id.routesDetailsRecyclerView).adapter = segmentAdapter


            val lineLayout = itemView.findViewById<LinearLayout>(R.id.horizontalLineView)
            lineLayout.post { renderHorizontalLine(item, lineLayout) }

            val accessibilityLayoutManager = FlexboxLayoutManager(itemView.context)
            accessibilityLayoutManager.setFlexDirection(0)

            // The checkout area starts hidden on every bind; only showCheckoutComponent reveals
            // it, so a rebound card never shows it early.
            val checkoutComponent = itemView.findViewById<ConstraintLayout>(R.id.checkoutComponent)
            checkoutComponent.visibility = View.GONE
            val checkoutComponentModel = item.checkoutComponentModel
            checkoutComponent.findViewById<Button>(R.id.bookButton).text = checkoutComponentModel.bookButtonText
            checkoutComponent.findViewById<Button>(R.id.bookButton).setAccessibilityActionRes(R.string.proceed_with_booking)
            checkoutComponent.findViewById<Button>(R.id.passengerButton).text = item.numberOfPassengers
            checkoutComponent.findViewById<Button>(R.id.passengerButton).setAccessibilityActionRes(R.string.adjust_number_of_passengers)
            checkoutComponent.findViewById<Button>(R.id.passengerButton).contentDescription = item.numberOfPassengersContentDescription
            checkoutComponent.findViewById<LinearLayout>(R.id.paymentTypeLayout).visibility = checkoutComponentModel.isPaymentTypeVisible.booleanToVisibility()
            // Set on every bind, replacing the previous listener, whether or not the payment row
            // is visible.
            checkoutComponent.findViewById<LinearLayout>(R.id.paymentTypeLayout).setOnClickListener {
                openPaymentMethods(it)
            }
            // Payment text and image are written only when the row is visible. The image resource
            // is set only when the image is shown, so a hidden image keeps whatever resource it
            // had.
            if(checkoutComponentModel.isPaymentTypeVisible) {
                Log.d(TAG, "paymentMethod:" + checkoutComponentModel.paymentType)
                checkoutComponent.findViewById<TextView>(R.id.paymentTypeTextView).text = checkoutComponentModel.paymentType
                if(checkoutComponentModel.isPaymentTypeImageVisible) {
                    checkoutComponent.findViewById<ImageView>(R.id.paymentTypeImageView).setImageResource(checkoutComponentModel.paymentTypeImageResourceId)
                }
                checkoutComponent.findViewById<ImageView>(R.id.paymentTypeImageView).visibility = checkoutComponentModel.isPaymentTypeImageVisible.booleanToVisibility()
            }

            itemView.findViewById<RecyclerView>(R.id.selectedOptionsRecyclerView).visibility = item.isAccessibilityOptionsVisible.booleanToVisibility()
            itemView.findViewById<View>(R.id.accessibilityOptionsDivider).visibility = item.isAccessibilityOptionsVisible.booleanToVisibility()
            itemView.findViewById<RecyclerView>(R.id.selectedOptionsRecyclerView).layoutManager = accessibilityLayoutManager
            val accessibilityOptionsAdapter = AccessibilityOptionsAdapter()
            itemView.findViewById<RecyclerView>(R.id.selectedOptionsRecyclerView).adapter = accessibilityOptionsAdapter
            itemView.findViewById<RecyclerView>(R.id.selectedOptionsRecyclerView).contentDescription =
                checkoutComponentModel.bookableAccessibilityOptionsContentDescription
            accessibilityOptionsAdapter.setOptions(
                checkoutComponentModel.bookableAccessibilityOptionModels
            )
            // The two bottom spaces follow separate flags and can both be visible.
            itemView.findViewById<Space>(R.id.routesDetailsCheckoutBottomSpace).visibility = item.isBottomSpaceVisible.booleanToVisibility()
            itemView.findViewById<Space>(R.id.routesDetailsButtonBottomSpace).visibility = item.hasDeepLinks.booleanToVisibility()

            // Vehicle information
            val sharedVehicleModel = item.sharedVehicleModel
            // Both the vehicle parent layout and its divider depend only on whether a shared
            // vehicle model exists.
            val vehicleInformationVisibility = sharedVehicleModel.nullToVisibility()

            itemView.findViewById<ConstraintLayout>(R.id.vehicleInformationParentLayout).visibility = sharedVehicleModel.nullToVisibility()
            itemView.findViewById<View>(R.id.vehicleInformationParentDivider).visibility = vehicleInformationVisibility

            val vehicleEngineLevel = sharedVehicleModel?.vehicleEngineLevel
            val engineTypeIconResourceId = sharedVehicleModel?.engineTypeIconResourceId
            itemView.findViewById<View>(R.id.vehicleVerticalDivider).visibility = nullToVisibility(vehicleEngineLevel, engineTypeIconResourceId)

            itemView.findViewById<TextView>(R.id.vehicleTitleTextView).setTextOrHide(text = sharedVehicleModel?.vehicleTitle)
            itemView.findViewById<TextView>(R.id.vehicleDetailTextView).setTextOrHide(text = sharedVehicleModel?.vehicleSubtitle)
            itemView.findViewById<TextView>(R.id.vehiclePlateTextView).setTextOrHide(text = sharedVehicleModel?.vehiclePlate)
            itemView.findViewById<TextView>(R.id.vehicleStatusTextView).setTextOrHide(text = sharedVehicleModel?.vehicleEngineLevel)
            itemView.findViewById<ImageView>(R.id.vehicleStatusImageView).visibility = engineTypeIconResourceId.nullToVisibility()
            // The icon is replaced only when an id exists; with a null id the view is hidden by
            // the line above but keeps its old image.
            engineTypeIconResourceId?.let(itemView.findViewById<ImageView>(R.id.vehicleStatusImageView)::setImageResource)

            val pickUpDetails = item.sharedVehiclePickUpDetailsModel
            val dropOffDetails = item.sharedVehicleDropOffDetailsModel

            val pickUpVisibility = pickUpDetails.nullToVisibility()
            val dropOffVisibility = dropOffDetails.nullToVisibility()

            itemView.findViewById<ConstraintLayout>(R.id.vehiclePickUpParentLayout).visibility = pickUpVisibility
            itemView.findViewById<View>(R.id.vehiclePickUpParentDivider).visibility = pickUpVisibility
            itemView.findViewById<ConstraintLayout>(R.id.vehicleDropOffParentLayout).visibility = dropOffVisibility
            itemView.findViewById<View>(R.id.vehicleDropOffParentDivider).visibility = dropOffVisibility

            itemView.findViewById<TextView>(R.id.vehiclesAvailableTextView).setTextOrHide(text = pickUpDetails?.pickUpNumberOfVehiclesTitle)
            itemView.findViewById<TextView>(R.id.numberOfVehiclesAvailableTextView).setTextOrHide(text = pickUpDetails?.pickUpNumberOfVehicles)
            // The colour needs the badge background to be a GradientDrawable, per
            // setGradientBackgroundColor; it is applied only when pick-up details exist.
            if (pickUpDetails != null) {
                val pickUpColor: Int = pickUpDetails.color
                itemView.findViewById<TextView>(R.id.numberOfVehiclesAvailableTextView).setGradientBackgroundColor(pickUpColor);
            }

            itemView.findViewById<TextView>(R.id.numberOfParkingSpotsTextView).setTextOrHide(text = dropOffDetails?.dropOffNumberOfParkingSpots)
            // The drop-off badge follows the same rule with its own colour.
            if (dropOffDetails != null) {
                val dropOffColor: Int = dropOffDetails.color
                itemView.findViewById<TextView>(R.id.numberOfParkingSpotsTextView).setGradientBackgroundColor(dropOffColor);
            }

            //Phone Numbers
            val phoneNumbers = item.phoneNumberModels
            // With no phone numbers the list is hidden, and any adapter from a previous bind stays
            // attached to it.
            val phoneNumbersVisibility = phoneNumbers.isNotEmpty()

            itemView.findViewById<RecyclerView>(R.id.phoneNumbersRecyclerView).visibility = phoneNumbersVisibility.booleanToVisibility()
            if (phoneNumbersVisibility) {
                val phoneNumberAdapter = PhoneNumberAdapter(itemView.context, phoneNumbers)

                // Passes the call Intent on to the onPhoneCallIntent callback
                phoneNumberAdapter.onItemClick = onPhoneCallIntent

                itemView.findViewById<RecyclerView>(R.id.phoneNumbersRecyclerView).apply {
                    layoutManager = LinearLayoutManager(
                        itemView.context,
                        RecyclerView.VERTICAL,
                        false
                    )
                    adapter = phoneNumberAdapter
                }
            }
        }

    }

    /**
     * Error card: the inflated root itself is the sheet, so the getter casts itemView, and the
     * layout's root must be a SnappingNestedScrollView. There is no checkout component.
     */
    private inner class ErrorRouteViewHolder(override val view: View) : RouteViewHolder(view) {

        override val checkoutComponentView: View?
            get() = null

        override val snappingNestedScrollView: SnappingNestedScrollView
            get() = itemView as SnappingNestedScrollView

        init {
            // The second button's listener is set once at creation; the main button's is set in
            // bindErrorRoute because it needs the current item.
            itemView.findViewById<Button>(R.id.routeErrorSecondButton).setOnClickListener(::onSecondButtonClick)
        }

        override fun performAccessibilityFocus() {
            itemView.findViewById<ConstraintLayout>(R.id.resultCardErrorLayout).performAccessibilityAction(
                AccessibilityNodeInfo.ACTION_ACCESSIBILITY_FOCUS,
                null
            )
        }

        /**
         * Sends the card's position to the same passenger callback the normal card's passenger
         * button uses.
         */
        private fun onSecondButtonClick(view: View) {
            onPassengerButtonClick.invoke(absoluteAdapterPosition)
        }

        /**
         * The ride-too-short, ride-too-long and out-of-region types pass their own type to
         * onErrorActionClick. Six other types each call a dedicated callback, the cannibalisation
         * case with the model's route id. Any other type does nothing.
         */
        private fun onErrorButtonClick(item: ErrorRouteModel, view: View) {
            when (item.type) {
                RouteType.RIDE_TOO_SHORT_ERROR -> onErrorActionClick.invoke(RouteType.RIDE_TOO_SHORT_ERROR)
                RouteType.RIDE_TOO_LONG_ERROR -> onErrorActionClick.invoke(RouteType.RIDE_TOO_LONG_ERROR)
                RouteType.OUT_OF_REGION_ERROR -> {
                    onErrorActionClick(RouteType.OUT_OF_REGION_ERROR)
                }
                RouteType.RIDESHARE_UNAVAILABLE_ERROR -> {
                    onRideShareUnavailable()
                }
                RouteType.RIDESHARE_UNAVAILABLE_PREBOOKING_ERROR -> {
                    onRideSharePrebookingUnavailable()
                }
                RouteType.SEARCHING_BY_NOT_DEPART_NOW_ERROR -> {
                    onSearchNotDepartingNow()
                }
                RouteType.SEARCH_TIME_NOT_SUPPORTED_ERROR -> {
                    onSearchTimeNotSupported()
                }
                RouteType.BOOKABLE_ACCESSIBILITY_OPTION_NOT_SUPPORTED_ERROR -> {
                    onBookableAccessibilityOptionUnsupported()
                }
                RouteType.PT_CANNIBALISATION_RISK_ERROR -> {
                    onCannibalisedRouteClick(item.cannibalisedRouteId)
                }
                else -> {
                }
            }
        }

        /**
         * Texts are always set. Button visibility, labels and accessibility actions are set only
         * when showButtons is true; otherwise both buttons are just hidden.
         */
        fun bindErrorRoute(item: ErrorRouteModel) {
            super.bind(item)
            itemView.findViewById<TextView>(R.id.routeErrorTitleTextView).text = item.title
            itemView.findViewById<TextView>(R.id.routeErrorSubtitleTextView).text = item.subtitle
            itemView.findViewById<TextView>(R.id.routeErrorDescriptionTextView).text = item.description
            if (item.showButtons) {
                itemView.findViewById<Button>(R.id.routeErrorButton).visibility = View.VISIBLE
                // With an icon id, the label is the uppercased text with the icon prepended;
                // without one, it is only the uppercased text. Both use the primary locale of the
                // resources.
                itemView.findViewById<Button>(R.id.routeErrorButton).text = item.mainButtonIconId?.let {
                    item.mainButtonText.uppercase(itemView.resources.getPrimaryLocale()).prependImageSpan(
                        imageSpan = IconImageSpan(itemView.context, it),
                        prefixLength = itemView.resources.getDimensionPixelSize(R.dimen.quarter_column)
                    )
                } ?: item.mainButtonText.uppercase(itemView.resources.getPrimaryLocale())
                // The content description uses the text as given, so screen readers get neither
                // the uppercase form nor the icon span.
                itemView.findViewById<Button>(R.id.routeErrorButton).contentDescription = item.mainButtonText
                // Sets the model's accessibility click action when present, otherwise removes the
                // click action from the button.
                item.mainButtonAccessibilityClickAction?.let { action ->
                    itemView.findViewById<Button>(R.id.routeErrorButton).setAccessibilityAction(action)
                } ?: itemView.findViewById<Button>(R.id.routeErrorButton).removeClickAction()
                itemView.findViewById<Button>(R.id.routeErrorSecondButton).visibility = item.showSecondButton.booleanToVisibility()
                itemView.findViewById<Button>(R.id.routeErrorSecondButton).text = item.secondButtonText.prependImageSpan(
                    imageSpan = ImageSpan(itemView.context, R.drawable.icon_passenger, ImageSpan.ALIGN_BASELINE),
                    prefixLength = itemView.context.dip(1)
                )
                itemView.findViewById<Button>(R.id.routeErrorSecondButton).setAccessibilityActionRes(R.string.adjust_number_of_passengers)
                itemView.findViewById<Button>(R.id.routeErrorSecondButton).contentDescription = item.secondButtonContentDescription
            } else {
                itemView.findViewById<Button>(R.id.routeErrorButton).visibility = View.GONE
                itemView.findViewById<Button>(R.id.routeErrorSecondButton).visibility = View.GONE
            }
            // Replaced on every bind, even when the buttons are hidden, so a click always acts on
            // the item bound last.
            itemView.findViewById<Button>(R.id.routeErrorButton).setOnClickListener { view -> onErrorButtonClick(item, view) }
        }
    }

    /**
     * onRequestSendAccessibilityEvent is called on this view when any descendant asks to send an
     * event. Focus on any child of the card therefore reports the card's position, which is fixed
     * when the delegate is made in bind.
     */
    private inner class CardFocusAccessibilityDelegate(private val position: Int): View.AccessibilityDelegate() {

        override fun onRequestSendAccessibilityEvent(
            viewGroup: ViewGroup,
            child: View,
            event: AccessibilityEvent
        ): Boolean {
            if (event.eventType ==  AccessibilityEvent.TYPE_VIEW_ACCESSIBILITY_FOCUSED) {
                accessibilityCardFocusChangeSubject.onNext(position)
            }
            return super.onRequestSendAccessibilityEvent(viewGroup, child, event)
        }
    }

    /**
     * Same pattern as the card delegate, but only for the route header layout, and it feeds the
     * unfiltered title-focus stream.
     */
    private inner class TitleFocusAccessibilityDelegate(private val position: Int): View.AccessibilityDelegate() {

        override fun onRequestSendAccessibilityEvent(
            viewGroup: ViewGroup,
            child: View,
            event: AccessibilityEvent
        ): Boolean {
            if (event.eventType ==  AccessibilityEvent.TYPE_VIEW_ACCESSIBILITY_FOCUSED) {
                accessibilityCardTitleFocusSubject.onNext(position)
            }
            return super.onRequestSendAccessibilityEvent(viewGroup, child, event)
        }
    }

    /**
     * View type values returned by getItemViewType. ONE_SEC is paired with TimeUnit.SECONDS for
     * the focus throttle window.
     */
    companion object {
        const val NORMAL_ROUTE_VIEW_TYPE = 0
        const val ERROR_ROUTE_VIEW_TYPE = 1
        const val ONE_SEC = 1L
    }


}

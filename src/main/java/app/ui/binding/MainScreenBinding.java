/*
 * Builds the main screen's view binding from a layout whose root is a DrawerLayout. It exposes
 * each feature layout, a nested suspension banner binding and a nested toolbar binding as typed
 * final fields. Both inflate overloads inflate R.layout.activity_main_screen and hand the root to
 * bind. bind walks the children in a fixed order, casts each one to its layout class, and
 * constructs the binding only when every lookup succeeds. For the two nested bindings, bind first
 * finds the container view by id and then calls that binding's own bind on it.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.drawerlayout.widget.DrawerLayout;

import cgc.citylink.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.dortatia.connect.mainScreen.features.accountsuspension.view.AccountSuspensionLayout;
import io.dortatia.connect.mainScreen.features.lantaTia.view.LantaTiaLayout;
import io.dortatia.connect.mainScreen.features.autocomplete.view.AutocompleteLayout;
import io.dortatia.connect.mainScreen.features.bookingsButton.view.BookingsButtonLayout;
import io.dortatia.connect.mainScreen.features.bubbles.view.BubblesLayout;
import io.dortatia.connect.mainScreen.features.jalralin.view.JalraLinLayout;
import io.dortatia.connect.mainScreen.features.mapFeature.view.MapFeatureLayout;
import io.dortatia.connect.mainScreen.features.modeComparison.view.ModeComparisonLayout;
import io.dortatia.connect.mainScreen.features.multiTimeOption.view.MultiTimeOptionLayout;
import io.dortatia.connect.mainScreen.features.operationalHours.view.OperationalHoursLayout;
import io.dortatia.connect.mainScreen.features.options.view.OptionsLayout;
import io.dortatia.connect.mainScreen.features.planner.view.PlannerLayout;
import io.dortatia.connect.mainScreen.features.ride.view.RideLayout;
import io.dortatia.connect.mainScreen.features.routeitem.view.RouteItemLayout;
import io.dortatia.connect.mainScreen.features.routes.view.RouteResultsLayout;
import io.dortatia.connect.mainScreen.features.termsUpdate.view.TermsUpdateLayout;
import io.dortatia.connect.mainScreen.features.tickets.view.TicketsLayout;
import io.dortatia.connect.mainScreen.features.timePicker.view.TimePickerLayout;
import io.dortatia.connect.mainScreen.features.quariRix.view.QuariRixLayout;
import io.dortatia.connect.mainScreen.features.userFeedback.view.UserFeedbackLayout;

/**
 * rootView and drawerLayout hold the same DrawerLayout, because bind passes the cast root for
 * both; getRoot returns rootView.
 */
public final class MainScreenBinding implements ViewBinding {
    private final DrawerLayout rootView;

    @NonNull
    public final AccountSuspensionLayout accountSuspensionView;

    @NonNull
    public final LantaTiaLayout lantaTiaView;

    @NonNull
    public final AutocompleteLayout autocompleteView;

    @NonNull
    public final BookingsButtonLayout bookingsButtonView;

    @NonNull
    public final BubblesLayout bubblesView;

    @NonNull
    public final JalraLinLayout jalraLinView;

    /**
     * This field is not looked up by id; it is the root view itself, cast in bind.
     */
    @NonNull
    public final DrawerLayout drawerLayout;

    @NonNull
    public final MapFeatureLayout mapFeatureView;

    @NonNull
    public final ModeComparisonLayout modeComparisonView;

    @NonNull
    public final MultiTimeOptionLayout multiTimeOptionView;

    @NonNull
    public final OperationalHoursLayout operationalHoursView;

    @NonNull
    public final OptionsLayout optionsView;

    @NonNull
    public final PlannerLayout plannerView;

    @NonNull
    public final RideLayout rideView;

    @NonNull
    public final RouteItemLayout routeItemView;

    @NonNull
    public final RouteResultsLayout routeResultsView;

    /**
     * This field holds a SuspensionBinding built from the view with id suspensionBanner, not the
     * raw view.
     */
    @NonNull
    public final SuspensionBinding suspensionBanner;

    @NonNull
    public final TermsUpdateLayout termsUpdateView;

    @NonNull
    public final TicketsLayout ticketsView;

    @NonNull
    public final TimePickerLayout timePickerView;

    /**
     * This follows the same pattern as suspensionBanner: it holds a ToolbarBinding built from the
     * view with id toolbar.
     */
    @NonNull
    public final ToolbarBinding toolbar;

    @NonNull
    public final QuariRixLayout quariRixView;

    @NonNull
    public final UserFeedbackLayout userFeedbackView;

    /**
     * Parameters follow the field order, and that order must match the argument order in bind's
     * return. Neighbouring parameters of the same type, such as the two DrawerLayout ones, would
     * accept a swap without a compile error.
     */
    private MainScreenBinding(
            @NonNull DrawerLayout rootView,

            @NonNull AccountSuspensionLayout accountSuspensionView,

            @NonNull LantaTiaLayout lantaTiaView,

            @NonNull AutocompleteLayout autocompleteView,

            @NonNull BookingsButtonLayout bookingsButtonView,

            @NonNull BubblesLayout bubblesView,

            @NonNull JalraLinLayout jalraLinView,

            @NonNull DrawerLayout drawerLayout,

            @NonNull MapFeatureLayout mapFeatureView,

            @NonNull ModeComparisonLayout modeComparisonView,

            @NonNull MultiTimeOptionLayout multiTimeOptionView,

            @NonNull OperationalHoursLayout operationalHoursView,

            @NonNull OptionsLayout optionsView,

            @NonNull PlannerLayout plannerView,

            @NonNull RideLayout rideView,

            @NonNull RouteItemLayout routeItemView,

            @NonNull RouteResultsLayout routeResultsView,

            @NonNull SuspensionBinding suspensionBanner,

            @NonNull TermsUpdateLayout termsUpdateView,

            @NonNull TicketsLayout ticketsView,

            @NonNull TimePickerLayout timePickerView,

            @NonNull ToolbarBinding toolbar,

            @NonNull QuariRixLayout quariRixView,

            @NonNull UserFeedbackLayout userFeedbackView) {
        this.rootView = rootView;
        this.accountSuspensionView = accountSuspensionView;
        this.lantaTiaView = lantaTiaView;
        this.autocompleteView = autocompleteView;
        this.bookingsButtonView = bookingsButtonView;
        this.bubblesView = bubblesView;
        this.jalraLinView = jalraLinView;
        this.drawerLayout = drawerLayout;
        this.mapFeatureView = mapFeatureView;
        this.modeComparisonView = modeComparisonView;
        this.multiTimeOptionView = multiTimeOptionView;
        this.operationalHoursView = operationalHoursView;
        this.optionsView = optionsView;
        this.plannerView = plannerView;
        this.rideView = rideView;
        this.routeItemView = routeItemView;
        this.routeResultsView = routeResultsView;
        this.suspensionBanner = suspensionBanner;
        this.termsUpdateView = termsUpdateView;
        this.ticketsView = ticketsView;
        this.timePickerView = timePickerView;
        this.toolbar = toolbar;
        this.quariRixView = quariRixView;
        this.userFeedbackView = userFeedbackView;
    }

    @Override
    @NonNull
    public DrawerLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent, so no container supplies layout parameters and nothing is attached.
     */
    @NonNull
    public static MainScreenBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflating with attachToRoot false makes the inflater return the layout root rather than the
     * parent; attaching is done afterwards. Passing attachToParent true with a null parent throws
     * NullPointerException at addView.
     */
    @NonNull
    public static MainScreenBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_main_screen, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Each feature view is cast straight to its layout class. A view that has a matching id but
     * another class throws ClassCastException rather than the missing-view exception.
     * ViewBindings.findChildViewById searches below the root and returns null when nothing
     * matches.
     */
    @NonNull
    public static MainScreenBinding bind(@NonNull View rootView) {
        // Leaving the block early keeps the id of the first missing view.
        int id;
        missingId: {
            id = R.id.accountSuspensionLayout;
            AccountSuspensionLayout accountSuspensionView = (AccountSuspensionLayout) ViewBindings.findChildViewById(rootView, id);
            if (accountSuspensionView == null) {
                break missingId;
            }

            id = R.id.lantaTiaLayout;
            LantaTiaLayout lantaTiaView = (LantaTiaLayout) ViewBindings.findChildViewById(rootView, id);
            if (lantaTiaView == null) {
                break missingId;
            }

            id = R.id.autocompleteLayout;
            AutocompleteLayout autocompleteView = (AutocompleteLayout) ViewBindings.findChildViewById(rootView, id);
            if (autocompleteView == null) {
                break missingId;
            }

            // The id is bookingButtonLayout while the field is bookingsButtonView, and the
            // missing-view message reports the id name.
            id = R.id.bookingButtonLayout;
            BookingsButtonLayout bookingsButtonView = (BookingsButtonLayout) ViewBindings.findChildViewById(rootView, id);
            if (bookingsButtonView == null) {
                break missingId;
            }

            id = R.id.bubblesLayout;
            BubblesLayout bubblesView = (BubblesLayout) ViewBindings.findChildViewById(rootView, id);
            if (bubblesView == null) {
                break missingId;
            }

            id = R.id.jalraLinLayout;
            JalraLinLayout jalraLinView = (JalraLinLayout) ViewBindings.findChildViewById(rootView, id);
            if (jalraLinView == null) {
                break missingId;
            }

            // The root is cast here, between lookups, without changing id. A root that is not a
            // DrawerLayout fails with ClassCastException at this point, after the first six
            // lookups have already succeeded.
            DrawerLayout drawerLayout = (DrawerLayout) rootView;

            id = R.id.mapFeatureLayout;
            MapFeatureLayout mapFeatureView = (MapFeatureLayout) ViewBindings.findChildViewById(rootView, id);
            if (mapFeatureView == null) {
                break missingId;
            }

            id = R.id.modeComparisonLayout;
            ModeComparisonLayout modeComparisonView = (ModeComparisonLayout) ViewBindings.findChildViewById(rootView, id);
            if (modeComparisonView == null) {
                break missingId;
            }

            id = R.id.multiTimeOptionLayout;
            MultiTimeOptionLayout multiTimeOptionView = (MultiTimeOptionLayout) ViewBindings.findChildViewById(rootView, id);
            if (multiTimeOptionView == null) {
                break missingId;
            }

            id = R.id.operationalHoursLayout;
            OperationalHoursLayout operationalHoursView = (OperationalHoursLayout) ViewBindings.findChildViewById(rootView, id);
            if (operationalHoursView == null) {
                break missingId;
            }

            id = R.id.optionsLayout;
            OptionsLayout optionsView = (OptionsLayout) ViewBindings.findChildViewById(rootView, id);
            if (optionsView == null) {
                break missingId;
            }

            id = R.id.plannerLayout;
            PlannerLayout plannerView = (PlannerLayout) ViewBindings.findChildViewById(rootView, id);
            if (plannerView == null) {
                break missingId;
            }

            id = R.id.rideLayout;
            RideLayout rideView = (RideLayout) ViewBindings.findChildViewById(rootView, id);
            if (rideView == null) {
                break missingId;
            }

            id = R.id.routeItemLayout;
            RouteItemLayout routeItemView = (RouteItemLayout) ViewBindings.findChildViewById(rootView, id);
            if (routeItemView == null) {
                break missingId;
            }

            id = R.id.routeResultsLayout;
            RouteResultsLayout routeResultsView = (RouteResultsLayout) ViewBindings.findChildViewById(rootView, id);
            if (routeResultsView == null) {
                break missingId;
            }

            // The included banner is found as a plain View and null-checked first, so a missing
            // banner is reported by this method's own message under the id suspensionBanner. Only
            // after that is the nested binding built from it.
            id = R.id.suspensionBanner;
            View suspensionBanner = ViewBindings.findChildViewById(rootView, id);
            if (suspensionBanner == null) {
                break missingId;
            }
            // This runs before the remaining lookups, so any exception thrown by the nested bind
            // ends this method before termsUpdateLayout and the later ids are checked.
            SuspensionBinding suspensionBannerBinding = SuspensionBinding.bind(suspensionBanner);

            id = R.id.termsUpdateLayout;
            TermsUpdateLayout termsUpdateView = (TermsUpdateLayout) ViewBindings.findChildViewById(rootView, id);
            if (termsUpdateView == null) {
                break missingId;
            }

            id = R.id.ticketsLayout;
            TicketsLayout ticketsView = (TicketsLayout) ViewBindings.findChildViewById(rootView, id);
            if (ticketsView == null) {
                break missingId;
            }

            id = R.id.timePickerLayout;
            TimePickerLayout timePickerView = (TimePickerLayout) ViewBindings.findChildViewById(rootView, id);
            if (timePickerView == null) {
                break missingId;
            }

            // The toolbar container is null-checked under the id toolbar before
            // ToolbarBinding.bind wraps it, in the same way as the banner.
            id = R.id.toolbar;
            View toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }
            ToolbarBinding toolbarBinding = ToolbarBinding.bind(toolbar);

            id = R.id.quariRixLayout;
            QuariRixLayout quariRixView = (QuariRixLayout) ViewBindings.findChildViewById(rootView, id);
            if (quariRixView == null) {
                break missingId;
            }

            id = R.id.userFeedbackLayout;
            UserFeedbackLayout userFeedbackView = (UserFeedbackLayout) ViewBindings.findChildViewById(rootView, id);
            if (userFeedbackView == null) {
                break missingId;
            }

            // The argument order must match the constructor's parameter list. The root is cast
            // again here and passed alongside drawerLayout, so both fields refer to the one root.
            return new MainScreenBinding((DrawerLayout) rootView, accountSuspensionView, lantaTiaView,
                    autocompleteView, bookingsButtonView, bubblesView, jalraLinView, drawerLayout,
                    mapFeatureView, modeComparisonView, multiTimeOptionView, operationalHoursView, optionsView,
                    plannerView, rideView, routeItemView, routeResultsView, suspensionBannerBinding,
                    termsUpdateView, ticketsView, timePickerView, toolbarBinding, quariRixView,
                    userFeedbackView);
        }
        // For example, if mapFeatureLayout and userFeedbackLayout are both absent, the break
        // happens at the mapFeatureLayout check and id still holds R.id.mapFeatureLayout. Only
        // that name appears in the message; userFeedbackLayout is reported only once the earlier
        // view is present.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

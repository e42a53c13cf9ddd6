/*
 * Binds an already-inflated ride booking information section, giving typed access to its passenger
 * count, price, payment-method views and tariff-ticket views. The class has no inflate method, so
 * the caller supplies a view obtained elsewhere and calls bind on it. bind looks up ten children
 * by id in a fixed order and builds the binding only when all are found. The first missing child
 * is reported by its resource name.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cgc.citylink.R;

public final class RideBookingInformationBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TextView ridePassengersTextView;

    /**
     * Held as a plain View, so callers get only base View methods on it without a cast;
     * rideTariffTicketDeepLink below is held the same way.
     */
    @NonNull
    public final View ridePaymentMethodDivider;

    @NonNull
    public final ImageView ridePaymentMethodIcon;

    @NonNull
    public final TextView ridePaymentMethodTextView;

    @NonNull
    public final TextView ridePriceTextView;

    @NonNull
    public final ImageView rideTariffTicketArrow;

    /**
     * A ConstraintLayout Barrier helper, which positions constrained views rather than drawing
     * content of its own.
     */
    @NonNull
    public final Barrier rideTariffTicketBarrier;

    @NonNull
    public final View rideTariffTicketDeepLink;

    @NonNull
    public final TextView rideTariffTicketSubtitle;

    @NonNull
    public final TextView rideTariffTicketTitle;

    /**
     * Private, so instances come only from bind, which passes only views it has already checked
     * for null.
     */
    private RideBookingInformationBinding(@NonNull ConstraintLayout rootView,
            @NonNull TextView ridePassengersTextView, @NonNull View ridePaymentMethodDivider,
            @NonNull ImageView ridePaymentMethodIcon, @NonNull TextView ridePaymentMethodTextView,
            @NonNull TextView ridePriceTextView, @NonNull ImageView rideTariffTicketArrow,
            @NonNull Barrier rideTariffTicketBarrier, @NonNull View rideTariffTicketDeepLink,
            @NonNull TextView rideTariffTicketSubtitle, @NonNull TextView rideTariffTicketTitle) {
        this.rootView = rootView;
        this.ridePassengersTextView = ridePassengersTextView;
        this.ridePaymentMethodDivider = ridePaymentMethodDivider;
        this.ridePaymentMethodIcon = ridePaymentMethodIcon;
        this.ridePaymentMethodTextView = ridePaymentMethodTextView;
        this.ridePriceTextView = ridePriceTextView;
        this.rideTariffTicketArrow = rideTariffTicketArrow;
        this.rideTariffTicketBarrier = rideTariffTicketBarrier;
        this.rideTariffTicketDeepLink = rideTariffTicketDeepLink;
        this.rideTariffTicketSubtitle = rideTariffTicketSubtitle;
        this.rideTariffTicketTitle = rideTariffTicketTitle;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static RideBookingInformationBinding bind(@NonNull View rootView) {
        // Each required child is looked up in turn; the first missing one is reported by its resource name.
        int id;
        // The lookup order sets which id is reported when several children are missing. With both
        // the price and the title views absent, the message names ridePriceTextView because it is
        // checked first.
        missingId: {
            id = R.id.ridePassengersTextView;
            TextView ridePassengersTextView = ViewBindings.findChildViewById(rootView, id);
            if (ridePassengersTextView == null) {
                break missingId;
            }

            id = R.id.ridePaymentMethodDivider;
            View ridePaymentMethodDivider = ViewBindings.findChildViewById(rootView, id);
            if (ridePaymentMethodDivider == null) {
                break missingId;
            }

            // From here on several ids carry a suffix that the field names drop; e.g. the view
            // found under ridePaymentMethodImageView fills the field ridePaymentMethodIcon, and
            // the constructor maps each view by position.
            id = R.id.ridePaymentMethodImageView;
            ImageView ridePaymentMethodImageView = ViewBindings.findChildViewById(rootView, id);
            if (ridePaymentMethodImageView == null) {
                break missingId;
            }

            id = R.id.ridePaymentMethodTextView;
            TextView ridePaymentMethodTextView = ViewBindings.findChildViewById(rootView, id);
            if (ridePaymentMethodTextView == null) {
                break missingId;
            }

            id = R.id.ridePriceTextView;
            TextView ridePriceTextView = ViewBindings.findChildViewById(rootView, id);
            if (ridePriceTextView == null) {
                break missingId;
            }

            id = R.id.rideTariffTicketArrowImageView;
            ImageView rideTariffTicketArrowImageView = ViewBindings.findChildViewById(rootView, id);
            if (rideTariffTicketArrowImageView == null) {
                break missingId;
            }

            id = R.id.rideTariffTicketBarrier;
            // findChildViewById takes its result type from the assignment, so a child with this id
            // that is not a Barrier throws ClassCastException instead of giving null.
            Barrier rideTariffTicketBarrier = ViewBindings.findChildViewById(rootView, id);
            if (rideTariffTicketBarrier == null) {
                break missingId;
            }

            id = R.id.rideTariffTicketDeepLinkView;
            View rideTariffTicketDeepLinkView = ViewBindings.findChildViewById(rootView, id);
            if (rideTariffTicketDeepLinkView == null) {
                break missingId;
            }

            id = R.id.rideTariffTicketSubtitleView;
            TextView rideTariffTicketSubtitleView = ViewBindings.findChildViewById(rootView, id);
            if (rideTariffTicketSubtitleView == null) {
                break missingId;
            }

            id = R.id.rideTariffTicketTitleView;
            TextView rideTariffTicketTitleView = ViewBindings.findChildViewById(rootView, id);
            if (rideTariffTicketTitleView == null) {
                break missingId;
            }

            // The root is cast to ConstraintLayout without a check, so any other root type throws
            // ClassCastException.
            return new RideBookingInformationBinding((ConstraintLayout) rootView, ridePassengersTextView, ridePaymentMethodDivider, ridePaymentMethodImageView, ridePaymentMethodTextView, ridePriceTextView, rideTariffTicketArrowImageView, rideTariffTicketBarrier, rideTariffTicketDeepLinkView, rideTariffTicketSubtitleView, rideTariffTicketTitleView);
        }
        // Reached only through a break, so id is the first child that was not found.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

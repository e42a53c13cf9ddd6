/*
 * Wraps an already inflated booking summary layout whose root is a ConstraintLayout, and exposes
 * its buttons, guideline, payment-type views and voucher text as typed fields. The only entry
 * point is bind. It looks up each child by id in a fixed order, casts it and passes every one of
 * them to the private constructor, so an instance exists only when every view was found. There is
 * no inflate method, so callers must get the view themselves before binding it.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import cgc.citylink.R;

import com.google.android.material.button.MaterialButton;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * getRoot and contentLayout return the same object, because bind passes the cast root for both
 * parameters.
 */
public final class BookingSummaryBinding implements ViewBinding {
    private final ConstraintLayout rootView;

    @NonNull
    public final MaterialButton bookButton;

    @NonNull
    public final Guideline centerVerticalGuideline;

    @NonNull
    public final ConstraintLayout contentLayout;

    @NonNull
    public final MaterialButton passengerButton;

    @NonNull
    public final ImageView paymentTypeImageView;

    @NonNull
    public final LinearLayout paymentTypeLayout;

    @NonNull
    public final TextView paymentTypeTextView;

    @NonNull
    public final TextView voucherDescriptionView;

    private BookingSummaryBinding(
            @NonNull ConstraintLayout rootView,

            @NonNull MaterialButton bookButton,

            @NonNull Guideline centerVerticalGuideline,

            @NonNull ConstraintLayout contentLayout,

            @NonNull MaterialButton passengerButton,

            @NonNull ImageView paymentTypeImageView,

            @NonNull LinearLayout paymentTypeLayout,

            @NonNull TextView paymentTypeTextView,

            @NonNull TextView voucherDescriptionView) {
        this.rootView = rootView;
        this.bookButton = bookButton;
        this.centerVerticalGuideline = centerVerticalGuideline;
        this.contentLayout = contentLayout;
        this.passengerButton = passengerButton;
        this.paymentTypeImageView = paymentTypeImageView;
        this.paymentTypeLayout = paymentTypeLayout;
        this.paymentTypeTextView = paymentTypeTextView;
        this.voucherDescriptionView = voucherDescriptionView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static BookingSummaryBinding bind(@NonNull View rootView) {
        // Leaving the block early keeps the id of the first missing view.
        int id;
        missingId: {
            id = R.id.bookButton;
            MaterialButton bookButton = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
            if (bookButton == null) {
                break missingId;
            }

            // The field name differs from the id, so a missing-view message names center_vertical,
            // not centerVerticalGuideline.
            id = R.id.center_vertical;
            Guideline centerVerticalGuideline = (Guideline) ViewBindings.findChildViewById(rootView, id);
            if (centerVerticalGuideline == null) {
                break missingId;
            }

            // The content layout is the root itself, so nothing is looked up and id is not changed
            // here. A root that is not a ConstraintLayout throws ClassCastException at this cast,
            // after the first two lookups have already passed.
            ConstraintLayout contentLayout = (ConstraintLayout) rootView;

            id = R.id.passengerButton;
            MaterialButton passengerButton = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
            if (passengerButton == null) {
                break missingId;
            }

            id = R.id.paymentTypeImageView;
            ImageView paymentTypeImageView = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (paymentTypeImageView == null) {
                break missingId;
            }

            id = R.id.paymentTypeLayout;
            LinearLayout paymentTypeLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (paymentTypeLayout == null) {
                break missingId;
            }

            id = R.id.paymentTypeTextView;
            TextView paymentTypeTextView = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (paymentTypeTextView == null) {
                break missingId;
            }

            // The view is looked up as tvVoucherDescription, and that is the name a missing-view
            // message shows.
            id = R.id.tvVoucherDescription;
            TextView voucherDescriptionView = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (voucherDescriptionView == null) {
                break missingId;
            }

            return new BookingSummaryBinding((ConstraintLayout) rootView, bookButton, centerVerticalGuideline,
                    contentLayout, passengerButton, paymentTypeImageView, paymentTypeLayout,
                    paymentTypeTextView, voucherDescriptionView);
        }
        // Suppose both passengerButton and paymentTypeTextView are absent. The break at the first
        // of these checks leaves id equal to R.id.passengerButton, so only that name, in the
        // package:type/entry form that getResourceName returns, is added to the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

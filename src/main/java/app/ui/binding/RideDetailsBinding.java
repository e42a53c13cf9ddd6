/*
 * Gives typed access to the ride-details layout: a ScrollView root plus twenty-seven required
 * children found by id, among them image views, text views and plain views. Callers inflate the
 * layout themselves and pass its root to bind. bind looks the children up one by one in a fixed
 * order, casts the root to ScrollView partway through, and calls the private constructor only once
 * all are found. The root is exposed both through getRoot and through the scrollView field. A
 * missing child makes bind throw a NullPointerException naming the first id not found; a view of
 * the wrong type under a known id throws ClassCastException instead.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import cgc.citylink.R;

/**
 * Twenty-eight public fields, each final and non-null once bind returns, so callers may use any of
 * them without null checks. The instance never changes after construction.
 */
public final class RideDetailsBinding implements androidx.viewbinding.ViewBinding {
    /**
     * Private copy of the root returned by getRoot; it is the same object stored in scrollView.
     */
    @NonNull
    private final ScrollView rootView;

    /**
     * First in the lookup chain, so if it is missing, its id is the one reported even when later
     * views are also missing.
     */
    @NonNull
    public final ImageView ivMap;

    @NonNull
    public final ImageView rideDateIcon;

    @NonNull
    public final TextView rideDateTextView;

    /**
     * Holds the root itself, not a looked-up child, because findChildViewById searches only below
     * the root and would never return it.
     */
    @NonNull
    public final ScrollView scrollView;

    @NonNull
    public final TextView rideDropoffTextView;

    @NonNull
    public final ImageView ridePickupDropoffIcon;

    @NonNull
    public final TextView ridePickupTextView;

    @NonNull
    public final TextView rideStatusTextView;

    /**
     * This field and the following ones through tvVehicleNo are all typed TextView. bind casts
     * each lookup, so a non-TextView under one of these ids fails with ClassCastException rather
     * than with the missing-view error.
     */
    @NonNull
    public final TextView tvAmountPaid;

    @NonNull
    public final TextView tvBookingCode;

    @NonNull
    public final TextView tvBookingDetail;

    @NonNull
    public final TextView tvDiscount;

    @NonNull
    public final TextView tvDistanceTravelled;

    @NonNull
    public final TextView tvDriverHeading;

    @NonNull
    public final TextView tvDriverName;

    @NonNull
    public final TextView tvDrop;

    @NonNull
    public final TextView tvNoOfPassenger;

    @NonNull
    public final TextView tvPaymentDetail;

    @NonNull
    public final TextView tvPaymentMethod;

    @NonNull
    public final TextView tvPickup;

    @NonNull
    public final TextView tvTimeTaken;

    @NonNull
    public final TextView tvTotalTariff;

    @NonNull
    public final TextView tvVehicleNo;

    /**
     * The five viewLine fields are typed as plain View, so bind accepts any view type under these
     * ids and only checks that each exists.
     */
    @NonNull
    public final View viewLine1;

    @NonNull
    public final View viewLine2;

    @NonNull
    public final View viewLine3;

    @NonNull
    public final View viewLine4;

    @NonNull
    public final View viewLine5;

    /**
     * Private, so bind is the only caller. The parameter list must stay in step with the argument
     * list in bind. Most parameters share the TextView type, so swapping two of them still
     * compiles but binds each field to the wrong view.
     */
    private RideDetailsBinding(@NonNull ScrollView rootView, @NonNull ImageView ivMap,
            @NonNull ImageView rideDateIcon, @NonNull TextView rideDateTextView,
            @NonNull ScrollView scrollView, @NonNull TextView rideDropoffTextView,
            @NonNull ImageView ridePickupDropoffIcon, @NonNull TextView ridePickupTextView,
            @NonNull TextView rideStatusTextView, @NonNull TextView tvAmountPaid,
            @NonNull TextView tvBookingCode, @NonNull TextView tvBookingDetail,
            @NonNull TextView tvDiscount, @NonNull TextView tvDistanceTravelled,
            @NonNull TextView tvDriverHeading, @NonNull TextView tvDriverName, @NonNull TextView tvDrop,
            @NonNull TextView tvNoOfPassenger, @NonNull TextView tvPaymentDetail,
            @NonNull TextView tvPaymentMethod, @NonNull TextView tvPickup, @NonNull TextView tvTimeTaken,
            @NonNull TextView tvTotalTariff, @NonNull TextView tvVehicleNo, @NonNull View viewLine1,
            @NonNull View viewLine2, @NonNull View viewLine3, @NonNull View viewLine4,
            @NonNull View viewLine5) {
        // Plain one-to-one assignments; their order has no effect, as no field is read during
        // construction.
        this.rootView = rootView;
        this.ivMap = ivMap;
        this.rideDateIcon = rideDateIcon;
        this.rideDateTextView = rideDateTextView;
        this.scrollView = scrollView;
        this.rideDropoffTextView = rideDropoffTextView;
        this.ridePickupDropoffIcon = ridePickupDropoffIcon;
        this.ridePickupTextView = ridePickupTextView;
        this.rideStatusTextView = rideStatusTextView;
        this.tvAmountPaid = tvAmountPaid;
        this.tvBookingCode = tvBookingCode;
        this.tvBookingDetail = tvBookingDetail;
        this.tvDiscount = tvDiscount;
        this.tvDistanceTravelled = tvDistanceTravelled;
        this.tvDriverHeading = tvDriverHeading;
        this.tvDriverName = tvDriverName;
        this.tvDrop = tvDrop;
        this.tvNoOfPassenger = tvNoOfPassenger;
        this.tvPaymentDetail = tvPaymentDetail;
        this.tvPaymentMethod = tvPaymentMethod;
        this.tvPickup = tvPickup;
        this.tvTimeTaken = tvTimeTaken;
        this.tvTotalTariff = tvTotalTariff;
        this.tvVehicleNo = tvVehicleNo;
        this.viewLine1 = viewLine1;
        this.viewLine2 = viewLine2;
        this.viewLine3 = viewLine3;
        this.viewLine4 = viewLine4;
        this.viewLine5 = viewLine5;
    }

    /**
     * Returns ScrollView rather than View, so callers get the concrete root type without casting.
     */
    @Override
    @NonNull
    public ScrollView getRoot() {
        return rootView;
    }

    /**
     * Makes twenty-seven separate lookups on the same root, each searching from the root's
     * children downward. If two views share an id, the first one found among the children is the
     * one bound.
     */
    @NonNull
    public static RideDetailsBinding bind(@NonNull View rootView) {
        // Set before every lookup to the id about to be searched, so after a failure it names
        // exactly the view that was absent.
        int id;
        // Each passing check opens a deeper block. Any failing check skips every remaining lookup
        // and falls through the closing braces to the break and then the throw, so only the
        // innermost level ever returns.
        missingId: {
            id = R.id.ivMap;
            // findChildViewById returns null when no view below the root carries this id; that
            // null is what the next check tests.
            ImageView ivMap = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (ivMap != null) {
                id = R.id.rideDateIcon;
                ImageView rideDateIcon = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
                if (rideDateIcon != null) {
                    id = R.id.rideDateTextView;
                    TextView rideDateTextView = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
                    if (rideDateTextView != null) {
                        // The root is cast here, after the first three lookups. A non-ScrollView
                        // root with ivMap missing reports the missing ivMap, while one with the
                        // first three views present fails here with ClassCastException.
                        ScrollView scrollView = (ScrollView) rootView;
                        id = R.id.rideDropoffTextView;
                        TextView rideDropoffTextView = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
                        if (rideDropoffTextView != null) {
                            id = R.id.ridePickupDropoffIcon;
                            ImageView ridePickupDropoffIcon = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
                            if (ridePickupDropoffIcon != null) {
                                id = R.id.ridePickupTextView;
                                TextView ridePickupTextView = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
                                if (ridePickupTextView != null) {
                                    id = R.id.rideStatusTextView;
                                    TextView rideStatusTextView = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
                                    if (rideStatusTextView != null) {
                                        // Worked failure case: if the layout lacks tvAmountPaid,
                                        // id is set to R.id.tvAmountPaid and the lookup yields
                                        // null. The check then fails, and the message names
                                        // tvAmountPaid even though seven earlier lookups
                                        // succeeded.
                                        id = R.id.tvAmountPaid;
                                        TextView tvAmountPaid = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
                                        if (tvAmountPaid != null) {
                                            id = R.id.tvBookingCode;
                                            TextView tvBookingCode = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
                                            if (tvBookingCode != null) {
                                                id = R.id.tvBookingDetail;
                                                TextView tvBookingDetail = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
                                                if (tvBookingDetail != null) {
                                                    id = R.id.tvDiscount;
                                                    TextView tvDiscount = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
                                                    if (tvDiscount != null) {
                                                        id = R.id.tvDistanceTravelled;
                                                        TextView tvDistanceTravelled = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
                                                        if (tvDistanceTravelled != null) {
                                                            id = R.id.tvDriverHeading;
                                                            TextView tvDriverHeading = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
                                                            if (tvDriverHeading != null) {
                                                                id = R.id.tvDriverName;
                                                                TextView tvDriverName = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
                                                                if (tvDriverName != null) {
                                                                    id = R.id.tvDrop;
                                                                    TextView tvDrop = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
                                                                    if (tvDrop != null) {
                                                                        id = R.id.tvNoOfPassenger;
                                                                        TextView tvNoOfPassenger = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
                                                                        if (tvNoOfPassenger != null) {
                                                                            id = R.id.tvPaymentDetail;
                                                                            TextView tvPaymentDetail = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
                                                                            if (tvPaymentDetail != null) {
                                                                                id = R.id.tvPaymentMethod;
                                                                                TextView tvPaymentMethod = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
                                                                                if (tvPaymentMethod != null) {
                                                                                    id = R.id.tvPickup;
                                                                                    TextView tvPickup = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
                                                                                    if (tvPickup != null) {
                                                                                        id = R.id.tvTimeTaken;
                                                                                        TextView tvTimeTaken = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
                                                                                        if (tvTimeTaken != null) {
                                                                                            id = R.id.tvTotalTariff;
                                                                                            TextView tvTotalTariff = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
                                                                                            if (tvTotalTariff != null) {
                                                                                                // tvVehicleNo is the last TextView. Adding another
                                                                                                // required view means inserting a lookup and null
                                                                                                // check into this chain, plus a matching field,
                                                                                                // constructor parameter and constructor argument.
                                                                                                id = R.id.tvVehicleNo;
                                                                                                TextView tvVehicleNo = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
                                                                                                if (tvVehicleNo != null) {
                                                                                                    id = R.id.viewLine1;
                                                                                                    // No cast on the viewLine lookups, so any view type
                                                                                                    // is accepted; only their presence is checked.
                                                                                                    View viewLine1 = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
                                                                                                    if (viewLine1 != null) {
                                                                                                        id = R.id.viewLine2;
                                                                                                        View viewLine2 = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
                                                                                                        if (viewLine2 != null) {
                                                                                                            id = R.id.viewLine3;
                                                                                                            View viewLine3 = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
                                                                                                            if (viewLine3 != null) {
                                                                                                                id = R.id.viewLine4;
                                                                                                                View viewLine4 = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
                                                                                                                if (viewLine4 != null) {
                                                                                                                    id = R.id.viewLine5;
                                                                                                                    View viewLine5 = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
                                                                                                                    // The twenty-seventh and last check. Only when it
                                                                                                                    // passes do all lookups hold non-null views and the
                                                                                                                    // constructor run.
                                                                                                                    if (viewLine5 != null) {
                                                                                                                        // The root is cast a second time here and passed
                                                                                                                        // alongside the earlier scrollView cast, so
                                                                                                                        // getRoot() and scrollView return the same view. The
                                                                                                                        // argument order must match the constructor's
                                                                                                                        // parameter order.
                                                                                                                        return new RideDetailsBinding((ScrollView) rootView, ivMap,
                                                                                                                                rideDateIcon, rideDateTextView, scrollView,
                                                                                                                                rideDropoffTextView, ridePickupDropoffIcon,
                                                                                                                                ridePickupTextView, rideStatusTextView, tvAmountPaid,
                                                                                                                                tvBookingCode, tvBookingDetail, tvDiscount,
                                                                                                                                tvDistanceTravelled, tvDriverHeading, tvDriverName,
                                                                                                                                tvDrop, tvNoOfPassenger, tvPaymentDetail, tvPaymentMethod,
                                                                                                                                tvPickup, tvTimeTaken, tvTotalTariff, tvVehicleNo,
                                                                                                                                viewLine1, viewLine2, viewLine3, viewLine4, viewLine5);
                                                                                                                    }
                                                                                                                }
                                                                                                            }
                                                                                                        }
                                                                                                    }
                                                                                                }
                                                                                            }
                                                                                        }
                                                                                    }
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
            // Any failed check, at any depth, arrives here; execution never reaches this line
            // after a successful return.
            break missingId;
        }
        // getResourceName converts the numeric id held in id into its resource name for the
        // message; it runs only on this failure path.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}

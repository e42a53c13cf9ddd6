/*
 * Gives typed access to one ride-list item view: a LinearLayout root plus fifteen required
 * children. inflate builds a fresh view tree from R.layout.your_rides_item on every call,
 * optionally adds it to a parent, and passes it to bind. bind finds each child by id in a fixed
 * order and calls the private constructor only when all fifteen exist. Nothing is cached, so each
 * inflated item gets its own binding. A missing child makes bind throw a NullPointerException
 * naming the first id not found.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cgc.citylink.R;

/**
 * Several field names and ids also appear in RideDetailsBinding. Each bind searches only below the
 * root it is given, so the same id can be used in both layouts without clashing.
 */
public final class RideItemBinding implements androidx.viewbinding.ViewBinding {
    /**
     * The private field getRoot returns, set from the view bind received, cast to LinearLayout.
     */
    @NonNull
    private final LinearLayout rootLayout;

    @NonNull
    public final ImageView cardIcon;

    @NonNull
    public final ImageView rideDateIcon;

    @NonNull
    public final TextView rideDateTextView;

    @NonNull
    public final TextView rideDropoffTextView;

    @NonNull
    public final ImageView ridePickupDropoffIcon;

    @NonNull
    public final TextView ridePickupTextView;

    @NonNull
    public final TextView ridePriceTextView;

    @NonNull
    public final TextView rideStatusTextView;

    @NonNull
    public final ImageView rideTimeIcon;

    @NonNull
    public final TextView rideTimeTextView;

    @NonNull
    public final TextView tvDrop;

    @NonNull
    public final TextView tvPickup;

    @NonNull
    public final TextView tvViewDetails;

    @NonNull
    public final View viewLine1;

    @NonNull
    public final View viewLine2;

    /**
     * Private and called only from bind after all fifteen lookups succeed. Most parameters are
     * TextView or ImageView, so the argument order in bind must track this list exactly, since
     * swaps still compile.
     */
    private RideItemBinding(@NonNull LinearLayout rootLayout, @NonNull ImageView cardIcon,
            @NonNull ImageView rideDateIcon, @NonNull TextView rideDateTextView,
            @NonNull TextView rideDropoffTextView, @NonNull ImageView ridePickupDropoffIcon,
            @NonNull TextView ridePickupTextView, @NonNull TextView ridePriceTextView,
            @NonNull TextView rideStatusTextView, @NonNull ImageView rideTimeIcon,
            @NonNull TextView rideTimeTextView, @NonNull TextView tvDrop, @NonNull TextView tvPickup,
            @NonNull TextView tvViewDetails, @NonNull View viewLine1, @NonNull View viewLine2) {
        this.rootLayout = rootLayout;
        this.cardIcon = cardIcon;
        this.rideDateIcon = rideDateIcon;
        this.rideDateTextView = rideDateTextView;
        this.rideDropoffTextView = rideDropoffTextView;
        this.ridePickupDropoffIcon = ridePickupDropoffIcon;
        this.ridePickupTextView = ridePickupTextView;
        this.ridePriceTextView = ridePriceTextView;
        this.rideStatusTextView = rideStatusTextView;
        this.rideTimeIcon = rideTimeIcon;
        this.rideTimeTextView = rideTimeTextView;
        this.tvDrop = tvDrop;
        this.tvPickup = tvPickup;
        this.tvViewDetails = tvViewDetails;
        this.viewLine1 = viewLine1;
        this.viewLine2 = viewLine2;
    }

    /**
     * Returns LinearLayout rather than View, so callers get the concrete root type without a cast.
     */
    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootLayout;
    }

    @NonNull
    public static RideItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // attachToRoot is false so the inflater returns the item's own root, which bind requires.
        // parent is still passed so the root receives layout params matching parent's type.
        View root = inflater.inflate(R.layout.your_rides_item, parent, false);
        // parent is dereferenced here, so it must be non-null whenever attachToParent is true.
        if (attachToParent) {
            parent.addView(root);
        }
        // If bind throws here, the root may already be attached to parent.
        return bind(root);
    }

    @NonNull
    public static RideItemBinding bind(@NonNull View rootView) {
        // Updated before every lookup, so on failure it holds the id of the view that was missing.
        int id;
        // A failing check anywhere in the chain skips the remaining lookups and drops out to the
        // break; only the innermost block returns.
        missingId: {
            id = R.id.cardIcon;
            // findChildViewById searches below rootView only and returns null when no view has
            // this id. The cast throws ClassCastException for a view of another type.
            ImageView cardIcon = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (cardIcon != null) {
                id = R.id.rideDateIcon;
                ImageView rideDateIcon = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
                if (rideDateIcon != null) {
                    id = R.id.rideDateTextView;
                    TextView rideDateTextView = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
                    if (rideDateTextView != null) {
                        id = R.id.rideDropoffTextView;
                        TextView rideDropoffTextView = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
                        if (rideDropoffTextView != null) {
                            id = R.id.ridePickupDropoffIcon;
                            ImageView ridePickupDropoffIcon = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
                            if (ridePickupDropoffIcon != null) {
                                id = R.id.ridePickupTextView;
                                TextView ridePickupTextView = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
                                if (ridePickupTextView != null) {
                                    id = R.id.ridePriceTextView;
                                    TextView ridePriceTextView = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
                                    if (ridePriceTextView != null) {
                                        id = R.id.rideStatusTextView;
                                        // Worked case: with rideStatusTextView absent, the chain
                                        // stops after seven successful lookups and the message
                                        // names rideStatusTextView.
                                        TextView rideStatusTextView = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
                                        if (rideStatusTextView != null) {
                                            id = R.id.rideTimeIcon;
                                            ImageView rideTimeIcon = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
                                            if (rideTimeIcon != null) {
                                                id = R.id.rideTimeTextView;
                                                TextView rideTimeTextView = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
                                                if (rideTimeTextView != null) {
                                                    id = R.id.tvDrop;
                                                    TextView tvDrop = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
                                                    if (tvDrop != null) {
                                                        id = R.id.tvPickup;
                                                        TextView tvPickup = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
                                                        if (tvPickup != null) {
                                                            id = R.id.tvViewDetails;
                                                            TextView tvViewDetails = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
                                                            if (tvViewDetails != null) {
                                                                id = R.id.viewLine1;
                                                                // viewLine1 and viewLine2 are not cast, so any view
                                                                // type passes; only their presence is checked.
                                                                View viewLine1 = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
                                                                if (viewLine1 != null) {
                                                                    id = R.id.viewLine2;
                                                                    View viewLine2 = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
                                                                    if (viewLine2 != null) {
                                                                        // Reached only with all fifteen views found. The
                                                                        // root is cast here, after the children, so a
                                                                        // missing child is reported before a wrong root type
                                                                        // would be.
                                                                        return new RideItemBinding((LinearLayout) rootView,
                                                                                cardIcon, rideDateIcon, rideDateTextView,
                                                                                rideDropoffTextView,
                                                                                ridePickupDropoffIcon,
                                                                                ridePickupTextView, ridePriceTextView,
                                                                                rideStatusTextView, rideTimeIcon,
                                                                                rideTimeTextView, tvDrop, tvPickup,
                                                                                tvViewDetails, viewLine1, viewLine2);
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
            // Reached from whichever check failed; id still holds that check's id.
            break missingId;
        }
        // Converts the numeric id to its resource name for the message; runs only on failure.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}

/*
 * Binds the views of the feature_active_ride_card layout, rooted in a ConstraintLayout: a header
 * icon and text, dropoff and pickup texts, an origin-destination icon, and two plain View areas.
 * inflate creates the tree detached and adds it to the parent only when asked, then calls bind.
 * bind resolves seven children by id in a fixed order. The first child not found ends the lookup,
 * and an exception naming its resource is thrown.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cgc.citylink.R;

public final class LantaTiaBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootLayout;

    /**
     * Typed as plain View, so any view class under this id is accepted; the same holds for
     * lantaTiaTopArea.
     */
    @NonNull
    public final View lantaTiaBottomArea;

    @NonNull
    public final ImageView lantaTiaHeaderIcon;

    @NonNull
    public final TextView lantaTiaHeaderText;

    @NonNull
    public final View lantaTiaTopArea;

    @NonNull
    public final TextView activeRideDropoffText;

    @NonNull
    public final TextView activeRidePickupText;

    @NonNull
    public final ImageView originDestinationIcon;

    private LantaTiaBinding(@NonNull ConstraintLayout rootLayout, @NonNull View
            lantaTiaBottomArea, @NonNull ImageView lantaTiaHeaderIcon, @NonNull TextView
            lantaTiaHeaderText, @NonNull View lantaTiaTopArea, @NonNull TextView
            activeRideDropoffText, @NonNull TextView activeRidePickupText, @NonNull ImageView
            originDestinationIcon) {
        this.rootLayout = rootLayout;
        this.lantaTiaBottomArea = lantaTiaBottomArea;
        this.lantaTiaHeaderIcon = lantaTiaHeaderIcon;
        this.lantaTiaHeaderText = lantaTiaHeaderText;
        this.lantaTiaTopArea = lantaTiaTopArea;
        this.activeRideDropoffText = activeRideDropoffText;
        this.activeRidePickupText = activeRidePickupText;
        this.originDestinationIcon = originDestinationIcon;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootLayout;
    }

    @NonNull
    public static LantaTiaBinding inflate(@NonNull LayoutInflater inflater, @Nullable
        ViewGroup parent, boolean attachToParent) {
        // The parent only supplies layout parameters here; when attachToParent is true it must be
        // non-null, because addView is called on it.
        View root = inflater.inflate(cgc.citylink.R.layout.feature_active_ride_card, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LantaTiaBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first missing view.
        int id;
        missingId: {
            id = R.id.lantaTiaBottomArea;
            View lantaTiaBottomArea = ViewBindings.findChildViewById(rootView, id);
            if (lantaTiaBottomArea == null) {
                break missingId;
            }

            id = R.id.lantaTiaHeaderIcon;
            ImageView lantaTiaHeaderIcon = ViewBindings.findChildViewById(rootView, id);
            if (lantaTiaHeaderIcon == null) {
                break missingId;
            }

            id = R.id.lantaTiaHeaderText;
            TextView lantaTiaHeaderText = ViewBindings.findChildViewById(rootView, id);
            if (lantaTiaHeaderText == null) {
                break missingId;
            }

            id = R.id.lantaTiaTopArea;
            View lantaTiaTopArea = ViewBindings.findChildViewById(rootView, id);
            if (lantaTiaTopArea == null) {
                break missingId;
            }

            // For example, if lantaTiaTopArea is found but activeRideDropoffText and
            // originDestinationIcon are both absent, the exception names activeRideDropoffText,
            // because the later lookups are never reached.
            id = R.id.activeRideDropoffText;
            TextView activeRideDropoffText = ViewBindings.findChildViewById(rootView, id);
            if (activeRideDropoffText == null) {
                break missingId;
            }

            id = R.id.activeRidePickupText;
            TextView activeRidePickupText = ViewBindings.findChildViewById(rootView, id);
            if (activeRidePickupText == null) {
                break missingId;
            }

            id = R.id.originDestinationIcon;
            ImageView originDestinationIcon = ViewBindings.findChildViewById(rootView, id);
            if (originDestinationIcon == null) {
                break missingId;
            }

            // Cast to ConstraintLayout only after all seven children are found.
            return new LantaTiaBinding((ConstraintLayout) rootView, lantaTiaBottomArea,
                    lantaTiaHeaderIcon, lantaTiaHeaderText, lantaTiaTopArea,
                    activeRideDropoffText, activeRidePickupText, originDestinationIcon);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

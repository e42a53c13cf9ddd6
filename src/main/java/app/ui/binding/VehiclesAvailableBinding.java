/*
 * Binds a ConstraintLayout root holding two TextViews, found under
 * numberOfVehiclesAvailableTextView and vehiclesAvailableTextView. With no inflate method, the
 * caller passes a ready root to bind. bind looks up each child in turn and throws
 * NullPointerException naming the first missing id.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cgc.citylink.R;

public final class VehiclesAvailableBinding implements ViewBinding {

    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TextView numberOfVehiclesAvailableTextView;

    @NonNull
    public final TextView vehiclesAvailableTextView;

    private VehiclesAvailableBinding(@NonNull ConstraintLayout rootView, @NonNull TextView numberOfVehiclesAvailableTextView,
            @NonNull TextView vehiclesAvailableTextView) {
        this.rootView = rootView;
        this.numberOfVehiclesAvailableTextView = numberOfVehiclesAvailableTextView;
        this.vehiclesAvailableTextView = vehiclesAvailableTextView;
    }

    @NonNull
    public static VehiclesAvailableBinding bind(@NonNull View rootView) {
        // Leaves the block with id set to the first view that is missing.
        int id;
        missingId: {
            id = R.id.numberOfVehiclesAvailableTextView;
            // Each found view is cast to TextView on assignment; a different class under this id
            // throws ClassCastException rather than the missing-view exception.
            TextView numberOfVehiclesAvailableTextView = ViewBindings.findChildViewById(rootView, id);
            if (numberOfVehiclesAvailableTextView == null) {
                break missingId;
            }

            id = R.id.vehiclesAvailableTextView;
            TextView vehiclesAvailableTextView = ViewBindings.findChildViewById(rootView, id);
            if (vehiclesAvailableTextView == null) {
                break missingId;
            }

            // Both children exist; the root must still be a ConstraintLayout or the cast throws.
            return new VehiclesAvailableBinding((ConstraintLayout) rootView, numberOfVehiclesAvailableTextView, vehiclesAvailableTextView);
        }
        // Reached only through the break: id names the count view if that lookup failed, otherwise
        // vehiclesAvailableTextView.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }
}

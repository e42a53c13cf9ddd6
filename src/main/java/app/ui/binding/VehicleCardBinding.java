/*
 * Binds a ConstraintLayout-rooted card with seven children: a Barrier, four TextViews, an
 * ImageView and a plain divider View. There is no inflate method, so the caller supplies an
 * inflated root to bind. bind resolves each child in a fixed order and fills the final fields. The
 * first absent id aborts the whole bind with NullPointerException, so no partly filled instance is
 * ever returned.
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

public final class VehicleCardBinding implements ViewBinding {

    @NonNull
    public final Barrier vehicleBarrier;

    @NonNull
    public final TextView vehicleDetailTextView;

    @NonNull
    public final TextView vehiclePlateTextView;

    @NonNull
    public final ImageView vehicleStatusImageView;

    @NonNull
    public final TextView vehicleStatusTextView;

    @NonNull
    public final TextView vehicleTitleTextView;

    @NonNull
    public final View vehicleVerticalDivider;

    @NonNull
    private final ConstraintLayout rootView;

    private VehicleCardBinding(@NonNull ConstraintLayout rootView, @NonNull Barrier vehicleBarrier, @NonNull TextView vehicleDetailTextView,
            @NonNull TextView vehiclePlateTextView, @NonNull ImageView vehicleStatusImageView, @NonNull TextView vehicleStatusTextView,
            @NonNull TextView vehicleTitleTextView, @NonNull View vehicleVerticalDivider) {
        this.rootView = rootView;
        this.vehicleBarrier = vehicleBarrier;
        this.vehicleDetailTextView = vehicleDetailTextView;
        this.vehiclePlateTextView = vehiclePlateTextView;
        this.vehicleStatusImageView = vehicleStatusImageView;
        this.vehicleStatusTextView = vehicleStatusTextView;
        this.vehicleTitleTextView = vehicleTitleTextView;
        this.vehicleVerticalDivider = vehicleVerticalDivider;
    }

    @NonNull
    public static VehicleCardBinding bind(@NonNull View rootView) {
        // Leaves the block with id set to the first view that is missing.
        int id;
        missingId: {
            id = R.id.vehicleBarrier;
            // If the tree lacks both vehicleBarrier and vehicleVerticalDivider, the exception
            // names vehicleBarrier, the first in this sequence; once it is restored, the next call
            // reports the divider.
            Barrier vehicleBarrier = ViewBindings.findChildViewById(rootView, id);
            if (vehicleBarrier == null) {
                break missingId;
            }

            id = R.id.vehicleDetailTextView;
            TextView vehicleDetailTextView = ViewBindings.findChildViewById(rootView, id);
            if (vehicleDetailTextView == null) {
                break missingId;
            }

            id = R.id.vehiclePlateTextView;
            TextView vehiclePlateTextView = ViewBindings.findChildViewById(rootView, id);
            if (vehiclePlateTextView == null) {
                break missingId;
            }

            id = R.id.vehicleStatusImageView;
            // The found view is cast to ImageView on assignment, so a different view class under
            // this id throws ClassCastException instead of the missing-view message.
            ImageView vehicleStatusImageView = ViewBindings.findChildViewById(rootView, id);
            if (vehicleStatusImageView == null) {
                break missingId;
            }

            id = R.id.vehicleStatusTextView;
            TextView vehicleStatusTextView = ViewBindings.findChildViewById(rootView, id);
            if (vehicleStatusTextView == null) {
                break missingId;
            }

            id = R.id.vehicleTitleTextView;
            TextView vehicleTitleTextView = ViewBindings.findChildViewById(rootView, id);
            if (vehicleTitleTextView == null) {
                break missingId;
            }

            id = R.id.vehicleVerticalDivider;
            View vehicleVerticalDivider = ViewBindings.findChildViewById(rootView, id);
            if (vehicleVerticalDivider == null) {
                break missingId;
            }

            // All seven lookups succeeded; the root itself must be a ConstraintLayout or the cast
            // throws.
            return new VehicleCardBinding((ConstraintLayout) rootView, vehicleBarrier, vehicleDetailTextView, vehiclePlateTextView,
                    vehicleStatusImageView, vehicleStatusTextView, vehicleTitleTextView, vehicleVerticalDivider);
        }
        // For example, if only the vehicleStatusImageView lookup returned null, the message ends
        // with "<package>:id/vehicleStatusImageView".
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }
}

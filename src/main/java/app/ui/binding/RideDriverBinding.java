/*
 * Holds typed references to a ride driver card's views: a call button, the driver's image and
 * name, and the vehicle's plate and description, under a ConstraintLayout root. bind finds each
 * child by id in a fixed order, fails on the first one that is absent, and exposes the root a
 * second time as container. No inflate method is provided, so callers pass a view inflated
 * elsewhere.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.constraintlayout.widget.ConstraintLayout;

import cgc.citylink.R;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class RideDriverBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageButton driveCallButton;

  @NonNull
  public final ImageView rideDriverImageView;

  @NonNull
  public final TextView rideDriverNameTextView;

  @NonNull
  public final TextView rideLicensePlateTextView;

  @NonNull
  public final TextView rideVehicleDescriptionTextView;

  /**
   * Points at the same ConstraintLayout as rootView, not at a child.
   */
  @NonNull
  public final ConstraintLayout container;

  private RideDriverBinding(@NonNull ConstraintLayout rootView,
                            @NonNull AppCompatImageButton driveCallButton,
                            @NonNull ImageView rideDriverImageView,
                            @NonNull TextView rideDriverNameTextView,
                            @NonNull TextView rideLicensePlateTextView,
                            @NonNull TextView rideVehicleDescriptionTextView,
                            @NonNull ConstraintLayout container) {
    this.rootView = rootView;
    this.driveCallButton = driveCallButton;
    this.rideDriverImageView = rideDriverImageView;
    this.rideDriverNameTextView = rideDriverNameTextView;
    this.rideLicensePlateTextView = rideLicensePlateTextView;
    this.rideVehicleDescriptionTextView = rideVehicleDescriptionTextView;
    this.container = container;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RideDriverBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first view that is not found.
    int id;
    missingId: {
      id = R.id.driveCallButton;
      // A view with this id that is not an AppCompatImageButton makes the cast throw
      // ClassCastException rather than take the missing-view path.
      AppCompatImageButton driveCallButton = (AppCompatImageButton) ViewBindings.findChildViewById(rootView, id);
      if (driveCallButton == null) {
        break missingId;
      }

      id = R.id.rideDriverImageView;
      ImageView rideDriverImageView = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (rideDriverImageView == null) {
        break missingId;
      }

      id = R.id.rideDriverNameTextView;
      TextView rideDriverNameTextView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (rideDriverNameTextView == null) {
        break missingId;
      }

      id = R.id.rideLicensePlateTextView;
      TextView rideLicensePlateTextView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (rideLicensePlateTextView == null) {
        break missingId;
      }

      id = R.id.rideVehicleDescriptionTextView;
      TextView rideVehicleDescriptionTextView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (rideVehicleDescriptionTextView == null) {
        break missingId;
      }

      // The root is reused instead of searched for, since findChildViewById examines only
      // descendants.
      ConstraintLayout container = (ConstraintLayout) rootView;

      // Built only after all five child lookups succeed; the cast throws ClassCastException if the
      // root is not a ConstraintLayout.
      return new RideDriverBinding((ConstraintLayout) rootView, driveCallButton, rideDriverImageView,
          rideDriverNameTextView, rideLicensePlateTextView, rideVehicleDescriptionTextView,
          container);
    }
    // Example: a layout lacking rideLicensePlateTextView but holding the three views checked
    // before it fails here, with a message ending in id/rideLicensePlateTextView.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

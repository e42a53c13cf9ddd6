/*
 * Holds typed references to the views of a requested-ride card: pickup and drop-off times and
 * addresses, duration, a walking icon and text, and a title and subtitle, all under a
 * ConstraintLayout root. Only bind is offered, so the view tree must be inflated elsewhere. bind
 * looks the views up one by one in a fixed order and throws naming the first missing id, so a
 * layout missing several views reports only the earliest in that order. The container field is the
 * root view itself, so container and getRoot return the same object.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import cgc.citylink.R;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class RequestedRideBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView dropOffTimeTextView;

  @NonNull
  public final TextView dropoffAddressTextView;

  @NonNull
  public final TextView durationTextView;

  @NonNull
  public final TextView pickupAddressTextView;

  @NonNull
  public final TextView pickupTimeTextView;

  @NonNull
  public final TextView requestedRideSubTitleTextView;

  @NonNull
  public final TextView requestedRideTitleTextView;

  /**
   * Because this is the root, changing its layout parameters or visibility affects the whole card.
   */
  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final ImageView walkingImageView;

  @NonNull
  public final TextView walkingTextView;

  private RequestedRideBinding(@NonNull ConstraintLayout rootView,
                               @NonNull TextView dropOffTimeTextView,
                               @NonNull TextView dropoffAddressTextView,
                               @NonNull TextView durationTextView,
                               @NonNull TextView pickupAddressTextView,
                               @NonNull TextView pickupTimeTextView,
                               @NonNull TextView requestedRideSubTitleTextView,
                               @NonNull TextView requestedRideTitleTextView,
                               @NonNull ConstraintLayout container,
                               @NonNull ImageView walkingImageView,
                               @NonNull TextView walkingTextView) {
    this.rootView = rootView;
    this.dropOffTimeTextView = dropOffTimeTextView;
    this.dropoffAddressTextView = dropoffAddressTextView;
    this.durationTextView = durationTextView;
    this.pickupAddressTextView = pickupAddressTextView;
    this.pickupTimeTextView = pickupTimeTextView;
    this.requestedRideSubTitleTextView = requestedRideSubTitleTextView;
    this.requestedRideTitleTextView = requestedRideTitleTextView;
    this.container = container;
    this.walkingImageView = walkingImageView;
    this.walkingTextView = walkingTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RequestedRideBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first view that is not found.
    int id;
    missingId: {
      // Lookups run in constructor order; for example, if both durationTextView and
      // walkingTextView are missing, the message names durationTextView.
      id = R.id.dropOffTimeTextView;
      // findChildViewById searches only the root's descendants and returns null when none has the
      // id.
      TextView dropOffTimeTextView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (dropOffTimeTextView == null) {
        break missingId;
      }

      id = R.id.dropoffAddressTextView;
      TextView dropoffAddressTextView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (dropoffAddressTextView == null) {
        break missingId;
      }

      id = R.id.durationTextView;
      TextView durationTextView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (durationTextView == null) {
        break missingId;
      }

      id = R.id.pickupAddressTextView;
      TextView pickupAddressTextView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (pickupAddressTextView == null) {
        break missingId;
      }

      id = R.id.pickupTimeTextView;
      TextView pickupTimeTextView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (pickupTimeTextView == null) {
        break missingId;
      }

      id = R.id.requestedRideSubTitleTextView;
      TextView requestedRideSubTitleTextView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (requestedRideSubTitleTextView == null) {
        break missingId;
      }

      id = R.id.requestedRideTitleTextView;
      TextView requestedRideTitleTextView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (requestedRideTitleTextView == null) {
        break missingId;
      }

      // The root is used directly here; findChildViewById looks only among descendants, so it
      // could not return the root. The unchecked cast throws ClassCastException for any other root
      // type.
      ConstraintLayout container = (ConstraintLayout) rootView;

      id = R.id.walkingImageView;
      // This one is cast to ImageView, so a view with this id of another type throws
      // ClassCastException instead of taking the missing-view path.
      ImageView walkingImageView = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (walkingImageView == null) {
        break missingId;
      }

      id = R.id.walkingTextView;
      TextView walkingTextView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (walkingTextView == null) {
        break missingId;
      }

      // Reached only when all nine lookups succeed; the root is passed twice, as rootView and as
      // container.
      return new RequestedRideBinding((ConstraintLayout) rootView, dropOffTimeTextView,
          dropoffAddressTextView, durationTextView, pickupAddressTextView, pickupTimeTextView,
          requestedRideSubTitleTextView, requestedRideTitleTextView, container, walkingImageView,
          walkingTextView);
    }
    // id still holds the lookup that failed, and getResourceName renders it as a readable name
    // such as package:id/pickupTimeTextView for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Holds typed references to the views of the dialog_intermodal_disclaimer layout: title, passenger
 * and payment texts, a payment-type image, a route overview list and two buttons. It also holds
 * layout helpers such as a barrier, a group, a space and plain views. inflate builds the tree and
 * passes its root to bind. bind looks up thirteen children by id and fails at the first one absent
 * with a NullPointerException naming it. Only a full match yields the holder, whose fields are
 * then all non-null.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;

import cgc.citylink.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class IntermodalDisclaimerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Found under the id paymentAndPassengerBarrier, just as divider comes from
   * intermodalDisclaimerDivider, so these two field names differ from their ids.
   */
  @NonNull
  public final Barrier barrier;

  @NonNull
  public final View bottomBackground;

  @NonNull
  public final View divider;

  @NonNull
  public final Button intermodalDisclaimerNegativeButton;

  @NonNull
  public final TextView intermodalDisclaimerPassengersTextView;

  /**
   * A ConstraintLayout Group, a helper view that controls the visibility of the views it
   * references together; it holds no children of its own.
   */
  @NonNull
  public final Group intermodalDisclaimerPaymentGroup;

  @NonNull
  public final TextView intermodalDisclaimerPaymentTextView;

  @NonNull
  public final Button intermodalDisclaimerPositiveButton;

  @NonNull
  public final TextView intermodalDisclaimerTitleTextView;

  /**
   * Typed only as View, like bottomBackground and divider, so only View methods are available on
   * it without a cast.
   */
  @NonNull
  public final View intermodalDisclaimerTouchInterceptorView;

  @NonNull
  public final RecyclerView intermodalRouteOverviewRecyclerView;

  @NonNull
  public final ImageView interModalDisclaimerPaymentTypeImageView;

  @NonNull
  public final Space topSpace;

  /**
   * Arguments follow the field declaration order, which differs from the lookup order in bind.
   * Several parameters share the types View, TextView or Button, so swapping two of them still
   * compiles.
   */
  private IntermodalDisclaimerBinding(@NonNull ConstraintLayout rootView, @NonNull Barrier barrier,
      @NonNull View bottomBackground, @NonNull View divider,
      @NonNull Button intermodalDisclaimerNegativeButton,
      @NonNull TextView intermodalDisclaimerPassengersTextView,
      @NonNull Group intermodalDisclaimerPaymentGroup,
      @NonNull TextView intermodalDisclaimerPaymentTextView,
      @NonNull Button intermodalDisclaimerPositiveButton,
      @NonNull TextView intermodalDisclaimerTitleTextView,
      @NonNull View intermodalDisclaimerTouchInterceptorView,
      @NonNull RecyclerView intermodalRouteOverviewRecyclerView,
      @NonNull ImageView interModalDisclaimerPaymentTypeImageView, @NonNull Space topSpace) {
    this.rootView = rootView;
    this.barrier = barrier;
    this.bottomBackground = bottomBackground;
    this.divider = divider;
    this.intermodalDisclaimerNegativeButton = intermodalDisclaimerNegativeButton;
    this.intermodalDisclaimerPassengersTextView = intermodalDisclaimerPassengersTextView;
    this.intermodalDisclaimerPaymentGroup = intermodalDisclaimerPaymentGroup;
    this.intermodalDisclaimerPaymentTextView = intermodalDisclaimerPaymentTextView;
    this.intermodalDisclaimerPositiveButton = intermodalDisclaimerPositiveButton;
    this.intermodalDisclaimerTitleTextView = intermodalDisclaimerTitleTextView;
    this.intermodalDisclaimerTouchInterceptorView = intermodalDisclaimerTouchInterceptorView;
    this.intermodalRouteOverviewRecyclerView = intermodalRouteOverviewRecyclerView;
    this.interModalDisclaimerPaymentTypeImageView = interModalDisclaimerPaymentTypeImageView;
    this.topSpace = topSpace;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IntermodalDisclaimerBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so root-level layout attributes in the XML are dropped.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IntermodalDisclaimerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false the inflater returns the layout root, which bind needs; parent only
    // provides layout params.
    View root = inflater.inflate(R.layout.dialog_intermodal_disclaimer, parent, false);
    // A true attachToParent needs a non-null parent, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IntermodalDisclaimerBinding bind(@NonNull View rootView) {
    // id holds the view currently looked up, so a missing one can be named in the error.
    int id;
    missingId: {
      // Lookups run in this fixed order, not field order. If several ids are missing, only the
      // first of this sequence is reported; for example, bottomBackground is reported before any
      // other.
      id = R.id.bottomBackground;
      View bottomBackground = ViewBindings.findChildViewById(rootView, id);
      if (bottomBackground == null) {
        break missingId;
      }

      id = R.id.interModalDisclaimerPaymentTypeImageView;
      ImageView interModalDisclaimerPaymentTypeImageView = ViewBindings.findChildViewById(rootView, id);
      if (interModalDisclaimerPaymentTypeImageView == null) {
        break missingId;
      }

      id = R.id.intermodalDisclaimerDivider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.intermodalDisclaimerNegativeButton;
      Button intermodalDisclaimerNegativeButton = ViewBindings.findChildViewById(rootView, id);
      if (intermodalDisclaimerNegativeButton == null) {
        break missingId;
      }

      id = R.id.intermodalDisclaimerPassengersTextView;
      TextView intermodalDisclaimerPassengersTextView = ViewBindings.findChildViewById(rootView, id);
      if (intermodalDisclaimerPassengersTextView == null) {
        break missingId;
      }

      id = R.id.intermodalDisclaimerPaymentGroup;
      Group intermodalDisclaimerPaymentGroup = ViewBindings.findChildViewById(rootView, id);
      if (intermodalDisclaimerPaymentGroup == null) {
        break missingId;
      }

      id = R.id.intermodalDisclaimerPaymentTextView;
      TextView intermodalDisclaimerPaymentTextView = ViewBindings.findChildViewById(rootView, id);
      if (intermodalDisclaimerPaymentTextView == null) {
        break missingId;
      }

      id = R.id.intermodalDisclaimerPositiveButton;
      Button intermodalDisclaimerPositiveButton = ViewBindings.findChildViewById(rootView, id);
      if (intermodalDisclaimerPositiveButton == null) {
        break missingId;
      }

      id = R.id.intermodalDisclaimerTitleTextView;
      TextView intermodalDisclaimerTitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (intermodalDisclaimerTitleTextView == null) {
        break missingId;
      }

      id = R.id.intermodalDisclaimerTouchInterceptorView;
      // A plain View; bind checks only that a child with this id exists, with no type narrower
      // than View.
      View intermodalDisclaimerTouchInterceptorView = ViewBindings.findChildViewById(rootView, id);
      if (intermodalDisclaimerTouchInterceptorView == null) {
        break missingId;
      }

      id = R.id.intermodalRouteOverviewRecyclerView;
      RecyclerView intermodalRouteOverviewRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (intermodalRouteOverviewRecyclerView == null) {
        break missingId;
      }

      id = R.id.paymentAndPassengerBarrier;
      // Barrier is a ConstraintLayout helper view and is found by id like any other child.
      Barrier barrier = ViewBindings.findChildViewById(rootView, id);
      if (barrier == null) {
        break missingId;
      }

      id = R.id.topSpace;
      Space topSpace = ViewBindings.findChildViewById(rootView, id);
      if (topSpace == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws ClassCastException even after all
      // thirteen lookups succeeded.
      return new IntermodalDisclaimerBinding((ConstraintLayout) rootView, barrier, bottomBackground,
          divider, intermodalDisclaimerNegativeButton, intermodalDisclaimerPassengersTextView,
          intermodalDisclaimerPaymentGroup, intermodalDisclaimerPaymentTextView,
          intermodalDisclaimerPositiveButton, intermodalDisclaimerTitleTextView,
          intermodalDisclaimerTouchInterceptorView, intermodalRouteOverviewRecyclerView,
          interModalDisclaimerPaymentTypeImageView, topSpace);
    }
    // id still holds the failed lookup, and getResourceName turns it into the package:type/entry
    // form used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

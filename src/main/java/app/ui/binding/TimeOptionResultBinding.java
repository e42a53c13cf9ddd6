/*
 * Holds typed references to the views of a time-option result item: arrival, pickup and drop-off
 * time labels, a duration unit and a price, under a ConstraintLayout root. inflate builds the item
 * from its layout and passes the new root to bind. bind finds each child by id and throws naming
 * the first that is missing. container is the root itself rather than a child.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import cgc.citylink.R;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class TimeOptionResultBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView arriveTimeTextView;

  @NonNull
  public final TextView dropOffTimeLabel;

  @NonNull
  public final TextView durationTimeUnit;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final TextView pickupTimeValue;

  @NonNull
  public final TextView priceTextView;

  private TimeOptionResultBinding(@NonNull ConstraintLayout rootView,
                                  @NonNull TextView arriveTimeTextView,
                                  @NonNull TextView dropOffTimeLabel,
                                  @NonNull TextView durationTimeUnit,
                                  @NonNull ConstraintLayout container,
                                  @NonNull TextView pickupTimeValue,
                                  @NonNull TextView priceTextView) {
    this.rootView = rootView;
    this.arriveTimeTextView = arriveTimeTextView;
    this.dropOffTimeLabel = dropOffTimeLabel;
    this.durationTimeUnit = durationTimeUnit;
    this.container = container;
    this.pickupTimeValue = pickupTimeValue;
    this.priceTextView = priceTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TimeOptionResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build layout parameters from parent
    // without adding the view yet; parent may be null when attachToParent is false.
    View root = inflater.inflate(R.layout.item_time_option_result, parent, false);
    if (attachToParent) {
      // Only reached when attachToParent is true, which therefore requires a non-null parent.
      parent.addView(root);
    }
    return TimeOptionResultBinding.bind(root);
  }

  @NonNull
  public static TimeOptionResultBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first view that is not found.
    int id;
    missingId: {
      // Lookups follow the constructor order; with arriveTimeTextView and priceTextView both
      // absent, the message names arriveTimeTextView.
      id = R.id.arriveTimeTextView;
      TextView arriveTimeTextView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (arriveTimeTextView == null) {
        break missingId;
      }

      id = R.id.dropOffTimeLabel;
      TextView dropOffTimeLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (dropOffTimeLabel == null) {
        break missingId;
      }

      id = R.id.durationTimeUnit;
      TextView durationTimeUnit = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (durationTimeUnit == null) {
        break missingId;
      }

      // Taken from the root, not searched for, since findChildViewById looks only among
      // descendants; it sits between lookups only to keep the constructor order.
      ConstraintLayout container = (ConstraintLayout) rootView;

      id = R.id.pickupTimeValue;
      TextView pickupTimeValue = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (pickupTimeValue == null) {
        break missingId;
      }

      id = R.id.priceTextView;
      TextView priceTextView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (priceTextView == null) {
        break missingId;
      }

      // The root is passed twice, once as rootView and once as container, and the cast throws
      // ClassCastException if the item root is not a ConstraintLayout.
      return new TimeOptionResultBinding((ConstraintLayout) rootView, arriveTimeTextView,
          dropOffTimeLabel, durationTimeUnit, container, pickupTimeValue, priceTextView);
    }
    // getResourceName yields a readable name such as package:id/priceTextView for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

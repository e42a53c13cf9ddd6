/*
 * Binds the operational-hours card, whose root is an OperationalHoursCardView. Both the root and
 * the operationalHoursCardView field hold that same object. The inflate overloads create the card
 * unattached and optionally add it to a parent, then pass the card to bind. bind finds five child
 * views, casts the root partway through, and builds the binding. It throws NullPointerException
 * naming the first ID it could not find.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cgc.citylink.R;

import io.dortatia.connect.mainScreen.features.operationalHours.view.OperationalHoursCardView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Binds layout_operational_hours_card, whose root is an OperationalHoursCardView. getRoot and
 * operationalHoursCardView refer to the same object.
 */
public final class OperationalHoursCardBinding implements ViewBinding {
  @NonNull
  private final OperationalHoursCardView rootView;

  @NonNull
  public final FrameLayout nextDatesLayout;

  @NonNull
  public final TextView nextDatesTextView;

  @NonNull
  public final LinearLayout nextOperationalHoursContainerLayout;

  @NonNull
  public final OperationalHoursCardView operationalHoursCardView;

  @NonNull
  public final TextView serviceStatusIntervalTextView;

  @NonNull
  public final TextView serviceStatusTextView;

  /**
   * The constructor receives the root twice, as rootView and as operationalHoursCardView, and bind
   * passes the same object for both.
   */
  private OperationalHoursCardBinding(@NonNull OperationalHoursCardView rootView,
      @NonNull FrameLayout nextDatesLayout, @NonNull TextView nextDatesTextView,
      @NonNull LinearLayout nextOperationalHoursContainerLayout,
      @NonNull OperationalHoursCardView operationalHoursCardView,
      @NonNull TextView serviceStatusIntervalTextView, @NonNull TextView serviceStatusTextView) {
    this.rootView = rootView;
    this.nextDatesLayout = nextDatesLayout;
    this.nextDatesTextView = nextDatesTextView;
    this.nextOperationalHoursContainerLayout = nextOperationalHoursContainerLayout;
    this.operationalHoursCardView = operationalHoursCardView;
    this.serviceStatusIntervalTextView = serviceStatusIntervalTextView;
    this.serviceStatusTextView = serviceStatusTextView;
  }

  @Override
  @NonNull
  public OperationalHoursCardView getRoot() {
    return rootView;
  }

  /**
   * This is a shortcut for a card with no parent. With no parent, the inflater has no ViewGroup to
   * build layout params for the card's root from.
   */
  @NonNull
  public static OperationalHoursCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OperationalHoursCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params. The card is added afterwards, so bind gets the card
    // itself, and parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.layout_operational_hours_card, parent, false);
    if (attachToParent) {
      // addView throws NullPointerException when attachToParent is true and parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OperationalHoursCardBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its ID set.
    int id;
    missingId: {
      // The steps run in this order: three lookups, the root cast, then two more lookups. Example:
      // a root of the wrong type that also lacks nextDatesLayout reports the missing ID, because
      // the cast is never reached.
      id = R.id.nextDatesLayout;
      // Casting a null result does not throw, so a missing view still reaches the null check. A
      // view of another class with this ID throws ClassCastException here.
      FrameLayout nextDatesLayout = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (nextDatesLayout == null) {
        break missingId;
      }

      id = R.id.nextDatesTextView;
      TextView nextDatesTextView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (nextDatesTextView == null) {
        break missingId;
      }

      // The container is checked before the root cast, so a missing container is reported even
      // when the root is of another type.
      id = R.id.nextOperationalHoursContainerLayout;
      LinearLayout nextOperationalHoursContainerLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (nextOperationalHoursContainerLayout == null) {
        break missingId;
      }

      // The card is the root itself, so it is not looked up and cannot be missing. A root of
      // another type throws ClassCastException here instead of the missing-view error.
      OperationalHoursCardView operationalHoursCardView = (OperationalHoursCardView) rootView;

      // Example: the root is an OperationalHoursCardView but serviceStatusIntervalTextView is
      // absent. The block is left with id set to this constant, and that ID is reported.
      id = R.id.serviceStatusIntervalTextView;
      TextView serviceStatusIntervalTextView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (serviceStatusIntervalTextView == null) {
        break missingId;
      }

      id = R.id.serviceStatusTextView;
      TextView serviceStatusTextView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (serviceStatusTextView == null) {
        break missingId;
      }

      // Casting rootView again yields the same object already held as operationalHoursCardView.
      return new OperationalHoursCardBinding((OperationalHoursCardView) rootView, nextDatesLayout,
          nextDatesTextView, nextOperationalHoursContainerLayout, operationalHoursCardView,
          serviceStatusIntervalTextView, serviceStatusTextView);
    }
    // id still holds the last ID looked up, which is the missing one. The root cast above never
    // changes it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

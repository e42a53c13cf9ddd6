/*
 * Wraps a view inflated from item_pulic_transport_route and exposes its text views and its root
 * layout as typed fields. inflate produces the root and passes it to bind, which looks up each
 * required TextView by id in order, stops at the first absent one and reports that id's resource
 * name in a NullPointerException. container needs no lookup because it is the root itself, so
 * container and getRoot() return the same ConstraintLayout.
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

public final class PublicTransportRouteBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView arriveTimeTextView;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final TextView departureLocationText;

  @NonNull
  public final TextView departureTime;

  @NonNull
  public final TextView durationTimeUnit;

  @NonNull
  public final TextView fromText;

  @NonNull
  public final TextView publicTransportText;

  /**
   * Parameter order differs from field order, with container placed between fromText and
   * publicTransportText. The call in bind must follow this signature, and because most arguments
   * are TextView, swapping two of them would still compile but bind the wrong views.
   */
  private PublicTransportRouteBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView arriveTimeTextView, @NonNull TextView departureLocationText,
      @NonNull TextView departureTime, @NonNull TextView durationTimeUnit,
      @NonNull TextView fromText, @NonNull ConstraintLayout container,
      @NonNull TextView publicTransportText) {
    this.rootView = rootView;
    this.arriveTimeTextView = arriveTimeTextView;
    this.departureLocationText = departureLocationText;
    this.departureTime = departureTime;
    this.durationTimeUnit = durationTimeUnit;
    this.fromText = fromText;
    this.container = container;
    this.publicTransportText = publicTransportText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PublicTransportRouteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps parent only as the source of layout parameters, so the inflater returns
    // the item root that bind expects; attaching happens explicitly below.
    View root = inflater.inflate(R.layout.item_pulic_transport_route, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PublicTransportRouteBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.arriveTimeTextView;
      TextView arriveTimeTextView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (arriveTimeTextView == null) {
        break missingId;
      }

      id = R.id.departureLocationText;
      TextView departureLocationText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (departureLocationText == null) {
        break missingId;
      }

      id = R.id.departureTime;
      TextView departureTime = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (departureTime == null) {
        break missingId;
      }

      id = R.id.durationTimeUnit;
      TextView durationTimeUnit = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (durationTimeUnit == null) {
        break missingId;
      }

      // The field fromText is bound to the id fromtext, so renaming that resource requires
      // changing this line.
      id = R.id.fromtext;
      TextView fromText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (fromText == null) {
        break missingId;
      }

      // Taken from the root itself, so this value cannot be missing and needs no null check; the
      // cast fails only if the root is not a ConstraintLayout.
      ConstraintLayout container = (ConstraintLayout) rootView;

      id = R.id.publicTransportText;
      TextView publicTransportText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (publicTransportText == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded. For example, if departureTime were absent, the
      // block would have exited after two successful lookups with id set to R.id.departureTime.
      return new PublicTransportRouteBinding((ConstraintLayout) rootView, arriveTimeTextView,
          departureLocationText, departureTime, durationTimeUnit, fromText, container,
          publicTransportText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

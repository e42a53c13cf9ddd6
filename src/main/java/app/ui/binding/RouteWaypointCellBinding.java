/*
 * Binds one waypoint row of the route details list: a ConstraintLayout root with five text views
 * and a frame layout, verticalLineLayout. inflate builds the row from route_details_cell_waypoint,
 * optionally adding it to a parent. bind then resolves the six children, so a caller can fill the
 * title, subtitle, time, real-time and platform text without further lookups, and a missing child
 * raises an exception naming its id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cgc.citylink.R;

public final class RouteWaypointCellBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView platformTextView;

  @NonNull
  public final TextView realTimeTextView;

  @NonNull
  public final TextView subtitleTextView;

  @NonNull
  public final TextView timeTextView;

  @NonNull
  public final TextView titleTextView;

  @NonNull
  public final FrameLayout verticalLineLayout;

  private RouteWaypointCellBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView platformTextView, @NonNull TextView realTimeTextView,
      @NonNull TextView subtitleTextView, @NonNull TextView timeTextView,
      @NonNull TextView titleTextView, @NonNull FrameLayout verticalLineLayout) {
    this.rootView = rootView;
    this.platformTextView = platformTextView;
    this.realTimeTextView = realTimeTextView;
    this.subtitleTextView = subtitleTextView;
    this.timeTextView = timeTextView;
    this.titleTextView = titleTextView;
    this.verticalLineLayout = verticalLineLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Only this three-argument form exists. With attachToParent false, the row comes back detached
   * but with layout parameters taken from parent when parent is non-null. With true, parent must
   * be non-null and receives the row at once.
   */
  @NonNull
  public static RouteWaypointCellBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.route_details_cell_waypoint, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RouteWaypointCellBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The field names drop the waypoint prefix that the ids carry, for example
      // waypointPlatformTextView becomes platformTextView. The lookups must use the prefixed ids.
      id = R.id.waypointPlatformTextView;
      TextView platformTextView = ViewBindings.findChildViewById(rootView, id);
      if (platformTextView == null) {
        break missingId;
      }

      id = R.id.waypointRealTimeTextView;
      TextView realTimeTextView = ViewBindings.findChildViewById(rootView, id);
      if (realTimeTextView == null) {
        break missingId;
      }

      id = R.id.waypointSubtitleTextView;
      TextView subtitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (subtitleTextView == null) {
        break missingId;
      }

      id = R.id.waypointTimeTextView;
      TextView timeTextView = ViewBindings.findChildViewById(rootView, id);
      if (timeTextView == null) {
        break missingId;
      }

      id = R.id.waypointTitleTextView;
      TextView titleTextView = ViewBindings.findChildViewById(rootView, id);
      if (titleTextView == null) {
        break missingId;
      }

      id = R.id.waypointVerticalLineLayout;
      FrameLayout verticalLineLayout = ViewBindings.findChildViewById(rootView, id);
      if (verticalLineLayout == null) {
        break missingId;
      }

      // After the root come five TextView arguments in a row, so their order must match the
      // constructor exactly. A swap would still compile but would, for example, show the time in
      // the title view.
      return new RouteWaypointCellBinding((ConstraintLayout) rootView, platformTextView,
          realTimeTextView, subtitleTextView, timeTextView, titleTextView, verticalLineLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

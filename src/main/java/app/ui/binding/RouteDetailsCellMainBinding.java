/*
 * Gives typed access to the views of one route_details_cell_main item: time, segment and stop-name
 * texts, a stop count row and its text, an expand image, a vertical line container and a nested
 * stops list. inflate creates the item from the layout and passes its root to bind. bind looks up
 * the nine children by id and throws a NullPointerException naming the first absent one. The
 * finished holder keeps the LinearLayout root for getRoot.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cgc.citylink.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.dortatia.connect.mainScreen.features.routes.view.TouchIgnoringRecyclerView;

public final class RouteDetailsCellMainBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout clickableAreaLayout;

  @NonNull
  public final ImageView expandButton;

  @NonNull
  public final TextView mainTimeTextView;

  @NonNull
  public final FrameLayout mainVerticalLineLayout;

  @NonNull
  public final LinearLayout numberOfStopsLayout;

  @NonNull
  public final TextView numberOfStopsTextView;

  @NonNull
  public final TextView segmentNameTextView;

  @NonNull
  public final TextView segmentStopNameTextView;

  /**
   * Typed as TouchIgnoringRecyclerView, so the layout element must be that class or a subclass. A
   * plain RecyclerView there makes bind fail with ClassCastException.
   */
  @NonNull
  public final TouchIgnoringRecyclerView stopsRecyclerView;

  private RouteDetailsCellMainBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout clickableAreaLayout, @NonNull ImageView expandButton,
      @NonNull TextView mainTimeTextView, @NonNull FrameLayout mainVerticalLineLayout,
      @NonNull LinearLayout numberOfStopsLayout, @NonNull TextView numberOfStopsTextView,
      @NonNull TextView segmentNameTextView, @NonNull TextView segmentStopNameTextView,
      @NonNull TouchIgnoringRecyclerView stopsRecyclerView) {
    this.rootView = rootView;
    this.clickableAreaLayout = clickableAreaLayout;
    this.expandButton = expandButton;
    this.mainTimeTextView = mainTimeTextView;
    this.mainVerticalLineLayout = mainVerticalLineLayout;
    this.numberOfStopsLayout = numberOfStopsLayout;
    this.numberOfStopsTextView = numberOfStopsTextView;
    this.segmentNameTextView = segmentNameTextView;
    this.segmentStopNameTextView = segmentStopNameTextView;
    this.stopsRecyclerView = stopsRecyclerView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * This is the only inflate variant. parent lets the inflater build layout params for the root,
   * while attachToParent decides whether the root is added to it right away.
   */
  @NonNull
  public static RouteDetailsCellMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false, so the inflater returns the item root, not parent, which bind
    // requires.
    View root = inflater.inflate(R.layout.route_details_cell_main, parent, false);
    // With attachToParent true, parent must be non-null or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RouteDetailsCellMainBinding bind(@NonNull View rootView) {
    // id holds the view currently looked up, so a missing one can be named in the error.
    int id;
    // Any null lookup leaves this block via break, skipping construction. The nine checks run in
    // this order, and the first failure stops the rest.
    missingId: {
      id = R.id.clickableAreaLayout;
      LinearLayout clickableAreaLayout = ViewBindings.findChildViewById(rootView, id);
      if (clickableAreaLayout == null) {
        break missingId;
      }

      id = R.id.expandButton;
      ImageView expandButton = ViewBindings.findChildViewById(rootView, id);
      if (expandButton == null) {
        break missingId;
      }

      id = R.id.mainTimeTextView;
      TextView mainTimeTextView = ViewBindings.findChildViewById(rootView, id);
      if (mainTimeTextView == null) {
        break missingId;
      }

      id = R.id.mainVerticalLineLayout;
      FrameLayout mainVerticalLineLayout = ViewBindings.findChildViewById(rootView, id);
      if (mainVerticalLineLayout == null) {
        break missingId;
      }

      id = R.id.numberOfStopsLayout;
      LinearLayout numberOfStopsLayout = ViewBindings.findChildViewById(rootView, id);
      if (numberOfStopsLayout == null) {
        break missingId;
      }

      id = R.id.numberOfStopsTextView;
      TextView numberOfStopsTextView = ViewBindings.findChildViewById(rootView, id);
      if (numberOfStopsTextView == null) {
        break missingId;
      }

      id = R.id.segmentNameTextView;
      TextView segmentNameTextView = ViewBindings.findChildViewById(rootView, id);
      if (segmentNameTextView == null) {
        break missingId;
      }

      id = R.id.segmentStopNameTextView;
      TextView segmentStopNameTextView = ViewBindings.findChildViewById(rootView, id);
      if (segmentStopNameTextView == null) {
        break missingId;
      }

      id = R.id.stopsRecyclerView;
      TouchIgnoringRecyclerView stopsRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (stopsRecyclerView == null) {
        break missingId;
      }

      // The item root must be a LinearLayout for this cast; all nine children are non-null by this
      // point.
      return new RouteDetailsCellMainBinding((LinearLayout) rootView, clickableAreaLayout,
          expandButton, mainTimeTextView, mainVerticalLineLayout, numberOfStopsLayout,
          numberOfStopsTextView, segmentNameTextView, segmentStopNameTextView, stopsRecyclerView);
    }
    // id still names the lookup that failed; for example, a missing expandButton produces its full
    // resource name here.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

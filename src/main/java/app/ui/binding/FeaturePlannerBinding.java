/*
 * Binds a planner layout that is inflated directly into a container the caller supplies, exposing
 * its origin and destination field layouts and a back button. inflate adds the layout's views to
 * the parent and then binds against that same parent, so the holder's root is the container rather
 * than a view of its own. bind checks the three IDs in a fixed order and throws naming the first
 * one it cannot find.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;

import androidx.annotation.NonNull;

import cgc.citylink.R;

import io.dortatia.connect.mainScreen.features.planner.plannerField.view.PlannerFieldLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FeaturePlannerBinding implements ViewBinding {
  /**
   * Holds whatever view bind received; after inflate this is the parent container.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final PlannerFieldLayout destinationPlannerFieldLayout;

  @NonNull
  public final PlannerFieldLayout originPlannerFieldLayout;

  @NonNull
  public final ImageButton plannerBackButton;

  private FeaturePlannerBinding(@NonNull View rootView,
      @NonNull PlannerFieldLayout destinationPlannerFieldLayout,
      @NonNull PlannerFieldLayout originPlannerFieldLayout,
      @NonNull ImageButton plannerBackButton) {
    this.rootView = rootView;
    this.destinationPlannerFieldLayout = destinationPlannerFieldLayout;
    this.originPlannerFieldLayout = originPlannerFieldLayout;
    this.plannerBackButton = plannerBackButton;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static FeaturePlannerBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The annotation does not stop a null argument at run time, so a null parent is rejected here
    // with the message "parent" before anything is inflated.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches to parent, so the views are already inside the container
    // when bind searches it.
    inflater.inflate(R.layout.feature_planner, parent);
    return bind(parent);
  }

  @NonNull
  public static FeaturePlannerBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its ID set.
    int id;
    missingId: {
      id = R.id.destinationPlannerFieldLayout;
      PlannerFieldLayout destinationPlannerFieldLayout = (PlannerFieldLayout) ViewBindings.findChildViewById(rootView, id);
      if (destinationPlannerFieldLayout == null) {
        break missingId;
      }

      id = R.id.originPlannerFieldLayout;
      PlannerFieldLayout originPlannerFieldLayout = (PlannerFieldLayout) ViewBindings.findChildViewById(rootView, id);
      if (originPlannerFieldLayout == null) {
        break missingId;
      }

      id = R.id.plannerBackButton;
      ImageButton plannerBackButton = (ImageButton) ViewBindings.findChildViewById(rootView, id);
      if (plannerBackButton == null) {
        break missingId;
      }

      // Once all three are found, they are stored as given. The root needs no cast because any
      // View type is accepted here.
      return new FeaturePlannerBinding(rootView, destinationPlannerFieldLayout,
          originPlannerFieldLayout, plannerBackButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

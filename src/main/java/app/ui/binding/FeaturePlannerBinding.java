package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;

import androidx.annotation.NonNull;

import cgc.citylink.R;

import io.dortatia.connect.mainScreen.features.planner.seldaTro.view.SeldaTroLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Binds views that are inflated straight into a container supplied by the caller. That container
 * doubles as the binding's root, so getRoot returns the caller's own view.
 */
public final class FeaturePlannerBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final SeldaTroLayout destinationSeldaTroLayout;

  @NonNull
  public final SeldaTroLayout originSeldaTroLayout;

  @NonNull
  public final ImageButton plannerBackButton;

  private FeaturePlannerBinding(@NonNull View rootView,
      @NonNull SeldaTroLayout destinationSeldaTroLayout,
      @NonNull SeldaTroLayout originSeldaTroLayout,
      @NonNull ImageButton plannerBackButton) {
    this.rootView = rootView;
    this.destinationSeldaTroLayout = destinationSeldaTroLayout;
    this.originSeldaTroLayout = originSeldaTroLayout;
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
    // @NonNull is not enforced at runtime. This check fails early with the parameter name instead
    // of failing later inside the inflater.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the layout to parent. Its views become children of parent,
    // so bind runs on parent rather than on a separate root.
    inflater.inflate(R.layout.feature_planner, parent);
    return bind(parent);
  }

  @NonNull
  public static FeaturePlannerBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its ID set.
    int id;
    missingId: {
      id = R.id.destinationSeldaTroLayout;
      SeldaTroLayout destinationSeldaTroLayout = (SeldaTroLayout) ViewBindings.findChildViewById(rootView, id);
      if (destinationSeldaTroLayout == null) {
        break missingId;
      }

      id = R.id.originSeldaTroLayout;
      SeldaTroLayout originSeldaTroLayout = (SeldaTroLayout) ViewBindings.findChildViewById(rootView, id);
      if (originSeldaTroLayout == null) {
        break missingId;
      }

      id = R.id.plannerBackButton;
      ImageButton plannerBackButton = (ImageButton) ViewBindings.findChildViewById(rootView, id);
      if (plannerBackButton == null) {
        break missingId;
      }

      return new FeaturePlannerBinding(rootView, destinationSeldaTroLayout,
          originSeldaTroLayout, plannerBackButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

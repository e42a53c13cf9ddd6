/*
 * inflate requires a parent, inflates feature_planner_field into it and then binds the parent
 * itself. bind looks up five ids among rootView's children. It returns a binding holding them with
 * rootView as root, or throws a NullPointerException naming the first missing id. No cast is
 * applied to the root, so any View can be bound, and the binding never adds or removes views
 * itself.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;

import cgc.citylink.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Binds feature_planner_field views inflated into the container passed in. That container is the
 * root returned by getRoot, not a view owned by this binding.
 */
public final class FeaturePlannerFieldBinding implements ViewBinding {
  /**
   * Typed View rather than a layout class because it is the caller's container, so bind needs no
   * root cast.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView clearFieldImageView;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final EditText plannerFieldEditText;

  @NonNull
  public final TextView plannerFieldEditTextLabel;

  @NonNull
  public final ProgressBar plannerFieldProgressBar;

  /**
   * Assigns the arguments with no null check; bind passes only views it found.
   */
  private FeaturePlannerFieldBinding(@NonNull View rootView,
      @NonNull ImageView clearFieldImageView, @NonNull ImageView icon,
      @NonNull EditText plannerFieldEditText, @NonNull TextView plannerFieldEditTextLabel,
      @NonNull ProgressBar plannerFieldProgressBar) {
    this.rootView = rootView;
    this.clearFieldImageView = clearFieldImageView;
    this.icon = icon;
    this.plannerFieldEditText = plannerFieldEditText;
    this.plannerFieldEditTextLabel = plannerFieldEditTextLabel;
    this.plannerFieldProgressBar = plannerFieldProgressBar;
  }

  @Override
  @NonNull
  public View getRoot() {
    // Returns the container given to bind, which is the parent when the binding is built through
    // inflate.
    return rootView;
  }

  @NonNull
  public static FeaturePlannerFieldBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Annotations are not checked at runtime. This check throws with the parameter name before the
    // inflater is handed a null root.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Attaches the inflated views to parent, so binding parent afterwards finds them among its
    // descendants.
    inflater.inflate(R.layout.feature_planner_field, parent);
    return bind(parent);
  }

  @NonNull
  public static FeaturePlannerFieldBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its ID set.
    int id;
    // All five views are required, including the label and the progress bar, and the first absent
    // one is the one reported.
    missingId: {
      id = R.id.clearFieldImageView;
      // The explicit cast throws ClassCastException if a view with this id is not an ImageView;
      // null passes through to the check.
      ImageView clearFieldImageView = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (clearFieldImageView == null) {
        break missingId;
      }

      id = R.id.icon;
      ImageView icon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.plannerFieldEditText;
      // EditText is required here; a plain TextView with this id fails the cast.
      EditText plannerFieldEditText = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (plannerFieldEditText == null) {
        break missingId;
      }

      id = R.id.plannerFieldEditTextLabel;
      TextView plannerFieldEditTextLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (plannerFieldEditTextLabel == null) {
        break missingId;
      }

      // Last lookup; getting past it means every required view was found.
      id = R.id.plannerFieldProgressBar;
      ProgressBar plannerFieldProgressBar = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
      if (plannerFieldProgressBar == null) {
        break missingId;
      }

      return new FeaturePlannerFieldBinding(rootView, clearFieldImageView, icon, plannerFieldEditText,
          plannerFieldEditTextLabel, plannerFieldProgressBar);
    }
    // Reached only through a break, with id set to the view that was absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

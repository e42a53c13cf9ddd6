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
public final class FeatureSeldaTroBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView clearFieldImageView;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final EditText seldaTroEditText;

  @NonNull
  public final TextView seldaTroEditTextLabel;

  @NonNull
  public final ProgressBar seldaTroProgressBar;

  private FeatureSeldaTroBinding(@NonNull View rootView,
      @NonNull ImageView clearFieldImageView, @NonNull ImageView icon,
      @NonNull EditText seldaTroEditText, @NonNull TextView seldaTroEditTextLabel,
      @NonNull ProgressBar seldaTroProgressBar) {
    this.rootView = rootView;
    this.clearFieldImageView = clearFieldImageView;
    this.icon = icon;
    this.seldaTroEditText = seldaTroEditText;
    this.seldaTroEditTextLabel = seldaTroEditTextLabel;
    this.seldaTroProgressBar = seldaTroProgressBar;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static FeatureSeldaTroBinding inflate(@NonNull LayoutInflater inflater,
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
  public static FeatureSeldaTroBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its ID set.
    int id;
    // All five views are required, including the label and the progress bar, and the first absent
    // one is the one reported.
    missingId: {
      id = R.id.clearFieldImageView;
      ImageView clearFieldImageView = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (clearFieldImageView == null) {
        break missingId;
      }

      id = R.id.icon;
      ImageView icon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.seldaTroEditText;
      EditText seldaTroEditText = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (seldaTroEditText == null) {
        break missingId;
      }

      id = R.id.seldaTroEditTextLabel;
      TextView seldaTroEditTextLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (seldaTroEditTextLabel == null) {
        break missingId;
      }

      id = R.id.seldaTroProgressBar;
      ProgressBar seldaTroProgressBar = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
      if (seldaTroProgressBar == null) {
        break missingId;
      }

      return new FeatureSeldaTroBinding(rootView, clearFieldImageView, icon, seldaTroEditText,
          seldaTroEditTextLabel, seldaTroProgressBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

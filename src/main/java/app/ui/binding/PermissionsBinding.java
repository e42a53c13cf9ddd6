/*
 * Binds the activity_permissions screen: a LinearLayout root with an analytics switch, its text
 * label and an included toolbar. The inflate overloads create the tree and delegate to bind. bind
 * checks the switch, then the label, then the include, and throws a NullPointerException naming
 * the first id it cannot find. A PermissionsBinding is built only when all three are present.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cgc.citylink.R;

/**
 * Binds activity_permissions. toolbar is a nested ToolbarBinding built from the included
 * layout, not a plain view.
 */
public final class PermissionsBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot(), whose return type narrows the ViewBinding root to
   * LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SwitchCompat analyticsSwitch;

  @NonNull
  public final TextView analyticsTextView;

  @NonNull
  public final ToolbarBinding toolbar;

  private PermissionsBinding(@NonNull LinearLayout rootView,
      @NonNull SwitchCompat analyticsSwitch, @NonNull TextView analyticsTextView,
      @NonNull ToolbarBinding toolbar) {
    this.rootView = rootView;
    this.analyticsSwitch = analyticsSwitch;
    this.analyticsTextView = analyticsTextView;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PermissionsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PermissionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is never passed to the inflater; when parent is present it only supplies
    // layout params, and a true flag then needs a non-null parent for addView.
    View root = inflater.inflate(R.layout.activity_permissions, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PermissionsBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.analyticsSwitch;
      SwitchCompat analyticsSwitch = ViewBindings.findChildViewById(rootView, id);
      if (analyticsSwitch == null) {
        break missingId;
      }

      // The id is spelled analyticsTextview, with a lower-case v, while the field is
      // analyticsTextView.
      id = R.id.analyticsTextview;
      TextView analyticsTextView = ViewBindings.findChildViewById(rootView, id);
      if (analyticsTextView == null) {
        break missingId;
      }

      // A miss inside the included toolbar is reported by ToolbarBinding, naming its own view
      // rather than this id.
      id = R.id.toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      ToolbarBinding binding_toolbar = ToolbarBinding.bind(toolbar);

      // rootView is cast only here, after every lookup, so a root that is not a LinearLayout fails
      // with ClassCastException even when all children were found.
      return new PermissionsBinding((LinearLayout) rootView, analyticsSwitch, analyticsTextView,
          binding_toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Wraps the account screen layout, whose root is a ConstraintLayout, so callers get typed
 * references to its fragment container and its toolbar. Both inflate overloads lead into bind,
 * which looks up each required child by ID. It either builds the holder or throws naming the first
 * missing ID. The toolbar view is passed to ToolbarBinding.bind rather than stored as it is, so
 * its own children are resolved as part of this binding.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;

import cgc.citylink.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ActivityAccountBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FragmentContainerView accountManagementNavHostFragment;

  /**
   * Holds a nested binding built from the toolbar view found under the root, not the raw view
   * itself.
   */
  @NonNull
  public final ToolbarBinding toolbar;

  private ActivityAccountBinding(@NonNull ConstraintLayout rootView,
      @NonNull FragmentContainerView accountManagementNavHostFragment, @NonNull ToolbarBinding toolbar) {
    this.rootView = rootView;
    this.accountManagementNavHostFragment = accountManagementNavHostFragment;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAccountBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attachment, so no container supplies layout params and the
    // returned root stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false still lets parent shape the root's layout params.
    // Attaching is done separately below, only when attachToParent asks for it.
    View root = inflater.inflate(R.layout.activity_account, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAccountBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its ID set.
    int id;
    missingId: {
      id = R.id.accountManagementNavHostFragment;
      FragmentContainerView accountManagementNavHostFragment = (FragmentContainerView) ViewBindings.findChildViewById(rootView, id);
      if (accountManagementNavHostFragment == null) {
        break missingId;
      }

      id = R.id.toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      // The toolbar is wrapped only after its lookup succeeded, so ToolbarBinding.bind always
      // receives a non-null view.
      ToolbarBinding binding_toolbar = ToolbarBinding.bind(toolbar);

      return new ActivityAccountBinding((ConstraintLayout) rootView, accountManagementNavHostFragment,
          binding_toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

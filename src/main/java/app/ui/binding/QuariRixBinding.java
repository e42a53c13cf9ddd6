package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cgc.citylink.R;

/**
 * Holds two nested bindings, the included empty-state layout and the included toolbar, each bound
 * by its own class.
 */
public final class QuariRixBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final QuariRixEmptyBinding quariRixEmptyLayout;

  @NonNull
  public final RecyclerView quariRixRecyclerView;

  @NonNull
  public final ToolbarBinding quariRixToolbar;

  private QuariRixBinding(@NonNull ConstraintLayout rootView,
      @NonNull QuariRixEmptyBinding quariRixEmptyLayout,
      @NonNull RecyclerView quariRixRecyclerView,
      @NonNull ToolbarBinding quariRixToolbar) {
    this.rootView = rootView;
    this.quariRixEmptyLayout = quariRixEmptyLayout;
    this.quariRixRecyclerView = quariRixRecyclerView;
    this.quariRixToolbar = quariRixToolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * parent must be non-null when attachToParent is true, since the root is added by hand.
   */
  @NonNull
  public static QuariRixBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.feature_upcoming_rides, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static QuariRixBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      // The nested bind runs before the recycler lookup. A miss inside the empty-state layout
      // throws from QuariRixEmptyBinding, and the ids after it are never checked.
      id = R.id.quariRixEmptyLayout;
      View quariRixEmptyLayout = ViewBindings.findChildViewById(rootView, id);
      if (quariRixEmptyLayout == null) {
        break missingId;
      }
      QuariRixEmptyBinding binding_quariRixEmptyLayout = QuariRixEmptyBinding.bind(quariRixEmptyLayout);

      id = R.id.quariRixRecyclerView;
      RecyclerView quariRixRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (quariRixRecyclerView == null) {
        break missingId;
      }

      id = R.id.quariRixToolbar;
      View quariRixToolbar = ViewBindings.findChildViewById(rootView, id);
      if (quariRixToolbar == null) {
        break missingId;
      }
      // ToolbarBinding also binds the toolbars of the payment list and permissions screens, so
      // a change to that layout affects all three.
      ToolbarBinding binding_quariRixToolbar = ToolbarBinding.bind(quariRixToolbar);

      return new QuariRixBinding((ConstraintLayout) rootView, binding_quariRixEmptyLayout,
          quariRixRecyclerView, binding_quariRixToolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Holds the one RecyclerView of the mode-comparison layout. inflate adds the layout's contents to
 * the given parent and then binds that parent. bind can also run on its own against any view that
 * has the recycler among its descendants. When the recycler is absent, bind throws
 * NullPointerException with the ID's resource name.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cgc.citylink.R;

/**
 * The root is whatever view was passed to bind. After inflate, that is the parent rather than a
 * view from the layout.
 */
public final class ModeComparisonBarBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final RecyclerView recyclerView;

  private ModeComparisonBarBinding(@NonNull View rootView,
      @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * Searches rootView's descendants for R.id.modeComparisonBarRecyclerView. The generic lookup
   * infers RecyclerView, so a view of another class with that ID throws ClassCastException instead
   * of the missing-view error.
   */
  @NonNull
  public static ModeComparisonBarBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.modeComparisonBarRecyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      return new ModeComparisonBarBinding(rootView, recyclerView);
    }
    // The label and this local are both named missingId, which compiles because Java keeps labels
    // apart from variables. getResourceName returns the package:type/entry form, so the message
    // reads like "Missing required view with ID: <package>:id/modeComparisonBarRecyclerView".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ModeComparisonBarBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A parent is required because the layout is always inflated straight into it, and the binding
    // is then built from that parent.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the layout to parent, which lets bind find the recycler as
    // a descendant of parent.
    inflater.inflate(R.layout.feature_mode_comparison, parent);
    return bind(parent);
  }
}

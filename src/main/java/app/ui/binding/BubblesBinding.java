/*
 * Binds a RecyclerView list whose layout is inflated straight into a parent the caller supplies.
 * inflate adds the feature_bubbles views to parent and then binds against parent itself, so that
 * parent, and not a newly created view, becomes the binding's root.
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

public final class BubblesBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final RecyclerView bubblesList;

  private BubblesBinding(@NonNull View rootView, @NonNull RecyclerView bubblesList) {
    this.rootView = rootView;
    this.bubblesList = bubblesList;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static BubblesBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A null parent fails here with the message "parent", before anything is inflated.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.feature_bubbles, parent);
    return bind(parent);
  }

  @NonNull
  public static BubblesBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.bubblesRecyclerView;
      RecyclerView bubblesList = ViewBindings.findChildViewById(rootView, id);
      if (bubblesList == null) {
        break missingId;
      }

      // Unlike the bindings that cast their root, this one accepts any View as the root and stores
      // it without a cast.
      return new BubblesBinding(rootView, bubblesList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

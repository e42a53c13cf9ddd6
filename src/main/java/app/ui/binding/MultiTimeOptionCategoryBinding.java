/*
 * Binds one category row: a LinearLayoutCompat root holding a title TextView and a RecyclerView.
 * inflate creates the row unattached, adds it to parent only on request, and passes the row to
 * bind. bind finds the two children and returns them with the root, or throws NullPointerException
 * naming the first ID it could not find.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;

import cgc.citylink.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Binds one option category item: a title and a nested RecyclerView under a LinearLayoutCompat
 * root.
 */
public final class MultiTimeOptionCategoryBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final RecyclerView multiTimeOptionRecyclerView;

  @NonNull
  public final TextView typeTitleTextView;

  private MultiTimeOptionCategoryBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull RecyclerView multiTimeOptionRecyclerView,
      @NonNull TextView typeTitleTextView) {
    this.rootView = rootView;
    this.multiTimeOptionRecyclerView = multiTimeOptionRecyclerView;
    this.typeTitleTextView = typeTitleTextView;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static MultiTimeOptionCategoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps root as the item itself. When attachToParent is true, parent must be
    // non-null.
    View root = inflater.inflate(R.layout.item_multi_time_option_category, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MultiTimeOptionCategoryBinding bind(@NonNull View rootView) {
    // Leaving this block early keeps id pointing at the view that could not be found.
    int id;
    missingId: {
      // The recycler is looked up first, so a row missing both views reports
      // multiTimeOptionRecyclerView.
      id = R.id.multiTimeOptionRecyclerView;
      // Casting a null result does not throw, so a missing view still reaches the null check
      // below. A view of another class with this ID throws ClassCastException here.
      RecyclerView multiTimeOptionRecyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (multiTimeOptionRecyclerView == null) {
        break missingId;
      }

      // The id name ends in "Textview" while the field ends in "TextView". The lookup uses the id
      // name, so the layout id must keep that spelling.
      id = R.id.typeTitleTextview;
      TextView typeTitleTextView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (typeTitleTextView == null) {
        break missingId;
      }

      // The root cast runs only after both children are found. A root that is not a
      // LinearLayoutCompat therefore throws ClassCastException rather than the missing-view error.
      return new MultiTimeOptionCategoryBinding((LinearLayoutCompat) rootView,
          multiTimeOptionRecyclerView, typeTitleTextView);
    }
    // getResourceName gives the package:type/entry form, for example
    // "<package>:id/typeTitleTextview".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

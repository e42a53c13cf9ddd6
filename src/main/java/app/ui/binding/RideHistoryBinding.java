/*
 * Binds the activity_ride_history layout: a RelativeLayout root with a close button, filter
 * images, a progress bar, a shimmer container, a RecyclerView, a clear-filter text and an inner
 * RelativeLayout. It also holds two included sections that are exposed as nested bindings rather
 * than raw views. Both inflate overloads end in bind. bind checks ten IDs in order and hands the
 * two included views to DateSearchBinding.bind and BookRideBinding.bind. It throws on the first
 * missing ID.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cgc.citylink.R;

import com.facebook.shimmer.ShimmerFrameLayout;

public final class RideHistoryBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppCompatImageView btnClose;

  @NonNull
  public final ImageView fiterred;

  @NonNull
  public final ImageView ivDateFilter;

  /**
   * Not a view but a nested binding, built from the view under R.id.llDateFilter by
   * DateSearchBinding.bind.
   */
  @NonNull
  public final DateSearchBinding llDateFilter;

  @NonNull
  public final BookRideBinding llNoride;

  @NonNull
  public final ProgressBar pbShowCenter;

  /**
   * A child RelativeLayout found by R.id.relativeLayout, distinct from the root that getRoot
   * returns.
   */
  @NonNull
  public final RelativeLayout relativeLayout;

  @NonNull
  public final RecyclerView rideHistoryRecycleview;

  @NonNull
  public final ShimmerFrameLayout shimmerViewContainer;

  @NonNull
  public final TextView tvClearFilter;

  private RideHistoryBinding(@NonNull RelativeLayout rootView, @NonNull AppCompatImageView btnClose,
      @NonNull ImageView fiterred, @NonNull ImageView ivDateFilter,
      @NonNull DateSearchBinding llDateFilter, @NonNull BookRideBinding llNoride,
      @NonNull ProgressBar pbShowCenter, @NonNull RelativeLayout relativeLayout,
      @NonNull RecyclerView rideHistoryRecycleview,
      @NonNull ShimmerFrameLayout shimmerViewContainer, @NonNull TextView tvClearFilter) {
    this.rootView = rootView;
    this.btnClose = btnClose;
    this.fiterred = fiterred;
    this.ivDateFilter = ivDateFilter;
    this.llDateFilter = llDateFilter;
    this.llNoride = llNoride;
    this.pbShowCenter = pbShowCenter;
    this.relativeLayout = relativeLayout;
    this.rideHistoryRecycleview = rideHistoryRecycleview;
    this.shimmerViewContainer = shimmerViewContainer;
    this.tvClearFilter = tvClearFilter;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RideHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    // The one-argument form passes no parent and no attaching, so the returned root is detached
    // and has no parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RideHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_ride_history, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RideHistoryBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.btnClose;
      AppCompatImageView btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.fiterred;
      ImageView fiterred = ViewBindings.findChildViewById(rootView, id);
      if (fiterred == null) {
        break missingId;
      }

      id = R.id.ivDateFilter;
      ImageView ivDateFilter = ViewBindings.findChildViewById(rootView, id);
      if (ivDateFilter == null) {
        break missingId;
      }

      id = R.id.llDateFilter;
      // Looked up as a plain View because it is handed to another binding's bind rather than
      // stored directly.
      View llDateFilter = ViewBindings.findChildViewById(rootView, id);
      if (llDateFilter == null) {
        break missingId;
      }
      // Exceptions thrown by DateSearchBinding.bind are not caught here. They leave this method
      // directly and bypass the missing-ID report below.
      DateSearchBinding binding_llDateFilter = DateSearchBinding.bind(llDateFilter);

      id = R.id.llNoride;
      View llNoride = ViewBindings.findChildViewById(rootView, id);
      if (llNoride == null) {
        break missingId;
      }
      BookRideBinding binding_llNoride = BookRideBinding.bind(llNoride);

      id = R.id.pbShowCenter;
      ProgressBar pbShowCenter = ViewBindings.findChildViewById(rootView, id);
      if (pbShowCenter == null) {
        break missingId;
      }

      id = R.id.relativeLayout;
      RelativeLayout relativeLayout = ViewBindings.findChildViewById(rootView, id);
      if (relativeLayout == null) {
        break missingId;
      }

      id = R.id.rideHistoryRecycleview;
      RecyclerView rideHistoryRecycleview = ViewBindings.findChildViewById(rootView, id);
      if (rideHistoryRecycleview == null) {
        break missingId;
      }

      // The ID uses underscores while the field is camel case. A failure reports
      // shimmer_view_container, not shimmerViewContainer.
      id = R.id.shimmer_view_container;
      ShimmerFrameLayout shimmerViewContainer = ViewBindings.findChildViewById(rootView, id);
      if (shimmerViewContainer == null) {
        break missingId;
      }

      id = R.id.tvClearFilter;
      TextView tvClearFilter = ViewBindings.findChildViewById(rootView, id);
      if (tvClearFilter == null) {
        break missingId;
      }

      // The nested bindings, not the raw included views, are passed on. The root cast throws
      // ClassCastException if the root is not a RelativeLayout.
      return new RideHistoryBinding((RelativeLayout) rootView, btnClose, fiterred, ivDateFilter,
          binding_llDateFilter, binding_llNoride, pbShowCenter, relativeLayout, rideHistoryRecycleview,
          shimmerViewContainer, tvClearFilter);
    }
    // For example, if R.id.pbShowCenter is missing, the message names that ID even though both
    // included layouts were already bound.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

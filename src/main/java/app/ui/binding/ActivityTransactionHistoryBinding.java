/*
 * View binding for the transaction history screen, which holds typed references to its close
 * button, filter icons, nested date-search layout, scroll view, progress bar, shimmer container,
 * list and clear-filter text. Inflate loads the layout and then hands the root to bind. Bind looks
 * up each view by id inside that root and returns a binding only when all of them are found.
 * Otherwise it throws, naming the first missing id. The date filter is wrapped in its own
 * DateSearchBinding instead of being held as a plain view.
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
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import cgc.citylink.R;

import com.facebook.shimmer.ShimmerFrameLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ActivityTransactionHistoryBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppCompatImageView closeButton;

  @NonNull
  public final ImageView dateFilterIcon;

  /**
   * Nested binding built from the llDateFilter view, so its children are reached through this
   * object, not through fields here.
   */
  @NonNull
  public final DateSearchBinding dateFilterLayout;

  @NonNull
  public final ImageView filterIndicator;

  @NonNull
  public final NestedScrollView nestedScrollView;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final ShimmerFrameLayout shimmerContainer;

  @NonNull
  public final TextView clearFilterText;

  @NonNull
  public final RecyclerView transactionList;

  /**
   * The parameter order differs from the field declaration order (filterIndicator comes before
   * dateFilterIcon), and bind passes its arguments in this parameter order.
   */
  private ActivityTransactionHistoryBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatImageView closeButton, @NonNull ImageView filterIndicator,
      @NonNull ImageView dateFilterIcon, @NonNull DateSearchBinding dateFilterLayout,
      @NonNull NestedScrollView nestedScrollView, @NonNull ProgressBar progressBar,
      @NonNull ShimmerFrameLayout shimmerContainer, @NonNull RecyclerView transactionList,
      @NonNull TextView clearFilterText) {
    this.rootView = rootView;
    this.closeButton = closeButton;
    this.filterIndicator = filterIndicator;
    this.dateFilterIcon = dateFilterIcon;
    this.dateFilterLayout = dateFilterLayout;
    this.nestedScrollView = nestedScrollView;
    this.progressBar = progressBar;
    this.shimmerContainer = shimmerContainer;
    this.transactionList = transactionList;
    this.clearFilterText = clearFilterText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTransactionHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the root is never attached and gets no parent-derived
    // layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTransactionHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false even when a parent is given, so the parent only supplies
    // layout params; attaching is then done by hand with addView, which needs a non-null parent
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_transaction_history, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTransactionHistoryBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Any failed lookup breaks out of this labelled block to the throw below, with id still
    // holding the failing id; because the lookups run in a fixed order, the first missing view in
    // that order is the one reported.
    missingId: {
      id = R.id.btnClose;
      AppCompatImageView closeButton = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.fiterred;
      ImageView filterIndicator = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (filterIndicator == null) {
        break missingId;
      }

      id = R.id.ivDateFilter;
      ImageView dateFilterIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (dateFilterIcon == null) {
        break missingId;
      }

      id = R.id.llDateFilter;
      View llDateFilter = ViewBindings.findChildViewById(rootView, id);
      if (llDateFilter == null) {
        break missingId;
      }
      // Binding the nested layout can throw on its own if its children are missing, before the
      // remaining lookups here run.
      DateSearchBinding dateFilterLayout = DateSearchBinding.bind(llDateFilter);

      id = R.id.nestedSV;
      NestedScrollView nestedScrollView = (NestedScrollView) ViewBindings.findChildViewById(rootView, id);
      if (nestedScrollView == null) {
        break missingId;
      }

      id = R.id.pbShowCenter;
      ProgressBar progressBar = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.shimmer_view_container;
      ShimmerFrameLayout shimmerContainer = (ShimmerFrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (shimmerContainer == null) {
        break missingId;
      }

      id = R.id.transactionHistoryRecycle;
      RecyclerView transactionList = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (transactionList == null) {
        break missingId;
      }

      id = R.id.tvClearFilter;
      TextView clearFilterText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (clearFilterText == null) {
        break missingId;
      }

      // Casting the root assumes the layout's top-level view is a RelativeLayout; bind on any
      // other root type fails with a ClassCastException at this point.
      return new ActivityTransactionHistoryBinding((RelativeLayout) rootView, closeButton,
          filterIndicator, dateFilterIcon, dateFilterLayout, nestedScrollView, progressBar,
          shimmerContainer, transactionList, clearFilterText);
    }
    // Converts the numeric id into its resource name, in the form package:id/name, so the error
    // message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

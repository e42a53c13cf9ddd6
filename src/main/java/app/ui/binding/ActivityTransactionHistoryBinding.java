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
import cgc.citylink.R.ViewIds;

import com.facebook.shimmer.ShimmerFrameLayout;

import i4.a_2;
import i4.b_2;

/**
 * Binds the transaction history screen, with the nested date filter layout held as its own
 * binding.
 */
public final class ActivityTransactionHistoryBinding implements a_2 {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppCompatImageView closeButton;

  @NonNull
  public final ImageView dateFilterIcon;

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
   * Parameter order differs from field order: filterIndicator comes before dateFilterIcon. Bind
   * passes arguments in this order, so both must change together.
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
    // With no parent, the root gets no layout params from one and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTransactionHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so layout params come from the parent. Asking to attach with a null parent
    // throws at addView.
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
    missingId: {
      id = ViewIds.btnClose;
      AppCompatImageView closeButton = (AppCompatImageView) b_2.a(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = ViewIds.fiterred;
      ImageView filterIndicator = (ImageView) b_2.a(rootView, id);
      if (filterIndicator == null) {
        break missingId;
      }

      id = ViewIds.ivDateFilter;
      ImageView dateFilterIcon = (ImageView) b_2.a(rootView, id);
      if (dateFilterIcon == null) {
        break missingId;
      }

      id = ViewIds.llDateFilter;
      // Looked up as a plain View and checked here, so a missing container is reported with this
      // screen's id.
      View llDateFilter = b_2.a(rootView, id);
      if (llDateFilter == null) {
        break missingId;
      }
      // The nested binding runs before the remaining lookups. If it throws, the later views are
      // never checked.
      DateSearchBinding dateFilterLayout = DateSearchBinding.bind(llDateFilter);

      id = ViewIds.nestedSV;
      NestedScrollView nestedScrollView = (NestedScrollView) b_2.a(rootView, id);
      if (nestedScrollView == null) {
        break missingId;
      }

      id = ViewIds.pbShowCenter;
      ProgressBar progressBar = (ProgressBar) b_2.a(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = ViewIds.shimmer_view_container;
      ShimmerFrameLayout shimmerContainer = (ShimmerFrameLayout) b_2.a(rootView, id);
      if (shimmerContainer == null) {
        break missingId;
      }

      id = ViewIds.transactionHistoryRecycle;
      RecyclerView transactionList = (RecyclerView) b_2.a(rootView, id);
      if (transactionList == null) {
        break missingId;
      }

      id = ViewIds.tvClearFilter;
      TextView clearFilterText = (TextView) b_2.a(rootView, id);
      if (clearFilterText == null) {
        break missingId;
      }

      return new ActivityTransactionHistoryBinding((RelativeLayout) rootView, closeButton,
          filterIndicator, dateFilterIcon, dateFilterLayout, nestedScrollView, progressBar,
          shimmerContainer, transactionList, clearFilterText);
    }
    // Here id holds the failed lookup, and the message names only that one.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

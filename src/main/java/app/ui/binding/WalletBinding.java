/*
 * Declares typed view fields for the activity_wallet layout on top of ViewDataBinding from the
 * data binding library, which holds the root and the binding component. The class is abstract, so
 * its protected constructor is reached only through a subclass, which forwards the component, root
 * and local field count to ViewDataBinding and then stores each view. inflate obtains an instance
 * through ViewDataBinding.inflateInternal, with no parent and no attach.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import cgc.citylink.R;

public abstract class WalletBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView backImageView;

  @NonNull
  public final TextView balanceTextView;

  @NonNull
  public final LinearLayout bottomLayout;

  @NonNull
  public final AppCompatImageView closeImageView;

  @NonNull
  public final TextView emptyStateTextView;

  @NonNull
  public final EditText inputField;

  @NonNull
  public final AppCompatButton primaryButton;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final RelativeLayout rootLayout;

  @NonNull
  public final AppCompatButton secondaryButton;

  /**
   * A nested ToolbarBinding rather than a view; the toolbar's own views are reached through it.
   */
  @NonNull
  public final ToolbarBinding toolbar;

  @NonNull
  public final TextView titleTextView;

  @NonNull
  public final LinearLayout topLayout;

  /**
   * Parameters run in a different order from the field declarations, starting with primaryButton
   * and ending with emptyStateTextView. Callers must follow this signature rather than the field
   * list, and several parameters share a type, so a swap would still compile.
   */
  protected WalletBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatButton primaryButton, AppCompatButton secondaryButton, LinearLayout topLayout,
      LinearLayout bottomLayout, EditText inputField, RecyclerView recyclerView,
      AppCompatImageView backImageView, AppCompatImageView closeImageView, ProgressBar progressBar,
      RelativeLayout rootLayout, ToolbarBinding toolbar, TextView titleTextView,
      TextView balanceTextView, TextView emptyStateTextView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.backImageView = backImageView;
    this.balanceTextView = balanceTextView;
    this.bottomLayout = bottomLayout;
    this.closeImageView = closeImageView;
    this.emptyStateTextView = emptyStateTextView;
    this.inputField = inputField;
    this.primaryButton = primaryButton;
    this.progressBar = progressBar;
    this.recyclerView = recyclerView;
    this.rootLayout = rootLayout;
    this.secondaryButton = secondaryButton;
    this.toolbar = toolbar;
    this.titleTextView = titleTextView;
    this.topLayout = topLayout;
  }
  @NonNull
  public static WalletBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses the default component held by DataBindingUtil; to supply a specific component, call
    // inflateWithComponent directly.
    return inflateWithComponent(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static WalletBinding inflateWithComponent(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent and attach set to false, the root is inflated detached and gets no layout
    // parameters from a parent, so the caller must add it to a container.
    return ViewDataBinding.inflateInternal(inflater, R.layout.activity_wallet, null, false, component);
  }
}

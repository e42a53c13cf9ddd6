/*
 * Holds typed references to the subscription-history screen's root layout, list and included
 * toolbar, on top of the data binding base class. The one-argument inflate passes the default
 * binding component to the deprecated two-argument form, which inflates the layout and returns the
 * concrete subclass instance whose constructor fills these fields.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import cgc.citylink.R;

public abstract class ActivitySubscriptionHistoryBinding extends ViewDataBinding {
  @NonNull
  public final RelativeLayout rootLayout;

  @NonNull
  public final RecyclerView subscriptionHisRecycle;

  @NonNull
  public final ToolbarBinding toolbar;

  /**
   * Subclasses pass views already found in the inflated layout; the count is forwarded to the base
   * class unchanged.
   */
  protected ActivitySubscriptionHistoryBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RelativeLayout rootLayout, RecyclerView subscriptionRecycle, ToolbarBinding toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rootLayout = rootLayout;
    this.subscriptionHisRecycle = subscriptionRecycle;
    this.toolbar = toolbar;
  }

  @NonNull
  public static ActivitySubscriptionHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivitySubscriptionHistoryBinding inflate(@NonNull LayoutInflater inflater,
      Object component) {
    // Null parent and false for attach mean the returned root belongs to no view group, so the
    // caller must add it where it is shown.
    return ViewDataBinding.<ActivitySubscriptionHistoryBinding>inflateInternal(inflater, R.layout.activity_subscription_history, null, false, component);
  }
}

/*
 * Inflation finds a binding in two steps. getLayoutId turns a root view's tag into a layout id
 * through LAYOUT_IDS, and getDataBinder turns that id into a new binding over the inflated view.
 * For example, "layout/activity_voucher_0" gives R.layout.activity_voucher, which yields a
 * VoucherBinding. The map and the if-chain must list the same six layouts; the map is filled once
 * when the class loads and only read afterwards.
 */
package cgc.citylink;

import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.ui.binding.RedeemVoucherBinding;
import app.ui.binding.RideDetailBindingImpl;
import app.ui.binding.SubscriptionHistoryBinding;
import app.ui.binding.SubscriptionPlanBinding;
import app.ui.binding.VoucherBinding;
import app.ui.binding.VoucherRedemptionHistoryBindingImpl;

import java.util.HashMap;
import java.util.Map;

/**
 * The app's data-binding layouts and the binding class that binds each. Such a layout's root view
 * carries the tag "layout/NAME_0", and its other views without an id that the binding reads carry
 * "binding_N", N being their slot in the binding.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

  /**
   * A layout missing here resolves to 0 from its tag, even if getDataBinder knows its id.
   */
  private static final Map<String, Integer> LAYOUT_IDS = new HashMap<>();

  static {
    // Keys carry the root's _0 suffix exactly; a tag spelt differently does not match.
    LAYOUT_IDS.put("layout/activity_wallet_0", R.layout.activity_wallet);
    LAYOUT_IDS.put("layout/activity_voucher_0", R.layout.activity_voucher);
    LAYOUT_IDS.put("layout/activity_voucher_redemption_history_0", R.layout.activity_voucher_redemption_history);
    LAYOUT_IDS.put("layout/activity_subscription_0", R.layout.activity_subscription);
    LAYOUT_IDS.put("layout/activity_subscription_history_0", R.layout.activity_subscription_history);
    LAYOUT_IDS.put("layout/activity_ride_detail_0", R.layout.activity_ride_detail);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // Each match builds a new binding over the given view; an id not listed falls through to null.
    if (layoutId == R.layout.activity_wallet) return new RedeemVoucherBinding(component, view);
    if (layoutId == R.layout.activity_voucher) return new VoucherBinding(component, view);
    if (layoutId == R.layout.activity_voucher_redemption_history) return new VoucherRedemptionHistoryBindingImpl(component, view);
    if (layoutId == R.layout.activity_subscription) return new SubscriptionPlanBinding(component, view);
    if (layoutId == R.layout.activity_subscription_history) return new SubscriptionHistoryBinding(component, view);
    if (layoutId == R.layout.activity_ride_detail) return new RideDetailBindingImpl(component, view);
    return null;
  }

  /** No layout of the app has merge roots, which bind several views at once. */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // Both a null tag and an unknown one give 0, never an exception.
    Integer id = tag == null ? null : LAYOUT_IDS.get(tag);
    return id == null ? 0 : id;
  }

  /** The app's layouts declare no variables. */
  @Override
  public String convertBrIdToString(int localId) {
    return null;
  }
}

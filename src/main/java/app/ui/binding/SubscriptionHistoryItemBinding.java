/*
 * Binds the subscriptionhistoryadapteritem layout: a LinearLayout root with five required text
 * views for expiry, plan, price, redeem and validity. inflate creates the layout detached, adds it
 * to parent only when asked and passes the root to bind. bind checks the five IDs in order and
 * throws a NullPointerException naming the first missing one.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cgc.citylink.R;

public final class SubscriptionHistoryItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvExpires;

  @NonNull
  public final TextView tvPlan;

  @NonNull
  public final TextView tvPrice;

  @NonNull
  public final TextView tvRedeem;

  @NonNull
  public final TextView tvValidity;

  private SubscriptionHistoryItemBinding(@NonNull LinearLayout rootView, @NonNull TextView tvExpires,
      @NonNull TextView tvPlan, @NonNull TextView tvPrice, @NonNull TextView tvRedeem,
      @NonNull TextView tvValidity) {
    this.rootView = rootView;
    this.tvExpires = tvExpires;
    this.tvPlan = tvPlan;
    this.tvPrice = tvPrice;
    this.tvRedeem = tvRedeem;
    this.tvValidity = tvValidity;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SubscriptionHistoryItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false lets parent set the layout params without attaching. When attachToParent is
    // true, addView attaches the view, and parent must not be null.
    View root = inflater.inflate(R.layout.subscriptionhistoryadapteritem, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SubscriptionHistoryItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // id is set before each lookup so the failure path knows which view was absent. For example,
      // if tvPlan and tvRedeem are both missing, the break at tvPlan leaves id equal to
      // R.id.tvPlan, and only that name appears in the message.
      id = R.id.tvExpires;
      TextView tvExpires = ViewBindings.findChildViewById(rootView, id);
      if (tvExpires == null) {
        break missingId;
      }

      id = R.id.tvPlan;
      TextView tvPlan = ViewBindings.findChildViewById(rootView, id);
      if (tvPlan == null) {
        break missingId;
      }

      id = R.id.tvPrice;
      TextView tvPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvPrice == null) {
        break missingId;
      }

      id = R.id.tvRedeem;
      TextView tvRedeem = ViewBindings.findChildViewById(rootView, id);
      if (tvRedeem == null) {
        break missingId;
      }

      id = R.id.tvValidity;
      TextView tvValidity = ViewBindings.findChildViewById(rootView, id);
      if (tvValidity == null) {
        break missingId;
      }

      // All five text views are non-null here. The root cast throws ClassCastException if the root
      // is not a LinearLayout.
      return new SubscriptionHistoryItemBinding((LinearLayout) rootView, tvExpires, tvPlan, tvPrice,
          tvRedeem, tvValidity);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds one row of the voucher_redemption_history_adapter_item layout, under a LinearLayout root.
 * The row holds a next image and seven text views: amount saved, date and time, discount, discount
 * code, description, expiry and status. inflate inflates detached, attaches only on request, and
 * calls bind. bind resolves the eight ids in order, then builds the binding or throws with the
 * name of the first id it could not find.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cgc.citylink.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class VoucherRedemptionItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView amountSavedTextView;

  @NonNull
  public final TextView dateTimeTextView;

  @NonNull
  public final TextView discountCodeTextView;

  @NonNull
  public final TextView discountDescriptionTextView;

  @NonNull
  public final TextView discountExpiryTextView;

  @NonNull
  public final TextView discountTextView;

  @NonNull
  public final ImageView nextImageView;

  @NonNull
  public final TextView statusTextView;

  /**
   * Parameter order matches the lookup order in bind, not the field declaration order, so
   * arguments must follow this list.
   */
  private VoucherRedemptionItemBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView nextImageView, @NonNull TextView amountSavedTextView,
      @NonNull TextView dateTimeTextView, @NonNull TextView discountTextView,
      @NonNull TextView discountCodeTextView, @NonNull TextView discountDescriptionTextView,
      @NonNull TextView discountExpiryTextView, @NonNull TextView statusTextView) {
    this.rootView = rootView;
    this.amountSavedTextView = amountSavedTextView;
    this.dateTimeTextView = dateTimeTextView;
    this.discountCodeTextView = discountCodeTextView;
    this.discountDescriptionTextView = discountDescriptionTextView;
    this.discountExpiryTextView = discountExpiryTextView;
    this.discountTextView = discountTextView;
    this.nextImageView = nextImageView;
    this.statusTextView = statusTextView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VoucherRedemptionItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.voucher_redemption_history_adapter_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VoucherRedemptionItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Each null result breaks out with id holding that view's id, so later lookups never run.
    missingId: {
      id = R.id.ivNext;
      ImageView nextImageView = ViewBindings.findChildViewById(rootView, id);
      if (nextImageView == null) {
        break missingId;
      }

      id = R.id.tvAmountSaved;
      TextView amountSavedTextView = ViewBindings.findChildViewById(rootView, id);
      if (amountSavedTextView == null) {
        break missingId;
      }

      // tvDateTime is also used by the transaction row layout; the lookup searches only under this
      // rootView, so each binding finds its own view.
      id = R.id.tvDateTime;
      TextView dateTimeTextView = ViewBindings.findChildViewById(rootView, id);
      if (dateTimeTextView == null) {
        break missingId;
      }

      id = R.id.tvDiscount;
      TextView discountTextView = ViewBindings.findChildViewById(rootView, id);
      if (discountTextView == null) {
        break missingId;
      }

      id = R.id.tvDiscountCode;
      TextView discountCodeTextView = ViewBindings.findChildViewById(rootView, id);
      if (discountCodeTextView == null) {
        break missingId;
      }

      // The id tvDiscountDiscription feeds discountDescriptionTextView; the layout must declare
      // that exact id.
      id = R.id.tvDiscountDiscription;
      TextView discountDescriptionTextView = ViewBindings.findChildViewById(rootView, id);
      if (discountDescriptionTextView == null) {
        break missingId;
      }

      id = R.id.tvDiscountExpiry;
      TextView discountExpiryTextView = ViewBindings.findChildViewById(rootView, id);
      if (discountExpiryTextView == null) {
        break missingId;
      }

      id = R.id.tvStatus;
      TextView statusTextView = ViewBindings.findChildViewById(rootView, id);
      if (statusTextView == null) {
        break missingId;
      }

      // Requires a LinearLayout root; any other type throws ClassCastException.
      return new VoucherRedemptionItemBinding((LinearLayout) rootView, nextImageView,
          amountSavedTextView, dateTimeTextView, discountTextView, discountCodeTextView,
          discountDescriptionTextView, discountExpiryTextView, statusTextView);
    }
    // For example, if tvStatus is the only id absent, the seven earlier lookups succeed and the
    // message names tvStatus in package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

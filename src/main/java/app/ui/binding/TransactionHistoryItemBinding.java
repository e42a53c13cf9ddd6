/*
 * Binds one row of the transaction_history_recyle_item layout, under a LinearLayout root. The row
 * holds a circular icon and text views for the amount, the date and time, and the recipient.
 * inflate inflates detached against the parent and attaches only on request. bind then resolves
 * the four ids in order and throws, naming the first one missing.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cgc.citylink.R;

import de.hdodenhof.circleimageview.CircleImageView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class TransactionHistoryItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView amountTextView;

  @NonNull
  public final TextView dateTimeTextView;

  @NonNull
  public final CircleImageView iconImageView;

  @NonNull
  public final TextView toTextView;

  /**
   * Takes the icon before the text views, unlike the field order, so arguments must follow this
   * parameter list.
   */
  private TransactionHistoryItemBinding(@NonNull LinearLayout rootView,
      @NonNull CircleImageView iconImageView, @NonNull TextView amountTextView,
      @NonNull TextView dateTimeTextView, @NonNull TextView toTextView) {
    this.rootView = rootView;
    this.amountTextView = amountTextView;
    this.dateTimeTextView = dateTimeTextView;
    this.iconImageView = iconImageView;
    this.toTextView = toTextView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TransactionHistoryItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Keeps the row detached unless asked, while still taking its layout params from parent.
    View root = inflater.inflate(R.layout.transaction_history_recyle_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TransactionHistoryItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // Fields are filled from the ids ivIcon, tvAmount, tvDateTime and tvTo; this mapping is
      // fixed here, not derived from the field names.
      id = R.id.ivIcon;
      CircleImageView iconImageView = ViewBindings.findChildViewById(rootView, id);
      if (iconImageView == null) {
        break missingId;
      }

      id = R.id.tvAmount;
      TextView amountTextView = ViewBindings.findChildViewById(rootView, id);
      if (amountTextView == null) {
        break missingId;
      }

      id = R.id.tvDateTime;
      TextView dateTimeTextView = ViewBindings.findChildViewById(rootView, id);
      if (dateTimeTextView == null) {
        break missingId;
      }

      id = R.id.tvTo;
      TextView toTextView = ViewBindings.findChildViewById(rootView, id);
      if (toTextView == null) {
        break missingId;
      }

      // Requires a LinearLayout root; any other type throws ClassCastException.
      return new TransactionHistoryItemBinding((LinearLayout) rootView, iconImageView,
          amountTextView, dateTimeTextView, toTextView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

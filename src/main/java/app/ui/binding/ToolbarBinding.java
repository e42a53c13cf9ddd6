/*
 * Binds an existing Toolbar root that holds a subscription-history image and two text views, and
 * exposes the root a second time as the toolbar field. There is no inflate method; bind takes a
 * built view, looks up three children by ID and throws a NullPointerException naming the first
 * missing one.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cgc.citylink.R;

public final class ToolbarBinding implements ViewBinding {
  @NonNull
  private final Toolbar rootView;

  @NonNull
  public final ImageView ivSubscriptionHistory;

  /**
   * The same object that getRoot returns, not a child view.
   */
  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvPayDone;

  @NonNull
  public final TextView tvPayTittle;

  private ToolbarBinding(@NonNull Toolbar rootView, @NonNull ImageView ivSubscriptionHistory,
      @NonNull Toolbar toolbar, @NonNull TextView tvPayDone, @NonNull TextView tvPayTittle) {
    this.rootView = rootView;
    this.ivSubscriptionHistory = ivSubscriptionHistory;
    this.toolbar = toolbar;
    this.tvPayDone = tvPayDone;
    this.tvPayTittle = tvPayTittle;
  }

  @Override
  @NonNull
  public Toolbar getRoot() {
    return rootView;
  }

  @NonNull
  public static ToolbarBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.ivSubscriptionHistory;
      ImageView ivSubscriptionHistory = ViewBindings.findChildViewById(rootView, id);
      if (ivSubscriptionHistory == null) {
        break missingId;
      }

      // The cast sits between lookups. A root that is not a Toolbar throws ClassCastException only
      // after ivSubscriptionHistory has been found, and before tvPayDone and tvPayTittle are
      // checked.
      Toolbar toolbar = (Toolbar) rootView;

      id = R.id.tvPayDone;
      TextView tvPayDone = ViewBindings.findChildViewById(rootView, id);
      if (tvPayDone == null) {
        break missingId;
      }

      id = R.id.tvPayTittle;
      TextView tvPayTittle = ViewBindings.findChildViewById(rootView, id);
      if (tvPayTittle == null) {
        break missingId;
      }

      return new ToolbarBinding((Toolbar) rootView, ivSubscriptionHistory, toolbar, tvPayDone,
          tvPayTittle);
    }
    // Reached only after a break. The message carries the resource name of the missing ID, such as
    // tvPayDone.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

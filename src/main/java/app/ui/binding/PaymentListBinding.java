/*
 * Binds the activity_payment_list_screen layout: a LinearLayout root with a PayButtonView, a
 * RecyclerView for payment methods and an included toolbar. inflate creates the tree and hands it
 * to bind, which finds the two views by id, then finds the include's root and builds a nested
 * ToolbarBinding from it. The first missing id stops bind with a NullPointerException naming it,
 * and the binding is constructed only once every lookup has succeeded.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cgc.citylink.R;

import company.tap.gosellapi.open.buttons.PayButtonView;

public final class PaymentListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final PayButtonView payButton;

  @NonNull
  public final RecyclerView paymentMethodsRecyclerView;

  /**
   * A nested binding built from the view found under R.id.toolbar, so the toolbar's children are
   * reached through it rather than through this class.
   */
  @NonNull
  public final ToolbarBinding toolbar;

  private PaymentListBinding(@NonNull LinearLayout rootView, @NonNull PayButtonView payButton,
      @NonNull RecyclerView paymentMethodsRecyclerView, @NonNull ToolbarBinding toolbar) {
    this.rootView = rootView;
    this.payButton = payButton;
    this.paymentMethodsRecyclerView = paymentMethodsRecyclerView;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PaymentListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PaymentListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches root here; when parent is given, it only shapes root's layout
    // params.
    View root = inflater.inflate(R.layout.activity_payment_list_screen, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PaymentListBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      // The field is named payButton, but the layout id is payButtonId.
      id = R.id.payButtonId;
      PayButtonView payButton = ViewBindings.findChildViewById(rootView, id);
      if (payButton == null) {
        break missingId;
      }

      id = R.id.paymentMethodsRecyclerView;
      RecyclerView paymentMethodsRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (paymentMethodsRecyclerView == null) {
        break missingId;
      }

      // toolbar is the id on the included layout. ToolbarBinding binds its contents and throws
      // its own exception, naming a view inside that layout instead of one checked here.
      id = R.id.toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      ToolbarBinding binding_toolbar = ToolbarBinding.bind(toolbar);

      return new PaymentListBinding((LinearLayout) rootView, payButton, paymentMethodsRecyclerView,
          binding_toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the side menu's views: the clickable items as LinearLayouts, text views for the app
 * version and the logout and tickets labels, and a nested binding for the debug settings block.
 * inflate attaches the menu layout straight into the given parent and then binds that parent, so
 * the parent becomes the binding's root. bind can also be called on any view that already contains
 * these children. It looks each child up in a fixed order and throws naming the first missing id;
 * the root is held as a plain View, so no container type is required of it.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import cgc.citylink.R;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class SideMenuBinding implements ViewBinding {
  /**
   * Typed as View rather than a layout class because, after inflate, it is whatever ViewGroup the
   * caller passed in.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final LinearLayout aboutItem;

  @NonNull
  public final LinearLayout accessibilityItem;

  @NonNull
  public final LinearLayout accountItem;

  @NonNull
  public final TextView appVersion;

  @NonNull
  public final LinearLayout contactItem;

  /**
   * A nested binding built from the child with id debugLinearLayout, not the view itself; the id
   * differs from the field name.
   */
  @NonNull
  public final DebugSettingsBinding debugLayout;

  @NonNull
  public final LinearLayout freeCreditItem;

  @NonNull
  public final LinearLayout legalItem;

  @NonNull
  public final LinearLayout logoutItem;

  @NonNull
  public final TextView logoutTextView;

  @NonNull
  public final LinearLayout paymentsItem;

  @NonNull
  public final LinearLayout permissionsItem;

  @NonNull
  public final LinearLayout promoCodeItem;

  @NonNull
  public final LinearLayout questionsItem;

  @NonNull
  public final LinearLayout rateAppItem;

  @NonNull
  public final LinearLayout rideItem;

  @NonNull
  public final LinearLayout serviceDisruptionsItem;

  @NonNull
  public final LinearLayout subscriptionItem;

  @NonNull
  public final LinearLayout ticketsItem;

  @NonNull
  public final TextView ticketsTextView;

  @NonNull
  public final LinearLayout voucherItem;

  @NonNull
  public final LinearLayout walletItem;

  /**
   * Every argument is stored as given; the constructor is private, so instances come only from
   * bind.
   */
  private SideMenuBinding(@NonNull View rootView, @NonNull LinearLayout aboutItem,
                          @NonNull LinearLayout accessibilityItem, @NonNull LinearLayout accountItem,
                          @NonNull TextView appVersion, @NonNull LinearLayout contactItem,
                          @NonNull DebugSettingsBinding debugLayout,
                          @NonNull LinearLayout freeCreditItem, @NonNull LinearLayout legalItem,
                          @NonNull LinearLayout logoutItem, @NonNull TextView logoutTextView,
                          @NonNull LinearLayout paymentsItem, @NonNull LinearLayout permissionsItem,
                          @NonNull LinearLayout promoCodeItem, @NonNull LinearLayout questionsItem,
                          @NonNull LinearLayout rateAppItem, @NonNull LinearLayout rideItem,
                          @NonNull LinearLayout serviceDisruptionsItem,
                          @NonNull LinearLayout subscriptionItem, @NonNull LinearLayout ticketsItem,
                          @NonNull TextView ticketsTextView, @NonNull LinearLayout voucherItem,
                          @NonNull LinearLayout walletItem) {
    this.rootView = rootView;
    this.aboutItem = aboutItem;
    this.accessibilityItem = accessibilityItem;
    this.accountItem = accountItem;
    this.appVersion = appVersion;
    this.contactItem = contactItem;
    this.debugLayout = debugLayout;
    this.freeCreditItem = freeCreditItem;
    this.legalItem = legalItem;
    this.logoutItem = logoutItem;
    this.logoutTextView = logoutTextView;
    this.paymentsItem = paymentsItem;
    this.permissionsItem = permissionsItem;
    this.promoCodeItem = promoCodeItem;
    this.questionsItem = questionsItem;
    this.rateAppItem = rateAppItem;
    this.rideItem = rideItem;
    this.serviceDisruptionsItem = serviceDisruptionsItem;
    this.subscriptionItem = subscriptionItem;
    this.ticketsItem = ticketsItem;
    this.ticketsTextView = ticketsTextView;
    this.voucherItem = voucherItem;
    this.walletItem = walletItem;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static SideMenuBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The annotation is not enforced at run time, so a null parent is rejected here with a
    // NullPointerException whose message is parent.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the inflated views to parent, so there is no
    // attachToParent choice; the returned view is not used, and the lookups run against parent.
    inflater.inflate(R.layout.feature_side_menu, parent);
    // If parent already held other children, those are searched too, so another view with one of
    // these ids can be matched instead.
    return bind(parent);
  }

  @NonNull
  public static SideMenuBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first view that is not found.
    int id;
    missingId: {
      // Lookup order follows the constructor's parameter order, which decides which id the
      // exception names; for example, with both legalItem and walletItem absent, the message names
      // legalItem.
      id = R.id.aboutItem;
      LinearLayout aboutItem = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (aboutItem == null) {
        break missingId;
      }

      id = R.id.accessibilityItem;
      LinearLayout accessibilityItem = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (accessibilityItem == null) {
        break missingId;
      }

      id = R.id.accountItem;
      LinearLayout accountItem = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (accountItem == null) {
        break missingId;
      }

      id = R.id.appVersion;
      TextView appVersion = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (appVersion == null) {
        break missingId;
      }

      id = R.id.contactItem;
      LinearLayout contactItem = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (contactItem == null) {
        break missingId;
      }

      id = R.id.debugLinearLayout;
      // Found as a plain View because it is handed whole to the nested binding instead of being
      // cast.
      View debugLayout = ViewBindings.findChildViewById(rootView, id);
      if (debugLayout == null) {
        break missingId;
      }
      // The nested bind runs as soon as its root is found, so if it throws, that happens before
      // any later menu item is checked.
      DebugSettingsBinding binding_debugLayout = DebugSettingsBinding.bind(debugLayout);

      id = R.id.freeCreditItem;
      LinearLayout freeCreditItem = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (freeCreditItem == null) {
        break missingId;
      }

      id = R.id.legalItem;
      LinearLayout legalItem = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (legalItem == null) {
        break missingId;
      }

      id = R.id.logoutItem;
      LinearLayout logoutItem = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (logoutItem == null) {
        break missingId;
      }

      // The label is looked up separately from logoutItem, so it can be reached without walking
      // the item's children; both must exist.
      id = R.id.logoutTextView;
      TextView logoutTextView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (logoutTextView == null) {
        break missingId;
      }

      id = R.id.paymentsItem;
      LinearLayout paymentsItem = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (paymentsItem == null) {
        break missingId;
      }

      id = R.id.permissionsItem;
      LinearLayout permissionsItem = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (permissionsItem == null) {
        break missingId;
      }

      id = R.id.promoCodeItem;
      LinearLayout promoCodeItem = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (promoCodeItem == null) {
        break missingId;
      }

      id = R.id.questionsItem;
      LinearLayout questionsItem = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (questionsItem == null) {
        break missingId;
      }

      id = R.id.rateAppItem;
      LinearLayout rateAppItem = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (rateAppItem == null) {
        break missingId;
      }

      id = R.id.rideItem;
      LinearLayout rideItem = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (rideItem == null) {
        break missingId;
      }

      id = R.id.serviceDisruptionsItem;
      LinearLayout serviceDisruptionsItem = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (serviceDisruptionsItem == null) {
        break missingId;
      }

      id = R.id.subscriptionItem;
      LinearLayout subscriptionItem = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (subscriptionItem == null) {
        break missingId;
      }

      id = R.id.ticketsItem;
      LinearLayout ticketsItem = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (ticketsItem == null) {
        break missingId;
      }

      // As with the logout label, the tickets label is required in addition to its item.
      id = R.id.ticketsTextView;
      TextView ticketsTextView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (ticketsTextView == null) {
        break missingId;
      }

      id = R.id.voucherItem;
      LinearLayout voucherItem = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (voucherItem == null) {
        break missingId;
      }

      id = R.id.walletItem;
      LinearLayout walletItem = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (walletItem == null) {
        break missingId;
      }

      // Reached only when every lookup, including the debug block, succeeded; rootView is stored
      // as given, without a cast, so any view type can be the root.
      return new SideMenuBinding(rootView, aboutItem, accessibilityItem, accountItem, appVersion,
          contactItem, binding_debugLayout, freeCreditItem, legalItem, logoutItem, logoutTextView,
          paymentsItem, permissionsItem, promoCodeItem, questionsItem, rateAppItem, rideItem,
          serviceDisruptionsItem, subscriptionItem, ticketsItem, ticketsTextView, voucherItem,
          walletItem);
    }
    // id still holds the failing lookup; getResourceName turns it into a name such as
    // package:id/voucherItem for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Gives typed access to every required view of the feature_route_item layout, whose root is a
 * RelativeLayout holding text, divider, list, scroll and button views plus four included sections.
 * inflate inflates the layout and passes the root to bind. bind resolves each child by id in
 * alphabetical order of field name, builds a nested binding for each included section as it goes,
 * and throws a NullPointerException naming the first id it cannot find. The private constructor
 * stores the references only after all lookups succeed, so every public field is non-null for the
 * life of the instance.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import cgc.citylink.R;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.dortatia.connect.mainScreen.features.routes.view.TouchIgnoringRecyclerView;
import io.dortatia.connect.utils.ui.SlidingAnimationButton;
import io.dortatia.connect.utils.ui.SnappingNestedScrollView;

public final class RouteItemBinding implements ViewBinding {
  /**
   * Kept private; callers reach it through getRoot, which returns the same view that bind
   * received, cast to RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Declared as a plain View, so bind applies no cast here and any view class carrying this id
   * satisfies the lookup.
   */
  @NonNull
  public final View accessibilityOptionsDivider;

  /**
   * bind casts to the Material FloatingActionButton, so a different widget under this id throws
   * ClassCastException rather than the missing-view NullPointerException.
   */
  @NonNull
  public final FloatingActionButton backButton;

  /**
   * Not a view but the nested binding created from the view with id checkoutComponent; the inner
   * views of that section are reached through this object.
   */
  @NonNull
  public final BookingSummaryBinding checkoutComponent;

  /**
   * bind casts to SlidingAnimationButton, so the layout must declare this id with that class or a
   * subclass of it.
   */
  @NonNull
  public final SlidingAnimationButton deepLinkButton;

  @NonNull
  public final TextView durationBottomTextView;

  @NonNull
  public final View durationDivider;

  @NonNull
  public final TextView durationTextView;

  /**
   * A child ConstraintLayout found by id and distinct from the root. The lookups for
   * durationTextView and durationBottomTextView search the whole tree below the root, so they
   * succeed whether or not those views sit inside this layout.
   */
  @NonNull
  public final ConstraintLayout durationView;

  @NonNull
  public final TextView fareNameTextView;

  @NonNull
  public final TextView fareTariffsTextView;

  @NonNull
  public final LinearLayout horizontalLineView;

  @NonNull
  public final LinearLayout layoutSheet;

  @NonNull
  public final TextView leavingRealTimeTextView;

  /**
   * Found by id like the other children, so it is a RelativeLayout distinct from rootView: the
   * lookup searches only below the root and never returns the root itself.
   */
  @NonNull
  public final RelativeLayout parentViewLayout;

  /**
   * Shares the class TouchIgnoringRecyclerView with routesDetailsRecyclerView, while
   * selectedOptionsRecyclerView is cast only to RecyclerView. Moving these ids between widgets in
   * the layout therefore requires matching changes to the casts in bind.
   */
  @NonNull
  public final TouchIgnoringRecyclerView phoneNumbersRecyclerView;

  @NonNull
  public final TextView priceFareDotTextView;

  @NonNull
  public final View priceParentDivider;

  @NonNull
  public final RelativeLayout priceParentLayout;

  @NonNull
  public final TextView priceTextView;

  @NonNull
  public final ConstraintLayout routeHeaderLayout;

  @NonNull
  public final RelativeLayout routeItemResult;

  @NonNull
  public final SnappingNestedScrollView routeSnappingNestedScrollView;

  @NonNull
  public final ConstraintLayout routeStartHeaderLayout;

  @NonNull
  public final View routeVerticalDetailsDivider;

  /**
   * bind casts to android.widget.Space, so the layout must use that widget for this id and for
   * routesDetailsCheckoutBottomSpace.
   */
  @NonNull
  public final Space routesDetailsButtonBottomSpace;

  @NonNull
  public final Space routesDetailsCheckoutBottomSpace;

  @NonNull
  public final TouchIgnoringRecyclerView routesDetailsRecyclerView;

  @NonNull
  public final RecyclerView selectedOptionsRecyclerView;

  @NonNull
  public final TextView subtitleTextView;

  @NonNull
  public final TextView titleTextView;

  /**
   * Held as a plain View with no cast, so any view class declared under this id is accepted.
   */
  @NonNull
  public final View touchInterceptorLayout;

  @NonNull
  public final View vehicleDropOffParentDivider;

  /**
   * A nested ParkingSpotsBinding built from the view with this id. Like
   * vehicleInformationParentLayout and vehiclePickUpParentLayout, it exposes a section whose views
   * are reached through another binding rather than directly.
   */
  @NonNull
  public final ParkingSpotsBinding vehicleDropOffParentLayout;

  @NonNull
  public final View vehicleInformationParentDivider;

  @NonNull
  public final VehicleCardBinding vehicleInformationParentLayout;

  @NonNull
  public final View vehiclePickUpParentDivider;

  @NonNull
  public final VehiclesAvailableBinding vehiclePickUpParentLayout;

  /**
   * Called only from bind, after every lookup has succeeded. Parameters follow the field
   * declaration order, and many share a type such as View or TextView, so the argument list in
   * bind must keep exactly this order; swapping two same-typed arguments would compile and
   * silently bind the wrong views.
   */
  private RouteItemBinding(@NonNull RelativeLayout rootView,
      @NonNull View accessibilityOptionsDivider, @NonNull FloatingActionButton backButton,
      @NonNull BookingSummaryBinding checkoutComponent,
      @NonNull SlidingAnimationButton deepLinkButton, @NonNull TextView durationBottomTextView,
      @NonNull View durationDivider, @NonNull TextView durationTextView,
      @NonNull ConstraintLayout durationView, @NonNull TextView fareNameTextView,
      @NonNull TextView fareTariffsTextView, @NonNull LinearLayout horizontalLineView,
      @NonNull LinearLayout layoutSheet, @NonNull TextView leavingRealTimeTextView,
      @NonNull RelativeLayout parentViewLayout,
      @NonNull TouchIgnoringRecyclerView phoneNumbersRecyclerView,
      @NonNull TextView priceFareDotTextView, @NonNull View priceParentDivider,
      @NonNull RelativeLayout priceParentLayout, @NonNull TextView priceTextView,
      @NonNull ConstraintLayout routeHeaderLayout, @NonNull RelativeLayout routeItemResult,
      @NonNull SnappingNestedScrollView routeSnappingNestedScrollView,
      @NonNull ConstraintLayout routeStartHeaderLayout, @NonNull View routeVerticalDetailsDivider,
      @NonNull Space routesDetailsButtonBottomSpace,
      @NonNull Space routesDetailsCheckoutBottomSpace,
      @NonNull TouchIgnoringRecyclerView routesDetailsRecyclerView,
      @NonNull RecyclerView selectedOptionsRecyclerView, @NonNull TextView subtitleTextView,
      @NonNull TextView titleTextView, @NonNull View touchInterceptorLayout,
      @NonNull View vehicleDropOffParentDivider,
      @NonNull ParkingSpotsBinding vehicleDropOffParentLayout,
      @NonNull View vehicleInformationParentDivider,
      @NonNull VehicleCardBinding vehicleInformationParentLayout,
      @NonNull View vehiclePickUpParentDivider,
      @NonNull VehiclesAvailableBinding vehiclePickUpParentLayout) {
    this.rootView = rootView;
    this.accessibilityOptionsDivider = accessibilityOptionsDivider;
    this.backButton = backButton;
    this.checkoutComponent = checkoutComponent;
    this.deepLinkButton = deepLinkButton;
    this.durationBottomTextView = durationBottomTextView;
    this.durationDivider = durationDivider;
    this.durationTextView = durationTextView;
    this.durationView = durationView;
    this.fareNameTextView = fareNameTextView;
    this.fareTariffsTextView = fareTariffsTextView;
    this.horizontalLineView = horizontalLineView;
    this.layoutSheet = layoutSheet;
    this.leavingRealTimeTextView = leavingRealTimeTextView;
    this.parentViewLayout = parentViewLayout;
    this.phoneNumbersRecyclerView = phoneNumbersRecyclerView;
    this.priceFareDotTextView = priceFareDotTextView;
    this.priceParentDivider = priceParentDivider;
    this.priceParentLayout = priceParentLayout;
    this.priceTextView = priceTextView;
    this.routeHeaderLayout = routeHeaderLayout;
    this.routeItemResult = routeItemResult;
    this.routeSnappingNestedScrollView = routeSnappingNestedScrollView;
    this.routeStartHeaderLayout = routeStartHeaderLayout;
    this.routeVerticalDetailsDivider = routeVerticalDetailsDivider;
    this.routesDetailsButtonBottomSpace = routesDetailsButtonBottomSpace;
    this.routesDetailsCheckoutBottomSpace = routesDetailsCheckoutBottomSpace;
    this.routesDetailsRecyclerView = routesDetailsRecyclerView;
    this.selectedOptionsRecyclerView = selectedOptionsRecyclerView;
    this.subtitleTextView = subtitleTextView;
    this.titleTextView = titleTextView;
    this.touchInterceptorLayout = touchInterceptorLayout;
    this.vehicleDropOffParentDivider = vehicleDropOffParentDivider;
    this.vehicleDropOffParentLayout = vehicleDropOffParentLayout;
    this.vehicleInformationParentDivider = vehicleInformationParentDivider;
    this.vehicleInformationParentLayout = vehicleInformationParentLayout;
    this.vehiclePickUpParentDivider = vehiclePickUpParentDivider;
    this.vehiclePickUpParentLayout = vehiclePickUpParentLayout;
  }

  /**
   * Overrides the ViewBinding member. Returns the root that bind cast to RelativeLayout.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RouteItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps parent only as the source of layout parameters and makes the inflater
    // return the inflated item root. When attachToParent is true, that root is added afterwards,
    // and bind still receives the item root rather than parent.
    View root = inflater.inflate(R.layout.feature_route_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RouteItemBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // The order of lookups is also the order of reporting. If both backButton and titleTextView
    // are absent, the break happens at backButton with id set to R.id.backButton, and
    // titleTextView is never searched. A root that is not a ViewGroup has no children to search,
    // so the message then names accessibilityOptionsDivider, the first entry.
    missingId: {
      id = R.id.accessibilityOptionsDivider;
      View accessibilityOptionsDivider = ViewBindings.findChildViewById(rootView, id);
      if (accessibilityOptionsDivider == null) {
        break missingId;
      }

      id = R.id.backButton;
      FloatingActionButton backButton = (FloatingActionButton) ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.checkoutComponent;
      View checkoutComponent = ViewBindings.findChildViewById(rootView, id);
      if (checkoutComponent == null) {
        break missingId;
      }
      // The nested binding is built as soon as its view is found and before the remaining lookups,
      // so whatever BookingSummaryBinding.bind does has already happened even when a later lookup
      // fails and bind throws.
      BookingSummaryBinding binding_checkoutComponent = BookingSummaryBinding.bind(checkoutComponent);

      id = R.id.deepLinkButton;
      SlidingAnimationButton deepLinkButton = (SlidingAnimationButton) ViewBindings.findChildViewById(rootView, id);
      if (deepLinkButton == null) {
        break missingId;
      }

      id = R.id.durationBottomTextView;
      TextView durationBottomTextView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (durationBottomTextView == null) {
        break missingId;
      }

      id = R.id.durationDivider;
      View durationDivider = ViewBindings.findChildViewById(rootView, id);
      if (durationDivider == null) {
        break missingId;
      }

      id = R.id.durationTextView;
      TextView durationTextView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (durationTextView == null) {
        break missingId;
      }

      id = R.id.durationView;
      ConstraintLayout durationView = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (durationView == null) {
        break missingId;
      }

      id = R.id.fareNameTextView;
      TextView fareNameTextView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (fareNameTextView == null) {
        break missingId;
      }

      id = R.id.fareTariffsTextView;
      TextView fareTariffsTextView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (fareTariffsTextView == null) {
        break missingId;
      }

      id = R.id.horizontalLineView;
      LinearLayout horizontalLineView = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (horizontalLineView == null) {
        break missingId;
      }

      id = R.id.layoutSheet;
      LinearLayout layoutSheet = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (layoutSheet == null) {
        break missingId;
      }

      id = R.id.leavingRealTimeTextView;
      TextView leavingRealTimeTextView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (leavingRealTimeTextView == null) {
        break missingId;
      }

      id = R.id.parentViewLayout;
      RelativeLayout parentViewLayout = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (parentViewLayout == null) {
        break missingId;
      }

      id = R.id.phoneNumbersRecyclerView;
      // If the layout declares a plain RecyclerView under this id, this cast throws
      // ClassCastException instead of reaching the missing-view check.
      TouchIgnoringRecyclerView phoneNumbersRecyclerView = (TouchIgnoringRecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (phoneNumbersRecyclerView == null) {
        break missingId;
      }

      id = R.id.priceFareDotTextView;
      TextView priceFareDotTextView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (priceFareDotTextView == null) {
        break missingId;
      }

      id = R.id.priceParentDivider;
      View priceParentDivider = ViewBindings.findChildViewById(rootView, id);
      if (priceParentDivider == null) {
        break missingId;
      }

      id = R.id.priceParentLayout;
      RelativeLayout priceParentLayout = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (priceParentLayout == null) {
        break missingId;
      }

      id = R.id.priceTextView;
      TextView priceTextView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (priceTextView == null) {
        break missingId;
      }

      id = R.id.routeHeaderLayout;
      ConstraintLayout routeHeaderLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (routeHeaderLayout == null) {
        break missingId;
      }

      id = R.id.routeItemResult;
      RelativeLayout routeItemResult = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (routeItemResult == null) {
        break missingId;
      }

      id = R.id.routeSnappingNestedScrollView;
      SnappingNestedScrollView routeSnappingNestedScrollView = (SnappingNestedScrollView) ViewBindings.findChildViewById(rootView, id);
      if (routeSnappingNestedScrollView == null) {
        break missingId;
      }

      id = R.id.routeStartHeaderLayout;
      ConstraintLayout routeStartHeaderLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (routeStartHeaderLayout == null) {
        break missingId;
      }

      id = R.id.routeVerticalDetailsDivider;
      // This lookup comes before the routesDetails ones because the order compares characters by
      // code, and uppercase V sorts before lowercase s.
      View routeVerticalDetailsDivider = ViewBindings.findChildViewById(rootView, id);
      if (routeVerticalDetailsDivider == null) {
        break missingId;
      }

      id = R.id.routesDetailsButtonBottomSpace;
      Space routesDetailsButtonBottomSpace = (Space) ViewBindings.findChildViewById(rootView, id);
      if (routesDetailsButtonBottomSpace == null) {
        break missingId;
      }

      id = R.id.routesDetailsCheckoutBottomSpace;
      Space routesDetailsCheckoutBottomSpace = (Space) ViewBindings.findChildViewById(rootView, id);
      if (routesDetailsCheckoutBottomSpace == null) {
        break missingId;
      }

      id = R.id.routesDetailsRecyclerView;
      TouchIgnoringRecyclerView routesDetailsRecyclerView = (TouchIgnoringRecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (routesDetailsRecyclerView == null) {
        break missingId;
      }

      id = R.id.selectedOptionsRecyclerView;
      // Cast only to RecyclerView, so any RecyclerView subclass declared in the layout under this
      // id also passes.
      RecyclerView selectedOptionsRecyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (selectedOptionsRecyclerView == null) {
        break missingId;
      }

      id = R.id.subtitleTextView;
      TextView subtitleTextView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (subtitleTextView == null) {
        break missingId;
      }

      id = R.id.titleTextView;
      TextView titleTextView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (titleTextView == null) {
        break missingId;
      }

      id = R.id.touchInterceptorLayout;
      View touchInterceptorLayout = ViewBindings.findChildViewById(rootView, id);
      if (touchInterceptorLayout == null) {
        break missingId;
      }

      id = R.id.vehicleDropOffParentDivider;
      View vehicleDropOffParentDivider = ViewBindings.findChildViewById(rootView, id);
      if (vehicleDropOffParentDivider == null) {
        break missingId;
      }

      id = R.id.vehicleDropOffParentLayout;
      View vehicleDropOffParentLayout = ViewBindings.findChildViewById(rootView, id);
      if (vehicleDropOffParentLayout == null) {
        break missingId;
      }
      // Built right after its view is found, in the same position in the lookup order as the field
      // it fills.
      ParkingSpotsBinding binding_vehicleDropOffParentLayout = ParkingSpotsBinding.bind(vehicleDropOffParentLayout);

      id = R.id.vehicleInformationParentDivider;
      View vehicleInformationParentDivider = ViewBindings.findChildViewById(rootView, id);
      if (vehicleInformationParentDivider == null) {
        break missingId;
      }

      id = R.id.vehicleInformationParentLayout;
      View vehicleInformationParentLayout = ViewBindings.findChildViewById(rootView, id);
      if (vehicleInformationParentLayout == null) {
        break missingId;
      }
      VehicleCardBinding binding_vehicleInformationParentLayout = VehicleCardBinding.bind(vehicleInformationParentLayout);

      id = R.id.vehiclePickUpParentDivider;
      View vehiclePickUpParentDivider = ViewBindings.findChildViewById(rootView, id);
      if (vehiclePickUpParentDivider == null) {
        break missingId;
      }

      id = R.id.vehiclePickUpParentLayout;
      View vehiclePickUpParentLayout = ViewBindings.findChildViewById(rootView, id);
      if (vehiclePickUpParentLayout == null) {
        break missingId;
      }
      // This is the last lookup and the last nested binding; reaching the next line means every
      // required id resolved.
      VehiclesAvailableBinding binding_vehiclePickUpParentLayout = VehiclesAvailableBinding.bind(vehiclePickUpParentLayout);

      // The root is cast only here, after all child lookups. A root of the wrong type still goes
      // through the full missing-view check first, and only then fails with ClassCastException.
      return new RouteItemBinding((RelativeLayout) rootView, accessibilityOptionsDivider, backButton,
          binding_checkoutComponent, deepLinkButton, durationBottomTextView, durationDivider,
          durationTextView, durationView, fareNameTextView, fareTariffsTextView, horizontalLineView,
          layoutSheet, leavingRealTimeTextView, parentViewLayout, phoneNumbersRecyclerView,
          priceFareDotTextView, priceParentDivider, priceParentLayout, priceTextView,
          routeHeaderLayout, routeItemResult, routeSnappingNestedScrollView, routeStartHeaderLayout,
          routeVerticalDetailsDivider, routesDetailsButtonBottomSpace,
          routesDetailsCheckoutBottomSpace, routesDetailsRecyclerView, selectedOptionsRecyclerView,
          subtitleTextView, titleTextView, touchInterceptorLayout, vehicleDropOffParentDivider,
          binding_vehicleDropOffParentLayout, vehicleInformationParentDivider,
          binding_vehicleInformationParentLayout, vehiclePickUpParentDivider,
          binding_vehiclePickUpParentLayout);
    }
    // The message is the fixed prefix followed by the resource name; for example, a missing
    // layoutSheet yields that prefix followed by the full name of the layoutSheet id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

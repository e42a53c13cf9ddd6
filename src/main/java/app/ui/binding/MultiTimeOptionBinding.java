/*
 * Finds the twelve required views of the multi-time-option screen and keeps them in final fields.
 * checkout and errorLayout are kept as nested bindings. inflate builds the tree unattached and
 * passes its top view to bind. bind looks up each ID in turn and runs each nested bind as soon as
 * its included view is found. It either returns a binding rooted at a RelativeLayout or throws
 * NullPointerException naming the first ID it could not find. Nothing in a binding changes after
 * bind returns.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cgc.citylink.R;

import io.dortatia.connect.utils.ui.SnappingNestedScrollView;

/**
 * Binding for the multi time option screen. checkout and errorLayout are nested bindings of
 * included layouts, not plain views.
 */
public final class MultiTimeOptionBinding implements ViewBinding {
  /**
   * This is the same object that was passed to bind, cast to RelativeLayout, and getRoot returns
   * it.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout bottomSheet;

  @NonNull
  public final PassengerButtonBinding checkout;

  @NonNull
  public final View comparisonBarSpace;

  @NonNull
  public final View controlView;

  @NonNull
  public final ResultCardErrorBinding errorLayout;

  @NonNull
  public final RecyclerView multiTimeOptionRecycler;

  @NonNull
  public final SnappingNestedScrollView multiTimeOptionScroll;

  @NonNull
  public final TextView routesErrorDescription;

  @NonNull
  public final ImageView routesErrorImage;

  @NonNull
  public final LinearLayout routesErrorLayout;

  @NonNull
  public final TextView routesErrorTitle;

  @NonNull
  public final View touchInterceptor;

  /**
   * The constructor is private, so bind is the only way to get an instance, and every argument has
   * passed its null check by the time it runs.
   */
  private MultiTimeOptionBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout bottomSheet, @NonNull PassengerButtonBinding checkout,
      @NonNull View comparisonBarSpace, @NonNull View controlView,
      @NonNull ResultCardErrorBinding errorLayout, @NonNull RecyclerView multiTimeOptionRecycler,
      @NonNull SnappingNestedScrollView multiTimeOptionScroll,
      @NonNull TextView routesErrorDescription, @NonNull ImageView routesErrorImage,
      @NonNull LinearLayout routesErrorLayout, @NonNull TextView routesErrorTitle,
      @NonNull View touchInterceptor) {
    this.rootView = rootView;
    this.bottomSheet = bottomSheet;
    this.checkout = checkout;
    this.comparisonBarSpace = comparisonBarSpace;
    this.controlView = controlView;
    this.errorLayout = errorLayout;
    this.multiTimeOptionRecycler = multiTimeOptionRecycler;
    this.multiTimeOptionScroll = multiTimeOptionScroll;
    this.routesErrorDescription = routesErrorDescription;
    this.routesErrorImage = routesErrorImage;
    this.routesErrorLayout = routesErrorLayout;
    this.routesErrorTitle = routesErrorTitle;
    this.touchInterceptor = touchInterceptor;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MultiTimeOptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached, so bind always receives the layout's top view. Attaching, when
    // requested, happens afterwards.
    View root = inflater.inflate(R.layout.feature_multi_time_option, parent, false);
    // When attachToParent is true, parent must be non-null, or addView throws
    // NullPointerException. When parent is given, it still supplies layout params during the
    // inflate above.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MultiTimeOptionBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in a fixed order, and the first absent ID is the one reported in the exception.
    missingId: {
      // The field is bottomSheet but the ID is bottomSheetView. Renaming the layout ID means
      // changing this constant, not the field.
      id = R.id.bottomSheetView;
      LinearLayout bottomSheet = ViewBindings.findChildViewById(rootView, id);
      if (bottomSheet == null) {
        break missingId;
      }

      // This is the root of an included layout, so it is kept as a plain View, and its typed
      // fields live in PassengerButtonBinding.
      id = R.id.checkoutComponent;
      View checkout = ViewBindings.findChildViewById(rootView, id);
      if (checkout == null) {
        break missingId;
      }
      // The nested bind runs as soon as its view is found. Any failure inside
      // PassengerButtonBinding.bind surfaces here, before the later IDs are checked.
      PassengerButtonBinding binding_checkout = PassengerButtonBinding.bind(checkout);

      id = R.id.comparisonBarTopSpace;
      // comparisonBarSpace, controlView and touchInterceptor are typed as plain View, so a view of
      // any class with these IDs passes.
      View comparisonBarSpace = ViewBindings.findChildViewById(rootView, id);
      if (comparisonBarSpace == null) {
        break missingId;
      }

      id = R.id.controlView;
      View controlView = ViewBindings.findChildViewById(rootView, id);
      if (controlView == null) {
        break missingId;
      }

      // Example: if controlView was found but errorView is absent, id holds R.id.errorView when
      // the block is left. The message then names errorView, and ResultCardErrorBinding.bind never
      // runs.
      id = R.id.errorView;
      View errorLayout = ViewBindings.findChildViewById(rootView, id);
      if (errorLayout == null) {
        break missingId;
      }
      // The included error layout is bound here. As with checkout, any failure in the nested bind
      // comes before the recycler and later views are checked.
      ResultCardErrorBinding binding_errorLayout = ResultCardErrorBinding.bind(errorLayout);

      // The ID ends in RecyclerView, while the field ends in Recycler.
      id = R.id.multiTimeOptionRecyclerView;
      RecyclerView multiTimeOptionRecycler = ViewBindings.findChildViewById(rootView, id);
      if (multiTimeOptionRecycler == null) {
        break missingId;
      }

      id = R.id.multiTimeOptionSnappingNestedScrollView;
      // The scroll view must be a SnappingNestedScrollView. A view of another class with this ID
      // throws ClassCastException during the lookup.
      SnappingNestedScrollView multiTimeOptionScroll = ViewBindings.findChildViewById(rootView, id);
      if (multiTimeOptionScroll == null) {
        break missingId;
      }

      id = R.id.routesErrorDescriptionTextView;
      TextView routesErrorDescription = ViewBindings.findChildViewById(rootView, id);
      if (routesErrorDescription == null) {
        break missingId;
      }

      // The four routesError views are looked up directly in this layout, apart from the views
      // inside the errorLayout binding.
      id = R.id.routesErrorImage;
      ImageView routesErrorImage = ViewBindings.findChildViewById(rootView, id);
      if (routesErrorImage == null) {
        break missingId;
      }

      id = R.id.routesErrorLayout;
      LinearLayout routesErrorLayout = ViewBindings.findChildViewById(rootView, id);
      if (routesErrorLayout == null) {
        break missingId;
      }

      id = R.id.routesErrorTitleTextView;
      TextView routesErrorTitle = ViewBindings.findChildViewById(rootView, id);
      if (routesErrorTitle == null) {
        break missingId;
      }

      // This is the last lookup. If only this view is missing, the message names
      // touchInterceptorLayout even though every earlier view and both nested bindings succeeded.
      id = R.id.touchInterceptorLayout;
      View touchInterceptor = ViewBindings.findChildViewById(rootView, id);
      if (touchInterceptor == null) {
        break missingId;
      }

      // The root must be a RelativeLayout, or this cast throws ClassCastException.
      return new MultiTimeOptionBinding((RelativeLayout) rootView, bottomSheet, binding_checkout,
          comparisonBarSpace, controlView, binding_errorLayout, multiTimeOptionRecycler,
          multiTimeOptionScroll, routesErrorDescription, routesErrorImage, routesErrorLayout,
          routesErrorTitle, touchInterceptor);
    }
    // Reports the resource name of the first missing view, which covers any of the twelve lookups
    // above.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

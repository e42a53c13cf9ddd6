/*
 * Binds one item layout rooted in a LinearLayout: a plan button, an info icon, and five text views
 * for discount percent, discount price, price, subscription and validity. inflate creates the tree
 * detached and adds it to the parent only when attachToParent is true, then calls bind. bind
 * resolves the seven children by id in a fixed order. It throws with the name of the first id that
 * is absent.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cgc.citylink.R;

public final class SubscriptionAdapterItemBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootLayout;

    @NonNull
    public final Button btnSubscriptionPlan;

    @NonNull
    public final ImageView ivInfo;

    /**
     * The text fields drop the tv prefix of their ids: tvDiscountPercent, tvDiscountPrice,
     * tvPrice, tvSubscription and tvValidity.
     */
    @NonNull
    public final TextView discountPercentText;

    @NonNull
    public final TextView discountPriceText;

    @NonNull
    public final TextView priceText;

    @NonNull
    public final TextView subscriptionText;

    @NonNull
    public final TextView validityText;

    private SubscriptionAdapterItemBinding(
            @NonNull LinearLayout rootLayout,
            @NonNull Button btnSubscriptionPlan,
            @NonNull ImageView ivInfo,
            @NonNull TextView discountPercentText,
            @NonNull TextView discountPriceText,
            @NonNull TextView priceText,
            @NonNull TextView subscriptionText,
            @NonNull TextView validityText
    ) {
        this.rootLayout = rootLayout;
        this.btnSubscriptionPlan = btnSubscriptionPlan;
        this.ivInfo = ivInfo;
        this.discountPercentText = discountPercentText;
        this.discountPriceText = discountPriceText;
        this.priceText = priceText;
        this.subscriptionText = subscriptionText;
        this.validityText = validityText;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootLayout;
    }

    @NonNull
    public static SubscriptionAdapterItemBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent
    ) {
        // With false, the parent is used only to build the root's layout parameters; the view is
        // added by addView below on request, and that needs a non-null parent.
        View root = inflater.inflate(R.layout.subscriptionadapteritem, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SubscriptionAdapterItemBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first missing view.
        int id;
        missingId:{
            id = R.id.btnSubscriptionPlan;
            Button btnSubscriptionPlan = ViewBindings.findChildViewById(rootView, id);
            if (btnSubscriptionPlan == null) {
                break missingId;
            }

            id = R.id.ivInfo;
            ImageView ivInfo = ViewBindings.findChildViewById(rootView, id);
            if (ivInfo == null) {
                break missingId;
            }

            id = R.id.tvDiscountPercent;
            TextView discountPercentText = ViewBindings.findChildViewById(rootView, id);
            if (discountPercentText == null) {
                break missingId;
            }

            id = R.id.tvDiscountPrice;
            TextView discountPriceText = ViewBindings.findChildViewById(rootView, id);
            if (discountPriceText == null) {
                break missingId;
            }

            // If tvPrice is missing, the four earlier lookups have succeeded, id holds
            // R.id.tvPrice, and tvSubscription and tvValidity are never looked up.
            id = R.id.tvPrice;
            TextView priceText = ViewBindings.findChildViewById(rootView, id);
            if (priceText == null) {
                break missingId;
            }

            id = R.id.tvSubscription;
            TextView subscriptionText = ViewBindings.findChildViewById(rootView, id);
            if (subscriptionText == null) {
                break missingId;
            }

            id = R.id.tvValidity;
            TextView validityText = ViewBindings.findChildViewById(rootView, id);
            if (validityText == null) {
                break missingId;
            }

            // The root is cast to LinearLayout only after all seven lookups succeed, so a wrong
            // root type surfaces as ClassCastException here.
            return new SubscriptionAdapterItemBinding((LinearLayout) rootView, btnSubscriptionPlan, ivInfo, discountPercentText, discountPriceText, priceText, subscriptionText, validityText);
        }
        // Reached only through a break; the id's resource name in the message identifies which
        // required view the layout lacks.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

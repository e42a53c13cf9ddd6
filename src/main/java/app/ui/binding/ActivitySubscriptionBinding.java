/*
 * Holds typed references to the views of the activity_subscription layout for data binding.
 * inflate passes the default binding component to inflateWithComponent. That method asks
 * ViewDataBinding.inflateInternal to inflate the layout with no parent, then casts the result to
 * this type. Every view reference is final and set once in the constructor, so one instance
 * describes one inflated hierarchy for its whole life.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import cgc.citylink.R;

import com.facebook.shimmer.ShimmerFrameLayout;

/**
 * Abstract, so instances come from inflateInternal, which returns the concrete binding the data
 * binding library maps to this layout; that binding shares these view fields.
 */
public abstract class ActivitySubscriptionBinding extends ViewDataBinding {
    @NonNull
    public final CardView cardView;

    @NonNull
    public final LinearLayout contentLayout;

    @NonNull
    public final ImageView bottomImageView;

    @NonNull
    public final RelativeLayout headerLayout;

    @NonNull
    public final ShimmerFrameLayout shimmerLayout;

    @NonNull
    public final RecyclerView subscriptionRecyclerView;

    /**
     * Holds a ToolbarBinding rather than a View, so the toolbar's own views are reached through
     * that binding's fields.
     */
    @NonNull
    public final ToolbarBinding toolbar;

    @NonNull
    public final ImageView topImageView;

    @NonNull
    public final TextView planDescriptionTextView;

    @NonNull
    public final TextView planDurationTextView;

    @NonNull
    public final TextView planExpiryTextView;

    @NonNull
    public final TextView planNoteTextView;

    @NonNull
    public final TextView planPriceTextView;

    @NonNull
    public final TextView planStatusTextView;

    @NonNull
    public final TextView planTitleTextView;

    /**
     * The parameter order differs from the field declaration order, so arguments must follow this
     * list by position. _localFieldCount goes on to ViewDataBinding, which sizes its table of
     * observed local fields from it.
     */
    protected ActivitySubscriptionBinding(Object _bindingComponent, View _root, int _localFieldCount,
 CardView cardView, ImageView topImageView, ImageView bottomImageView,
 LinearLayout contentLayout, RelativeLayout headerLayout, ShimmerFrameLayout shimmerLayout,
 RecyclerView subscriptionRecyclerView, ToolbarBinding toolbar, TextView planTitleTextView,
 TextView planPriceTextView, TextView planDescriptionTextView, TextView planStatusTextView,
 TextView planExpiryTextView, TextView planDurationTextView, TextView planNoteTextView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.cardView = cardView;
        this.topImageView = topImageView;
        this.bottomImageView = bottomImageView;
        this.contentLayout = contentLayout;
        this.headerLayout = headerLayout;
        this.shimmerLayout = shimmerLayout;
        this.subscriptionRecyclerView = subscriptionRecyclerView;
        this.toolbar = toolbar;
        this.planTitleTextView = planTitleTextView;
        this.planPriceTextView = planPriceTextView;
        this.planDescriptionTextView = planDescriptionTextView;
        this.planStatusTextView = planStatusTextView;
        this.planExpiryTextView = planExpiryTextView;
        this.planDurationTextView = planDurationTextView;
        this.planNoteTextView = planNoteTextView;
    }

    @NonNull
    public static ActivitySubscriptionBinding inflate(@NonNull LayoutInflater inflater) {
        // getDefaultComponent returns the globally set binding component, which may be null; it is
        // passed through unchanged.
        return inflateWithComponent(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ActivitySubscriptionBinding inflateWithComponent(
        @NonNull LayoutInflater inflater, Object component) {
        // A null parent and attachToParent false return the root detached and without parent
        // layout params. The cast throws ClassCastException if the binding produced for the layout
        // is not this type.
        return (ActivitySubscriptionBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_subscription,
            null, false, component);
    }
}

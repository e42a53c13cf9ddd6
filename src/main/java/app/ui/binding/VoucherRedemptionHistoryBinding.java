/*
 * Declares the data-binding class for the voucher redemption history screen, holding its icon,
 * empty-state layout, shimmer placeholder, optional toolbar and list. The class is abstract, so
 * ViewDataBinding.inflateInternal, which inflates the layout, has to return a concrete subclass.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import cgc.citylink.R;

import com.facebook.shimmer.ShimmerFrameLayout;

public abstract class VoucherRedemptionHistoryBinding extends ViewDataBinding {
    @NonNull
    public final ImageView icon;

    @NonNull
    public final LinearLayout notRideLayout;

    @NonNull
    public final ShimmerFrameLayout shimmerViewContainer;

    /**
     * Null when no view fills the toolbar slot; the subclass then passes null instead of binding
     * it.
     */
    @Nullable
    public final ToolbarBinding toolbar;

    @NonNull
    public final RecyclerView voucherRedemptionHistoryRecycle;

    protected VoucherRedemptionHistoryBinding(Object _bindingComponent, View _root, int _localFieldCount,
            ImageView icon, LinearLayout notRideLayout, ShimmerFrameLayout shimmerViewContainer,
            ToolbarBinding toolbar, RecyclerView voucherRedemptionHistoryRecycle) {
        super(_bindingComponent, _root, _localFieldCount);
        this.icon = icon;
        this.notRideLayout = notRideLayout;
        this.shimmerViewContainer = shimmerViewContainer;
        this.toolbar = toolbar;
        this.voucherRedemptionHistoryRecycle = voucherRedemptionHistoryRecycle;
    }

    @NonNull
    public static VoucherRedemptionHistoryBinding inflate(@NonNull LayoutInflater inflater) {
        // Uses the app-wide default binding component that DataBindingUtil holds.
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static VoucherRedemptionHistoryBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // Inflates with no parent and no attachment, so the root comes back detached.
        return ViewDataBinding.inflateInternal(inflater, R.layout.activity_voucher_redemption_history, null, false, component);
    }
}

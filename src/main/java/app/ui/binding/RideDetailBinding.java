/*
 * Abstract data-binding class for activity_ride_detail that holds bindings for two included
 * layouts, a toolbar and a ride detail item. inflate passes the default binding component to
 * inflateWithComponent. That method calls inflateInternal and casts the result to this type.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cgc.citylink.R;

public abstract class RideDetailBinding extends ViewDataBinding {
    // Bindings aus Kindlayouts
    @NonNull
    public final RideDetailsBinding rideDetailItem;

    /**
     * The subclass passes null here when its mapped view array has no entry for the toolbar; the
     * same applies to rideDetailItem.
     */
    @NonNull
    public final ToolbarBinding toolbar;

    protected RideDetailBinding(
            Object bindingComponent,
            View root,
            int localFieldCount,
            RideDetailsBinding rideDetailItem,
            ToolbarBinding toolbar
    ) {
        super(bindingComponent, root, localFieldCount);
        this.rideDetailItem = rideDetailItem;
        this.toolbar = toolbar;
    }

    @NonNull
    public static RideDetailBinding inflate(@NonNull LayoutInflater inflater) {
        return inflateWithComponent(inflater, DataBindingUtil.getDefaultComponent());
    }


    @Deprecated
    @NonNull
    public static RideDetailBinding inflateWithComponent(
            @NonNull LayoutInflater inflater,
            @Nullable Object component
    ) {
        // Passes a null parent and false for attaching, so the new tree is returned detached.
        return (RideDetailBinding) inflateInternal(
                inflater, R.layout.activity_ride_detail, null, false, component);
    }
}

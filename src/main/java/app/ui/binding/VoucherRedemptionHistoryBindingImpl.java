/*
 * Concrete data binding for the voucher redemption history layout. The public constructor has
 * mapBindings collect views into a 13-slot array, placing views found by id through sViewsWithIds.
 * The private constructor passes five slots to the superclass and keeps the header, the footer and
 * six included rows itself. Binding state is one dirty-flag word guarded by this object's lock;
 * invalidateAll sets it, executeBindings clears it and hasPendingBindings reads it.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import cgc.citylink.R;

public class VoucherRedemptionHistoryBindingImpl extends VoucherRedemptionHistoryBinding {

    private final LinearRootBinding itemFive;
    private final LinearRootBinding itemFour;
    private final LinearRootBinding itemOne;
    private final LinearRootBinding itemSix;
    private final LinearRootBinding itemThree;
    private final LinearRootBinding itemTwo;
    private final LinearLayout footerLayout;
    private final LinearLayout headerLayout;
    private long dirtyFlags;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        // Maps each view id to its slot in the bindings array, and these slots must match the
        // casts in the private constructor; e.g. R.id.ivIcon goes to slot 12, which is cast to
        // ImageView and becomes icon.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 2);
        sViewsWithIds.put(R.id.shimmer_view_container, 9);
        sViewsWithIds.put(R.id.voucherRedemptionHistoryRecycle, 10);
        sViewsWithIds.put(R.id.llnotRide, 11);
        sViewsWithIds.put(R.id.ivIcon, 12);
    }

    public VoucherRedemptionHistoryBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, null, sViewsWithIds));
    }

    private VoucherRedemptionHistoryBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (android.widget.ImageView) bindings[12]
                , (android.widget.LinearLayout) bindings[11]
                , (com.facebook.shimmer.ShimmerFrameLayout) bindings[9]
                , bindings[2] != null ? ToolbarBinding.bind((android.view.View) bindings[2]) : null
                , (androidx.recyclerview.widget.RecyclerView) bindings[10]
        );
        // Starts with every bit set, then invalidateAll below narrows it to 0x1; either way
        // hasPendingBindings reports true until the first executeBindings.
        dirtyFlags = -1;
        headerLayout = (android.widget.LinearLayout) bindings[0];
        headerLayout.setTag(null);
        footerLayout = (android.widget.LinearLayout) bindings[1];
        footerLayout.setTag(null);
        // Each included row is bound only if its slot was filled; an empty slot leaves that field
        // null.
        itemOne = bindings[3] != null ? LinearRootBinding.bind((android.view.View) bindings[3]) : null;
        itemTwo = bindings[4] != null ? LinearRootBinding.bind((android.view.View) bindings[4]) : null;
        itemThree = bindings[5] != null ? LinearRootBinding.bind((android.view.View) bindings[5]) : null;
        itemFour = bindings[6] != null ? LinearRootBinding.bind((android.view.View) bindings[6]) : null;
        itemFive = bindings[7] != null ? LinearRootBinding.bind((android.view.View) bindings[7]) : null;
        itemSix = bindings[8] != null ? LinearRootBinding.bind((android.view.View) bindings[8]) : null;
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // Sets the only flag bit this class uses; requestRebind then schedules
            // executeBindings.
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    // Reports whether any dirty flag is still set.
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    // Clears the dirty flags.
    @Override
    protected void executeBindings() {
        synchronized (this) {
            // No views need writing because there are no variables or expressions, so clearing the
            // flags is all it takes to end the pending state.
            dirtyFlags = 0;
        }
    }

    /** The layout declares no variables. */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Returns true for any variableId and ignores the value.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With a local field count of 0 there are no observed fields, so no change ever marks this
        // binding dirty.
        return false;
    }
}

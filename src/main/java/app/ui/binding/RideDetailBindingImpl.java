/*
 * Concrete binding for the ride detail layout. The public constructor has mapBindings collect the
 * views into a four-slot array. The private constructor turns slots 2 and 3 into the included
 * toolbar and detail bindings, and takes slots 0 and 1 as the root and content layouts. No
 * variables are bound, so setVariable and onFieldChange always return false, and executeBindings
 * only clears the flag that markDirty set.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import cgc.citylink.R;

public class RideDetailBindingImpl extends RideDetailBinding {

    // Views with ids, mapped to their index in the bindings array
    @Nullable
    private static final SparseIntArray sViewIdMap;

    static {
        sViewIdMap = new SparseIntArray();
        sViewIdMap.put(R.id.toolbar, 2);
        sViewIdMap.put(R.id.ride_detail_item, 3);
    }

    @NonNull
    private final ConstraintLayout rootLayout;
    @NonNull
    private final LinearLayout contentLayout;

    public RideDetailBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The 4 sizes the array; sViewIdMap places the toolbar in slot 2 and the detail item in
        // slot 3, and the private constructor reads slots 0 and 1 as the two layouts.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, sViewIdMap));
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // True from markDirty until the next executeBindings, which is the only place
            // dirtyFlags returns to 0.
            return dirtyFlags != 0;
        }
    }

    private RideDetailBindingImpl(
            @Nullable DataBindingComponent bindingComponent,
            @NonNull View root,
            @NonNull Object[] bindings
    ) {
        super(bindingComponent, root, 0,
                bindings[3] != null ? RideDetailsBinding.bind((View) bindings[3]) : null,
                bindings[2] != null ? ToolbarBinding.bind((View) bindings[2]) : null);

        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.contentLayout = (LinearLayout) bindings[1];
        this.contentLayout.setTag(null);

        // setRootTag links the root view to this binding; markDirty then sets the flag and
        // requests a rebind, so executeBindings runs once after construction.
        setRootTag(root);
        markDirty();
    }

    @Override
    public void invalidateAll() {
        markDirty();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    public void markDirty() {
        synchronized (this) {
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    /**
     * Declared last but initialized before the constructor body runs, so the markDirty call in the
     * constructor overwrites -1 with 1.
     */
    private long dirtyFlags = -1L;
}

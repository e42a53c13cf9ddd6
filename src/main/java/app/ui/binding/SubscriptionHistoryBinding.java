/*
 * Data-binding holder for the subscription history layout. The constructor collects the layout's
 * views into an array with ViewDataBinding.mapBindings, hands them to the superclass, clears their
 * tags and schedules a first rebind. The layout has no variables and observes no fields, so the
 * dirty flags only record whether a rebind is pending, and executeBindings updates no views.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import cgc.citylink.R;

public class SubscriptionHistoryBinding extends ActivitySubscriptionHistoryBinding  {

    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Maps the toolbar and list ids to slots 2 and 3 of the bindings array; slots 0 and 1 are
        // not listed here.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 2);
        sViewsWithIds.put(R.id.subscriptionHistoryRecycle, 3);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout rootLayout3;

    public SubscriptionHistoryBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Array size 4 covers slots 0 to 3.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
    }
    private SubscriptionHistoryBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 is the count of observed fields, matching onFieldChange always returning false.
        // The toolbar slot may be null, in which case null is passed instead of a ToolbarBinding.
        super(bindingComponent, root, 0
            , (android.widget.RelativeLayout) bindings[1]
            , (androidx.recyclerview.widget.RecyclerView) bindings[3]
            , bindings[2] != null ? ToolbarBinding.bind((View) bindings[2]) : null
            );
        this.rootLayout3 = (android.widget.LinearLayout) bindings[0];
        this.rootLayout3.setTag(null);
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // A single set bit is enough to mark a rebind as pending.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
            return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clearing the flags is the whole work here: no view is written.
            mDirtyFlags = 0;
        }
    }

    /** The layout declares no variables. */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    // dirty flags
    private long mDirtyFlags = 0xffffffffffffffffL;
}

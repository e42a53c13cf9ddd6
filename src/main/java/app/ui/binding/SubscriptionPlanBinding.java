/*
 * Maps the subscription plan screen's inflated view tree into an array of 23 slots and hands them
 * to the superclass constructor as typed views. The static table pairs view ids with slot numbers;
 * the public constructor asks mapBindings to fill the array, then the private one casts each slot
 * and wraps the toolbar and six other slots in bindings of their own. No variables are declared,
 * so executeBindings only clears the dirty flags and no view is updated from data.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.shimmer.ShimmerFrameLayout;

public class SubscriptionPlanBinding extends ActivitySubscriptionBinding  {

    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(cgc.citylink.R.id.toolbar, 3);
        sViewsWithIds.put(cgc.citylink.R.id.shimmer_view_container, 10);
        sViewsWithIds.put(cgc.citylink.R.id.llActivePlan, 11);
        sViewsWithIds.put(cgc.citylink.R.id.ivInfo, 12);
        sViewsWithIds.put(cgc.citylink.R.id.activeCard, 13);
        sViewsWithIds.put(cgc.citylink.R.id.ivCheck, 14);
        sViewsWithIds.put(cgc.citylink.R.id.tvPlan, 15);
        sViewsWithIds.put(cgc.citylink.R.id.tvDiscountPercent, 16);
        sViewsWithIds.put(cgc.citylink.R.id.tvDiscountPrice, 17);
        sViewsWithIds.put(cgc.citylink.R.id.tvPrice, 18);
        sViewsWithIds.put(cgc.citylink.R.id.tvValidity, 19);
        sViewsWithIds.put(cgc.citylink.R.id.tvExpires, 20);
        sViewsWithIds.put(cgc.citylink.R.id.tvOtherplan, 21);
        sViewsWithIds.put(cgc.citylink.R.id.subscriptionRecycle, 22);
    }
    @Nullable
    private final LinearLayout mboundView0;
    @Nullable
    private final LinearLayout mboundView2;
    @Nullable
    private final RootLinearBinding mboundView4;
    @Nullable
    private final RootLinearBinding mboundView5;
    @Nullable
    private final RootLinearBinding mboundView6;
    @Nullable
    private final RootLinearBinding mboundView7;
    @Nullable
    private final RootLinearBinding mboundView8;
    @Nullable
    private final RootLinearBinding mboundView9;

    public SubscriptionPlanBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // 23 is the array size, one more than the highest slot number 22 in the table; the null
        // argument passes no table of included layouts.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 23, null, sViewsWithIds));
    }
    private SubscriptionPlanBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 tells the base class there are no observed local fields, which matches
        // onFieldChange returning false.
        super(bindingComponent, root, 0
                , (CardView) bindings[13]
                , (ImageView) bindings[14]
                , (ImageView) bindings[12]
                , (LinearLayout) bindings[11]
                , (RelativeLayout) bindings[1]
                , (ShimmerFrameLayout) bindings[10]
                , (RecyclerView) bindings[22]
                , (bindings[3] != null) ? ToolbarBinding.bind((View) bindings[3]) : null
                , (TextView) bindings[16]
                , (TextView) bindings[17]
                , (TextView) bindings[20]
                , (TextView) bindings[21]
                , (TextView) bindings[15]
                , (TextView) bindings[18]
                , (TextView) bindings[19]
                );
        this.mboundView0 = (LinearLayout) bindings[0];
        // Clears the view's tag once the view has been mapped to its slot.
        this.mboundView0.setTag(null);
        this.mboundView2 = (LinearLayout) bindings[2];
        this.mboundView2.setTag(null);
        // Slots 4 to 9 each become a nested RootLinearBinding when present; a missing slot leaves
        // the field null.
        this.mboundView4 = (bindings[4] != null) ? RootLinearBinding.bind((View) bindings[4]) : null;
        this.mboundView5 = (bindings[5] != null) ? RootLinearBinding.bind((View) bindings[5]) : null;
        this.mboundView6 = (bindings[6] != null) ? RootLinearBinding.bind((View) bindings[6]) : null;
        this.mboundView7 = (bindings[7] != null) ? RootLinearBinding.bind((View) bindings[7]) : null;
        this.mboundView8 = (bindings[8] != null) ? RootLinearBinding.bind((View) bindings[8]) : null;
        this.mboundView9 = (bindings[9] != null) ? RootLinearBinding.bind((View) bindings[9]) : null;
        this.headerLayout.setTag(null);
        // setRootTag stores this binding on the root view, and invalidateAll then schedules the
        // first bind pass.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // A single bit marks everything dirty; with no variables there is no other bit to
                // set.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Reads the flags under the same lock that invalidateAll and executeBindings use when
            // writing them.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}

/*
 * Data-binding class for a voucher redemption screen that maps the inflated view tree into a
 * 16-slot array and passes the typed views to the WalletBinding superclass. mapBindings fills
 * slots 2 to 15 from the ids in sViewsWithIds, and the constructor reads slots 0 and 1 as the root
 * and content layouts. A dirty-flag word tracks whether a rebind is pending: invalidateAll sets it
 * and asks for a rebind, executeBindings clears it, and hasPendingBindings reports it. No values
 * are written to views, so a rebind only clears the flag.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import cgc.citylink.R;

public class RedeemVoucherBinding extends WalletBinding {

    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.toolbar, 2);
        sViewsWithIds.put(R.id.tvBalance, 3);
        sViewsWithIds.put(R.id.rlAmount, 4);
        sViewsWithIds.put(R.id.tvCurrency, 5);
        sViewsWithIds.put(R.id.etAmount, 6);
        sViewsWithIds.put(R.id.fixedAmountRecycle, 7);
        sViewsWithIds.put(R.id.btnProceed, 8);
        sViewsWithIds.put(R.id.btnRedeemVoucher, 9);
        sViewsWithIds.put(R.id.tvTermscondition, 10);
        sViewsWithIds.put(R.id.cardTransaction, 11);
        sViewsWithIds.put(R.id.ivIcon, 12);
        sViewsWithIds.put(R.id.cardVoucherRedemptionHistory, 13);
        sViewsWithIds.put(R.id.ivIcon2, 14);
        sViewsWithIds.put(R.id.pbShowCenter, 15);
    }
    // views
    @NonNull
    private final ConstraintLayout rootLayout2;
    @NonNull
    private final RelativeLayout contentLayout;
    // non-zero while a rebind is pending
    private long dirtyFlags = -1L;

    public RedeemVoucherBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 16 is the slot count, one more than the highest index used below, 15.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 16, null, sViewsWithIds));
    }

    private RedeemVoucherBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each index must equal the slot given to that view's id in sViewsWithIds. The toolbar
        // slot holds a nested layout, which is wrapped in ToolbarBinding when present and
        // passed as null otherwise.
        super(bindingComponent, root, 0
                , (AppCompatButton) bindings[8]
                , (AppCompatButton) bindings[9]
                , (LinearLayout) bindings[11]
                , (LinearLayout) bindings[13]
        , (EditText) bindings[6]
        , (RecyclerView) bindings[7]
        , (AppCompatImageView) bindings[12]
        , (AppCompatImageView) bindings[14]
        , (ProgressBar) bindings[15]
        , (RelativeLayout) bindings[4]
        , bindings[2] != null ? ToolbarBinding.bind((View) bindings[2]) : null
        , (TextView) bindings[3]
        , (TextView) bindings[5]
        , (TextView) bindings[10]
        );
        this.rootLayout2 = (ConstraintLayout) bindings[0];
        // Each view's tag is cleared once the view sits in its slot.
        this.rootLayout2.setTag(null);
        this.contentLayout = (RelativeLayout) bindings[1];
        this.contentLayout.setTag(null);
        // Stores this binding on the root so it can be found again from that view.
        setRootTag(root);
        // Marks the binding dirty straight away, so the first rebind runs even though no variable
        // was ever set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 0x1 is the only flag used; any non-zero value, including the initial -1, counts as a
            // pending rebind.
            this.dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return this.dirtyFlags != 0;
        }
    }


    /** The layout declares no variables. */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked, so field changes never mark the binding dirty.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Clearing the flags is all a rebind does, after which hasPendingBindings returns
            // false until invalidateAll runs again.
            dirtyFlags = 0;
        }
    }
}

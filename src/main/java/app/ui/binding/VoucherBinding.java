/*
 * Data-binding class for the voucher screen, whose layout declares no variables and observes no
 * fields, so running the bindings only clears a dirty flag. The constructor maps the layout's
 * tagged views into five slots, hands the button, text field, progress bar and a nested toolbar
 * binding to ActivityVoucherBinding, then marks everything dirty so that one rebind is scheduled.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import cgc.citylink.R;

public class VoucherBinding extends ActivityVoucherBinding {

    /**
     * Maps each view id to its slot in the array that mapBindings fills; slot 0 holds the root, so
     * these start at 1 and the size passed below is 5.
     */
    private static final SparseIntArray sViewIndexes;

    static {
        sViewIndexes = new SparseIntArray();
        sViewIndexes.put(R.id.toolbar, 1);
        sViewIndexes.put(R.id.etVoucher, 2);
        sViewIndexes.put(R.id.btnProceed, 3);
        sViewIndexes.put(R.id.pbShowCenter, 4);
    }

    // runtime data;
    private long mDirtyFlags = -1L;
    // views

    @NonNull
    private final ConstraintLayout root;

    public VoucherBinding(DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, null, sViewIndexes));
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Nothing is bound, so running the bindings only records that no work is pending.
            this.mDirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // A nonzero flag makes hasPendingBindings return true until requestRebind leads to
            // executeBindings clearing it.
            this.mDirtyFlags = 0x1L;
        }
        requestRebind();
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

    private VoucherBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (AppCompatButton) bindings[3]
                , (EditText) bindings[2]
                , (ProgressBar) bindings[4]
                , bindings[1] != null ? ToolbarBinding.bind((View) bindings[1]) : null);

        this.root = (ConstraintLayout) bindings[0];
        // The root's tag is cleared, then setRootTag stores this binding on the root view.
        this.root.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

}

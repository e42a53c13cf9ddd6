/*
 * Declares typed fields for the voucher screen's apply button, code input, progress bar and nested
 * toolbar binding on top of a data-binding holder. A concrete subclass hands the views in through
 * the protected constructor.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cgc.citylink.R;

public abstract class ActivityVoucherBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatButton applyButton;

  @NonNull
  public final EditText voucherCodeEditText;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final ToolbarBinding toolbar;

  protected ActivityVoucherBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatButton applyButton, EditText voucherCodeEditText, ProgressBar progressBar,
      ToolbarBinding toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.applyButton = applyButton;
    this.voucherCodeEditText = voucherCodeEditText;
    this.progressBar = progressBar;
    this.toolbar = toolbar;
  }

  @NonNull
  public static ActivityVoucherBinding inflate(@NonNull LayoutInflater inflater) {
    // Takes the app-wide default binding component from DataBindingUtil, then delegates to the
    // component overload.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityVoucherBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes no parent and no attachment, so the returned binding's root is detached.
    // inflateInternal picks the concrete holder type for this layout.
    return ViewDataBinding.inflateInternal(inflater, R.layout.activity_voucher,
      null, false, component);
  }
}

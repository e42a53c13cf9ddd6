// Stand-in for BottomSheetPickers' base dialog (com.philliphsu:bottomsheetpickers 2.4.x), which no registry here serves.
package com.philliphsu.bottomsheetpickers;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

/**
 * A bottom sheet that shows a picker above an OK button. OK reports the picked value through
 * {@link #onOk()} and closes the sheet; dismissing the sheet otherwise reports nothing.
 */
public abstract class BottomSheetPickerDialog extends BottomSheetDialogFragment {

    /** The picker shown in the sheet; built anew for each view the fragment creates. */
    protected abstract View createPickerView(@NonNull LayoutInflater inflater);

    /** Reports the picker's current value to the listener. */
    protected abstract void onOk();

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
            @Nullable Bundle savedInstanceState) {
        // The sheet is built in code, with only the picker and an OK button, rather than from the
        // library's own themed layouts.
        LinearLayout sheet = new LinearLayout(inflater.getContext());
        sheet.setOrientation(LinearLayout.VERTICAL);
        sheet.addView(createPickerView(inflater), new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        Button ok = new Button(inflater.getContext());
        ok.setId(android.R.id.button1);
        ok.setText(android.R.string.ok);
        ok.setOnClickListener(v -> {
            onOk();
            dismiss();
        });
        sheet.addView(ok, new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return sheet;
    }
}

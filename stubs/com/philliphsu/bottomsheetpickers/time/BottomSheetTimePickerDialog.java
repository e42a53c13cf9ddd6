// Stand-in for BottomSheetPickers' base time picker (com.philliphsu:bottomsheetpickers 2.4.x), which no registry here serves.
package com.philliphsu.bottomsheetpickers.time;

import android.view.ViewGroup;

import com.philliphsu.bottomsheetpickers.BottomSheetPickerDialog;

/**
 * Base of the time pickers: reports the chosen time of day to its listener.
 */
public abstract class BottomSheetTimePickerDialog extends BottomSheetPickerDialog {

    /** The listener of the real library: the picker's view, then hour (0-23) and minute. */
    public interface OnTimeSetListener {
        void onTimeSet(ViewGroup viewGroup, int hourOfDay, int minute);
    }

    private OnTimeSetListener callback;

    protected final void setOnTimeSetListener(OnTimeSetListener callback) {
        this.callback = callback;
    }

    protected final void onTimeSet(ViewGroup viewGroup, int hourOfDay, int minute) {
        if (callback != null) callback.onTimeSet(viewGroup, hourOfDay, minute);
    }
}

// Stand-in for BottomSheetPickers' grid time picker (com.philliphsu:bottomsheetpickers 2.4.x), which no registry here serves.
package com.philliphsu.bottomsheetpickers.time.grid;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TimePicker;

import androidx.annotation.NonNull;

import com.philliphsu.bottomsheetpickers.time.BottomSheetTimePickerDialog;

/**
 * Bottom sheet with a clock in 12- or 24-hour mode. OK reports the chosen hour (0-23) and minute.
 */
public class GridTimePickerDialog extends BottomSheetTimePickerDialog {

    private int hourOfDay;
    private int minute;
    private boolean is24HourMode;
    private TimePicker timePicker;

    public GridTimePickerDialog() {
    }

    public static GridTimePickerDialog newInstance(OnTimeSetListener callback, int hourOfDay,
            int minute, boolean is24HourMode) {
        GridTimePickerDialog dialog = new GridTimePickerDialog();
        dialog.setOnTimeSetListener(callback);
        dialog.hourOfDay = hourOfDay;
        dialog.minute = minute;
        dialog.is24HourMode = is24HourMode;
        return dialog;
    }

    @Override
    protected View createPickerView(@NonNull LayoutInflater inflater) {
        // The platform TimePicker stands in for the library's grid of hour and minute buttons.
        timePicker = new TimePicker(inflater.getContext());
        timePicker.setIs24HourView(is24HourMode);
        timePicker.setHour(hourOfDay);
        timePicker.setMinute(minute);
        return timePicker;
    }

    @Override
    protected void onOk() {
        hourOfDay = timePicker.getHour();
        minute = timePicker.getMinute();
        onTimeSet(timePicker, hourOfDay, minute);
    }
}

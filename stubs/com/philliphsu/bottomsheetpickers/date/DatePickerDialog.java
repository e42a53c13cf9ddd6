// Stand-in for BottomSheetPickers' date picker (com.philliphsu:bottomsheetpickers 2.4.x), which no registry here serves.
package com.philliphsu.bottomsheetpickers.date;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.DatePicker;

import androidx.annotation.NonNull;

import com.philliphsu.bottomsheetpickers.BottomSheetPickerDialog;

import java.util.Calendar;

/**
 * Bottom sheet with a calendar. OK reports the chosen day to the listener, with the month counted
 * from 0 as in {@link Calendar}.
 */
public class DatePickerDialog extends BottomSheetPickerDialog {

    /** The listener of the real library: the dialog, then year, month (0-11) and day of month. */
    public interface OnDateSetListener {
        void onDateSet(DatePickerDialog dialog, int year, int monthOfYear, int dayOfMonth);
    }

    private OnDateSetListener callBack;
    private int year;
    private int monthOfYear;
    private int dayOfMonth;
    private Calendar minDate;
    private DatePicker datePicker;

    public DatePickerDialog() {
    }

    public static DatePickerDialog newInstance(OnDateSetListener callBack, int year, int monthOfYear,
            int dayOfMonth) {
        DatePickerDialog dialog = new DatePickerDialog();
        dialog.callBack = callBack;
        dialog.year = year;
        dialog.monthOfYear = monthOfYear;
        dialog.dayOfMonth = dayOfMonth;
        return dialog;
    }

    /** Days before this one can't be picked. */
    public void setMinDate(Calendar calendar) {
        minDate = (Calendar) calendar.clone();
        if (datePicker != null) datePicker.setMinDate(minDate.getTimeInMillis());
    }

    public Calendar getMinDate() {
        return minDate;
    }

    @Override
    protected View createPickerView(@NonNull LayoutInflater inflater) {
        // The platform DatePicker stands in for the library's own calendar view, so its look
        // follows the platform theme rather than the library's.
        datePicker = new DatePicker(inflater.getContext());
        if (minDate != null) datePicker.setMinDate(minDate.getTimeInMillis());
        datePicker.updateDate(year, monthOfYear, dayOfMonth);
        return datePicker;
    }

    @Override
    protected void onOk() {
        year = datePicker.getYear();
        monthOfYear = datePicker.getMonth();
        dayOfMonth = datePicker.getDayOfMonth();
        if (callBack != null) callBack.onDateSet(this, year, monthOfYear, dayOfMonth);
    }
}

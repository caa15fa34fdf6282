package com.dalvavex.SettingScreen;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

/**
 * Date listener that ignores the selected date.
 */

public class EmptyDateSetListener implements DatePickerDialog.OnDateSetListener {
    /**
     * Leaves every argument unused, so picking a date changes nothing.
     */
    @Override
    public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
        // nothing needed here
    }
}

/*
 * Stand-in for Android-PickerView's OnTimeSelectChangeListener: told the date each time the person
 * moves a wheel of the time picker.
 */
package com.bigkoo.pickerview.listener;

import java.util.Date;

public interface OnTimeSelectChangeListener {
    void onTimeSelectChanged(Date date);
}

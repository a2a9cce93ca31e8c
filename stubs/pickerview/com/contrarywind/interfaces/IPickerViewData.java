/*
 * Stand-in for Android-PickerView's IPickerViewData (the library is not served by any registry):
 * an item that tells the options picker which text to show for it.
 */
package com.contrarywind.interfaces;

public interface IPickerViewData {
    String getPickerViewText();
}

/*
 * Stand-in for Android-PickerView's CustomListener: handed the root of the app's own picker
 * layout (setLayoutRes) so the app can wire its buttons.
 */
package com.bigkoo.pickerview.listener;

import android.view.View;

public interface CustomListener {
    void customLayout(View v);
}

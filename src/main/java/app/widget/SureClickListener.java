/*
 * Closes the confirm dialog first, then reports through the binder's callback: 0 when the binder's
 * type is 0, 1 for any other type, both with null data.
 */
package app.widget;

import android.app.Dialog;
import android.view.View;

class SureClickListener implements View.OnClickListener {
	final Dialog dialog;
	final ConfirmDialogBinder binder;

	@Override
	public void onClick(View v) {
		this.dialog.dismiss();
		if(binder.type == 0){
			binder.callback.onResult(0, null);
		}else{
			binder.callback.onResult(1, null);
		}
	}

	SureClickListener(ConfirmDialogBinder binder,
			Dialog dialog) {
		this.binder = binder;
		this.dialog = dialog;
	}

}

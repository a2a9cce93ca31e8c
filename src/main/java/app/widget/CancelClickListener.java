/*
 * Click listener that closes the dialog it was given at construction; ConfirmDialogBinder attaches
 * it to the confirm dialog's cancel button.
 */
package app.widget;

import android.app.Dialog;
import android.view.View;

class CancelClickListener implements View.OnClickListener {
	final Dialog dialog;
	final ConfirmDialogBinder binder;


	CancelClickListener(ConfirmDialogBinder binder,
			Dialog dialog) {
		this.binder = binder;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		this.dialog.dismiss();
	}

}

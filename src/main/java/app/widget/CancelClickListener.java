package app.widget;

import android.app.Dialog;
import android.view.View;

/**
 * Dismisses the confirm dialog without calling the callback; binder is stored but never read.
 */
class CancelClickListener implements View.OnClickListener {
	final Dialog dialog;
	final ConfirmDialogBinder binder;


	CancelClickListener(ConfirmDialogBinder paramConfirmDialogBinder,
			Dialog paramDialog) {
		this.binder = paramConfirmDialogBinder;
		this.dialog = paramDialog;
	}

	@Override
	public void onClick(View v) {
		this.dialog.dismiss();
	}

}

/*
 * Fills the confirm dialog's view: it picks one of two message strings by type and wires cancel
 * and sure to listeners that hold this binder, so SureClickListener can read its type and callback
 * at click time.
 */
package app.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.View;

import com.velderex.newlife.common.widget.FontTextView;
import com.velderex.newlife.moudle_user.R;

import app.dialog.DialogBuilder;

class ConfirmDialogBinder implements DialogBuilder.DialogBinder {
	final PopupDialogs popupDialogs;
	final Context context;
	final int type;
	final ResultCallback callback;

	@Override
	public void bind(final Dialog dialog, View view, int p) {

		// The view with id tv must be a FontTextView, or this line throws.
		FontTextView tv = view.findViewById(R.id.tv);
		// Only type 0 selects the first string; any other value, such as 1 or -1, shows the
		// second.
		if( type == 0){
			tv.setText(context.getResources().getString(R.string.sure_sj_text));
		}else{
			tv.setText(context.getResources().getString(R.string.sure_xj_text));
		}
		view.findViewById(R.id.cancel).setOnClickListener(new CancelClickListener(this,dialog));
		view.findViewById(R.id.sure).setOnClickListener(new SureClickListener(this,dialog));
	}
	
	ConfirmDialogBinder(PopupDialogs popupDialogs, int type, Context context, ResultCallback callback)
	  {
	    this.popupDialogs = popupDialogs;
	    this.type = type;
	    this.context = context;
	    this.callback = callback;
	  }
}

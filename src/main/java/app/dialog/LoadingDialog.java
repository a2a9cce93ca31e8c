package app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Window;

import com.velderex.newlife.common.base.R;

/** The spinner a screen shows while a request runs. */
public class LoadingDialog extends Dialog {

    public LoadingDialog(Context context) {
        super(context, R.style.BottomDialog);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_loading);
    }
}

package app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

/**
 * Builds a dialog from a layout: the binder wires the inflated view, show places it at a gravity
 * with the given size and dim.
 */
public class DialogBuilder {
    private int layoutId;
    private boolean cancelable = true;
    private int style;
    private float dimAmount = 0.5f;
    private int width = ViewGroup.LayoutParams.WRAP_CONTENT;
    private int height = ViewGroup.LayoutParams.WRAP_CONTENT;
    private DialogBinder binder;
    private Dialog dialog;

    public interface DialogBinder {
        void bind(Dialog dialog, View view, int position);
    }

    public static DialogBuilder create() {
        return new DialogBuilder();
    }

    public DialogBuilder setLayoutId(int layoutId) {
        this.layoutId = layoutId;
        return this;
    }

    public DialogBuilder setCancelable(boolean cancelable) {
        this.cancelable = cancelable;
        return this;
    }

    public DialogBuilder setStyle(int style) {
        this.style = style;
        return this;
    }

    public DialogBuilder setDimAmount(float dimAmount) {
        this.dimAmount = dimAmount;
        return this;
    }

    public DialogBuilder setSize(int width, int height) {
        this.width = width;
        this.height = height;
        return this;
    }

    public DialogBuilder setBinder(DialogBinder binder) {
        this.binder = binder;
        return this;
    }

    public DialogBuilder setViewBinder(DialogBinder binder) {
        return setBinder(binder);
    }

    public DialogBuilder build(Context context) {
        dialog = new Dialog(context, style);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        View view = LayoutInflater.from(context).inflate(layoutId, null);
        dialog.setContentView(view);
        dialog.setCancelable(cancelable);
        if (binder != null) {
            binder.bind(dialog, view, 0);
        }
        return this;
    }

    public void show(int gravity) {
        Window window = dialog.getWindow();
        window.setGravity(gravity);
        window.setLayout(width, height);
        window.setDimAmount(dimAmount);
        dialog.show();
    }
}

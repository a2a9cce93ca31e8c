/*
 * Collects a dialog's settings in one object; build then makes an Android Dialog from them, and
 * show places its window. Layout, style, cancelable, outside touch and the binder are read by
 * build. Size, dim and gravity are read by show, so they can still change between the two calls.
 * The nested Builder writes into its own DialogBuilder, including outsideTouchable, which only it
 * can set. show needs a dialog from an earlier build.
 */
package app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

/**
 * Builds a dialog from a layout: the binder wires the inflated view, show places it at a gravity
 * with the given size and dim. Two spellings: create() with its setters (or their short names),
 * and newBuilder(), a Builder whose build gives a DialogBuilder shown by showDialog.
 */
public class DialogBuilder {
    private int layoutId;
    private boolean cancelable = true;
    private int style;
    /**
     * Dim of the window behind the dialog, from 0 (none) to 1 (full); 0.5 until set.
     */
    private float dimAmount = 0.5f;
    private int width = ViewGroup.LayoutParams.WRAP_CONTENT;
    private int height = ViewGroup.LayoutParams.WRAP_CONTENT;
    /**
     * Called once per build with the new dialog and its inflated view; may be null.
     */
    private DialogBinder binder;
    private boolean outsideTouchable = true;
    /**
     * Null until build; each build replaces it with a new Dialog.
     */
    private Dialog dialog;

    /**
     * build always passes 0 as position.
     */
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

    public DialogBuilder layout(int layoutId) {
        return setLayoutId(layoutId);
    }

    public DialogBuilder cancelable(boolean cancelable) {
        return setCancelable(cancelable);
    }

    public DialogBuilder style(int style) {
        return setStyle(style);
    }

    public DialogBuilder dimAmount(float dimAmount) {
        return setDimAmount(dimAmount);
    }

    public DialogBuilder size(int width, int height) {
        return setSize(width, height);
    }

    public DialogBuilder binder(DialogBinder binder) {
        return setBinder(binder);
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    /** The other spelling of the setters; build gives the DialogBuilder to show. */
    public static class Builder {
        private final DialogBuilder target = new DialogBuilder();

        public Builder setView(int layoutId) {
            target.setLayoutId(layoutId);
            return this;
        }

        public Builder setOutsideTouchable(boolean touchable) {
            target.outsideTouchable = touchable;
            return this;
        }

        public Builder setAnimationStyle(int style) {
            target.setStyle(style);
            return this;
        }

        public Builder setBackgroundAlpha(float alpha) {
            target.setDimAmount(alpha);
            return this;
        }

        public Builder setSize(int width, int height) {
            target.setSize(width, height);
            return this;
        }

        public Builder setViewOnClickListener(DialogBinder binder) {
            target.setBinder(binder);
            return this;
        }

        public DialogBuilder build(Context context) {
            return target.build(context);
        }

        /**
         * Dismisses whatever dialog is passed in, not one this Builder built.
         */
        public void onDismiss(Dialog dialog) {
            dialog.dismiss();
        }
    }

    public DialogBuilder build(Context context) {
        dialog = new Dialog(context, style);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Inflated without a parent, so the root's layout params are not applied; the window size
        // comes from setSize at show time instead.
        View view = LayoutInflater.from(context).inflate(layoutId, null);
        dialog.setContentView(view);
        dialog.setCancelable(cancelable);
        // Touching outside cancels only when both flags hold. For example, cancelable false with
        // outsideTouchable true leaves outside touches ignored.
        dialog.setCanceledOnTouchOutside(cancelable && outsideTouchable);
        if (binder != null) {
            binder.bind(dialog, view, 0);
        }
        return this;
    }

    public void show(int gravity) {
        // build must have run first, since dialog is null until then.
        Window window = dialog.getWindow();
        window.setGravity(gravity);
        window.setLayout(width, height);
        window.setDimAmount(dimAmount);
        dialog.show();
    }

    public DialogBuilder showDialog(int gravity) {
        show(gravity);
        return this;
    }

    public boolean isShowing() {
        // False before any build, as well as when the dialog is hidden.
        return dialog != null && dialog.isShowing();
    }
}

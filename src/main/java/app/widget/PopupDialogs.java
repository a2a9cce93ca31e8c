package app.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;

import com.velderex.newlife.common.utils.LogUtil;
import com.velderex.newlife.common.widget.FontTextView;
import com.velderex.newlife.moudle_user.R;

import java.util.Locale;

import app.common.LocaleUtils;

import app.dialog.DialogBuilder;

/**
 * Each method builds a dialog through DialogBuilder and reports the user's choice as
 * onResult(code, data).
 */
public class PopupDialogs{

	public PopupDialogs() {

    }

	/**
	 * Bottom sheet. open_file reports 0 and open_camera reports 1; cancel only dismisses. The
	 * callback must not be null.
	 */
	public void showCameraPopup(final Context context, final ResultCallback callback) {
		DialogBuilder.create()
		.setLayoutId(R.layout.open_camera_pop_layout)
		.setCancelable(true)
		.setStyle(com.velderex.newlife.common.base.R.style.BottomDialog)
		.setDimAmount(0.6f)
		.setSize(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
		.setBinder(new DialogBuilder.DialogBinder() {
			@Override
			public void bind(final Dialog dialog, View view, int pos) {
				view.findViewById(R.id.open_file).setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View view) {
						// The callback runs before the dialog is dismissed.
						callback.onResult(0,null);
						dialog.dismiss();
					}
				});
				view.findViewById(R.id.open_camera).setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View view) {
						callback.onResult(1,null);
						dialog.dismiss();
					}
				});
				view.findViewById(R.id.cancel).setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View view) {
						dialog.dismiss();
					}
				});
			}
		}).build(context).show(Gravity.BOTTOM);
	}

	/**
	 * Centred tip. tv_pop_exit reports 0 and goto_setting reports 1, both with "". The callback
	 * must not be null.
	 */
	public void showSetTuanTip(final Context context, final ResultCallback callback) {
		DialogBuilder.create()
		.setLayoutId(R.layout.pop_item_tip_settuan)
		.setCancelable(true)
		.setStyle(com.velderex.newlife.common.base.R.style.BottomDialog)
		.setDimAmount(0.6f)
		.setSize(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
		.setBinder(new DialogBuilder.DialogBinder() {
			@Override
			public void bind(final Dialog dialog, View view, int pos) {
				view.findViewById(R.id.tv_pop_exit).setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View view) {
						callback.onResult(0,"");
						dialog.dismiss();
					}
				});
				view.findViewById(R.id.goto_setting).setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View view) {
						callback.onResult(1,"");
						dialog.dismiss();
					}
				});
			}
		}).build(context).show(Gravity.CENTER);
	}

	/**
	 * Same behaviour as showSetTuanTip, using the pop_item_tip_settuan2 layout.
	 */
	public void showSetTuanTip2(final Context context, final ResultCallback callback) {
		DialogBuilder.create()
				.setLayoutId(R.layout.pop_item_tip_settuan2)
				.setCancelable(true)
				.setStyle(com.velderex.newlife.common.base.R.style.BottomDialog)
				.setDimAmount(0.6f)
				.setSize(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
				.setBinder(new DialogBuilder.DialogBinder() {
					@Override
					public void bind(final Dialog dialog, View view, int pos) {
						view.findViewById(R.id.tv_pop_exit).setOnClickListener(new View.OnClickListener() {
							@Override
							public void onClick(View view) {
								callback.onResult(0,"");
								dialog.dismiss();
							}
						});
						view.findViewById(R.id.goto_setting).setOnClickListener(new View.OnClickListener() {
							@Override
							public void onClick(View view) {
								callback.onResult(1,"");
								dialog.dismiss();
							}
						});
					}
				}).build(context).show(Gravity.CENTER);
	}

	/**
	 * Not cancelable, so the retry button, which reports 0, is the only way to close it.
	 */
	public void showRetryLoginDialog(final Context context, final ResultCallback callback) {
		DialogBuilder.create().setLayoutId(R.layout.item_dialog_retry_login)
	               .setCancelable(false).setStyle(com.velderex.newlife.common.base.R.style.BottomDialog).setDimAmount(0.6f).setSize(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
	               .setBinder(new DialogBuilder.DialogBinder() {
	                   @Override
	                   public void bind(final Dialog dialog, View view, int p) {
	                	   view.findViewById(R.id.retry_login_tv).setOnClickListener(new View.OnClickListener() {
							   @Override
							   public void onClick(View view) {
								   callback.onResult(0,null);
								   dialog.dismiss();
							   }
						   });
	                   }
	               }).build(context).show(Gravity.CENTER);
	}

    /**
     * Uses the moudle_user BottomDialog style instead of the common one. The callback may be null.
     * Chinese and Lao apply and report only when that locale is not already active.
     */
    public void showChangeLanguageDialog(final Context context, final ResultCallback callback) {
        DialogBuilder.create().setLayoutId(R.layout.pop_change_language).setCancelable(true)
                .setStyle(com.velderex.newlife.moudle_user.R.style.BottomDialog).setDimAmount(0.6f).setSize(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                .setBinder((final Dialog dialog, View view, int p) -> {
                    ((FontTextView)view.findViewById(R.id.tv_change_chinese)).setOnClickListener(v -> {
                        // Already Chinese: no locale change and no callback, just dismiss.
                        if (!LocaleUtils.isChinese()) {
                            LogUtil.logError("dev", "切换中文");
                            LocaleUtils.setLocale(context, new Locale("zh"));
                            if (null != callback){
                                callback.onResult(0,"");
                            }
                        }
                        dialog.dismiss();
                    });
                    ((FontTextView)view.findViewById(R.id.tv_change_lo)).setOnClickListener(v -> {
                        if (!LocaleUtils.isLao()) {
                            LogUtil.logError("dev", "切换老挝文");
                            LocaleUtils.setLocale(context, new Locale("lo"));
                            if (null != callback){
                                callback.onResult(0,"");
                            }
                        }
                        dialog.dismiss();
                    });
                    ((FontTextView)view.findViewById(R.id.tv_change_en)).setOnClickListener(v -> {
                        // No current-locale check here; English is always reapplied and reported.
                        LogUtil.logError("dev", "切换英文");
                        LocaleUtils.setLocale(context, new Locale("en"));
                        if (null != callback){
                            callback.onResult(0,"");
                        }
                        dialog.dismiss();
                    });
                    ((FontTextView)view.findViewById(R.id.tv_change_cancel)).setOnClickListener(v -> dialog.dismiss());
                }).build(context).show(Gravity.BOTTOM);
    }

    /**
     * tv_pop_exit reports 0 but leaves the dialog open, so the caller must close it. Only
     * img_close and tv_pop_think_again dismiss.
     */
    public void showExitLoginDialog(final Context context, final ResultCallback callback) {
        DialogBuilder.create().setLayoutId(R.layout.pop_exit_login).setCancelable(true)
                .setStyle(com.velderex.newlife.moudle_user.R.style.BottomDialog).setDimAmount(0.6f).setSize(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                .setBinder((final Dialog dialog, View view, int p) -> {
                    ((FontTextView)view.findViewById(R.id.tv_pop_exit)).setOnClickListener(v -> {
                        if (null != callback){
                            callback.onResult(0,"");
                        }
                    });
                    view.findViewById(R.id.img_close).setOnClickListener(v -> dialog.dismiss());
                    view.findViewById(R.id.tv_pop_think_again).setOnClickListener(v -> dialog.dismiss());
                }).build(context).show(Gravity.CENTER);
    }

	/**
	 * Same codes as showSetTuanTip, using the pop_item_tip_sizetuan layout.
	 */
	public void showSizeTuanTip(final Context context, final ResultCallback callback) {
		DialogBuilder.create()
				.setLayoutId(R.layout.pop_item_tip_sizetuan)
				.setCancelable(true)
				.setStyle(com.velderex.newlife.common.base.R.style.BottomDialog)
				.setDimAmount(0.6f)
				.setSize(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
				.setBinder(new DialogBuilder.DialogBinder() {
					@Override
					public void bind(final Dialog dialog, View view, int pos) {
						view.findViewById(R.id.tv_pop_exit).setOnClickListener(new View.OnClickListener() {
							@Override
							public void onClick(View view) {
								callback.onResult(0,"");
								dialog.dismiss();
							}
						});
						view.findViewById(R.id.goto_setting).setOnClickListener(new View.OnClickListener() {
							@Override
							public void onClick(View view) {
								callback.onResult(1,"");
								dialog.dismiss();
							}
						});
					}
				}).build(context).show(Gravity.CENTER);
	}

    /**
     * Not cancelable; the dialog closes only through its cancel or sure buttons.
     */
    public void showConfirmDialog(Context context, int type ,ResultCallback callback) {
		DialogBuilder.create().setLayoutId(R.layout.item_confirm_dialog)
				.setCancelable(false).setStyle(com.velderex.newlife.common.base.R.style.BottomDialog).setDimAmount(0.6f).setSize(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
				.setBinder(new ConfirmDialogBinder(this,type,context,callback)).build(context).show(Gravity.CENTER);
    }
}

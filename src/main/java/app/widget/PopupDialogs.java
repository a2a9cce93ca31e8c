/*
 * Builds and shows the app's popups through DialogBuilder. Each show method sets a layout,
 * cancelability, a BottomDialog style, a dim amount of 0.6 and a full-width, wrap-content size. It
 * then supplies a binder that wires the inflated view's buttons and shows the dialog at the bottom
 * or the centre. Results return through ResultCallback.onResult as an integer code plus a payload:
 * null, an empty string, entered text, or a stock bean. The class keeps no fields, so each call
 * works only from its own arguments.
 */
package app.widget;

import android.app.Dialog;
import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;

import com.velderex.newlife.common.utils.LogUtil;
import com.velderex.newlife.common.widget.FontEditTextView;
import com.velderex.newlife.common.widget.FontTextView;
import com.velderex.newlife.moudle_user.R;
import com.velderex.newlife.moudle_user.model.AddReduceStockBean;
import com.velderex.newlife.moudle_user.model.DsSkuBean;

import java.util.Locale;

import toast.ToastUtils;

import app.common.LocaleUtils;

import app.dialog.DialogBuilder;

public class PopupDialogs{

	public PopupDialogs() {

    }

	/**
	 * Bottom sheet with three buttons. open_file reports 0 and open_camera reports 1, both with
	 * null data, while cancel only dismisses. The callback runs before dismiss, so it fires while
	 * the dialog is still showing.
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
	 * Centred prompt in which tv_pop_exit reports 0 and goto_setting reports 1, then each
	 * dismisses. Both send the same empty string, so only the code tells them apart.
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
	 * Same wiring and result codes as showSetTuanTip; only the inflated layout differs.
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
	 * Built non-cancelable, and its binder wires only retry_login_tv, which reports 0 with null
	 * data and then dismisses.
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
     * Bottom sheet that switches the app locale. This method and showExitLoginDialog take the
     * BottomDialog style from this module's R class rather than the common base one. Both also
     * accept a null callback.
     */
    public void showChangeLanguageDialog(final Context context, final ResultCallback callback) {
        DialogBuilder.create().setLayoutId(R.layout.pop_change_language).setCancelable(true)
                .setStyle(com.velderex.newlife.moudle_user.R.style.BottomDialog).setDimAmount(0.6f).setSize(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                .setBinder((final Dialog dialog, View view, int p) -> {
                    view.findViewById(R.id.tv_change_chinese).setOnClickListener(v -> {
                        // The Chinese and Lao options skip the locale change and the callback when
                        // that language is already active, but they still dismiss. English has no
                        // such check, so choosing it always sets the locale and reports 0.
                        if (!LocaleUtils.isChinese()) {
                            LogUtil.logError("dev", "切换中文");
                            // The Locale is built from a bare ISO 639 language code with no
                            // country part.
                            LocaleUtils.setLocale(context, new Locale("zh"));
                            if (null != callback){
                                callback.onResult(0,"");
                            }
                        }
                        dialog.dismiss();
                    });
                    view.findViewById(R.id.tv_change_lo).setOnClickListener(v -> {
                        if (!LocaleUtils.isLao()) {
                            LogUtil.logError("dev", "切换老挝文");
                            LocaleUtils.setLocale(context, new Locale("lo"));
                            if (null != callback){
                                callback.onResult(0,"");
                            }
                        }
                        dialog.dismiss();
                    });
                    view.findViewById(R.id.tv_change_en).setOnClickListener(v -> {
                        LogUtil.logError("dev", "切换英文");
                        LocaleUtils.setLocale(context, new Locale("en"));
                        if (null != callback){
                            callback.onResult(0,"");
                        }
                        dialog.dismiss();
                    });
                    view.findViewById(R.id.tv_change_cancel).setOnClickListener(v -> dialog.dismiss());
                }).build(context).show(Gravity.BOTTOM);
    }

    public void showExitLoginDialog(final Context context, final ResultCallback callback) {
        DialogBuilder.create().setLayoutId(R.layout.pop_exit_login).setCancelable(true)
                .setStyle(com.velderex.newlife.moudle_user.R.style.BottomDialog).setDimAmount(0.6f).setSize(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                .setBinder((final Dialog dialog, View view, int p) -> {
                    // tv_pop_exit reports 0 with an empty string and leaves the dialog showing;
                    // img_close and tv_pop_think_again only dismiss.
                    view.findViewById(R.id.tv_pop_exit).setOnClickListener(v -> {
                        if (null != callback){
                            callback.onResult(0,"");
                        }
                    });
                    view.findViewById(R.id.img_close).setOnClickListener(v -> dialog.dismiss());
                    view.findViewById(R.id.tv_pop_think_again).setOnClickListener(v -> dialog.dismiss());
                }).build(context).show(Gravity.CENTER);
    }

	/**
	 * Same two-button wiring as showSetTuanTip: tv_pop_exit gives 0, goto_setting gives 1, and
	 * both send an empty string. It uses a different layout.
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
     * Non-cancelable centred confirmation whose message and result code both follow type.
     * ConfirmDialogBinder picks the text, and SureClickListener maps type 0 to result 0 and any
     * other type to 1. Cancel closes without reporting.
     */
    public void showConfirmDialog(Context context, int type ,ResultCallback callback) {
		DialogBuilder.create().setLayoutId(R.layout.item_confirm_dialog)
				.setCancelable(false).setStyle(com.velderex.newlife.common.base.R.style.BottomDialog).setDimAmount(0.6f).setSize(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
				.setBinder(new ConfirmDialogBinder(this,type,context,callback)).build(context).show(Gravity.CENTER);
    }

    // The six centred dialogs below edit goods attributes, SKUs and stock. Each one reports
    // through ResultCallback with type 0. Every button handler closes its own dialog except
    // where noted.

    // ----------------------------------------------------------------
    //  Dialog 1：创建属性名
    // ----------------------------------------------------------------

    public void showCreateAttrName(Context context, ResultCallback callback) {
        // The binder lambda captures only the callback and forwards DialogBuilder's bind arguments
        // to a static helper.
        DialogBuilder.create()
                .layout(R.layout.pop_create_attr_name)
                .cancelable(false)
                .style(com.velderex.newlife.common.base.R.style.BottomDialog)
                .dimAmount(0.6f)
                .size(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                .binder((dialog, view, position) -> bindCreateAttrName(callback, dialog, view, position))
                .build(context)
                .show(Gravity.CENTER);
    }

    /**
     * The text field is looked up once at bind time, but the create handler reads its text only
     * when clicked.
     */
    private static void bindCreateAttrName(ResultCallback callback, Dialog dialog, View view, int position) {
        FontEditTextView editText = view.findViewById(R.id.ed_create_attr_content);

        view.findViewById(R.id.tv_create_attr_create).setOnClickListener(v ->
                submitAttrName(editText, callback, dialog, v));

        view.findViewById(R.id.tv_create_attr_cancel).setOnClickListener(v ->
                dismissCreateAttrDialog(dialog, v));
    }

    private static void submitAttrName(FontEditTextView editText, ResultCallback callback, Dialog dialog, View v) {
        // Trimming decides the outcome. Whitespace-only input such as "   " becomes empty, shows
        // the hint toast and keeps the dialog open for another try. Otherwise the trimmed text,
        // for example " Size " giving "Size", is reported with code 0 and the dialog closes.
        String text = editText.getText().toString().trim();
        if (TextUtils.isEmpty(text)) {
            ToastUtils.show(R.string.ds_attr_name_hint);
        } else {
            callback.onResult(0, text);
            dialog.dismiss();
        }
    }

    /**
     * Cancel closes without calling back, so the caller gets no result for it.
     */
    private static void dismissCreateAttrDialog(Dialog dialog, View v) {
        dialog.dismiss();
    }

    // ----------------------------------------------------------------
    //  Dialog 2：创建属性值
    // ----------------------------------------------------------------

    public void showCreateAttrValue(Context context, String attrName, ResultCallback callback) {
        DialogBuilder.create()
                .layout(R.layout.pop_create_attr_value)
                .cancelable(false)
                .style(com.velderex.newlife.common.base.R.style.BottomDialog)
                .dimAmount(0.6f)
                .size(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                .binder((dialog, view, position) -> bindAttrValuePopup(attrName, callback, dialog, view, position))
                .build(context)
                .show(Gravity.CENTER);
    }

    /**
     * Writes attrName into tv_attr_name before wiring the buttons; that view must be a
     * FontTextView, or the cast throws.
     */
    private static void bindAttrValuePopup(String attrName, ResultCallback callback, Dialog dialog, View view, int position) {
        ((FontTextView) view.findViewById(R.id.tv_attr_name)).setText(attrName);
        FontEditTextView editText = view.findViewById(R.id.ed_attr_value);

        view.findViewById(R.id.tv_pop_create).setOnClickListener(v ->
                submitAttrValue(editText, callback, dialog, v));

        view.findViewById(R.id.tv_pop_cancel).setOnClickListener(v ->
                dismissAttrValueDialog(dialog, v));
    }

    private static void submitAttrValue(FontEditTextView editText, ResultCallback callback, Dialog dialog, View v) {
        // Same rule as submitAttrName: text that is blank after trimming shows the value hint and
        // stays open. Otherwise the trimmed value is reported with 0 and the dialog closes.
        String text = editText.getText().toString().trim();
        if (TextUtils.isEmpty(text)) {
            ToastUtils.show(R.string.ds_attr_value_hint);
        } else {
            callback.onResult(0, text);
            dialog.dismiss();
        }
    }

    private static void dismissAttrValueDialog(Dialog dialog, View v) {
        dialog.dismiss();
    }

    // ----------------------------------------------------------------
    //  Dialog 3：批量设置库存
    // ----------------------------------------------------------------

    public void showBatchSetStock(Context context, ResultCallback callback) {
        DialogBuilder.create()
                .layout(R.layout.pop_batch_set_stock)
                .cancelable(false)
                .style(com.velderex.newlife.common.base.R.style.BottomDialog)
                .dimAmount(0.6f)
                .size(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                .binder((dialog, view, position) -> bindBatchStockPopup(callback, dialog, view, position))
                .build(context)
                .show(Gravity.CENTER);
    }

    /**
     * Price and stock are read as they stand at submit time. Weight is corrected while being
     * typed: a watcher keeps it to a decimal number with at most two fraction digits and caps it
     * at 200.
     */
    private void bindBatchStockPopup(ResultCallback callback, Dialog dialog, View view, int position) {
        FontEditTextView edSalePrice = view.findViewById(R.id.ed_pop_set_sale_price);
        FontEditTextView edStock     = view.findViewById(R.id.ed_pop_set_stock);
        FontEditTextView edWeight    = view.findViewById(R.id.ed_pop_weight);

        view.findViewById(R.id.tv_pop_sure).setOnClickListener(v ->
                submitSku(edSalePrice, edStock, edWeight, callback, dialog, v));

        view.findViewById(R.id.tv_pop_cancel).setOnClickListener(v ->
                dismissSkuDialog(dialog, v));

        // Each setText inside this watcher runs the watcher again on the new text, so a corrected
        // string passes through every rule once more.
        edWeight.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String value = s.toString();
                int length = value.length();

                // 格式不合法时删掉最后输入的字符
                if (length > 2 && !value.matches("([1-9]\\d*\\.?\\d*)|(0\\.\\d*)")) {
                    // Reached when the text is longer than two characters and is neither a number
                    // without a leading zero (for example "12.5") nor "0." plus digits (for
                    // example "0.75"). The last character is dropped, so "12a" becomes "12". The
                    // return skips the rules below for this pass.
                    String newValue = value.substring(0, value.length() - 1);
                    edWeight.setText(newValue);
                    // Putting the cursor at the end keeps later typing after the shortened text.
                    edWeight.setSelection(newValue.length());
                    return;
                }

                // 小数点后最多两位
                if (value.contains(".")) {
                    // Fraction digits are counted from the first dot. For "3.145", length 5 with
                    // the dot at index 1 gives 5 - 1 - 1 = 3 digits, and cutting to index 1 + 3
                    // leaves "3.14".
                    int digits = length - 1 - value.indexOf(".");
                    if (digits > 2) {
                        String newValue = value.subSequence(0, value.indexOf(".") + 3).toString();
                        edWeight.setText(newValue);
                        edWeight.setSelection(newValue.length());
                    }
                }

                // 处理前导点："." → "0."
                if (".".equals(value.trim().substring(0))) {
                    // The whole trimmed text is compared, so only input that is exactly one dot
                    // becomes "0."; the cursor goes to index 2, after the dot.
                    String newValue = "0" + s;
                    edWeight.setText(newValue);
                    edWeight.setSelection(2);
                }

                // 处理前导零："0123" → "0"
                if (value.startsWith("0") && value.trim().length() > 1) {
                    // Text that starts with 0 and has more than one character keeps only the 0
                    // unless its second character is a dot. So "05" becomes "0", while "0.5"
                    // stays.
                    if (!".".equals(value.substring(1, 2))) {
                        edWeight.setText(s.subSequence(0, 1));
                        edWeight.setSelection(1);
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                try {
                    String value = edWeight.getText().toString();
                    // Runs after the edits above. Any value over 200, for example "250" or
                    // "200.5", is replaced by "200" with the cursor at index 3, its end. If
                    // parsing throws, the field is cleared.
                    if (!TextUtils.isEmpty(value) && Double.parseDouble(value) > 200) {
                        edWeight.setText("200");
                        edWeight.setSelection(3);
                    }
                } catch (Exception e) {
                    edWeight.setText("");
                }
            }
        });
    }

    private static void submitSku(FontEditTextView edSalePrice, FontEditTextView edStock, FontEditTextView edWeight, ResultCallback callback, Dialog dialog, View v) {
        // All three values are sent as trimmed strings, empty ones included, and the bean's fourth
        // argument is null.
        String price  = edSalePrice.getText().toString().trim();
        String stock  = edStock.getText().toString().trim();
        String weight = edWeight.getText().toString().trim();
        callback.onResult(0, new DsSkuBean(price, stock, weight, null));
        dialog.dismiss();
    }

    private static void dismissSkuDialog(Dialog dialog, View v) {
        dialog.dismiss();
    }

    // ----------------------------------------------------------------
    //  Dialog 4：修改状态确认
    // ----------------------------------------------------------------

    public void showChangeStatus(Context context, String message, ResultCallback callback) {
        DialogBuilder.create()
                .layout(R.layout.pop_change_stutas)
                .cancelable(false)
                .style(com.velderex.newlife.common.base.R.style.BottomDialog)
                .dimAmount(0.6f)
                .size(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                .binder((dialog, view, position) -> bindChangeStatusPopup(message, callback, dialog, view, position))
                .build(context)
                .show(Gravity.CENTER);
    }

    /**
     * Shows message in tv_group_content, which must be a FontTextView. Sure then reports 0 with an
     * empty string and closes; cancel only closes.
     */
    private static void bindChangeStatusPopup(String message, ResultCallback callback, Dialog dialog, View view, int position) {
        ((FontTextView) view.findViewById(R.id.tv_group_content)).setText(message);

        view.findViewById(R.id.tv_group_sure).setOnClickListener(v ->
                submitEmpty(callback, dialog, v));

        view.findViewById(R.id.tv_group_cancel).setOnClickListener(v ->
                dismissGroupDialog(dialog, v));
    }

    private static void submitEmpty(ResultCallback callback, Dialog dialog, View v) {
        callback.onResult(0, "");
        dialog.dismiss();
    }

    private static void dismissGroupDialog(Dialog dialog, View v) {
        dialog.dismiss();
    }

    // ----------------------------------------------------------------
    //  Dialog 5：退出编辑确认
    // ----------------------------------------------------------------

    public void showExitConfirm(Context context, ResultCallback callback) {
        DialogBuilder.create()
                .layout(R.layout.pop_confirm_exiteditgoods)
                .cancelable(false)
                .style(com.velderex.newlife.common.base.R.style.BottomDialog)
                .dimAmount(0.6f)
                .size(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                .binder((dialog, view, position) -> bindExitConfirmPopup(callback, dialog, view, position))
                .build(context)
                .show(Gravity.CENTER);
    }

    /**
     * Unlike bindChangeStatusPopup, tv_group_sure only dismisses here. tv_group_cancel reports 0
     * with null and leaves the dialog showing.
     */
    private void bindExitConfirmPopup(ResultCallback callback, Dialog dialog, View view, int position) {
        view.findViewById(R.id.tv_group_sure).setOnClickListener(v -> dialog.dismiss());
        view.findViewById(R.id.tv_group_cancel).setOnClickListener(v -> callback.onResult(0, null));
    }

    // ----------------------------------------------------------------
    //  Dialog 6：库存增减
    // ----------------------------------------------------------------

    public void showAddReduceStock(Context context, ResultCallback callback, String currentStock) {
        DialogBuilder.create()
                .layout(R.layout.pop_add_reduce_stock)
                .cancelable(false)
                .style(com.velderex.newlife.common.base.R.style.BottomDialog)
                .dimAmount(0.6f)
                .size(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                .binder(new DialogBuilder.DialogBinder() {
                    @Override
                    public void bind(Dialog dialog, View view, int position) {
                        // A one-element array, because Java lambdas cannot assign a captured
                        // local. It holds the mode sent on commit: "0" after tapping addiv and "1"
                        // after tapping reduceiv. It starts as "0".
                        final String[] type = {"0"};

                        ((FontTextView) view.findViewById(R.id.current_stock_tv)).setText(currentStock);

                        FontEditTextView et = view.findViewById(R.id.et);
                        et.addTextChangedListener(new TextWatcher() {
                            @Override
                            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

                            @Override
                            public void onTextChanged(CharSequence s, int start, int before, int count) {
                                // The whole trimmed text is compared, so only an amount of exactly
                                // "0" is wiped; "10" or "105" stay. A first digit of 0 is
                                // therefore cleared as soon as it is typed.
                                if (s.toString().trim().equals("0")) {
                                    et.setText("");
                                }
                            }

                            @Override
                            public void afterTextChanged(Editable s) {}
                        });

                        view.findViewById(R.id.addiv).setOnClickListener(v -> {
                            type[0] = "0";
                            // Each tap paints the tapped circle chosen and the other unchosen, so
                            // after any tap exactly one of the two looks selected.
                            v.setBackground(context.getDrawable(R.drawable.bg_circle_choose));
                            view.findViewById(R.id.reduceiv).setBackground(context.getDrawable(R.drawable.bg_circle_unchoose));
                        });

                        view.findViewById(R.id.reduceiv).setOnClickListener(v -> {
                            type[0] = "1";
                            v.setBackground(context.getDrawable(R.drawable.bg_circle_choose));
                            view.findViewById(R.id.addiv).setBackground(context.getDrawable(R.drawable.bg_circle_unchoose));
                        });

                        view.findViewById(R.id.cancel_tv).setOnClickListener(v -> dialog.dismiss());

                        view.findViewById(R.id.commit_tv).setOnClickListener(v -> {
                            // Commit does nothing while the field is empty. Otherwise it reports
                            // the untrimmed text and the current mode in an AddReduceStockBean,
                            // then closes.
                            if (!et.getText().toString().equals("")) {
                                callback.onResult(0, new AddReduceStockBean(et.getText().toString(), type[0]));
                                dialog.dismiss();
                            }
                        });
                    }
                })
                .build(context)
                .show(Gravity.CENTER);
    }
}

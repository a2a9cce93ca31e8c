package app.merchant;

import com.velderex.newlife.common.base.R;
import com.velderex.newlife.common.base.app.BaseApplication;

import toast.ToastUtils;

/**
 * Shows a failed request the way BaseActivity.handleMessage does: code "TOAST" shows the message,
 * or the no-network text for "NET_ERROR"; other codes are left to the screen that asked.
 */
public class MerchantErrorHandler {

    public static void showError(String code, String msg) {
        if ("TOAST".equals(code)) {
            if ("NET_ERROR".equals(msg)) {
                ToastUtils.show(BaseApplication.getInstance().getString(R.string.network_error_no_net));
            } else {
                ToastUtils.show(msg);
            }
        }
    }
}

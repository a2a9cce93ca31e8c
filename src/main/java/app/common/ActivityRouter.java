/*
 * Opens screens and fragments through ARouter by route path, casting the navigation result to
 * BaseActivity or BaseFragment, which fails if the route yields another type.
 */
package app.common;

import com.velderex.newlife.common.base.baseJava.BaseActivity;

import base.BaseFragment;
import com.alibaba.android.arouter.launcher.ARouter;

public class ActivityRouter {

    public static BaseActivity navigateToActivity(final String path) {
        return  (BaseActivity) ARouter.getInstance().build(path).navigation();
    }

    public static BaseFragment navigateToService(final String path) {
        return (BaseFragment) ARouter.getInstance().build(path).navigation();
    }
}

/*
 * Gives each screen fragment a fixed set-up sequence and a shared loading spinner. onCreateView
 * inflates the layout id resolved through three chained getters and binds ButterKnife.
 * onViewCreated then calls the empty hooks, each under both of its names, and onDestroyView undoes
 * the binding and closes the spinner.
 */
package base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.LayoutRes;
import androidx.fragment.app.Fragment;

import com.velderex.newlife.common.bean.Event;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import app.dialog.LoadingDialog;
import app.merchant.MerchantErrorHandler;
import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * A tab or page of the app: inflates its layout (named by whichever of getLayoutId, getLayoutRes
 * or getLayoutResId the subclass overrides), binds ButterKnife, then runs the set-up hooks in
 * order: views, data, listeners, observers. Subclasses that listen for events register with
 * EventBus themselves.
 */
public abstract class BaseFragment extends Fragment {
    private View rootView;
    private Unbinder unbinder;
    private LoadingDialog loadingDialog;

    /**
     * getLayoutId falls to getLayoutRes, which falls to getLayoutResId, so overriding any one is
     * enough and the outermost override wins. A subclass must override one of them, since the last
     * returns 0, which names no layout.
     */
    @LayoutRes
    protected int getLayoutId() {
        return getLayoutRes();
    }

    @LayoutRes
    protected int getLayoutRes() {
        return getLayoutResId();
    }

    @LayoutRes
    protected int getLayoutResId() {
        return 0;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(getLayoutId(), container, false);
        unbinder = ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Both names of each hook run, view hooks before data, listeners and observers, so
        // overriding both names of a pair runs both.
        initView();
        initViews();
        initData();
        initListener();
        initListeners();
        initObserver();
        observeData();
        observeViewModel();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Runs per view: a fragment whose view is created again binds anew in onCreateView.
        unbinder.unbind();
        dismissLoading();
    }

    protected void initView() {
    }

    protected void initViews() {
    }

    protected void initListener() {
    }

    protected void initListeners() {
    }

    protected void initObserver() {
    }

    protected void observeData() {
    }

    protected void observeViewModel() {
    }

    protected void initData() {
    }

    /**
     * EventBus refuses to register a class with no subscriber method, so this empty one lets any
     * subclass register.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBus(Event<?> event) {
    }

    public View getRootView() {
        return rootView;
    }

    public View getContentView() {
        return rootView;
    }

    public void showLoading() {
        if (loadingDialog == null) {
            // Created on first use with the fragment's context, so the fragment must be attached.
            loadingDialog = new LoadingDialog(requireContext());
        }
        if (!loadingDialog.isShowing()) {
            loadingDialog.show();
        }
    }

    public void dismissLoading() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    public void hideLoading() {
        dismissLoading();
    }

    public void showError(String code, String msg) {
        MerchantErrorHandler.showError(code, msg);
    }
}

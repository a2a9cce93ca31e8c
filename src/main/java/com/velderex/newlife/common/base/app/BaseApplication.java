package com.velderex.newlife.common.base.app;

import android.app.Application;

import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.alibaba.android.arouter.facade.template.IRouteRoot;
import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.android.arouter.routes.ARouter$$Root$$app;
import com.alibaba.android.arouter.routes.ARouter$$Root$$arouterapi;
import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.header.ClassicsHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Map;

import app.ui.ActivityStack;

/**
 * The app's Application: holds the one instance, the stack of open activities and the push token.
 */
public class BaseApplication extends Application {
    private static BaseApplication instance;
    /** The messaging token that MainActivity uploads. */
    public static String pushToken;
    private final ActivityStack activityStack = new ActivityStack();

    static {
        // Every refresh list pulls with the classic header and footer, whose texts the base
        // activities set.
        SmartRefreshLayout.setDefaultRefreshHeaderCreator((context, layout) -> new ClassicsHeader(context));
        SmartRefreshLayout.setDefaultRefreshFooterCreator((context, layout) -> new ClassicsFooter(context));
    }

    public static BaseApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        ARouter.init(this);
        registerRoutes();
    }

    /**
     * ARouter finds its generated route groups by scanning the APK's dex files; the groups that
     * the annotation processor made for this app and ARouter's own are handed to it here instead.
     * Its init looked its interceptor service up before they were known, so it looks again.
     */
    private void registerRoutes() {
        Map<String, Class<? extends IRouteGroup>> groups = new HashMap<>();
        for (IRouteRoot root : new IRouteRoot[]{new ARouter$$Root$$app(), new ARouter$$Root$$arouterapi()}) {
            root.loadInto(groups);
        }
        try {
            for (Class<? extends IRouteGroup> group : groups.values()) {
                ARouter.getInstance().addRouteGroup(group.newInstance());
            }
            Method afterInit = Class.forName("com.alibaba.android.arouter.launcher._ARouter").getDeclaredMethod("afterInit");
            afterInit.setAccessible(true);
            afterInit.invoke(null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Third-party SDKs that wait for the user's consent start here; this build has none. */
    public void initSdk() {
    }

    public ActivityStack getActivityStack() {
        return activityStack;
    }

    public void exitApp() {
        activityStack.finishAll();
    }
}

package com.velderex.newlife.merchant;

import com.alibaba.android.arouter.launcher.ARouter;

import org.junit.After;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Each test has an Application of its own, in one process; ARouter keeps the one it was first
 * initialised with unless told it is gone, so the next Application initialises it again.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

    @After
    public void releaseRouter() {
        ARouter.getInstance().destroy();
    }
}

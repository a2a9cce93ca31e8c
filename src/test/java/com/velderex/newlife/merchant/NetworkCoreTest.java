/*
 * Checks how the request layer reports failures through its callback. One test stops the server
 * before a login post; the other fetches a path under the login URL and expects a failure rather
 * than a success. Both tests share one callback that records either success or the failure code
 * and message in fields. waitUntil runs the main looper until one of those fields is set.
 */
package com.velderex.newlife.merchant;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.velderex.newlife.common.base.bean.RequestBean;
import com.velderex.newlife.common.bean.UserLoginBean;
import com.velderex.newlife.common.net.utils.NetWorkCallback;
import com.velderex.newlife.common.net.utils.OkHttpUtils;

import org.junit.Test;

import java.util.HashMap;

import app.merchant.ApiUrls;

/** The request layer's failures (a server's failure code: LoginTest). */
public class NetworkCoreTest extends ServerTest {
    private String failedCode;
    private String failedMsg;
    private boolean succeeded;

    /**
     * JUnit builds a new test-class instance for each test, so these fields start null and false
     * in every test.
     */
    private final NetWorkCallback<RequestBean<UserLoginBean>> callback = new NetWorkCallback<RequestBean<UserLoginBean>>() {
        @Override
        public void onSuccess(RequestBean<UserLoginBean> bean) {
            succeeded = true;
        }

        @Override
        public void onBackFailed(String code, String msg) {
            failedCode = code;
            failedMsg = msg;
        }
    };

    @Test
    public void serverOutOfReachIsANetworkError() throws Exception {
        // With the server stopped, nothing listens on the proxy port that ServerTest configured,
        // so the post cannot connect.
        server.stop();
        OkHttpUtils.getInstance().post(ApiUrls.loginUrl, new HashMap<>(), callback);
        waitUntil(() -> failedCode != null);

        assertEquals("TOAST", failedCode);
        assertEquals("NET_ERROR", failedMsg);
    }

    @Test
    public void bodyThatIsNotTheEnvelopeFails() throws Exception {
        OkHttpUtils.getInstance().get(ApiUrls.loginUrl + "/unknown", callback);
        // Waiting on either outcome means a wrong success ends the wait and fails the assertions
        // below, instead of running until the timeout.
        waitUntil(() -> failedCode != null || succeeded);

        assertEquals("TOAST", failedCode);
        assertNotNull(failedMsg);
        assertTrue(!succeeded);
    }
}

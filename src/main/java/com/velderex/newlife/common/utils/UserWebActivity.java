/*
 * Shows a web page in BaseWebViewActivity using a URL and title passed as intent extras; start
 * builds that intent, and the overrides hand the values back to the base class.
 */
package com.velderex.newlife.common.utils;

import android.content.Context;
import android.content.Intent;

import com.velderex.newlife.common.base.baseJava.BaseWebViewActivity;

public class UserWebActivity extends BaseWebViewActivity {
    public static void start(Context context, String url, String title){
        Intent intent = new Intent(context, UserWebActivity.class);
        intent.putExtra("url",url);
        intent.putExtra("title",title);
        context.startActivity(intent);
    }

    private String url,title;

    @Override
    protected void initParams() {
        // Both values are null if the activity was started by an intent without these extras;
        // start always sets both.
        url = getIntent().getStringExtra("url");
        title = getIntent().getStringExtra("title");
        LogUtil.logError("whr","title--->" + title + "\n" + "url--->" + url);
    }

    @Override
    protected boolean isOptionEnabled() {
        return false;
    }

    @Override
    protected String getUrl() {
        return url;
    }

    @Override
    protected String getPageTitle() {
        return title;
    }
}

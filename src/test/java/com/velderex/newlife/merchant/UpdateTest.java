/*
 * One Robolectric test. It sets the package's version name, allows install requests and binds
 * DownloadService to a real instance, so the update screen downloads from the server's appVersion
 * URL. After update now is pressed it waits for the install intent, checks the cached APK, then
 * destroys the screen to see it unbind.
 */
package com.velderex.newlife.merchant;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;

import com.velderex.newlife.common.service.DownloadService;
import com.velderex.newlife.common.view.UpDataActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.File;

/** "update now" on a build that installs its own APK downloads it from the server. */
public class UpdateTest extends ServerTest {

    @Test
    public void updateNowDownloadsTheApkAndOpensTheInstaller() throws Exception {
        android.app.Application app = RuntimeEnvironment.getApplication();
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).versionName = "1.0.0-down";
        shadowOf(app.getPackageManager()).setCanRequestPackageInstalls(true);
        DownloadService service = Robolectric.setupService(DownloadService.class);
        // Without this mapping the shadow would not hand the screen this service's binder on
        // bindService.
        shadowOf(app).setComponentNameAndServiceForBindService(
                new ComponentName(app, DownloadService.class), service.onBind(null));

        Intent intent = new Intent(app, UpDataActivity.class)
                .putExtra("content", "fixes").putExtra("type", "1")
                .putExtra("downUrl", server.data.getAsJsonObject("appVersion").get("downUrl").getAsString());
        ActivityController<UpDataActivity> screen = Robolectric.buildActivity(UpDataActivity.class, intent).setup();
        UpDataActivity update = screen.get();
        update.findViewById(R.id.updata_now_tv).performClick();

        File apk = new File(app.getCacheDir(), "LaoLife_B.apk");
        waitUntil(() -> shadowOf(app).peekNextStartedActivity() != null);
        Intent install = shadowOf(app).getNextStartedActivity();
        assertEquals("application/vnd.android.package-archive", install.getType());
        assertTrue(apk.exists());
        // The exact byte count catches a truncated or partly written download, not just a present
        // file.
        assertEquals(262144, apk.length());

        screen.destroy();
        // An empty list after destroy shows the screen releases its binding when it goes away.
        assertTrue(shadowOf(app).getBoundServiceConnections().isEmpty());
    }
}

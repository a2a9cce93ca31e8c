package capture;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

/**
 * Closes the scanner after five minutes in which nothing was scanned, so a forgotten scanner does
 * not keep the camera on. The count starts when the timer is made; onActivity starts it over,
 * onPause stops it until onResume, and shutdown stops it for good. Main thread only.
 */
public final class InactivityTimer {

  private static final long INACTIVITY_DELAY_MS = 5 * 60 * 1000L;

  private final Activity activity;
  private final Handler handler = new Handler(Looper.getMainLooper());
  private final Runnable finishActivity = new Runnable() {
    @Override
    public void run() {
      activity.finish();
    }
  };
  private boolean paused;
  private boolean shutDown;

  public InactivityTimer(Activity activity) {
    this.activity = activity;
    onActivity();
  }

  public void onActivity() {
    handler.removeCallbacks(finishActivity);
    if (!paused && !shutDown) {
      handler.postDelayed(finishActivity, INACTIVITY_DELAY_MS);
    }
  }

  public void onPause() {
    paused = true;
    handler.removeCallbacks(finishActivity);
  }

  public void onResume() {
    paused = false;
    onActivity();
  }

  public void shutdown() {
    shutDown = true;
    handler.removeCallbacks(finishActivity);
  }
}

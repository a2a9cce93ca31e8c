/*
 * Full-screen camera scanner. initData sets up the camera manager, the inactivity timer, the beep
 * and the view model, wires the observers and reads the scan mode from the "type" extra. The
 * camera opens in initCamera once the preview surface exists, either straight away from onResume
 * or later from surfaceCreated, and onPause stops the capture handler and closes the driver. Mode
 * 0 validates the scanned text as a shop code and queries a ticket; any other mode creates a pay
 * order for the passed amount. Results navigate onward, while failures show a message and restart
 * scanning through resetCamera.
 */
package com.velderex.newlife.common.zxing.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.Rect;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;

import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;

import com.velderex.newlife.common.base.R;
import com.velderex.newlife.common.base.baseJava.BaseActivity;
import com.velderex.newlife.common.base.bean.FailBean;
import com.velderex.newlife.common.base.bean.TicketBean;
import com.velderex.newlife.common.base.vm.TicketInfoVM;
import com.velderex.newlife.common.bean.Event;
import com.velderex.newlife.common.widget.FontTextView;

import camera.CameraManager;
import capture.CaptureHandler;
import capture.InactivityTimer;

import com.google.zxing.Result;

import java.io.IOException;

import app.ui.Router;

import toast.ToastUtils;

import app.common.EventBusUtils;
import app.common.ShopCodeValidator;

/**
 * 扫描Activity
 */
public final class ScanActivity extends BaseActivity implements SurfaceHolder.Callback {

  private static final String TAG = ScanActivity.class.getSimpleName();

  private CaptureHandler captureHandler;
  private CameraManager cameraManager;
  private SurfaceView previewView = null;
  /**
   * Rebuilt on each successful camera open.
   */
  private Rect cropRect = null;
  private InactivityTimer inactivityTimer;
  private MediaPlayer beepPlayer;
  private ImageView scanLineView;
  /**
   * Set in surfaceCreated and cleared in surfaceDestroyed. It decides whether onResume and
   * resetCamera open the camera now or wait for the callback.
   */
  private boolean hasSurface = false;
  private FontTextView handInputText;
  private String shopCode;
  private TicketInfoVM ticketInfoVM;
  /**
   * 0 means shop-code mode; any other value means pay mode, where amount is replaced by the
   * "amount" extra.
   */
  private int scanType = 0;
  private String amount = "0";
  private TranslateAnimation scanLineAnimation;
  private FontTextView scanMsgText;
  private FontTextView scanPayMsgText;
  private ImageView backButton;
  private ImageView flashlightButton;

  public CameraManager getCameraManager() {
    return cameraManager;
  }

  public Rect getCropRect() {
    return cropRect;
  }

  /**
   * May be null between onPause or onResume and the next successful initCamera.
   */
  public Handler getCaptureHandler() {
    return captureHandler;
  }

  /**
   * 相机打开失败时，弹框提示
   */
  private void showCameraErrorDialog() {
    AlertDialog.Builder builder = new AlertDialog.Builder(this);
    builder.setTitle(getString(R.string.app_name));
    builder.setMessage("Camera error");
    // Both confirming and cancelling the dialog close the scanner, because it cannot work without
    // a camera.
    builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
      public void onClick(DialogInterface dialog, int which) {
        finish();
      }

    });
    builder.setOnCancelListener(new DialogInterface.OnCancelListener() {
      public void onCancel(DialogInterface dialog) {
        finish();
      }
    });
    builder.show();
  }

  @Override
  protected void onDestroy() {
    EventBusUtils.unregister(this);
    // Assumes initData has run, since that is where the timer is created.
    inactivityTimer.shutdown();
    if (scanLineAnimation != null) {
      scanLineAnimation.cancel();
    }

    if (beepPlayer != null) {
      beepPlayer.stop();
      beepPlayer.release();
      beepPlayer = null;
    }
    super.onDestroy();
  }

  @Override
  public void onEventBus(Event event) {
    super.onEventBus(event);
    String action = event.getAction();
    // A timeout event closes the scanner.
    if (action.equals("EVENT_OVERTIOME_GO_HOME")) {
      finish();
    }
  }

  @Override
  protected void onPause() {
    // The handler is nulled here, so initCamera builds a new one after the driver reopens.
    if (captureHandler != null) {
      // The handler is stopped before the driver closes, so no decode runs against a closed
      // camera.
      captureHandler.quitSynchronously();
      captureHandler = null;
    }
    inactivityTimer.onPause();
    cameraManager.closeDriver();
    // Without a surface the callback added in onResume is still pending; removing it stops a later
    // surfaceCreated from reopening the camera while paused.
    if (!hasSurface) {
      SurfaceHolder surfaceHolder = previewView.getHolder();
      surfaceHolder.removeCallback(this);
    }
    super.onPause();
  }


  @Override
  protected void onResume() {
    super.onResume();
    // Forces initCamera to create a fresh CaptureHandler.
    captureHandler = null;

    SurfaceHolder surfaceHolder = previewView.getHolder();
    if (hasSurface) {
      // The activity was paused but not stopped, so the surface still
      // exists. Therefore
      // surfaceCreated() won't be called, so init the camera here.
      initCamera(surfaceHolder);
    } else {
      // Install the callback and wait for surfaceCreated() to init the
      // camera.
      surfaceHolder.addCallback(this);
    }

    inactivityTimer.onResume();

  }

  @Override
  public void surfaceCreated(SurfaceHolder holder) {
    // A null holder is only logged; initCamera then throws IllegalStateException.
    if (holder == null) {
      Log.e(TAG, "*** WARNING *** surfaceCreated() gave us a null surface!");
    }
    // The flag makes a repeated surfaceCreated a no-op once the camera has been started.
    if (!hasSurface) {
      hasSurface = true;
      initCamera(holder);
    }

  }

  /**
   * A valid barcode has been found, so give an indication of success and
   * show the results.
   *
   * @param rawResult The contents of the barcode.
   * @param bundle    The extras
   */
  public void handleDecode(Result rawResult, Bundle bundle) {
    inactivityTimer.onActivity();
    beepPlayer.start();
    // Kept in a field because the ticket observer navigates with it after the query returns.
    shopCode = rawResult.getText().trim();
    if (scanType == 0) {
      if (ShopCodeValidator.isValid(shopCode)) {
        ticketInfoVM.queryTicket(shopCode);
      } else {
        // Restarts capture so scanning continues after a code that does not validate.
        resetCamera();
        ToastUtils.show(getString(R.string.no_shop_code2));
      }

    } else {
      // In pay mode the scanned text goes to the order request without shop-code validation.
      ticketInfoVM.createPayOrder(amount, shopCode);
    }

  }


  /**
   * Initialize the camera.
   *
   * @param surfaceHolder SurfaceHolder
   */
  private void initCamera(SurfaceHolder surfaceHolder) {
    if (surfaceHolder == null) {
      throw new IllegalStateException("No SurfaceHolder provided");
    }
    // A late surface callback after the camera is already open returns here and leaves the current
    // handler in place.
    if (cameraManager.isOpen()) {
      Log.w(TAG, "initCamera() while already open -- late SurfaceView callback?");
      return;
    }
    try {
      cameraManager.openDriver(surfaceHolder);
      // Because onPause, onResume and resetCamera null the handler, each reopen gets a new one.
      if (captureHandler == null) {
        captureHandler = new CaptureHandler(this, cameraManager, 0x300);
      }
      // Width and height come from the resolution's y and x. Example: a 1920x1080 resolution gives
      // Rect(0, 0, 1080, 1920).
      cropRect = new Rect(0, 0, cameraManager.getCameraResolution().y,
              cameraManager.getCameraResolution().x);
    } catch (IOException ioe) {
      Log.w(TAG, ioe);
      showCameraErrorDialog();
    } catch (RuntimeException e) {
      Log.w(TAG, "Unexpected error initializing camera", e);
      showCameraErrorDialog();
    }
  }

  @Override
  public void surfaceChanged(SurfaceHolder holder, int format, int width,
                             int height) {

  }

  @Override
  public void surfaceDestroyed(SurfaceHolder holder) {
    // Only the flag is reset; the camera itself is closed in onPause.
    hasSurface = false;
  }

  @Override
  protected boolean isCustomLayout() {
    return true;
  }

  @Override
  protected int getLayoutId() {
    // Event-bus registration happens here and is paired with unregister in onDestroy.
    EventBusUtils.register(this);

    return R.layout.activity_scan;
  }

  @Override
  protected void initData() {
    setStatusBarDarkFont(false);
    // Created once and released in onDestroy.
    beepPlayer = MediaPlayer.create(this, R.raw.zxing_beep);
    cameraManager = new CameraManager(getApplicationContext());
    inactivityTimer = new InactivityTimer(this);
    previewView = (SurfaceView) findViewById(R.id.capture_preview);
    backButton = (ImageView) findViewById(R.id.img_scan_back);
    flashlightButton = (ImageView) findViewById(R.id.img_open_flashlight);
    handInputText = (FontTextView) findViewById(R.id.tv_home_hand_input);
    scanLineView = (ImageView) findViewById(R.id.capture_scan_line);
    scanMsgText = (FontTextView) findViewById(R.id.tv_scan_msg);
    scanPayMsgText = (FontTextView) findViewById(R.id.tv_scan_pay_msg);
    initViews();
    ticketInfoVM = ViewModelProviders.of(this).get(TicketInfoVM.class);
    ticketInfoVM.getTicketLiveData().observe(this, new Observer<TicketBean>() {
      @Override
      public void onChanged(TicketBean ticketBean) {
        // The ticket value itself is unused; navigation relies on the shopCode saved in
        // handleDecode.
        Router.toTicketInfo(shopCode);
      }
    });

    ticketInfoVM.getOrderNoLiveData().observe(this, new Observer<String>() {
      @Override
      public void onChanged(String orderNo) {
        Router.toWaitPay(orderNo, amount);
      }
    });

    ticketInfoVM.getFailure().observe(this, new Observer<FailBean>() {
      @Override
      public void onChanged(FailBean failBean) {
        handleMessage(failBean.getCode(),failBean.getMsg());
        // Restarting after the message lets the user scan again without leaving the screen.
        resetCamera();
      }
    });

    if (getIntent() != null) {

      // Mode 0 shows hand input and the shop-code prompt; other modes hide hand input and show the
      // payment prompt.
      scanType = getIntent().getIntExtra("type", 0);
      if (scanType == 0) {
        handInputText.setVisibility(View.VISIBLE);
        scanMsgText.setVisibility(View.VISIBLE);
        scanPayMsgText.setVisibility(View.GONE);
      } else {
        amount = getIntent().getStringExtra("amount");
        handInputText.setVisibility(View.GONE);
        scanMsgText.setVisibility(View.INVISIBLE);
        scanPayMsgText.setVisibility(View.VISIBLE);
      }
    }
  }


  /**
   * Same teardown as onPause, but the camera reopens at once when the surface still exists.
   */
  private void resetCamera() {
    if (captureHandler != null) {
      captureHandler.quitSynchronously();
      captureHandler = null;
    }
    inactivityTimer.onPause();
    cameraManager.closeDriver();
    if (hasSurface) {
      initCamera(previewView.getHolder());
    }

    inactivityTimer.onResume();
  }

  private void initViews() {

    // The line stays still horizontally and moves down from 10% to 35% of the parent's height.
    scanLineAnimation = new TranslateAnimation(
            TranslateAnimation.RELATIVE_TO_PARENT,
            0,
            TranslateAnimation.RELATIVE_TO_PARENT,
            0,
            TranslateAnimation.RELATIVE_TO_PARENT,
            0.1f,
            TranslateAnimation.RELATIVE_TO_PARENT,
            0.35f);
    scanLineAnimation.setDuration(2000);
    scanLineAnimation.setRepeatCount(Animation.INFINITE);
    // Each 2-second pass jumps back to the start and never ends until onDestroy cancels it.
    scanLineAnimation.setRepeatMode(Animation.RESTART);
    scanLineView.startAnimation(scanLineAnimation);

  backButton.setOnClickListener(v -> onBackClick(v));
  flashlightButton.setOnClickListener(v -> toggleFlashlight(v));
  handInputText.setOnClickListener(v -> onHandInputClick(v));
  }

  private void toggleFlashlight(View view) {
    // The tag holds the torch state, and "0" means off. Any other tag, including no tag, takes the
    // else branch, which turns the torch off and stores "0".
    if("0".equals(flashlightButton.getTag())){
      cameraManager.setTorch(true);
      flashlightButton.setTag("1");
      flashlightButton.setImageResource(R.mipmap.ic_flashlight_on);
    }else {
      cameraManager.setTorch(false);
      flashlightButton.setTag("0");
      flashlightButton.setImageResource(R.mipmap.ic_flashlight_off);
    }
  }

  private void onBackClick(View view) {
    finish();
  }

  /**
   * Opens the manual code entry screen with argument 0, matching shop-code mode.
   */
  private static void onHandInputClick(View view) {
    Router.toInputCode(0);
  }
}

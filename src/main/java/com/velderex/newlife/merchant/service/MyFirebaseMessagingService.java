/*
 * Handles Firebase Cloud Messaging callbacks. A message with a notification payload posts an
 * unread-message event on the event bus, then showNotification puts it in the tray with a tap
 * action that opens MainActivity carrying the message's MessageCategory value. A refreshed token
 * is kept in the static BaseApplication.pushToken, and deleted messages are only logged.
 */
package com.velderex.newlife.merchant.service;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.util.Log;

import androidx.core.app.NotificationCompat;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.velderex.newlife.common.base.app.BaseApplication;
import com.velderex.newlife.common.utils.LogUtil;
import com.velderex.newlife.merchant.ui.MainActivity;
import com.tencent.bugly.R;

import app.common.EventBusUtils;

public class MyFirebaseMessagingService extends FirebaseMessagingService {

    @Override
    public void onDeletedMessages() {
        // Firebase calls this when pending messages were dropped before delivery; nothing is
        // refetched, the event is only logged at error level.
        super.onDeletedMessages();
        LogUtil.logError("xyz--->MyFirebaseMsgService", "onDeletedMessages");
    }

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        LogUtil.logDebug("xyz--->MyFirebaseMsgService", "onMessageReceived");
        LogUtil.logDebug("xyz--->MyFirebaseMsgService", "From: " + remoteMessage.getFrom());
        // Messages without a notification payload (data-only) are logged above and otherwise
        // ignored: no event is posted and no notification is shown.
        if (remoteMessage.getNotification() != null) {
            Log.e("xyz", "APP在前台时，走此方法");
            // type stays empty when the data map is empty; if the map has entries but no
            // MessageCategory key, get returns null and null is passed on as the extra.
            String type = "";
            if (remoteMessage.getData().size() > 0) {
                LogUtil.logDebug("xyz--->MyFirebaseMsgService", "Message data payload: " + remoteMessage.getData());
                type = remoteMessage.getData().get("MessageCategory");
            }
            EventBusUtils.postNamedEventWithData("EVENT_NOT_READ_MESSAGE", -99);
            showNotification(remoteMessage.getNotification().getTitle(), remoteMessage.getNotification().getBody(), type);
        }
    }

    @Override//当token刷新时会回调此方法
    public void onNewToken(String token) {
        LogUtil.logDebug("xyz--->MyFirebaseMsgService", "Refreshed token: " + token);
        //存储 【token】
        BaseApplication.pushToken = token;
    }

    private void showNotification(String title, String body, String type) {
        Intent intent = new Intent(this, MainActivity.class);
        intent.putExtra("MessageCategory", type);
        int pendingFlag = PendingIntent.FLAG_UPDATE_CURRENT;
        // Android 12 (S) and later need an explicit mutability flag, combined with
        // FLAG_UPDATE_CURRENT.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            pendingFlag = PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE;
        }
        // Request code 0 is the same for every notification: they share one PendingIntent, whose
        // extras FLAG_UPDATE_CURRENT replaces with the newest message's category.
        PendingIntent pendingIntent = PendingIntent.getActivity(this, 0, intent, pendingFlag);

        String channelId = getString(R.string.default_notification_channel_id);
        String channelName = getString(R.string.app_name);
        Uri defaultSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
        NotificationCompat.Builder notificationBuilder =
                new NotificationCompat.Builder(this, channelId)
                        .setSmallIcon(R.drawable.icon_actionbar_shop)
                        .setContentTitle(title)
                        .setContentText(body)
                        .setAutoCancel(true)
                        .setSound(defaultSoundUri)
                        .setContentIntent(pendingIntent);

        NotificationManager notificationManager =
                (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

        // Since android Oreo notification channel is needed.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel channel = new NotificationChannel(channelId,
                    channelName,
                    NotificationManager.IMPORTANCE_DEFAULT);
            // Creating a channel whose ID already exists does not add a second one, so doing it on
            // every message is harmless; on Android 8.0 and later it must happen before notify or
            // nothing is shown.
            notificationManager.createNotificationChannel(channel);
        }

        // Every notification uses this same ID with no tag, so a new message replaces the one
        // still in the tray instead of adding another.
        notificationManager.notify(-999/* ID of notification */, notificationBuilder.build());
    }
}

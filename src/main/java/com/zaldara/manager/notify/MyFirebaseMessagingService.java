/*
 * Turns each incoming Firebase push into a system notification, except pushes whose data field
 * type is 5. From the data payload it puts the task, project and notification ids on an intent for
 * TaskDetail2Activity and wraps that intent in a one-shot immutable PendingIntent. It then posts a
 * notification titled from the notification payload and sends a Key.NOTIFY broadcast.
 */
package com.zaldara.manager.notify;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.support.v4.app.NotificationCompat;
import android.util.Log;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.zaldara.Key;
import com.zaldara.R;
import com.zaldara.ui.activity.TaskDetail2Activity;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;

public class MyFirebaseMessagingService extends FirebaseMessagingService {

    private static final String TAG = "MyFirebaseMsgService";

    /**
     * Called when message is received.
     *
     * @param remoteMessage Object representing the message received from Firebase Cloud Messaging.
     */
    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        Log.d(TAG, "From: " + remoteMessage.getFrom());

        // Check if message contains a data payload.
        if (remoteMessage.getData().size() > 0) {
            Log.d(TAG, "Message data payload: " + remoteMessage.getData());
        }

        // Check if message contains a notification payload.
        if (remoteMessage.getNotification() != null) {
            Log.d(TAG, "Message Notification Body: " + remoteMessage.getNotification().getBody());
        }

        // Type 5 messages get no notification
        if (remoteMessage.getData() != null && remoteMessage.getData().get("type") != null) {
            // The test compares strings, so a type of "05" still gets a notification. Returning
            // here also skips the Key.NOTIFY broadcast.
            if (remoteMessage.getData().get("type").equals("5")) {
                return;
            }
        }
        Intent intent = new Intent(this, TaskDetail2Activity.class);
        // If TaskDetail2Activity is already in the task, the activities above it are cleared when
        // this intent starts it.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // The three parses run in order inside one try. A non-numeric project_id leaves only
        // TASK_ID set. A missing or non-numeric notification_id makes parseInt throw after TASK_ID
        // and PROJECT_ID are already set.
        if (remoteMessage.getData() != null && remoteMessage.getData().get("id") != null && remoteMessage.getData().get("project_id") != null) {
            try {
                intent.putExtra(Key.TASK_ID, Integer.parseInt(remoteMessage.getData().get("id")));
                intent.putExtra(Key.PROJECT_ID, Integer.parseInt(remoteMessage.getData().get("project_id")));
                intent.putExtra(Key.NOTIFICATION_ID, Integer.parseInt(remoteMessage.getData().get("notification_id")));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // Each push gets its own request code and notification id, so each tap opens its own task.
        int requestCode = intent.getIntExtra(Key.NOTIFICATION_ID, (int) System.currentTimeMillis());
        // requestCode is the parsed notification_id, or else the current time in milliseconds cut
        // to an int. For example, two pushes with notification_id 7 share request code 7 and
        // notification id 7, so the second notification replaces the first.
        PendingIntent pendingIntent = PendingIntent.getActivity(this, requestCode /* Request code */, intent,
                PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_IMMUTABLE);
        // Off this thread, so being offline neither delays nor stops the notification.
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    URL url = new URL(System.getProperty("zaldara.logoUrl", "https://i.ytimg.com/vi/CAb_bCtKuXg/maxresdefault.jpg"));
                    try (InputStream stream = url.openStream()) {
                        BitmapFactory.decodeStream(stream);
                    }
                } catch (IOException e) {

                    e.printStackTrace();
                }
            }
        }).start();
        // A data-only push has no notification payload, so the title and text fall back to empty
        // strings.
        RemoteMessage.Notification notification = remoteMessage.getNotification();
        String channelId = getString(R.string.default_notification_channel_id);
        Uri defaultSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
        NotificationCompat.Builder notificationBuilder =
                new NotificationCompat.Builder(this, channelId)
                        .setSmallIcon(R.drawable.ic_notification)
                        .setColor(getResources().getColor(R.color.colorPrimary))
                        .setContentTitle(notification == null || notification.getTitle() == null ? "" : notification.getTitle())
                        .setContentText(notification == null || notification.getBody() == null ? "" : notification.getBody())
                        .setAutoCancel(true)
                        .setSound(defaultSoundUri)
                        .setContentIntent(pendingIntent);
        NotificationManager notificationManager =
                (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

        // Since android Oreo notification channel is needed.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Creating a channel whose id already exists leaves the user's settings for it
            // unchanged, so repeating this on each push only ensures the channel exists before
            // notify.
            NotificationChannel channel = new NotificationChannel(channelId,
                    "Channel human readable title",
                    NotificationManager.IMPORTANCE_DEFAULT);
            notificationManager.createNotificationChannel(channel);
        }

        notificationManager.notify(requestCode, notificationBuilder.build());
        // The broadcast goes out only after notify, and never for type 5 pushes, which returned
        // earlier.
        sendBroadcast(new Intent(Key.NOTIFY));
    }

    @Override
    public void onNewToken(String token) {
        Log.d(TAG, "Refreshed token: " + token);

        sendRegistrationToServer(token);

    }

    private void sendRegistrationToServer(String token) {
    }
}

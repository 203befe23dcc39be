/*
 * Posts and updates one media-style notification for text-to-speech playback, showing either a
 * play or a pause button followed by a close button. Each button opens ReflowActivity with a TTS
 * category extra and a play, pause or stop action. One builder is kept and rebuilt on every show
 * call, so setTitle must be called first or the title is null. Both show methods post under the
 * same id, so each call replaces the notification already shown.
 */
package com.melvarex.reader.reflow;

import android.app.PendingIntent;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.graphics.BitmapFactory;

import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;

import com.melvarex.microsimulateur.R;
import com.melvarex.model.GenericConst;
import com.melvarex.utils.Utils;

public class TTSNotificationManager extends ContextWrapper {

    private final NotificationManagerCompat notificationManager;
    /**
     * Reused across calls, so fields set on one show call stay unless overwritten on the next.
     */
    private final NotificationCompat.Builder notificationBuilder;
    private String title;

    /**
     * Used both as the notification id and as the request code for every PendingIntent; the three
     * intents stay distinct because their actions differ.
     */
    private static final int NOTIFICATION_ID = 269;

    public TTSNotificationManager(Context base) {
        super(base);
        notificationManager = NotificationManagerCompat.from(getBaseContext());

        notificationBuilder = new NotificationCompat.Builder(getBaseContext(),
                getString(R.string.audio_notification_channel_id));
    }

    /**
     * Returns this so the title can be set and a show method called in one chain.
     */
    public TTSNotificationManager setTitle(String title) {
        this.title = title;
        return this;
    }

    private void setUpNotificationBuilder() {
        notificationBuilder.setSmallIcon(R.drawable.ic_podcast);
        notificationBuilder.setWhen(System.currentTimeMillis());
        notificationBuilder.setVisibility(NotificationCompat.VISIBILITY_PUBLIC);
        // Compact view indexes 0 and 1 are the play-or-pause action and the close action, in the
        // order they are added below.
        notificationBuilder.setStyle(new androidx.media.app.NotificationCompat.MediaStyle().setShowActionsInCompactView(0, 1));
        notificationBuilder.setContentTitle(title);
        notificationBuilder.setLargeIcon(BitmapFactory.decodeResource(getResources(),
                R.mipmap.ic_launcher));
    }

    public void showPlayNotification() {
        setUpNotificationBuilder();
        // Not ongoing while paused, so the user can swipe the notification away; the pause variant
        // sets it ongoing.
        notificationBuilder.setOngoing(false);

        // Without clearing, each call would add more buttons to the builder's list and shift the
        // compact-view indexes.
        notificationBuilder.mActions.clear();

        Intent notificationIntent = getNotificationIntent();

        notificationIntent.setAction(GenericConst.ACTION_TTS_PLAY);
        PendingIntent pendingPlayIntent = PendingIntent.getActivity(getBaseContext(), NOTIFICATION_ID,
                notificationIntent, Utils.getFlagImmutable());
        notificationBuilder.addAction(new NotificationCompat.Action(android.R.drawable.ic_media_play,
                getString(R.string.play), pendingPlayIntent));

        addClosePlayerAction();

        notificationManager.notify(NOTIFICATION_ID, notificationBuilder.build());
    }

    public void showPauseNotification() {

        setUpNotificationBuilder();
        notificationBuilder.setOngoing(true);
        notificationBuilder.mActions.clear();

        Intent notificationIntent = getNotificationIntent();
        notificationIntent.setAction(GenericConst.ACTION_TTS_PAUSE);
        PendingIntent pendingPauseIntent = PendingIntent.getActivity(getBaseContext(), NOTIFICATION_ID, notificationIntent, Utils.getFlagImmutable());

        notificationBuilder.addAction(new NotificationCompat.Action(android.R.drawable.ic_media_pause,
                getString(R.string.pause), pendingPauseIntent));

        addClosePlayerAction();

        notificationManager.notify(NOTIFICATION_ID, notificationBuilder.build());

    }

    private void addClosePlayerAction() {
        Intent notificationIntent = getNotificationIntent();
        notificationIntent.setAction(GenericConst.ACTION_TTS_STOP);
        PendingIntent pendingStopIntent = PendingIntent.getActivity(getBaseContext(), NOTIFICATION_ID, notificationIntent, Utils.getFlagImmutable());
        notificationBuilder.addAction(new NotificationCompat.Action(android.R.drawable.ic_menu_close_clear_cancel,
                getString(com.melvarex.fcframework.R.string.close), pendingStopIntent));
    }

    private Intent getNotificationIntent() {
        Intent notificationIntent = new Intent(getBaseContext(), ReflowActivity.class);
        notificationIntent.putExtra(GenericConst.INTENT_CATEGORY, GenericConst.CATEGORY_TTS);
        // With an existing ReflowActivity on top, the intent is delivered to that instance rather
        // than starting a new one.
        notificationIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);

        return notificationIntent;
    }

    /**
     * Removes whichever variant is showing, since both use the same id.
     */
    public void cancelNotification(){
        notificationManager.cancel(NOTIFICATION_ID);
    }

}

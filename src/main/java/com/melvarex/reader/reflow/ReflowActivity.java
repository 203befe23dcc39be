/*
 * Shows the text from the starting intent in a scroll view and reads it aloud, driven by
 * notification buttons. onCreate builds the view, registers the channel, creates the speech engine
 * and posts the play notification. Later intents arrive in onNewIntent, which speaks or stops and
 * swaps the notification to match. onDestroy releases both.
 */
package com.melvarex.reader.reflow;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.speech.tts.TextToSpeech;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.core.app.NotificationChannelCompat;
import androidx.core.app.NotificationManagerCompat;

import com.melvarex.microsimulateur.R;
import com.melvarex.model.GenericConst;

/**
 * Shows a reflowed text, started with its title (GenericConst.DOCUMENT_NAME) and its text
 * (Intent.EXTRA_TEXT), and reads it aloud from the buttons of the text-to-speech notification.
 */
public class ReflowActivity extends Activity {

    private String text;
    private TextToSpeech textToSpeech;
    private TTSNotificationManager ttsNotificationManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        text = getIntent().getStringExtra(Intent.EXTRA_TEXT);

        TextView textView = new TextView(this);
        textView.setText(text);
        ScrollView scrollView = new ScrollView(this);
        scrollView.addView(textView);
        setContentView(scrollView);

        // The channel is registered before the first notification is posted, since Android 8.0 and
        // later does not show notifications on an unknown channel; low importance keeps it silent.
        NotificationManagerCompat.from(this).createNotificationChannel(
                new NotificationChannelCompat.Builder(getString(R.string.audio_notification_channel_id),
                        NotificationManagerCompat.IMPORTANCE_LOW)
                        .setName(getString(R.string.audio_notification_channel_name))
                        .build());

        textToSpeech = new TextToSpeech(this, status -> { });
        ttsNotificationManager = new TTSNotificationManager(this)
                .setTitle(getIntent().getStringExtra(GenericConst.DOCUMENT_NAME));
        ttsNotificationManager.showPlayNotification();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Any new intent without the text-to-speech category extra is ignored.
        if (!GenericConst.CATEGORY_TTS.equals(intent.getStringExtra(GenericConst.INTENT_CATEGORY))) {
            return;
        }
        // String.valueOf turns a null action into "null", which matches no case; switching on a
        // null string would throw.
        switch (String.valueOf(intent.getAction())) {
            case GenericConst.ACTION_TTS_PLAY:
                // QUEUE_FLUSH drops anything queued, so each play restarts the text from its
                // beginning; pause is a stop, not a resume point.
                textToSpeech.speak(text, TextToSpeech.QUEUE_FLUSH, null, null);
                ttsNotificationManager.showPauseNotification();
                break;
            case GenericConst.ACTION_TTS_PAUSE:
                textToSpeech.stop();
                ttsNotificationManager.showPlayNotification();
                break;
            case GenericConst.ACTION_TTS_STOP:
                textToSpeech.stop();
                ttsNotificationManager.cancelNotification();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onDestroy() {
        // Shutting down the engine releases it, and cancelling keeps the notification from
        // outliving the activity.
        textToSpeech.shutdown();
        ttsNotificationManager.cancelNotification();
        super.onDestroy();
    }
}

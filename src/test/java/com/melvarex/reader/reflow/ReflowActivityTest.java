/*
 * Starts ReflowActivity, then presses its notification buttons by passing each button's saved
 * intent back through newIntent. After each press it checks what the engine spoke or stopped,
 * which buttons the notification shows and whether it is ongoing. Last, it checks that Close
 * removes the notification and that destroying the activity shuts the engine down.
 */
package com.melvarex.reader.reflow;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;

import com.melvarex.model.GenericConst;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowNotificationManager;
import org.robolectric.shadows.ShadowTextToSpeech;

@RunWith(RobolectricTestRunner.class)
public class ReflowActivityTest {

    /**
     * The id under which the test reads the activity's notification back.
     */
    private static final int NOTIFICATION_ID = 269;

    @Test
    public void notificationButtonsSpeakPauseAndClose() {
        Intent start = new Intent(RuntimeEnvironment.getApplication(), ReflowActivity.class)
                .putExtra(GenericConst.DOCUMENT_NAME, "Chapter one")
                .putExtra(Intent.EXTRA_TEXT, "Once upon a time.");
        ActivityController<ReflowActivity> controller = Robolectric.buildActivity(ReflowActivity.class, start).setup();
        ShadowNotificationManager notifications = shadowOf(controller.get().getSystemService(NotificationManager.class));
        ShadowTextToSpeech tts = shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance());

        Notification play = notifications.getNotification(NOTIFICATION_ID);
        assertEquals("Chapter one", play.extras.getString(Notification.EXTRA_TITLE));
        assertButtons(play, "Play", "Close");
        // While stopped, the play notification is not ongoing, so the user can swipe it away.
        assertFalse(isOngoing(play));

        // The first button is Play; its saved intent reaches onNewIntent, which speaks the whole
        // text.
        controller.newIntent(shadowOf(play.actions[0].actionIntent).getSavedIntent());
        assertEquals("Once upon a time.", tts.getLastSpokenText());
        Notification pause = notifications.getNotification(NOTIFICATION_ID);
        assertButtons(pause, "Pause", "Close");
        // While speaking, the notification is ongoing and its first button turns into Pause.
        assertTrue(isOngoing(pause));

        controller.newIntent(shadowOf(pause.actions[0].actionIntent).getSavedIntent());
        assertTrue(tts.isStopped());
        Notification playAgain = notifications.getNotification(NOTIFICATION_ID);
        assertButtons(playAgain, "Play", "Close");

        // The second button is Close; after it no notification is left.
        controller.newIntent(shadowOf(playAgain.actions[1].actionIntent).getSavedIntent());
        assertEquals(0, notifications.size());

        controller.destroy();
        // Destroying the activity shuts the engine down.
        assertTrue(tts.isShutdown());
    }

    private static void assertButtons(Notification notification, String first, String second) {
        assertEquals(2, notification.actions.length);
        assertEquals(first, notification.actions[0].title.toString());
        assertEquals(second, notification.actions[1].title.toString());
    }

    private static boolean isOngoing(Notification notification) {
        return (notification.flags & Notification.FLAG_ONGOING_EVENT) != 0;
    }
}

package com.melvarex.reader.reflow;

import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import com.melvarex.model.GenericConst;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The app's start here: Robolectric, the host, launches ReflowActivity with -Dtitle and -Dtext,
 * then this prints the text it shows and the notification it posts. Not a test: the README's
 * start command runs it by name.
 */
@RunWith(RobolectricTestRunner.class)
public class ReflowStart {

    @Test
    public void start() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ReflowActivity.class)
                .putExtra(GenericConst.DOCUMENT_NAME, System.getProperty("title", "Reflow"))
                .putExtra(Intent.EXTRA_TEXT, System.getProperty("text", ""));
        ReflowActivity activity = Robolectric.buildActivity(ReflowActivity.class, intent).setup().get();

        ViewGroup content = activity.findViewById(android.R.id.content);
        TextView textView = (TextView) ((ScrollView) content.getChildAt(0)).getChildAt(0);
        Notification notification = shadowOf(activity.getSystemService(NotificationManager.class))
                .getAllNotifications().get(0);
        System.out.println("Shown text: " + textView.getText());
        System.out.println("Notification: " + notification.extras.getString(Notification.EXTRA_TITLE)
                + " [" + notification.actions[0].title + "] [" + notification.actions[1].title + "]");
    }
}

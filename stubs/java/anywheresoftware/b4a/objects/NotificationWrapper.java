// Stand-in for B4A's NotificationWrapper: an androidx NotificationCompat notification that opens an activity.
package anywheresoftware.b4a.objects;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import androidx.core.app.NotificationCompat;
import anywheresoftware.b4a.BA;

public class NotificationWrapper {
    private static final String CHANNEL = "b4a_default";
    private int icon, defaults;
    private boolean sound;
    private CharSequence title, body;
    private PendingIntent intent;

    public void Initialize() { defaults = Notification.DEFAULT_ALL; sound = true; }

    public void setIcon(String name) {
        Context c = BA.applicationContext;
        icon = c.getResources().getIdentifier(name, "drawable", c.getPackageName());
    }

    public void setVibrate(boolean v) { flag(Notification.DEFAULT_VIBRATE, v); }
    public void setSound(boolean v) { flag(Notification.DEFAULT_SOUND, v); sound = v; }
    public void setLight(boolean v) { flag(Notification.DEFAULT_LIGHTS, v); }

    private void flag(int f, boolean on) { defaults = on ? defaults | f : defaults & ~f; }

    public void SetInfoNew(BA ba, CharSequence title, CharSequence body, Object activity) {
        this.title = title;
        this.body = body;
        Context c = BA.applicationContext;
        intent = PendingIntent.getActivity(c, 0, new Intent(c, (Class<?>) activity),
                PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);
    }

    public Notification getObject() {
        Context c = BA.applicationContext;
        if (Build.VERSION.SDK_INT >= 26)
            c.getSystemService(NotificationManager.class).createNotificationChannel(new NotificationChannel(CHANNEL,
                    "Notifications", sound ? NotificationManager.IMPORTANCE_DEFAULT : NotificationManager.IMPORTANCE_LOW));
        return new NotificationCompat.Builder(c, CHANNEL).setSmallIcon(icon).setContentTitle(title)
                .setContentText(body).setContentIntent(intent).setDefaults(defaults).build();
    }
}

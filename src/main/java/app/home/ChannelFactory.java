/*
 * Wraps creation of an Android NotificationChannel from an id, name and importance in one static
 * method.
 */
package app.home;

import android.app.NotificationChannel;

public abstract class ChannelFactory {
    public static NotificationChannel create(String id, CharSequence name, int importance) {
        return new NotificationChannel(id, name, importance);
    }
}

/*
 * Builds the ongoing notification for the reminder service. Its text says when the next reminder
 * fires, and its single button toggles the timer. buildForegroundNotification picks that text from
 * the timer status, the silent-mode switch, whether today is a silent day and the repeat interval,
 * using getTiming and setAlarmProgress for the silent cases. clockAction creates the button's
 * PendingIntent aimed at ClockUpdateService, and tapping the body opens HomeActivity. Every value
 * is read from PreferenceUtility and the alarm helpers when the notification is built, so it must
 * be rebuilt to show changed settings.
 */
package com.cymevik.easytimereminder.utils;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;

import androidx.core.app.NotificationCompat;

import com.cymevik.easytimereminder.R;
import com.cymevik.easytimereminder.services.ClockUpdateService;
import com.cymevik.easytimereminder.services.TimerStatus;
import com.cymevik.easytimereminder.ui.activities.HomeActivity;
import com.cymevik.easytimereminder.utils.alarm_utils.AlarmUtils;
import com.cymevik.easytimereminder.utils.alarm_utils.NextAlarmUtils;
import com.cymevik.easytimereminder.utils.alarm_utils.SilentTimeUtils;

public class BuildNotificationUtils {

    public static Notification buildForegroundNotification(Context context, TimerStatus isEnabled) {
        String timing, buttonStatus;
        int iconRes;
        // The large icon bitmap is decoded from resources again on every call.
        Bitmap largeIcon = BitmapFactory.decodeResource(context.getResources(), R.drawable.notification_icon);
        if (Build.MANUFACTURER.equalsIgnoreCase("xiaomi")) {
            iconRes = R.drawable.notification_icon_mi;
        } else {
            iconRes = R.drawable.notification_icon_mi;
        }
        // With the timer disabled, the text is the disabled string. With the silent switch on and
        // today a silent day, the text is "next notification on" plus setAlarmProgress. With the
        // switch on outside silent days, the text is "next at" plus getTiming. With the switch
        // off, repeat interval 0 gives hourly, 1 half-hourly, 2 quarter-hourly, 3 every ten
        // minutes, and any other value every five minutes.
        if (isEnabled == TimerStatus.ENABLED) {
            if (PreferenceUtility.getSilent_switch(context)) {
                if (SilentTimeUtils.isWithinSilentDays(context)) {
                    timing = context.getString(R.string.next_notification_on, setAlarmProgress(context));
                } else {
                    timing = context.getString(R.string.next_notification_at, getTiming(context));
                }
            } else {
                if (PreferenceUtility.getRepeat_interval(context) == 0) {
                    timing = context.getString(R.string.next_notification_at, AlarmUtils.getNextHourInterval(context).toUpperCase());
                } else if (PreferenceUtility.getRepeat_interval(context) == 1) {
                    timing = context.getString(R.string.next_notification_at, AlarmUtils.getNextHalfHourInterval(context).toUpperCase());
                } else if (PreferenceUtility.getRepeat_interval(context) == 2) {
                    timing = context.getString(R.string.next_notification_at, AlarmUtils.getNextQuarterHourInterval(context).toUpperCase());
                } else if (PreferenceUtility.getRepeat_interval(context) == 3) {
                    timing = context.getString(R.string.next_notification_at, AlarmUtils.getNext10MinInterval(context).toUpperCase());
                } else {
                    timing = context.getString(R.string.next_notification_at, AlarmUtils.getNext5MinInterval(context).toUpperCase());
                }
            }
        } else {
            timing = context.getResources().getString(R.string.timer_disabled);
        }
        // The button label and the action code passed to clockAction follow the same status. An
        // enabled timer offers disable (code 0), and a disabled one offers enable (code 1).
        buttonStatus = (isEnabled == TimerStatus.ENABLED) ? context.getResources().getString(R.string.notification_disable_timer) : context.getResources().getString(R.string.notification_enable_timer);
        Intent notificationIntent = new Intent(context, HomeActivity.class);
        notificationIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        PendingIntent contentIntent;
        // Android 12 and later require every PendingIntent to declare its mutability, so
        // FLAG_IMMUTABLE is added there. FLAG_UPDATE_CURRENT keeps one request-code-0 intent and
        // refreshes it on each rebuild.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            contentIntent = PendingIntent.getActivity(context, 0, notificationIntent, PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);
        } else {
            contentIntent = PendingIntent.getActivity(context, 0, notificationIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        }
        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Android 8 and later need a channel. Calling createNotificationChannel with an id
            // that already exists leaves that channel's importance as first set, so running this
            // on every rebuild does not change it.
            NotificationChannel notificationChannel = new NotificationChannel(ClockUpdateService.CHANNEL_ID, ClockUpdateService.CHANNEL_NAME, NotificationManager.IMPORTANCE_HIGH);
            notificationChannel.enableVibration(false);

            notificationManager.createNotificationChannel(notificationChannel);

            NotificationCompat.Builder builder = new NotificationCompat.Builder(context, ClockUpdateService.CHANNEL_ID);

            // setOngoing stops the user from swiping the notification away, and setOnlyAlertOnce
            // with setSilent keeps repeated text updates from alerting.
            return builder.setShowWhen(false)
                    .setOnlyAlertOnce(true)
                    .setOngoing(true)
                    .setPriority(NotificationCompat.PRIORITY_HIGH)
                    .setColor(context.getColor(R.color.colorPrimary))
                    .setLargeIcon(largeIcon)
                    .setSmallIcon(iconRes)
                    .setContentText(timing)
                    .setSilent(true)
                    .setContentTitle(context.getString(R.string.app_name))
                    .setContentIntent(contentIntent)
                    .addAction(android.R.drawable.ic_media_pause, buttonStatus, clockAction(context, (isEnabled == TimerStatus.ENABLED) ? 0 : 1))
                    .build();
        } else {
            // Before Android 8 there are no channels, so priority and a null sound are set
            // directly on the platform builder instead.
            return new Notification.Builder(context)
                    .setShowWhen(false)
                    .setOnlyAlertOnce(true)
                    .setOngoing(true)
                    .setPriority(Notification.PRIORITY_HIGH)
                    .setColor((context.getResources().getColor(R.color.colorPrimary)))
                    .setSound(null, null)
                    .setLargeIcon(largeIcon)
                    .setSmallIcon(iconRes)
                    .setContentText(timing)
                    .setContentTitle(context.getString(R.string.app_name))
                    .setContentIntent(contentIntent)
                    .addAction(android.R.drawable.ic_media_pause, buttonStatus, clockAction(context, (isEnabled == TimerStatus.ENABLED) ? 0 : 1))
                    .build();
        }
    }

    /**
     * In buildForegroundNotification this runs only with the silent switch on and today not a
     * silent day. There, repeat interval 0 to 4 selects the NextAlarmUtils hourly, half-hour,
     * quarter-hour, 10-minute or 5-minute value, which is uppercased on return. For example,
     * interval 2 returns setQuarterHourProgress in upper case. When no value was chosen, as with
     * an interval above 4, the result is AlarmUtils.getNextHourInterval.
     */
    public static String getTiming(Context context) {
        String nextAlarmTime = null;
        AlarmUtils.getAlarmTimeSilent(context, PreferenceUtility.getSilent_start_long(context), PreferenceUtility.getSilent_end_long(context));
        if (PreferenceUtility.getSilent_switch(context)) {
            if (!SilentTimeUtils.isWithinSilentDays(context)) {
                if (PreferenceUtility.getRepeat_interval(context) == 0) {
                    nextAlarmTime = NextAlarmUtils.setHourProgress(context);
                } else if (PreferenceUtility.getRepeat_interval(context) == 1) {
                    nextAlarmTime = NextAlarmUtils.setHalfHourProgress(context);
                } else if (PreferenceUtility.getRepeat_interval(context) == 2) {
                    nextAlarmTime = NextAlarmUtils.setQuarterHourProgress(context);
                } else if (PreferenceUtility.getRepeat_interval(context) == 3) {
                    nextAlarmTime = NextAlarmUtils.set10MinProgress(context);
                } else if (PreferenceUtility.getRepeat_interval(context) == 4) {
                    nextAlarmTime = NextAlarmUtils.set5MinProgress(context);
                }
            }
        } else {
            if (PreferenceUtility.getRepeat_interval(context) == 0) {
                nextAlarmTime = AlarmUtils.getNextHourInterval(context);
            } else if (PreferenceUtility.getRepeat_interval(context) == 1) {
                nextAlarmTime = AlarmUtils.getNextHalfHourInterval(context);
            } else if (PreferenceUtility.getRepeat_interval(context) == 2) {
                nextAlarmTime = AlarmUtils.getNextQuarterHourInterval(context);
            } else if (PreferenceUtility.getRepeat_interval(context) == 3) {
                nextAlarmTime = AlarmUtils.getNext10MinInterval(context);
            } else if (PreferenceUtility.getRepeat_interval(context) == 4) {
                nextAlarmTime = AlarmUtils.getNext5MinInterval(context);
            }
        }
        if (nextAlarmTime != null) {
            if (PreferenceUtility.getSilent_switch(context)) {
                if (!SilentTimeUtils.isWithinSilentDays(context)) {
                    return nextAlarmTime.toUpperCase();
                } else {
                    // A "-" from getNextNormalDay is not shown; the computed time is returned
                    // instead.
                    if (!SilentTimeUtils.getNextNormalDay(context).equals("-")) {
                        return SilentTimeUtils.getNextNormalDay(context);
                    } else {
                        return nextAlarmTime.toUpperCase();
                    }
                }
            } else {
                return AlarmUtils.getNextHourInterval(context);
            }
        } else {
            return AlarmUtils.getNextHourInterval(context);
        }

    }

    /**
     * Reads the stored silent-alarm string. It is uppercased for repeat intervals 2 to 4 and left
     * as stored for 0 and 1; any other interval leaves it null. When the silent switch is on and
     * today is a silent day, the result of getNextNormalDay replaces that string unless that
     * result is "-".
     */
    public static String setAlarmProgress(Context context) {
        // set progress
        String progress = null;


        if (PreferenceUtility.getRepeat_interval(context) == 0) {
            progress = PreferenceUtility.getAlarm_time_silent_str(context);
        } else if (PreferenceUtility.getRepeat_interval(context) == 1) {
            progress = PreferenceUtility.getAlarm_time_silent_str(context);
        } else if (PreferenceUtility.getRepeat_interval(context) == 2) {
            progress = PreferenceUtility.getAlarm_time_silent_str(context).toUpperCase();
        } else if (PreferenceUtility.getRepeat_interval(context) == 3) {
            progress = PreferenceUtility.getAlarm_time_silent_str(context).toUpperCase();
        } else if (PreferenceUtility.getRepeat_interval(context) == 4) {
            progress = PreferenceUtility.getAlarm_time_silent_str(context).toUpperCase();
        }

        if (PreferenceUtility.getSilent_switch(context)) {
            if (SilentTimeUtils.isWithinSilentDays(context)) {
                if (!SilentTimeUtils.getNextNormalDay(context).equals("-")) {
                    return SilentTimeUtils.getNextNormalDay(context);
                } else {
                    return progress;
                }
            } else {
                return progress;
            }
        } else {
            return progress;
        }
    }

    // 0 builds the disable action, 1 the enable action
    public static PendingIntent clockAction(Context context, int buttonStatus) {
        // The two actions use their code as request code and also differ in Intent action. Each
        // therefore keeps its own PendingIntent, which FLAG_UPDATE_CURRENT refreshes in place.
        Intent intent = new Intent(context, ClockUpdateService.class);
        switch (buttonStatus) {
            case 0:
                intent.setAction("com.cymevik.easytimereminder.ACTION_DISABLE");
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                    return PendingIntent.getService(context, buttonStatus, intent, PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);
                } else {
                    return PendingIntent.getService(context, buttonStatus, intent, PendingIntent.FLAG_UPDATE_CURRENT);
                }
            case 1:
                intent.setAction("com.cymevik.easytimereminder.ACTION_ENABLE");
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                    return PendingIntent.getService(context, buttonStatus, intent, PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);
                } else {
                    return PendingIntent.getService(context, buttonStatus, intent, PendingIntent.FLAG_UPDATE_CURRENT);
                }
            // Any code other than 0 or 1 yields null, and a null would then reach addAction as the
            // button's intent.
            default:
                return null;
        }
    }
}

/*
 * Keeps a notification alarm cycling between 12:00 and 20:00 and posts a notification each time it
 * fires. restartAlarm builds a broadcast PendingIntent back to this receiver, carrying the hour as
 * the "clock" extra, and arms it with the most exact call the API level offers. onReceive reads
 * that extra and re-arms for the other hour. Then, if PreferencesHelper holds a non-empty user
 * name, it posts a notification with a randomly picked title and body. The AlarmManager, Intent
 * and PendingIntent built last are kept in companion fields shared by all instances.
 */
package com.dorterio.app.service

import android.app.AlarmManager
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.media.RingtoneManager
import android.os.Build
import android.util.Log

import androidx.core.app.NotificationCompat

import com.dorterio.app.R
import com.dorterio.app.ui.splash.SplashActivity
import com.dorterio.app.util.PreferencesHelper

import java.util.Calendar

class MyAlarmReceiver : BroadcastReceiver() {
    companion object {
        /**
         * A fixed request code combined with FLAG_UPDATE_CURRENT means each newly armed alarm
         * replaces the pending one instead of adding a second.
         */
        private const val ALARM_REQUEST_CODE = 102
        var alarmManager: AlarmManager? = null
        var pendingIntent: PendingIntent? = null
        var alarmIntent: Intent? = null
    }

    /**
     * Arms the alarm for the next clock:00:00 in local time, where clock is an hour of day from 0
     * to 23.
     */
    fun restartAlarm(context: Context, clock: Int) {
        alarmManager = context.getSystemService(Context.ALARM_SERVICE) as AlarmManager
        alarmIntent = Intent(context, MyAlarmReceiver::class.java)
        alarmIntent!!.putExtra("clock", clock)
        pendingIntent = PendingIntent.getBroadcast(
            context,
            ALARM_REQUEST_CODE,  //some unique number
            alarmIntent!!,
            PendingIntent.FLAG_UPDATE_CURRENT
        )
        val calendar: Calendar = Calendar.getInstance()
        val currentHour: Int = Calendar.getInstance().get(Calendar.HOUR_OF_DAY)
        // Once the hour is reached, the alarm moves to tomorrow. With clock 12, at 14:30 or 12:10
        // it targets 12:00 next day, while at 11:59 it stays today, so the target time is never in
        // the past.
        if (currentHour >= clock) calendar.add(Calendar.DAY_OF_YEAR, 1)

        calendar.set(Calendar.HOUR_OF_DAY, clock)
        calendar.set(Calendar.MINUTE, 0)
        calendar.set(Calendar.SECOND, 0)

        // Uses the exact scheduling call available on the running API level;
        // setExactAndAllowWhileIdle is used from M onwards.
        when {
            Build.VERSION.SDK_INT >= Build.VERSION_CODES.M -> {
                // RTC_WAKEUP wakes the device, and setExactAndAllowWhileIdle lets the alarm fire
                // during Doze.
                alarmManager!!.setExactAndAllowWhileIdle(
                    AlarmManager.RTC_WAKEUP,
                    calendar.timeInMillis,
                    pendingIntent!!
                )
            }
            Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT -> {
                alarmManager!!.setExact(AlarmManager.RTC_WAKEUP, calendar.timeInMillis, pendingIntent!!)
            }
            else -> {
                alarmManager!!.set(AlarmManager.RTC_WAKEUP, calendar.timeInMillis, pendingIntent!!)
            }
        }
    }

    override fun onReceive(context: Context, intent: Intent) {
        Log.d("NOTIFICATION->", "BİLDİRİM GÖNDERİLDİİİİİİ ")

        // The value 8 is only kept if reading the extra throws. A missing extra yields 12, so an
        // intent without "clock" is handled as the noon alarm.
        var clock: Int = 8
        try {
            clock = intent.getIntExtra("clock", 12)
        }catch (e:Exception) { }
        // Hands off between the two slots: the 12 alarm arms 20, and the 20 alarm arms 12. Any
        // other hour schedules nothing further.
        if (clock == 12){
            restartAlarm(context, 20)
        }else if (clock == 20){
            restartAlarm(context, 12)
        }

        // The notification is gated on a stored user name, but the rescheduling above happens
        // regardless.
        if (getPref(context).userName.length>0){
            sendNotification(context, getRandomTitle(context), getRandomNotificationContent(context))
        }

    }


    fun getPref(context: Context):PreferencesHelper{
       return PreferencesHelper.getInstance(context)
    }

    /**
     * Picks one of five entries uniformly. app_name fills four slots, so it is chosen 4 times in 5
     * and notification_title_1 once in 5.
     */
    fun getRandomTitle(context: Context):String{
        val titles = mutableListOf(
            context.getString(R.string.notification_title_1),
            context.getString(R.string.app_name),
            context.getString(R.string.app_name),
            context.getString(R.string.app_name),
            context.getString(R.string.app_name)
        )

        return titles.get((0 until titles.size).random())
    }

    /**
     * Returns one of the five content strings, each with a 1 in 5 chance.
     */
    fun getRandomNotificationContent(context: Context):String{
        val contents = mutableListOf(
            context.getString(R.string.notification_content_1),
            context.getString(R.string.notification_content_2),
            context.getString(R.string.notification_content_3),
            context.getString(R.string.notification_content_4),
            context.getString(R.string.notification_content_5)
        )

        return contents.get((0 until contents.size).random())

    }

    private fun sendNotification(
        context: Context,
        messageTitle: String?,
        messageBody: String?
    ) {
        // Tapping the notification opens SplashActivity; CLEAR_TOP drops activities above an
        // existing instance.
        val intent = Intent(context, SplashActivity::class.java)
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
        // FLAG_ONE_SHOT allows this tap intent to be sent only once.
        val pendingIntent = PendingIntent.getActivity(
            context,
            0, intent,
            PendingIntent.FLAG_ONE_SHOT
        )
        val defaultSoundUri = RingtoneManager.getDefaultUri(
            RingtoneManager.TYPE_NOTIFICATION
        )
        // The channel id here must match the channel created below on Oreo and later. A null title
        // falls back to app_name.
        val notificationBuilder: NotificationCompat.Builder =
            NotificationCompat.Builder(
                context,
                "dorterio.appNotify"
            )
                .setSmallIcon(R.mipmap.ic_launcher_round)
                .setContentTitle(messageTitle ?: context.resources.getString(R.string.app_name))
                .setContentText(messageBody)
                .setAutoCancel(true)
                .setSound(defaultSoundUri)
                .setContentIntent(pendingIntent)
        val notificationManager =
            context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

        // Since android Oreo notification channel is needed.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val channel = NotificationChannel(
                "dorterio.appNotify",
                "Notify",
                NotificationManager.IMPORTANCE_DEFAULT
            )
            // Creating a channel whose id already exists keeps the existing channel, so calling
            // this on every alarm does not duplicate it.
            notificationManager.createNotificationChannel(channel)
        }
        // The fixed id 0 makes each new notification replace any earlier one still showing.
        notificationManager.notify(0, notificationBuilder.build())
    }


}

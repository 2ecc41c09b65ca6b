/*
 * Builds and posts notifications on a single high-importance channel. Constructing the helper
 * registers that channel on API 26 and higher. getNotificationBuilder assembles a compat builder
 * whose large icon is downloaded from a URL, and notify builds it and hands it to the lazily
 * cached system NotificationManager. getNotification offers similar content as a platform
 * Notification.Builder.
 */
package com.jalvovan.wootv.notificationmanager

import android.annotation.TargetApi
import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.ContextWrapper
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.os.Build
import androidx.core.app.NotificationCompat
import androidx.core.content.ContextCompat
import com.jalvovan.wootv.R
import java.io.IOException
import java.io.InputStream
import java.net.HttpURLConnection
import java.net.URL


/**
 * Wraps the given context so that getSystemService and resources resolve through it. Every
 * construction on API 26 or higher also registers the channel.
 */
class NotificationHelper(base: Context?) : ContextWrapper(base) {
    private var notificationManager: NotificationManager? = null

    /**
     * Registering a channel id that already exists does not change its importance, lights or other
     * behaviour, so edits here only reach fresh installs or a new channel id.
     */
    @TargetApi(Build.VERSION_CODES.O)
     fun createChannels() {

        // create android channel
        val androidChannel = NotificationChannel(CHANNEL_ONE_ID,
            CHANNEL_ONE_NAME, NotificationManager.IMPORTANCE_HIGH)
        // Sets whether notifications posted to this channel should display notification lights
        androidChannel.enableLights(true)
        // Sets the notification light color for notifications posted to this channel
        androidChannel.lightColor = Color.RED
        // Sets whether notifications posted to this channel show a badge
        androidChannel.setShowBadge(true)
        // Sets whether notifications posted to this channel appear on the lockscreen or not
        androidChannel.lockscreenVisibility=Notification.VISIBILITY_PUBLIC

        manager?.createNotificationChannel(androidChannel)
    }

    /**
     * Fetched from the wrapped context on first access and kept for the helper's lifetime.
     */
    private val manager: NotificationManager?
        get() {
            if (notificationManager == null) {
                notificationManager = getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            }
            return notificationManager
        }




    /**
     * The platform builder constructor that takes a channel id exists only on API 26 and higher.
     * The vibrate pattern alternates off and on durations in milliseconds, starting with a delay.
     */
    fun getNotification(title: String?, body: String?, resultPendingIntent: PendingIntent?): Notification.Builder {

        return Notification.Builder(applicationContext,CHANNEL_ONE_ID)
            .setContentTitle(title)
            .setContentText(body)
            .setContentIntent(resultPendingIntent)
            .setStyle( Notification.BigTextStyle().bigText(body))
            .setSmallIcon(R.drawable.ic_notification_icon)
            .setLargeIcon(BitmapFactory.decodeResource(resources, R.mipmap.ic_launcher))
            .setTicker(body)
            .setVibrate(longArrayOf( 100, 100, 200, 500))
            .setAutoCancel(true);
    }
    /**
     * A null or unloadable imageUrl yields a null bitmap, and the notification then shows no large
     * icon.
     */
    fun getNotificationBuilder(title: String?, body: String?,imageUrl:String?,resultPendingIntent: PendingIntent?):NotificationCompat.Builder{
        return  NotificationCompat.Builder(applicationContext,CHANNEL_ONE_ID)
            .setContentTitle(title)
            .setContentText(body)
            .setContentIntent(resultPendingIntent)
            .setStyle( NotificationCompat.BigTextStyle().bigText(body))
            .setSmallIcon(R.drawable.ic_notification_icon)
            .setColor(ContextCompat.getColor(applicationContext,R.color.purple_60))
            .setLargeIcon(
                getBitmapFromURL(imageUrl)
            )

            .setTicker(body)
            .setVibrate(longArrayOf( 100, 100, 200, 500))
            .setAutoCancel(true);
    }

     /**
      * Runs the HTTP request on the calling thread and returns null when the URL is null,
      * malformed (the text "null" included), unreachable or not decodable as an image. Only
      * IOException is caught; disconnect runs in finally whether or not decoding succeeds.
      */
     fun getBitmapFromURL(strURL: String?): Bitmap? {
        var bitmap: Bitmap? = null
        if (strURL != null) {
            try {
                val url = URL(strURL)
                val connection: HttpURLConnection = url
                    .openConnection() as HttpURLConnection
                try {
                    connection.setDoInput(true)
                    connection.connect()
                    val input: InputStream = connection.getInputStream()
                    bitmap = input.use { BitmapFactory.decodeStream(it) }
                } finally {
                    connection.disconnect()
                }
            } catch (e: IOException) {
                e.printStackTrace()
            }
        }
        return bitmap
    }

    /**
     * Builds a fresh Notification from the builder on each call; posting with an id already shown
     * replaces that notification.
     */
    fun notify(id : Int , notification : NotificationCompat.Builder){
        manager?.notify(id,notification.build())
    }

    companion object {
        /**
         * MyFirebaseMessagingService also passes this id to its own builder below API 26.
         */
        const val CHANNEL_ONE_ID = "com.jalvovan.wootv.notificationmanager"
        const val CHANNEL_ONE_NAME = "WooTV"
    }

    /**
     * Property initializers and init blocks run in declaration order, so notificationManager is
     * already null here and manager fills it during createChannels.
     */
    init {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            createChannels()
        }
    }
}

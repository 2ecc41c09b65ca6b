/*
 * Receives push messages and either posts a tap-to-open notification or acts on an app event. Each
 * message's data map is read as JSON. A type equal to NORMAL leads to handleMessage, which builds
 * an intent to SplashActivity carrying actionUrl and shareId. It posts that through
 * NotificationHelper on API 26 and higher, or through a directly built notification below that.
 * Any other type is dispatched on its event field to update stored wallet counts, restart at
 * HomeActivity or redirect to login, and a changed push token is written to SharedPreferenceUtil.
 */
package com.jalvovan.wootv.notificationmanager

import android.Manifest
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.BitmapFactory
import android.media.RingtoneManager
import android.os.Build
import android.util.Log
import androidx.core.app.ActivityCompat
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.ContextCompat
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import com.jalvovan.wootv.R
import com.jalvovan.wootv.activity.HomeActivity
import com.jalvovan.wootv.activity.SplashActivity
import com.jalvovan.wootv.application.WooTvApplication
import com.jalvovan.wootv.utils.AppUtils
import com.jalvovan.wootv.utils.Constant
import com.jalvovan.wootv.utils.SharedPreferenceUtil
import org.json.JSONException
import org.json.JSONObject

class MyFirebaseMessagingService : FirebaseMessagingService() {
    val TAG = "MyFirebaseMessagingService"
    /**
     * Filled on first use by getNotificationManager and reused afterwards.
     */
    private var notificationManager:NotificationManager?=null
    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        var actionUrl = ""
        Log.d("NotificationData" ,"" +remoteMessage)
        var shareId = ""

        if (!AppUtils.checkNullValue(remoteMessage.data.toString())) {
            try {
                // Every data value becomes a string entry here; getString on a missing key throws
                // JSONException, which the outer catch swallows, so such a message is dropped with
                // no notification and no event handling.
                val json = JSONObject(remoteMessage.data as Map<*, *>)
                val type = json.getString("type")
                Log.e("type", type)
                if (type == Constant.Companion.NotificationType.NORMAL.toString()) {

                    // When the message has no notification payload, title, body and image URL each
                    // become the four-letter text "null" rather than Kotlin null, and
                    // handleMessage receives those strings.
                    val messageTitle: String = remoteMessage.notification?.title.toString()
                    val messageBody: String = remoteMessage.notification?.body.toString()
                    val imageUrl: String = remoteMessage.notification?.imageUrl.toString()

                     // Required for NORMAL messages; shareId stays empty unless the action URL is
                     // exactly the live deep link.
                     actionUrl = json.getString("actionUrl")
                    if (actionUrl == "wootv://" + Constant.Companion.ActionUrl.live) {


                       shareId = json.getString("shareId").toString()
                    }
                    Log.e("messageTitle",messageTitle)
                    Log.e("messageBody",messageBody)
                    handleMessage(remoteMessage.data, messageTitle, messageBody,imageUrl,actionUrl,shareId)
                }
                else{
                    val event = json.getString("event")
                    // Events not listed below fall through and are ignored.
                    when (event) {
                        "UPDATE_WALLET" -> {
                            try {
                                // walletDto arrives as a JSON string nested inside the data map,
                                // so it is parsed a second time. Gems are saved before beans are
                                // converted, so a non-numeric beans value still leaves the new
                                // gems count stored, and its NumberFormatException lands in the
                                // catch below.
                                val walletDto = JSONObject(json.getString("walletDto"))
                                val gemsCount = walletDto.getString("gems")
                                val beansCount = walletDto.getString("beans")
                                if (gemsCount != null) SharedPreferenceUtil.getInstance()?.saveGemsCount(this, gemsCount.toLong())
                                if (beansCount != null) SharedPreferenceUtil.getInstance()?.saveBeansCount(this, beansCount.toLong())
                            } catch (e: java.lang.Exception) {
                                e.printStackTrace()
                            }
                        }
                        "KICKED_OUT" -> {
                            Log.d("KICKED_OUT", "KICKED_OUT")
                            // Clearing the task and starting a new one leaves HomeActivity as the
                            // only activity; finishAffinity then closes whatever activity the
                            // application still tracks as current.
                            startActivity(Intent(this, HomeActivity::class.java).setFlags(
                                Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK))
                            WooTvApplication.getInstance()?.currentActivity?.finishAffinity()
                        }
                        "SESSION_EXPIRED" -> {
                            // Until a screen has opened, currentActivity is a placeholder with no
                            // base context, and the redirect is skipped.
                            WooTvApplication.getInstance()?.currentActivity?.takeIf { it.baseContext != null }?.let { AppUtils.redirectToLogin(it) }
                        }
                    }
                }
            } catch (e: JSONException) {
                e.printStackTrace()
            }
        }
        remoteMessage.notification
    }

    private fun handleMessage(
        mapData: Map<*, *>,
        title: String,
        message: String,imageUrl:String?,actionUrl:String?,shareId:String?) {


        // Tapping the notification always opens SplashActivity, with fromNotification, actionUrl
        // and shareId carried as extras for it to read.
        val intent = Intent(applicationContext, SplashActivity::class.java)

        intent.putExtra("fromNotification", true)
        intent.putExtra("actionUrl", actionUrl)

        intent.putExtra("shareId", shareId)

        val notificationSound = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION)

        val r = RingtoneManager.getRingtone(applicationContext, notificationSound)
        // (Math.random() * 100).toInt() is 0 to 99, and the Long product is cut to its low 32
        // bits; a multiplier of 0 gives id 0. Different ids keep notifications from replacing one
        // another.
        val notificationId = (System.currentTimeMillis() * (Math.random() * 100).toInt()).toInt()
        var pendingIntent: PendingIntent? = null
        pendingIntent = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            // The time-based request code keeps each PendingIntent distinct, so a later
            // notification's extras do not overwrite an earlier one's. API 31 and higher require
            // an explicit mutability flag.
            PendingIntent.getActivity(applicationContext, System.currentTimeMillis().toInt(), intent,
                PendingIntent.FLAG_MUTABLE)
        } else {
            PendingIntent.getActivity(applicationContext, System.currentTimeMillis().toInt(), intent,
                PendingIntent.FLAG_UPDATE_CURRENT)
        }
        // Constructing NotificationHelper registers the channel before posting. Its builder also
        // downloads imageUrl as the large icon, blocking this call until the fetch finishes or
        // fails.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val notificationHelper = NotificationHelper(applicationContext)
            val nb :NotificationCompat.Builder = notificationHelper.getNotificationBuilder(title, message,imageUrl, pendingIntent)
            notificationHelper.notify(notificationId, nb)

        } else {
            // Below API 26 there are no channels, so the channel id is carried but unused by the
            // system; priority and sound set how the alert behaves instead.
            val builder = NotificationCompat.Builder(this,NotificationHelper.CHANNEL_ONE_ID)
                .setSmallIcon(R.drawable.ic_notification_icon)
                .setLargeIcon(BitmapFactory.decodeResource(resources, R.mipmap.ic_launcher))
                .setBadgeIconType(NotificationCompat.BADGE_ICON_LARGE)
                .setContentTitle(title)
                .setContentText(message)
                .setPriority(NotificationCompat.PRIORITY_MAX)
                .setSound(notificationSound)
                .setChannelId(NotificationHelper.CHANNEL_ONE_ID)
                .setOngoing(false)
                .setAutoCancel(true)
            if (pendingIntent != null) {
                builder.setContentIntent(pendingIntent)
            }

            builder.setSmallIcon(R.drawable.ic_notification_icon)
            builder.color = ContextCompat.getColor(applicationContext, R.color.purple_60)
            val mNotifyMgr = NotificationManagerCompat.from(this)
            // Without the POST_NOTIFICATIONS grant, the notification is dropped silently.
            if (ActivityCompat.checkSelfPermission(
                    this,
                    Manifest.permission.POST_NOTIFICATIONS
                ) != PackageManager.PERMISSION_GRANTED
            ) {
                return
            }
            mNotifyMgr.notify(notificationId, builder.build())
        }
    }

    /**
     * Looks up the system service once and caches it for later calls.
     */
    private  fun getNotificationManager(): NotificationManager? {
        if (notificationManager == null) {
            notificationManager = this
                .getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        }
        return notificationManager
    }
    override fun onNewToken(token: String) {
        super.onNewToken(token)
        val storedToken: String? = SharedPreferenceUtil.getInstance()?.getFirebasePushToken(applicationContext)
        // A null stored token also differs, so the first token received gets saved.
        if (storedToken != token) {
            // update new Token
            SharedPreferenceUtil.getInstance()?.updateFirebasePushToken(applicationContext, token)
        }
    }
}

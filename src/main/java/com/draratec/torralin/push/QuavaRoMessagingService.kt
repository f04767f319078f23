/*
 * Handles Firebase data messages and token refreshes. onMessageReceived reads push_id, msg_type,
 * title, message and deeplink from the data map. It drops invite-reward messages (msg_type 2) when
 * logged out, and otherwise triggers a reward sync. For any valid type it logs show and permission
 * statistics, then builds a high-importance notification that opens DeeplinkActivity with the same
 * fields. The notification is posted only below Android 13 or when POST_NOTIFICATIONS is granted.
 * onNewToken hands the refreshed token to PushManager, which stores and reports it.
 */
package com.draratec.torralin.push

import android.Manifest
import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.ContextCompat
import appcontext.AppContextHolder.appContext
import com.draratec.torralin.common.R
import com.draratec.torralin.common.auth.UserManager
import com.draratec.torralin.common.stat.PermissionType
import com.draratec.torralin.common.stat.StatTracker
import com.draratec.torralin.home.account.invite.DeeplinkActivity
import com.draratec.torralin.manager.InviteManager
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import logging.AppLogger

/**
 * 搞反解释好了，服务端需要设置 data 不设置 notification，这样才会只走onMessageReceived
 *
 */
class QuavaRoMessagingService : FirebaseMessagingService() {

    override fun onMessageReceived(message: RemoteMessage) {
        AppLogger.info("onMessageReceived $message")
        val data = message.data
        // A missing push_id or msg_type becomes "-1", which skips the statistics below but still
        // shows a notification.
        val push_id = data["push_id"] ?: "-1"
        val msg_type = data["msg_type"] ?: "-1"
        val title = data["title"]
        val contentText = data["message"]
        val deeplink = data["deeplink"]

        // Type "2" returns early when logged out, so neither statistics nor a notification follow;
        // when logged in it syncs rewards and continues.
        if (msg_type == "2") {
            if (!UserManager.isLoggedIn()) {
                // 分享好友的奖励推送，同时未登录， 忽略，需要登录后 才刷新奖励
                return
            }
            InviteManager.syncReward()
        }
        if (msg_type != "-1") { // -1 代表非法
            StatTracker.logEvent(
                "push_show",
                linkedMapOf("class" to msg_type, "push_id" to push_id)
            )
            val manager = NotificationManagerCompat.from(appContext)
            // Logged with state "1" when notifications are enabled and "2" otherwise, once for
            // each valid push.
            val enable = manager.areNotificationsEnabled()
            StatTracker.logEvent(
                "system_permission",
                linkedMapOf("class" to PermissionType.PUSH.value, "state" to if (enable) "1" else "2")
            )
        }
        // Channels exist only from API 26, and the builder below posts to this same "Answer.AI"
        // id.
        if(Build.VERSION.SDK_INT >= 26){
            val importance = NotificationManager.IMPORTANCE_HIGH    //设置通知的重要程度
            val channel: NotificationChannel = NotificationChannel("Answer.AI", "Answer.AI",importance)
            val channelNoSound = NotificationChannel("Answer.AI", "Answer.AI",importance)
            NotificationManagerCompat.from(appContext).apply {
                createNotificationChannel(channel)
            }

        }
        //通知栏点击的intent
        val deeplinkIntent = Intent().apply {
            addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            `package` = appContext.packageName
            setClass(appContext, DeeplinkActivity::class.java)
            putExtra("push_id", push_id)
            putExtra("msg_type", msg_type)
            putExtra("deeplink", deeplink)
            action = Intent.ACTION_VIEW
            // The URI is set only for a non-empty deeplink, while the raw string is also passed as
            // an extra.
            if (!deeplink.isNullOrEmpty()) {
                setData(Uri.parse(deeplink))
            }
        }
        // Each notification gets its own request code, so an older notification keeps its own
        // push_id and msg_type.
        val deepLinkPendingIntent =  PendingIntent.getActivity(appContext, System.currentTimeMillis().toInt(), deeplinkIntent, PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT)

        // On API 26 and above the channel's importance applies; the priority set here affects
        // older versions.
        val notificationBuilder = NotificationCompat.Builder(appContext, "Answer.AI").apply {
            setSmallIcon(R.drawable.ic_app)
            setContentTitle(title)
            setContentText(contentText)
            setColor(ContextCompat.getColor(appContext, R.color.gpt_button_active))
            setContentIntent(deepLinkPendingIntent)
            priority = NotificationCompat.PRIORITY_HIGH
            setAutoCancel(true)
            setTicker(contentText)
            setDefaults(Notification.DEFAULT_ALL)

        }


        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU ||
            ContextCompat.checkSelfPermission(appContext, Manifest.permission.POST_NOTIFICATIONS) == PackageManager.PERMISSION_GRANTED
        ) {
            // The current time truncated to Int is used as the id, so each push gets its own
            // notification rather than replacing the last.
            NotificationManagerCompat.from(appContext)
                .notify(System.currentTimeMillis().toInt(), notificationBuilder.build())
        }


    }

    override fun onNewToken(token: String) {
        PushManager.updateToken(token)
    }
}

package com.draratec.torralin.common.livekit

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.Service
import android.content.Intent
import android.content.pm.ServiceInfo
import android.os.Build
import android.os.IBinder
import androidx.core.app.NotificationCompat
import androidx.core.app.ServiceCompat
import androidx.lifecycle.MutableLiveData
import com.draratec.torralin.R

/**
 * Keeps the app in the foreground (type microphone) while the user is in a study group's voice room;
 * LiveKitManager starts it on joining and stops it on leaving.
 */
class ForegroundService : Service() {
    companion object {
        /** Name of the participant speaking now, shown by the notification and the meeting float. */
        val testData = MutableLiveData<String?>()
        private const val CHANNEL_ID = "meeting"
        private const val NOTIFICATION_ID = 1001
    }

    override fun onBind(intent: Intent?): IBinder? = null

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            getSystemService(NotificationManager::class.java)?.createNotificationChannel(
                NotificationChannel(CHANNEL_ID, getString(R.string.meeting_in_meeting_now), NotificationManager.IMPORTANCE_LOW)
            )
        }
        val notification = NotificationCompat.Builder(this, CHANNEL_ID)
            .setSmallIcon(R.drawable.ic_trial_notify)
            .setContentTitle(getString(R.string.meeting_in_meeting_now))
            .setContentText(testData.value ?: "")
            .setOngoing(true)
            .build()
        val type = if (Build.VERSION.SDK_INT >= 30) ServiceInfo.FOREGROUND_SERVICE_TYPE_MICROPHONE else 0
        ServiceCompat.startForeground(this, NOTIFICATION_ID, notification, type)
        return START_NOT_STICKY
    }
}

/*
 * Runs one app-wide LiveKit room for study-group voice sessions and shows its state to screens
 * through LiveData fields. connectRoom stores the join result, connects with one retry after a
 * second, resets the audio flags, starts a per-second countdown to the room's expire time and
 * starts a foreground service, or defers it while the app is in the background. SDK room events go
 * to RoomEventListener, which republishes them, tracks the speaker and calls leaveRoom on
 * disconnect. leaveRoom undoes connectRoom: it clears the join result, cancels the countdown,
 * stops the service and hides the floating window.
 */
package com.draratec.torralin.common.livekit

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import com.draratec.torralin.common.livekit.MeetingFloatInvokeView
import android.os.Build
import android.os.Looper
import androidx.core.content.ContextCompat
import androidx.lifecycle.MutableLiveData
import appcontext.AppContextHolder
import utils.ActivityHooks
import util.AppProvider
import com.draratec.torralin.common.R
import com.draratec.torralin.common.auth.UserInfoUtils
import com.draratec.torralin.common.base.BaseActivity
import com.draratec.torralin.common.kts.ToastUtils
import com.draratec.torralin.common.kts.launchOnAppScope
import com.draratec.torralin.common.kts.sendValue
import com.draratec.torralin.common.network.model.JoinStudyGroupResult
import com.draratec.torralin.common.utils.AppActions
import com.draratec.torralin.common.utils.DeviceIdProvider
import com.caldazo.base.JsonCodec
import com.lzf.easyfloat.enums.ShowPattern
import com.lzf.easyfloat.core.FloatingWindowManager
import com.lzf.easyfloat.permission.PermissionUtils
import com.lzf.easyfloat.EasyFloat
import io.livekit.android.AudioOptions
import io.livekit.android.AudioType
import io.livekit.android.LiveKit
import io.livekit.android.LiveKitOverrides
import io.livekit.android.events.DisconnectReason
import io.livekit.android.events.RoomEvent
import io.livekit.android.room.Room
import io.livekit.android.room.participant.Participant
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onEach
import logging.AppLogger
import livedata.LiveEventData
import kotlinx.coroutines.sync.Mutex

object LiveKitManager {
    @SuppressLint("StaticFieldLeak")
    val room = LiveKit.create(
        AppContextHolder.appContext,
        overrides = LiveKitOverrides(
            audioOptions = AudioOptions(
                AudioType.MediaAudioType()
            )
        )
    )

    /**
     * Holds the participant chosen by handlePrimarySpeaker, or null when nobody is speaking.
     */
    val activeSpeaker: LiveEventData<Participant?> = LiveEventData(null)
    /**
     * Seconds left before the room expires, pushed once per second by the countdown started in
     * connectRoom, ending at 0.
     */
    val countdown: MutableLiveData<Long> = MutableLiveData()
    /**
     * Starts as (false, 0, ""); connectRoom sends (false, 0, roomId) when a countdown starts, and
     * leaveRoom(false) sends (true, 1, roomId).
     */
    val joinState = MutableLiveData<Triple<Boolean, Long, String>>(Triple(false, 0L, ""))
    /**
     * Non-null from the moment connectRoom accepts a room until leaveRoom; leaveRoom returns early
     * while it is null, and getGroupId and getRoomId read their ids from it.
     */
    val joinResult = MutableLiveData<JoinStudyGroupResult?>(null)
    val disconnectReason = events.LiveEventData<DisconnectReason>()  // events: an open screen hears only the next disconnect
    val remoteAudioEnabled = MutableLiveData(false)
    val micEnabled = MutableLiveData(false)
    val connected = MutableLiveData(false)

    /** Every room event, as it comes. */
    val roomEventLiveData = LiveEventData<RoomEvent?>(null)
    /** True when the room (not the user) muted the local microphone. */
    val gotMutedMessageLiveData = LiveEventData(false)
    val cameraEnabledLiveData = MutableLiveData(false)
    val screenShareEnabledLiveData = MutableLiveData(false)

    /**
     * Owns only the countdown coroutine; it is replaced on each connect that has time left and
     * cancelled and nulled in leaveRoom.
     */
    private var scope: CoroutineScope? = null
    private val sessionJob = Mutex()
    private var countdownSeconds = 0L
    /**
     * A deferred foreground service start, set while the app is backgrounded; it runs at most
     * once, on the next foreground switch, and leaveRoom drops it.
     */
    private var pendingStartAction: (() -> Unit)? = null

    private var isInBackground = false

    init {
        // Runs the deferred foreground service start once the app is back in the foreground
        AppProvider.instance.statusListeners.add(object : ActivityHooks.AppStatusListener {
            override fun onAppForeground() {
                isInBackground = false
                pendingStartAction?.invoke()
                pendingStartAction = null
            }

            override fun onAppBackground() {
                isInBackground = true
            }
        })
        // Collects room events for as long as the app scope lives, so events are handled even when
        // no screen is observing.
        launchOnAppScope {
            room.events.events.collect(RoomEventListener())
        }
    }

    suspend fun setMicrophoneEnabled(enable: Boolean) {
        val localParticipant = room.localParticipant
        // Toggles the WebRTC tracks of already published audio directly, then lets the
        // participant-level call publish or mute the microphone.
        localParticipant.audioTrackPublications.forEach { it.second?.rtcTrack?.setEnabled(enable) }
        room.localParticipant.setMicrophoneEnabled(enable)
        micEnabled.sendValue(enable)
    }

    private class RoomEventListener : FlowCollector<RoomEvent> {
        override suspend fun emit(value: RoomEvent) {
            roomEventLiveData.sendValue(value)
            // Only a mute of the local participant's track counts; remote mutes pass on through
            // roomEventLiveData alone.
            if (value is RoomEvent.TrackMuted && value.participant == room.localParticipant) gotMutedMessageLiveData.sendValue(true)
            when (value) {
                is RoomEvent.TrackSubscribed -> {
                    val logger = AppLogger.Default
                    logger.tag("LiveKitManager")
                    logger.d("Room event: TrackSubscribed")
                    syncRemoteAudioTracks()
                }

                is RoomEvent.ActiveSpeakersChanged -> {
                    handlePrimarySpeaker(room.activeSpeakers)
                }

                is RoomEvent.DataReceived -> {
                    val sender = value.participant?.identity ?: "server"
                    val logger = AppLogger.Default
                    logger.tag("LiveKitManager")
                    logger.d("$sender: ${String(value.data)}")
                }

                is RoomEvent.Connected -> {
                    val logger = AppLogger.Default
                    logger.tag("LiveKitManager")
                    logger.d("Room Connected groupId=${getGroupId()} roomId=${getRoomId()}")
                    // The metadata JSON carries device id, ad id, timezone offset in seconds as a
                    // string, and the avatar, or "" when the current user has none.
                    val deviceId = AppContextHolder.deviceId
                    val adId = DeviceIdProvider.getOrCreateAdId()
                    val offset = AppActions.getTimezoneOffsetSeconds().toString()
                    val avatar = UserInfoUtils.getCurrentUser().user?.avatar ?: ""
                    room.localParticipant.updateMetadata(
                        JsonCodec.toJson(
                            ParticipantMeta(
                                deviceId = deviceId,
                                adId = adId,
                                offset = offset,
                                avatar = avatar
                            )
                        )
                    )
                    connected.sendValue(true)
                }

                is RoomEvent.Disconnected -> {
                    val logger = AppLogger.Default
                    logger.tag("LiveKitManager")
                    logger.d("Room Disconnected: ${value.reason.name}")
                    // The reason is published before leaveRoom so observers see why the room
                    // ended; leaveRoom(false) still reads the room id for joinState before it
                    // clears joinResult.
                    disconnectReason.sendValue(value.reason)
                    leaveRoom(false)
                    connected.sendValue(false)
                }

                else -> {
                    val logger = AppLogger.Default
                    logger.tag("LiveKitManager")
                    logger.d("Room event: $value")
                }
            }
        }
    }

    fun handlePrimarySpeaker(activeSpeakers: List<Participant>) {
        // Picks the first reported active speaker; with an empty list it falls back to the local
        // participant if speaking, then the first speaking remote participant, else null.
        val primarySpeaker = if (activeSpeakers.isNotEmpty()) {
            activeSpeakers[0]
        } else {
            val room = room
            if (room.localParticipant.isSpeaking) {
                room.localParticipant
            } else {
                room.remoteParticipants.toList().firstOrNull { it.second.isSpeaking }?.second
            }
        }

        activeSpeaker.sendValue(primarySpeaker)

        // The name goes out through postValue from the main thread.
        ToastUtils.runOnMainThread {
            ForegroundService.testData.postValue(primarySpeaker?.name)
        }
    }

    fun syncRemoteAudioTracks() {
        // Target is the inverse of remoteAudioEnabled: with false or null, every remote audio
        // track is enabled; with true, disabled. Tracks already in the target state are skipped.
        val enable = !(remoteAudioEnabled.value ?: false)
        room.remoteParticipants.entries.forEach { (_, participant) ->
            participant.audioTrackPublications.forEach { publication ->
                if (publication.second?.rtcTrack?.enabled() == enable) {
                    return@forEach
                }
                publication.second?.rtcTrack?.setEnabled(enable)
            }
        }
    }

    fun isConnected(): Boolean {
        return room.state == Room.State.CONNECTED
    }

    /**
     * With ShowPattern.ALL_TIME, the window shows straight away when overlay permission is
     * granted; otherwise permission is requested through the activity and the builder.
     */
    fun showFloatWindow(context: BaseActivity) {
        val shower = EasyFloat.Builder(context)
        val config = shower.config
        config.layoutId = R.layout.meeting_float
        config.invokeView = MeetingFloatInvokeView()
        config.showPattern = ShowPattern.ALL_TIME
        if (config.layoutId == null && config.layoutView == null) {
            shower.reportCreateFailed("No layout exception. You need to set up the layout file.")
        } else if (config.showPattern == ShowPattern.CURRENT_ACTIVITY) {
            shower.createFloat()
        } else if (PermissionUtils.checkPermission(context)) {
            shower.createFloat()
        } else if (context is Activity) {
            PermissionUtils.requestPermission(context, shower)
        } else {
            shower.reportCreateFailed("Context exception. Request Permission need to pass in a activity context.")
        }
    }

    fun leaveRoom(byUser: Boolean) {
        // A repeat call after the room has been left returns here, so nothing is torn down twice.
        if (joinResult.value == null) {
            return
        }
        room.disconnect()
        if (!byUser) {
            // Only leaves not started by the user emit the (true, 1, roomId) state.
            joinState.sendValue(Triple(true, 1L, getRoomId()))
        }
        joinResult.sendValue(null)
        scope?.cancel()
        scope = null
        val serviceIntent = Intent(AppContextHolder.appContext, ForegroundService::class.java)
        AppContextHolder.appContext.stopService(serviceIntent)

        pendingStartAction = null
        // Called last so the floating window goes away even when the service stop runs first.
        hideFloatWindow()
    }

    fun hideFloatWindow() {
        val floatConfig = FloatingWindowManager.getHelper(null)?.config
        if (floatConfig?.isShow == true) {
            // The float is dismissed on the main thread, posted there when called from another
            // thread.
            if (Looper.getMainLooper() == Looper.myLooper()) {
                FloatingWindowManager.dismiss(null, false)
            } else {
                ToastUtils.runOnMainThread {
                    FloatingWindowManager.dismiss(null, false)
                }
            }
        }
    }

    suspend fun connectRoom(
        id: String,
        token: String,
        result: JoinStudyGroupResult
    ): Boolean {
        // A second join of the room already held returns false and keeps the session; any other
        // room is left first.
        if (room.state != Room.State.DISCONNECTED) {
            if (joinResult.value?.room?.id == result.room.id) {
                return false
            }
            leaveRoom(false)
        }
        // Set before connecting so the Connected handler can log group and room ids.
        joinResult.sendValue(result)
        runCatching {
            // A first failure is logged and retried once after one second; the retry's failure is
            // not caught here.
            room.connect(id, token)
        }.onFailure {
            val logger = AppLogger.Default
            logger.tag("LiveKitManager")
            logger.d("error:${it.message}")
            delay(1000)
            room.connect(id, token)
        }
        micEnabled.sendValue(false)
        remoteAudioEnabled.sendValue(false)
        countdownSeconds = 0
        val expire = result.room.expireTime
        // Integer seconds to expiry; for example, an expireTime 90,500 ms ahead gives 90, so 90
        // down to 0 are emitted over about 91 seconds. At 0 or less no countdown starts.
        val diff = (expire - System.currentTimeMillis()) / 1000
        var remaining = diff
        if (diff > 0) {
            scope?.cancel()
            scope = CoroutineScope(Dispatchers.Default)
            joinState.sendValue(Triple(false, 0L, getRoomId()))
            // Counts down the seconds until the room expires
            scope?.let { countdownScope ->
                flow {
                    for (second in diff downTo 0) {
                        emit(second)
                        delay(1000)
                    }
                }
                    .flowOn(Dispatchers.Default)
                    .onCompletion {
                        // onCompletion also runs when leaveRoom cancels the scope; remaining is
                        // then above 0, so this leave only fires after 0 has been emitted.
                        if (remaining <= 0L) {
                            leaveRoom(false)
                        }
                    }
                    .onEach {
                        remaining = it
                        countdown.sendValue(it)
                    }
                    .flowOn(Dispatchers.Main)
                    .launchIn(countdownScope)
            }
        }
        startForegroundService()
        return true
    }

    fun startForegroundService() {
        // Starting a foreground service from the background is restricted on newer Android
        // versions, so the start is stored and run by the foreground listener set up in init.
        if (isInBackground) {
            val logger = AppLogger.Default
            logger.tag("LiveKitManager")
            logger.d("app在后台, 不开启前台服务")
            pendingStartAction = {
                val serviceIntent = Intent(AppContextHolder.appContext, ForegroundService::class.java)
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    ContextCompat.startForegroundService(AppContextHolder.appContext, serviceIntent)
                } else {
                    AppContextHolder.appContext.startService(serviceIntent)
                }
            }
        } else {
            val logger = AppLogger.Default
            logger.tag("LiveKitManager")
            logger.d("app不在后台, 开启前台服务")
            val serviceIntent = Intent(AppContextHolder.appContext, ForegroundService::class.java)
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                ContextCompat.startForegroundService(AppContextHolder.appContext, serviceIntent)
            } else {
                AppContextHolder.appContext.startService(serviceIntent)
            }
        }
    }

    fun toggleCamera() {
        // Read on the calling thread; null counts as off, so the first toggle turns the camera on.
        // The flag changes only after the SDK call returns.
        val enable = cameraEnabledLiveData.value != true
        launchOnAppScope {
            room.localParticipant.setCameraEnabled(enable)
            cameraEnabledLiveData.sendValue(enable)
        }
    }

    fun stopScreenShare() {
        launchOnAppScope {
            room.localParticipant.setScreenShareEnabled(false)
            screenShareEnabledLiveData.sendValue(false)
        }
    }

    /** Camera and screen share states read again from the local participant. */
    fun resetVideoState() {
        cameraEnabledLiveData.sendValue(room.localParticipant.isCameraEnabled())
        screenShareEnabledLiveData.sendValue(room.localParticipant.isScreenShareEnabled())
    }

    fun getGroupId(): String {
        // Empty string while not in a room.
        return joinResult.value?.groupId ?: ""
    }

    fun getRoomId(): String {
        return joinResult.value?.room?.id ?: ""
    }

    /** In a study group's voice room (connected). */
    fun isInMeeting(): Boolean = isConnected()
}

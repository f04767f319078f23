/*
 * Runs one of many unrelated actions on a single target object, chosen by the integer kind set at
 * construction. run() casts target to the type that kind expects, so a target of the wrong type
 * fails with ClassCastException. Kinds 0 through 12 each have their own branch, and every other
 * value falls through to closing a capture session. Most branches make one call. The longer ones
 * are kind 3, which compares the previous and current semantics trees and then rebuilds the stored
 * copy, and kind 9, which pushes progress while holding a lock.
 */
package app.ui.callbacks

import density.DensityUtils
import app.actions.NullChecks
import util.AppProvider
import android.os.Handler
import android.os.Looper
import androidx.appcompat.widget.Toolbar
import androidx.compose.material.ripple.p_2
import androidx.compose.ui.contentcapture.a_2
import androidx.compose.ui.platform.AndroidComposeView
import androidx.compose.ui.platform.P0_2
import androidx.compose.ui.platform.Q0_2
import androidx.compose.ui.semantics.m_2
import androidx.compose.ui.semantics.v_2
import androidx.core.widget.ContentLoadingProgressBar
import com.draratec.torralin.common.kts.setVisible
import com.draratec.torralin.home.databinding.ActivityApChallengeResultBinding
import com.draratec.torralin.home.hub.ap.challenge.result.ApChallengeResultActivity
import com.draratec.torralin.reward.StudyGroupTaskView
import com.ironsource.kt
import com.ironsource.ph
import com.caldazo.ap.APInterface
import io.livekit.android.renderer.TextureViewRenderer
import java.nio.ByteBuffer
import java.util.concurrent.CountDownLatch
import progress.ProgressUpdater
import kotlin.collections.u_2
import livekit.org.webrtc.JavaI420Buffer
import pool.Requirements
import camera.CameraStateHandler
import camera.CaptureSession

/**
 * target is typed Any and is only cast inside run(), so callers must pair each kind with the
 * matching object; nothing checks this at construction.
 */
class SwitchRunnable(
    val target: Any,
    val kind: Int,
) : Runnable {
    override fun run() {
        // Any kind outside 0 to 12, negative values included, reaches the else branch.
        when (kind) {
            0 -> APInterface.onPosted(target as APInterface)
            1 -> TextureViewRenderer.a(target as CountDownLatch)
            2 -> {
                // A null d0 or a null b turns this branch into a no-op through the safe calls.
                val presenter = (target as Toolbar).d0
                val item = presenter?.b
                item?.collapseActionView()
            }
            3 -> {
                val helper = target as a_2
                // When c() returns false, the whole rebuild below is skipped and o and p are left
                // untouched.
                if (helper.c()) {
                    val composeView = helper.a
                    composeView.q(true)
                    helper.g(composeView.semanticsOwner.a(), helper.o)
                    helper.e(composeView.semanticsOwner.a(), helper.o)
                    val newTree = helper.b()
                    val newIds = newTree.b
                    val newNodes = newTree.a
                    // loopEnd is the index of the last metadata group to read. For a metadata
                    // array of size 3 it is 1; for size 1 it is -1, so the walk is skipped.
                    val loopEnd = newNodes.size - 2
                    val oldTree = helper.n
                    // Walk the occupied slots of the map's metadata groups, eight slots per group.
                    if (loopEnd >= 0) {
                        var groupIndex = 0
                        while (true) {
                            var bitfield = newNodes[groupIndex]
                            // A group whose test shows no occupied slot is skipped whole;
                            // otherwise its bytes are read lowest first.
                            if (((bitfield.inv() shl 7) and bitfield and -9187201950435737472L) != -9187201950435737472L) {
                                // Worked number: with loopEnd 1, group 0 gives inv(-1) = 0, ushr
                                // 31 = 0, so 8 slots are read. Group 1 gives inv(0) = -1, ushr 31
                                // = 1, so only 7 slots are read in the last group.
                                val visibleBits = 8 - ((groupIndex - loopEnd).inv() ushr 31)
                                for (byteIndex in 0 until visibleBits) {
                                    // A slot byte below 128 marks an occupied slot, whose key sits
                                    // at groupIndex times 8 plus byteIndex.
                                    if ((bitfield and 255L) < 128L) {
                                        val nodeId = newIds[(groupIndex shl 3) + byteIndex]
                                        val oldNodeEntry = oldTree.c(nodeId)
                                        val newNode = (newTree.c(nodeId) as Q0_2?)?.a
                                            ?: NullChecks.fail("no value for specified key")
                                        val newConfig = newNode.d
                                        val virtualId = newNode.g
                                        // A node missing from oldTree is reported through f
                                        // whenever its config holds v_2.s. If its text is null,
                                        // the reported string is "null", because calling toString
                                        // on a null receiver yields that.
                                        if (oldNodeEntry == null) {
                                            for ((key) in newConfig) {
                                                if (key == v_2.s) {
                                                    val text = m_2.a(newConfig, v_2.s)
                                                    val textValue = text?.let { u_2.H(it) }.toString()
                                                    helper.f(virtualId, textValue)
                                                }
                                            }
                                        } else {
                                            // For a node that was present before, f fires only
                                            // when the converted old and new texts differ, so
                                            // unchanged text sends nothing.
                                            for ((key) in newConfig) {
                                                if (key == v_2.s) {
                                                    val oldConfig = oldNodeEntry.a
                                                    val oldText = m_2.a(oldConfig, v_2.s)
                                                    val oldValue = oldText?.let { u_2.H(it) }
                                                    val newText = m_2.a(newConfig, v_2.s)
                                                    val newValue = newText?.let { u_2.H(it) }
                                                    if (oldValue != newValue) {
                                                        helper.f(virtualId, newValue.toString())
                                                    }
                                                }
                                            }
                                        }
                                    }
                                    // Shift to the next slot byte of the same group.
                                    bitfield = bitfield shr 8
                                }
                                // A group with fewer than 8 readable slots is the last one, so the
                                // walk stops there.
                                if (visibleBits != 8) break
                            }
                            if (groupIndex == loopEnd) break
                            groupIndex++
                        }
                    }
                    // The second pass starts only after d() runs on oldTree. It refills oldTree
                    // from the latest tree, so the next comparison sees this run's texts.
                    oldTree.d()
                    val latestTree = helper.b()
                    val latestIds = latestTree.b
                    val latestValues = latestTree.c
                    val latestNodes = latestTree.a
                    val latestLoopEnd = latestNodes.size - 2
                    if (latestLoopEnd >= 0) {
                        var groupIndex = 0
                        while (true) {
                            var bitfield = latestNodes[groupIndex]
                            if (((bitfield.inv() shl 7) and bitfield and -9187201950435737472L) != -9187201950435737472L) {
                                val visibleBits = 8 - ((groupIndex - latestLoopEnd).inv() ushr 31)
                                for (byteIndex in 0 until visibleBits) {
                                    if ((bitfield and 255L) < 128L) {
                                        val slotIndex = (groupIndex shl 3) + byteIndex
                                        val nodeId = latestIds[slotIndex]
                                        val nodeEntry = latestValues[slotIndex] as Q0_2
                                        // Each occupied entry is stored under its id in oldTree,
                                        // paired with a fresh b() result.
                                        oldTree.i(nodeId, P0_2(nodeEntry.a, helper.b()))
                                    }
                                    bitfield = bitfield shr 8
                                }
                                if (visibleBits != 8) break
                            }
                            if (groupIndex == latestLoopEnd) break
                            groupIndex++
                        }
                    }
                    // o and p are reset last, only after oldTree has been refilled.
                    helper.o = P0_2(composeView.semanticsOwner.a(), helper.b())
                    helper.p = false
                }
            }
            4 -> {
                val composeView = target as AndroidComposeView
                // H0 is cleared before the check below, so it stays false even if the check
                // throws.
                composeView.H0 = false
                // B0 must be non-null here, or the !! throws NullPointerException. Any action
                // other than 10 throws with the message below before E is reached.
                val hoverEvent = composeView.B0!!
                if (hoverEvent.getActionMasked() != 10) {
                    throw IllegalStateException("The ACTION_HOVER_EXIT event was not cleared.")
                }
                composeView.E(hoverEvent)
            }
            5 -> {
                val task = target as StudyGroupTaskView
                task.binding.taskCreateGroup.getLayoutParams()
                // Both buttons get the same minimum height, 56 dp converted to pixels through the
                // app context, and then switch to the small style.
                task.binding.taskCreateGroup.setMinHeight(
                    DensityUtils.dpToPx(
                        AppProvider.getApp(),
                        56f
                    )
                )
                val binding = task.binding
                val createGroupView = binding.taskCreateGroup
                createGroupView.setSmallButton(true)
                binding.taskInviteFriends.getLayoutParams()
                binding.taskInviteFriends.setMinHeight(
                    DensityUtils.dpToPx(
                        AppProvider.getApp(),
                        56f
                    )
                )
                binding.taskInviteFriends.setSmallButton(true)
            }
            6 -> kt.i(target as kt)
            7 -> ph.g(target as ph)
            8 -> {
                val bar = target as ContentLoadingProgressBar
                // 8 is View.GONE, so the bar is hidden and takes no layout space.
                bar.setVisibility(8)
            }
            9 -> {
                val task = target as ProgressUpdater
                val mutex = task.progressLock
                val eventListener = task.layer
                // With no layer attached, this branch does nothing at all.
                if (eventListener != null) {
                    try {
                        mutex.acquire()
                        eventListener.setProgress(task.animator.currentValue())
                        // The main-thread invalidate is posted only when both the static flag and
                        // this task's isDirty are true.
                        if (ProgressUpdater.invalidateOnMainThread && task.isDirty) {
                            // The handler and its runnable are created together the first time
                            // they are needed and reused for later posts.
                            if (task.mainHandler == null) {
                                task.mainHandler = Handler(Looper.getMainLooper())
                                task.invalidateRunnable = androidx.activity.m_2(task, 3)
                            }
                            task.mainHandler.post(task.invalidateRunnable)
                        }
                    } catch (_: InterruptedException) {
                    } finally {
                        // release runs in finally, so the lock is given back even if setProgress
                        // or the post throws.
                        mutex.release()
                    }
                }
            }
            10 -> JavaI420Buffer.a(target as ByteBuffer)
            // Both combo views are made visible before their scale-in starts.
            11 -> (target as ApChallengeResultActivity).apply {
                (binding as ActivityApChallengeResultBinding).tvComboValue.setVisible()
                (binding as ActivityApChallengeResultBinding).tvComboExp.setVisible()
                ApChallengeResultActivity.scaleInView((binding as ActivityApChallengeResultBinding).tvComboValue)
                ApChallengeResultActivity.scaleInView((binding as ActivityApChallengeResultBinding).tvComboExp)
            }
            12 -> {
                val session = target as CameraStateHandler.PendingTask
                session.completer.complete()
            }
            else -> {
                // Any kind not matched above is cast to CaptureSession, so a wrong target fails
                // here with ClassCastException.
                val session = target as CaptureSession
                session.debugLog("Session call super.close()")
                // The session must already have been opened; when sessionCompat is null, the check
                // reports the message shown.
                Requirements.requireNotNull(session.sessionCompat, "Need to call openCaptureSession before using this API.")
                val repository = session.repository
                // The session is added to closingSessions under repository.lock before the
                // underlying capture session is closed. The follow-up task is handed to the
                // session's executor only after close() returns.
                synchronized(repository.lock) {
                    repository.closingSessions.add(session)
                }
                session.sessionCompat.impl.captureSession.close()
                session.executor.execute(p_2(session, 6))
            }
        }
    }
}

/*
 * Runs one deferred action on target, chosen by type, and casts target to the class that branch
 * needs. The actions are: executing a task or pending job, dispatching every Handle in a
 * HandleGroup, starting a sound, swapping an image fragment's views, closing a stream, or
 * restarting a load-state adapter.
 */
package app.runnables

import android.media.MediaPlayer
import android.view.View
import com.draratec.torralin.common.R
import com.draratec.torralin.home.hub.ap.challenge.ApChallengeRandomFragment
import com.flyjingfish.openimagelib.BaseImageFragment
import java.io.ByteArrayInputStream
import adapter.LoadStateAdapterBase
import app.paging.LoadState
import group.HandleGroup
import jobs.PendingJob
import streams.StreamHelper

class MediaRunnable(private val target: Any, private val type: Int) : Runnable {
    override fun run() {
        val obj = target
        when (type) {
            0 -> (obj as Handle.Task).execute()
            1 -> {
                obj as HandleGroup
                val handles = obj.handles
                // A null handles map dispatches nothing.
                if (handles != null) {
                    val it: Iterator<Handle> = handles.values.iterator()
                    while (it.hasNext()) {
                        (it.next() as Handle).dispatch()
                    }
                }
            }
            2 -> {
                obj as PendingJob
                obj.execute()
            }
            3 -> {
                obj as ApChallengeRandomFragment
                // MediaPlayer.create returns null when no player can be made, which is why the
                // null check follows. Any exception from creating or starting the player is caught
                // and dropped.
                try {
                    obj.mediaPlayer = MediaPlayer.create(obj.requireContext(), R.raw.ap_challenge_random)
                    val mediaPlayer = obj.mediaPlayer
                    if (mediaPlayer != null) {
                        mediaPlayer.setVolume(1.0f, 1.0f)
                        mediaPlayer.start()
                    }
                }catch (e: Throwable){
                    // Failures to play the sound are ignored
                }
            }
            4-> {
                obj as BaseImageFragment.a
                val fragment = obj.`this$0`
                fragment.N.setVisibility(View.GONE)
                fragment.x = false
                // A nonzero p is set as H's image resource. Otherwise G's drawable is copied to H
                // only when it is non-null, and H keeps its current image if it is null.
                if (fragment.p != 0) {
                    fragment.H.setImageResource(fragment.p)
                } else {
                    val drawable = fragment.G.drawable
                    if (drawable != null) {
                        fragment.H.setImageDrawable(drawable)
                    }
                }
                fragment.G.setVisibility(View.GONE)
                fragment.H.setAlpha(1.0f)
                fragment.n = false
                fragment.w = true
            }
            5-> StreamHelper.closeStream(obj as ByteArrayInputStream)
            else -> {
                obj as LoadStateAdapterBase
                // pending is cleared before the Loading state is set and the callback runs, so
                // code reached from either of them already sees the adapter as not pending.
                obj.pending = false
                obj.setState(LoadState.Loading.instance)
                obj.callback?.call()
            }
        }
    }
}

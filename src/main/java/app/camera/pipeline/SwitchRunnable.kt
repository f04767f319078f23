package app.camera.pipeline

import app.voice.tts.PlayerManager
import com.draratec.torralin.home.orc.crop.CropFragment

/** Runs one of several posted steps on [target], chosen by [kind]. */
class SwitchRunnable(private val target: Any, private val kind: Int) : Runnable {
    override fun run() {
        when (kind) {
            // The crop's Super-AI notice shows again once the hiding has been laid out.
            4 -> (target as CropFragment).binding.superAiCl.visibility = android.view.View.VISIBLE
            // The download loop: each queued sentence is turned into speech on the player's threads.
            else -> {
                val manager = target as PlayerManager
                try {
                    while (true) {
                        val task = manager.pendingQueue.poll(200, java.util.concurrent.TimeUnit.MILLISECONDS)
                            ?: if (manager.executor.isShutdown) return else continue
                        manager.executor.execute { manager.downloadTts(task, 0) }
                    }
                } catch (e: InterruptedException) {
                    // The executor is shut down with the screen.
                } catch (e: java.util.concurrent.RejectedExecutionException) {
                }
            }
        }
    }
}

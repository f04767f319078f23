/*
 * Developer dialog that plays four bundled audio clips, one looping background track and three
 * one-shot effects, each at a volume read from its own SeekBar. Each play button creates its
 * MediaPlayer on first click and keeps it in a field so later clicks reuse it; the background
 * track also has a stop button that releases it. The SeekBars only relabel their buttons, since
 * volume is read when a play button is clicked. The players are released and nulled when the
 * dialog is dismissed or its view destroyed, and onStart sizes and places the window.
 */
package com.draratec.torralin.home.account.developer

import android.media.MediaPlayer
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.SeekBar
import app.touch.DebouncedClickListener
import com.draratec.torralin.common.views.dialog.BaseDialogFragment
import com.draratec.torralin.home.R
import com.draratec.torralin.home.databinding.DialogApMusicBinding
import decor.setWindowBackground
import com.draratec.torralin.common.kts.dpToPx as dpValue
import logging.AppLogger
import app.ui2.AppUtils
import util.AppProvider
import util.FragmentViewBindings

class ApMusicDialog: BaseDialogFragment() {

    override fun getLogTag() = "FlashcardsTestDialog"

    /**
     * Each player is null until its first play click and goes back to null whenever it is
     * released, so every use goes through ?.
     */
    var bgPlayer: MediaPlayer? = null
    var correctPlayer: MediaPlayer? = null
    var wrongPlayer: MediaPlayer? = null
    var clearPlayer: MediaPlayer? = null

    /**
     * Nulling each field after release lets a later play click create a fresh player instead of
     * calling into a released one.
     */
    override fun dismiss() {
        super.dismiss()
        bgPlayer?.release()
        bgPlayer = null
        correctPlayer?.release()
        correctPlayer = null
        wrongPlayer?.release()
        wrongPlayer = null
        clearPlayer?.release()
        clearPlayer = null
    }

    /**
     * Repeats the release from dismiss; a player already released and nulled there is skipped here
     * by ?.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        bgPlayer?.release()
        bgPlayer = null
        correctPlayer?.release()
        correctPlayer = null
        wrongPlayer?.release()
        wrongPlayer = null
        clearPlayer?.release()
        clearPlayer = null
    }

    override fun getLayoutId(): Int = R.layout.dialog_ap_music

    /**
     * Each of the four play handlers reads its own SeekBar's progress at the moment of the click.
     */
    override fun onViewReady(view: View) {
        // The 200 ms debounce keeps rapid taps from running the handler repeatedly.
        getBinding().playBgTv.setOnClickListener(object : DebouncedClickListener(200L) {
            override fun onDebouncedClick(v: View) {
                kotlin.runCatching {
                    val progress = getBinding().bgSeekBar.progress
                    // Progress is scaled by 0.1 for setVolume, so progress 5 gives 0.5f and
                    // progress 10 gives 1.0f.
                    val volume = progress * 0.1f //音量范围为0.0f到1.0f

                    // 播放音乐
                    if (bgPlayer == null) {
                        // Created only once and then reused; isLooping makes the track start over
                        // at its end until the stop button is clicked.
                        bgPlayer = MediaPlayer.create(context, com.draratec.torralin.common.R.raw.ap_bgm).apply {
                            isLooping = true
                        }
                    }
                    AppLogger.v("AP")
                    AppLogger.d("volume=${volume}")
                    // Setting the volume before start also changes the level of a track that is
                    // already playing.
                    bgPlayer?.setVolume(volume, volume)  // 将音量应用到MediaPlayer
                    bgPlayer?.start()
                }.onFailure {
                    it.printStackTrace()
                }
            }
        })

        getBinding().stopBgTv.setOnClickListener(object : DebouncedClickListener(200L) {
            override fun onDebouncedClick(v: View) {
                // Stopping and then releasing, rather than pausing, means the next play click
                // builds a new player and starts the track from the beginning.
                bgPlayer?.stop()
                bgPlayer?.release()
                bgPlayer = null
            }
        })

        getBinding().playCorrectTv.setOnClickListener(object : DebouncedClickListener(200L) {
            override fun onDebouncedClick(v: View) {
                // Here the runCatching result is not inspected, so an exception simply ends the
                // click handler with no output.
                kotlin.runCatching {
                    val progress = getBinding().correctSeekBar.progress
                    val volume = progress * 0.1f

                    // This player does not loop; it is kept after finishing, so a later click
                    // calls start on the same instance to play it again.
                    if (correctPlayer == null) {
                        correctPlayer =
                            MediaPlayer.create(context, com.draratec.torralin.common.R.raw.ap_correct)
                    }
                    AppLogger.v("AP")
                    AppLogger.d("volume=${volume}")
                    correctPlayer?.setVolume(volume, volume)
                    correctPlayer?.start()
                }
            }
        })

        getBinding().playWrongTv.setOnClickListener(object : DebouncedClickListener(200L) {
            override fun onDebouncedClick(v: View) {
                kotlin.runCatching {
                    val progress = getBinding().wrongSeekBar.progress
                    val volume = progress * 0.1f

                    if (wrongPlayer == null) {
                        wrongPlayer =
                            MediaPlayer.create(context, com.draratec.torralin.common.R.raw.ap_wrong)
                    }
                    AppLogger.v("AP")
                    AppLogger.d("volume=${volume}")
                    wrongPlayer?.setVolume(volume, volume)
                    wrongPlayer?.start()
                }
            }
        })

        getBinding().playClearTv.setOnClickListener(object : DebouncedClickListener(200L) {
            override fun onDebouncedClick(v: View) {
                kotlin.runCatching {
                    val progress = getBinding().clearSeekBar.progress
                    val volume = progress * 0.1f

                    if (clearPlayer == null) {
                        clearPlayer =
                            MediaPlayer.create(context, com.draratec.torralin.common.R.raw.ap_level_clear)
                    }
                    AppLogger.v("AP")
                    AppLogger.d("volume=${volume}")
                    clearPlayer?.setVolume(volume, volume)
                    clearPlayer?.start()
                }
            }
        })

        // Only the button label follows the SeekBar; the volume of a track that is already playing
        // changes only when its play button is clicked again.
        getBinding().bgSeekBar.setOnSeekBarChangeListener(object: SeekBar.OnSeekBarChangeListener{
            override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
                getBinding().playBgTv.text = "播放BGM volume:${progress}"
            }

            override fun onStartTrackingTouch(seekBar: SeekBar?) {
            }

            override fun onStopTrackingTouch(seekBar: SeekBar?) {
            }

        })
        getBinding().correctSeekBar.setOnSeekBarChangeListener(object: SeekBar.OnSeekBarChangeListener{
            override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
                getBinding().playCorrectTv.text = "播放Correct音乐 volume:${progress}"
            }

            override fun onStartTrackingTouch(seekBar: SeekBar?) {
            }

            override fun onStopTrackingTouch(seekBar: SeekBar?) {
            }

        })
        getBinding().wrongSeekBar.setOnSeekBarChangeListener(object: SeekBar.OnSeekBarChangeListener{
            override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
                getBinding().playWrongTv.text = "播放Wrong音乐 volume:${progress}"
            }

            override fun onStartTrackingTouch(seekBar: SeekBar?) {
            }

            override fun onStopTrackingTouch(seekBar: SeekBar?) {
            }

        })
        getBinding().clearSeekBar.setOnSeekBarChangeListener(object: SeekBar.OnSeekBarChangeListener{
            override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
                getBinding().playClearTv.text = "播放Clear音乐 volume:${progress}"
            }

            override fun onStartTrackingTouch(seekBar: SeekBar?) {
            }

            override fun onStopTrackingTouch(seekBar: SeekBar?) {
            }

        })
    }

    /**
     * The binding is obtained through FragmentViewBindings with DialogApMusicBinding::bind each
     * time this is called.
     */
    fun getBinding(): DialogApMusicBinding {
        return FragmentViewBindings.viewBinding(this, DialogApMusicBinding::bind)
    }

    override fun onStart() {
        super.onStart()
        // The window is null when the fragment has no dialog, in which case no layout changes are
        // made.
        val window = dialog?.window
        if (window != null) {
            // Takes 80% of the screen width, so a 1080 px screen gives an 864 px wide dialog with
            // height fitted to content.
            val width = (AppUtils.getScreenWidth(requireContext()) * 0.8).toInt()
            val height = ViewGroup.LayoutParams.WRAP_CONTENT

            window.setLayout(width, height)
            window.setGravity(Gravity.CENTER)
            window.attributes.apply {
                // Writes a vertical offset of -60 dp, converted to pixels, into the window
                // attributes of the centered dialog.
                y = AppProvider.app().dpValue(-60)
            }
            window.setWindowBackground(0)
        }
    }

}

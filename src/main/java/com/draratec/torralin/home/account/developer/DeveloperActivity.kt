/*
 * Developer settings screen that reads and writes debug flags held in DeveloperConfig, AppSettings
 * and ConfigManager. initView sets each switch and field from its stored value, attaches listeners
 * that write changes back, wires buttons that open configuration dialogs or reset counters, and
 * ends by calling refreshStatus. refreshStatus passes any stored ad test device id to the Mobile
 * Ads request configuration, shows whether this device counts as a test device, and shows either
 * the debug group or the release entry depending on developer mode. The release and ad inspector
 * buttons call refreshStatus again so the screen follows config changes. One MediaPlayer is reused
 * for the combo sound and released in onDestroy.
 */
package com.draratec.torralin.home.account.developer

import android.annotation.SuppressLint
import android.content.Intent
import android.media.MediaPlayer
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import app.touch.DebouncedClickListener
import listeners.ApChallengeCheckListener
import listeners.AuditCheckListener
import listeners.EeaCheckListener
import listeners.SkipLoginGuideCheckListener
import com.draratec.torralin.common.R
import com.draratec.torralin.common.base.binding.BaseBindingActivity
import com.draratec.torralin.common.config.AppSettings
import com.draratec.torralin.common.config.ConfigManager
import com.draratec.torralin.common.kts.ToastUtils
import com.draratec.torralin.common.kts.setGone
import com.draratec.torralin.common.kts.setVisible
import com.draratec.torralin.common.repository.AdRepository
import com.draratec.torralin.common.utils.DeveloperConfig
import com.draratec.torralin.home.account.pack.SuperAIPackDialog
import com.draratec.torralin.home.databinding.ActivityDeveloperBinding
import com.draratec.torralin.splash.login.DebugSetBaseUrlDialog
import com.google.android.gms.ads.AdInspectorError
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.MobileAds
import com.google.android.gms.ads.OnAdInspectorClosedListener
import com.google.android.gms.ads.RequestConfiguration
import logging.AppLogger

class DeveloperActivity : BaseBindingActivity<ActivityDeveloperBinding>() {

    companion object {
        const val REQUEST_CODE = 0
    }

    /**
     * Created on the first combo tap and reused on later taps; it is released and set to null
     * after a playback failure or in onDestroy.
     */
    var mediaPlayer: MediaPlayer? = null

    override fun initData() {

    }

    /**
     * The test device id has to be registered before the AdRequest check below, or isTestDevice
     * would not reflect a newly stored id.
     */
    @SuppressLint("SetTextI18n")
    fun refreshStatus() {
        if (!DeveloperConfig.adTestDeviceId.isNullOrEmpty()) {
            val testDeviceIds = arrayListOf(DeveloperConfig.adTestDeviceId ?: "")
            val configuration = RequestConfiguration.Builder().setTestDeviceIds(testDeviceIds).build()
            MobileAds.setRequestConfiguration(configuration)
        }

        // An empty request is built only to ask the SDK whether this device is registered as a
        // test device; it is never loaded.
        val request = AdRequest.Builder().build()
        if (request.isTestDevice(this)) {
            binding.adDeviceStatusTv.text = "IsTestDevice:Yes"
        } else {
            binding.adDeviceStatusTv.text = "IsTestDevice:No"
        }

        if (DeveloperConfig.isOpenDeveloperMode){
            binding.developerStatusTv.text = "Open"
        }else{
            binding.developerStatusTv.text = "Close"
        }
        // Developer mode shows the debug group and hides the release entry, and the reverse when
        // it is off, so exactly one of the two is visible.
        binding.debugGroup.visibility = if (DeveloperConfig.isOpenDeveloperMode) View.VISIBLE else View.GONE
        binding.releaseCl.visibility = if (DeveloperConfig.isOpenDeveloperMode) View.GONE else View.VISIBLE
    }

    override fun initView() {
        // The switch is set before its listener is attached, so restoring the stored value does
        // not trigger ApChallengeCheckListener.
        binding.apChallengeQuestionSc.isChecked = DeveloperConfig.apChallengeCheatMode
        binding.apChallengeQuestionSc.setOnCheckedChangeListener(ApChallengeCheckListener())
        binding.etChallengeCountdown.addTextChangedListener(object :
            TextWatcher {
            override fun beforeTextChanged(
                s: CharSequence?,
                start: Int,
                count: Int,
                after: Int
            ) {
                // Do nothing
            }

            override fun onTextChanged(
                s: CharSequence?,
                start: Int,
                before: Int,
                count: Int
            ) {
                // Do nothing
            }

            override fun afterTextChanged(it: Editable?) {
                // runCatching swallows the NumberFormatException from input such as "12a" or a
                // number beyond Int range, so the stored countdown stays unchanged. Empty input
                // returns early, so clearing the field also keeps the last value.
                kotlin.runCatching {
                    if (it.toString().isEmpty()) return@runCatching
                    DeveloperConfig.apChallengeCountDown = it.toString().toInt()
                }

            }
        })
        // The watcher is already attached, so this setText runs afterTextChanged once and writes
        // the same value back.
        binding.etChallengeCountdown.setText(DeveloperConfig.apChallengeCountDown.toString())

        // A local captured by both the watcher and the combo click listener. It stays 5 until a
        // valid number is typed and is never persisted.
        var comboCount = 5
        binding.etChallengeCombo.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(
                s: CharSequence?,
                start: Int,
                count: Int,
                after: Int
            ) = Unit

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) =
                Unit

            override fun afterTextChanged(it: Editable?) {
                kotlin.runCatching {
                    if (it.toString().isEmpty()) return@runCatching
                    comboCount = it.toString().toInt()
                }

            }

        })
        // Shows the combo view over the hidden developer layout, plays the combo sound, and swaps
        // the two views back after 2000 ms.
        binding.tvShowCombo.setOnClickListener(object :DebouncedClickListener(200L){
            override fun onDebouncedClick(v: View) {
                binding.viewApCombo.comboCount = comboCount
                binding.viewApCombo.serverComboNewPrFlag = true
                // Set from the parity of the combo count: 5 gives false and 6 gives true.
                AppSettings.isDebugEnabled = comboCount % 2 == 0
                binding.viewApCombo.setVisible()
                binding.dev.setGone()
                // The raw clip sits inside the APK, so the descriptor's offset and length are
                // passed to setDataSource. The descriptor is closed after the playback block
                // whether or not playback succeeded.
                val afd = resources.openRawResourceFd(R.raw.ap_challenge_combo)
                kotlin.runCatching {
                    // On later taps, reset returns the player to the idle state, which
                    // setDataSource requires.
                    if (mediaPlayer == null) {
                        mediaPlayer = MediaPlayer()
                    } else {
                        mediaPlayer?.reset()
                    }

                    mediaPlayer?.setDataSource(afd.fileDescriptor, afd.startOffset, afd.length)
                    // prepare is synchronous, so it runs on the UI thread before start.
                    mediaPlayer?.prepare()
                    mediaPlayer?.setVolume(1f, 1f)
                    mediaPlayer?.start()
                }.onFailure {
                    // After any failure the player is discarded so the next tap builds a fresh one
                    // instead of reusing a broken instance.
                    mediaPlayer?.release()
                    mediaPlayer = null
                }
                afd.close()

                // Posted on the dev view; several quick taps each queue their own restore.
                binding.dev.postDelayed({
                    binding.viewApCombo.setGone()
                    binding.dev.setVisible()
                },2000)

            }

        })
        binding.apMusicCl.setOnClickListener(object :DebouncedClickListener(200L){
            override fun onDebouncedClick(v: View) {
                val dialog = ApMusicDialog()
                dialog.show(supportFragmentManager, dialog.getLogTag())
            }
        })

        binding.backIv.setOnClickListener(object : DebouncedClickListener(200L) {
            override fun onDebouncedClick(v: View) {
                finish()
            }

        })
        binding.eeaSwitch.setOnCheckedChangeListener(EeaCheckListener())
        binding.setGdprDeviceCl.setOnClickListener(object : DebouncedClickListener(200L) {
            override fun onDebouncedClick(v: View) {
                val dialog = DebugSetBaseUrlDialog()
                val bundle = Bundle()
                // The "type" argument selects what DebugSetBaseUrlDialog edits. This screen passes
                // "gdpr", "ad" or "developer", and the base URL entry passes none.
                bundle.putString("type", "gdpr")
                dialog.arguments = bundle
                dialog.show(supportFragmentManager, dialog.getLogTag())
            }

        })

        binding.resetGdpr.setOnClickListener(object : DebouncedClickListener(200L) {
            override fun onDebouncedClick(v: View) {
                // Clears the stored consent state held by AdRepository.
                AdRepository.consentInformation.reset()
                showToast("GDPR has reset", 0)
            }

        })

        binding.auditSwitch.isChecked = DeveloperConfig.auditMode
        binding.auditSwitch.setOnCheckedChangeListener(AuditCheckListener())

        binding.openAdInspectCl.setOnClickListener(object : DebouncedClickListener(200L) {
            override fun onDebouncedClick(v: View) {
                val testDeviceId = DeveloperConfig.adTestDeviceId
                if (!testDeviceId.isNullOrEmpty()) {
                    // Registers the stored test device id with the SDK right before the inspector
                    // opens.
                    refreshStatus()
                    MobileAds.openAdInspector(
                        this@DeveloperActivity,
                        object : OnAdInspectorClosedListener {
                            override fun onAdInspectorClosed(error: AdInspectorError?) {
                                AppLogger.v("MobileAds")
                                AppLogger.d("error = $error")
                                // A null error means the inspector closed normally. Otherwise its
                                // message is shown, falling back to an empty toast when the
                                // message is null.
                                if (error != null) {
                                    showToast(error.message ?: "", 0)
                                }
                            }

                        })
                } else {
                    showToast("Ad Test Device is Empty", 0)
                }
            }

        })

        binding.addAdTestDevice.setOnClickListener(object : DebouncedClickListener(200L) {
            override fun onDebouncedClick(v: View) {
                val dialog = DebugSetBaseUrlDialog()
                val bundle = Bundle()
                bundle.putString("type", "ad")
                dialog.arguments = bundle
                dialog.show(supportFragmentManager, dialog.getLogTag())
            }

        })

        binding.releaseCl.setOnClickListener(object : DebouncedClickListener(200L) {
            override fun onDebouncedClick(v: View) {
                val dialog = DebugSetBaseUrlDialog()
                val bundle = Bundle()
                bundle.putString("type", "developer")
                dialog.arguments = bundle
                // Dismissing and refreshing here makes a developer mode change swap the visible
                // sections at once.
                dialog.onConfirm = {
                    dialog.dismiss()
                    refreshStatus()
                }
                dialog.show(supportFragmentManager, dialog.getLogTag())
            }

        })
        binding.skipLoginGuideSwitch.isChecked = DeveloperConfig.skipLoginGuide
        binding.skipLoginGuideSwitch.setOnCheckedChangeListener(SkipLoginGuideCheckListener())

        binding.resetSuperai.setOnClickListener(object : DebouncedClickListener(200L) {
            override fun onDebouncedClick(v: View) {
                // Both SuperAI version codes go back to 0.
                AppSettings.ocrSuperAIUpgradeVersionCode = 0
                AppSettings.ocrSuperAITryVersionCode = 0
                showToast("Rest Successful", 0)
            }

        })

        binding.resetInterAd.setOnClickListener(object : DebouncedClickListener(200L) {
            override fun onDebouncedClick(v: View) {
                // Zeroes the interstitial daily limit and last show time.
                ConfigManager.interalAdMaxPreDay = 0
                ConfigManager.interalAdShowTime = 0
                showToast("Rest Successful", 0)
            }

        })

        binding.resetVoiceTips.setOnClickListener(object : DebouncedClickListener(200L) {
            override fun onDebouncedClick(v: View) {
                AppSettings.showAskVoiceTip = true
                showToast("Rest Successful", 0)
            }

        })

        binding.superaiPack.setOnClickListener(object :DebouncedClickListener(200L){
            override fun onDebouncedClick(v: View) {
                val dialog = SuperAIPackDialog()
                dialog.show(supportFragmentManager, dialog.getLogTag())
            }

        })

        binding.urlCl.setOnClickListener(object : DebouncedClickListener(200L) {
            override fun onDebouncedClick(v: View) {
                val dialog = DebugSetBaseUrlDialog()
                // After a confirmed change, the task is cleared, the launcher activity is started,
                // and the process exits so all in-memory state is rebuilt. If the package has no
                // launch intent, nothing happens.
                dialog.onConfirm = {
                    // Relaunch the app from its launcher intent
                    val intent = packageManager.getLaunchIntentForPackage(packageName)
                    intent?.let {
                        startActivity(Intent.makeRestartActivityTask(it.component))
                        Runtime.getRuntime().exit(0)
                    }
                }
                dialog.show(supportFragmentManager, dialog.getLogTag())

            }

        })

        // Clears more ad state than the interstitial reset button: it also zeroes the interstitial
        // index, the banned group id and the current group id, and empties the banned index
        // string.
        binding.interAdCl.setOnClickListener(object :DebouncedClickListener(200L){
            override fun onDebouncedClick(v: View) {
                ConfigManager.interalAdShowTime = 0
                ConfigManager.interalAdMaxPreDay = 0
                ConfigManager.interAdIndex = 0

                ConfigManager.banAdGroupId = 0
                ConfigManager.banAdIndex = ""

                ConfigManager.currentAdGroupId = 0
                ToastUtils.showToast("Clear Successful")
            }

        })
        refreshStatus()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Frees the native player when the activity is destroyed and drops the reference.
        mediaPlayer?.release()
        mediaPlayer = null
    }


}

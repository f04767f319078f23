package com.draratec.torralin.home.hub.ap.clear

import android.content.Intent
import android.os.Bundle
import androidx.core.content.IntentCompat
import com.aleyn.router.LRouter
import com.draratec.torralin.common.base.binding.BaseBindingActivity
import com.draratec.torralin.common.network.model.ApQuestionParam
import com.draratec.torralin.common.network.model.ApSubmitResult
import com.draratec.torralin.home.databinding.ActivityApUnitClearBinding

/**
 * A cleared AP level (`/quavaro/ApTestUnitClear`, extra `extra_ap_score`): the answers right and the XP earned; next hands the next
 * level (extra `extra_ap_question`, absent after the last level) back to the level screen, the ranking opens the leaderboard.
 */
class ApUnitClearActivity : BaseBindingActivity<ActivityApUnitClearBinding>() {

    private var next: ApQuestionParam? = null
    private var result: ApSubmitResult? = null

    override fun initIntentData(intent: Intent, bundle: Bundle, isNewIntent: Boolean) {
        next = IntentCompat.getParcelableExtra(intent, "extra_ap_question", ApQuestionParam::class.java)
        result = IntentCompat.getParcelableExtra(intent, "extra_ap_score", ApSubmitResult::class.java)
    }

    override fun initView() {
        val score = result?.score
        binding.tvCorrectValue.text = "${score?.correct ?: 0}/${score?.total ?: 0}"
        binding.tvXpValue.text = "+${score?.rewardExp ?: 0}"
        binding.backIv.setOnClickListener { finish() }
        binding.tvFinish.setOnClickListener { finish() }
        binding.tvNextUnit.setOnClickListener {
            // The level screen that opened this page goes on to the next level itself.
            next?.let { setResult(RESULT_OK, Intent().putExtra("extra_ap_question", it)) }
            finish()
        }
        binding.tvReviewRanking.setOnClickListener {
            LRouter.build("/quavaro/ApLeaderBoard").withBoolean("extra_challenge_back", false).navigation(this)
        }
    }

    override fun initData() {}
}

/*
 * Shows one feedback entry passed in the launching intent: its text, the reply, both dates and up
 * to three picture thumbnails. initView reads the Feedback extra into the feedback field and fills
 * the text views. initData reads that same field to load the thumbnails and attach their preview
 * clicks, so thumbnails appear only if initView has already run.
 */
package com.draratec.torralin.home.account.feedback.detail

import android.os.Build
import android.os.Parcelable
import android.view.View
import com.draratec.torralin.common.base.mvvm.BaseViewModelActivity
import com.draratec.torralin.common.kts.dpToPx
import com.draratec.torralin.common.kts.loadUrl
import com.draratec.torralin.common.kts.showImagePreview
import com.draratec.torralin.common.kts.show
import com.draratec.torralin.common.network.model.Feedback
import com.draratec.torralin.home.account.feedback.report.FeedbackViewModel
import com.draratec.torralin.home.databinding.ActivityFeedbackDetailBinding
import com.draratec.torralin.strings.R
import app.touch.DebouncedClickListener
import com.blankj.utilcode.util.TimeUtils

class FeedbackDetailActivity : BaseViewModelActivity<ActivityFeedbackDetailBinding, FeedbackViewModel>() {

    private var feedback: Feedback? = null

    override fun initData() {
        arrayListOf(
            binding.feedbackView.feedbackIv1,
            binding.feedbackView.feedbackIv2,
            binding.feedbackView.feedbackIv3
        )
            .apply {
                // Only three image views exist, so the count is capped at three: with five pics
                // size is 3, and with null or no pics it is 0 and the loop does nothing.
                val size =
                    (feedback?.pics ?: emptyList()).take(3).size
                for (i in 0 until size) {
                    this[i].loadUrl(feedback?.pics.orEmpty()[i], dpToPx(6))
                    // Each thumbnail opens the preview at its own index i, so tapping the second
                    // image starts the preview on pics[1].
                    this[i].setOnClickListener(object : DebouncedClickListener(200) {
                        override fun onDebouncedClick(v: View) {
                            // The preview shows every picture, not only the thumbnails
                            showImagePreview(i, feedback?.pics.orEmpty())
                        }
                    })
                }
            }
    }

    override fun initView() {
        binding.commonTitle.title = getString(R.string.feedback_detail)
        binding.commonTitle.back = { finish() }
        // The typed getParcelableExtra is only available from API 33
        feedback = if (Build.VERSION.SDK_INT >= 33) {
            intent.getParcelableExtra("extra_feedback", Feedback::class.java)
        } else {
            // A missing extra, or one that is not a Feedback, casts to null and leaves every view
            // at its layout default.
            intent.getParcelableExtra<Parcelable>("extra_feedback") as? Feedback
        }
        feedback?.run {
            binding.feedbackView.feedbackTv.text = getFeedbackContent()
            binding.feedbackView.replyContentTv.text = reply
            binding.feedbackView.replyCl.visibility =
                if (!reply.isNullOrEmpty()) View.VISIBLE else View.GONE
            binding.feedbackView.feedbackTimeTv.visibility =
                if (feedbackTime != null) View.VISIBLE else View.GONE
            // The text is set even when the view is hidden, and a null time falls back to 0.
            binding.feedbackView.feedbackTimeTv.text = TimeUtils.millis2String(feedbackTime ?: 0L, "MM/dd/yyyy")
            binding.feedbackView.replyTimeTv.visibility =
                if (replyTime != null && (replyTime ?: 0L) > 0L) View.VISIBLE else View.GONE
            binding.feedbackView.replyTimeTv.text = TimeUtils.millis2String(replyTime ?: 0L, "MM/dd/yyyy")
        }
        // The image row is only ever shown here, never hidden, so without pictures it keeps its
        // layout visibility.
        if ((feedback?.pics ?: emptyList()).take(3).isNotEmpty()) {
            binding.feedbackView.imageLc.show()
        }
    }
}

package com.draratec.torralin.home.account.feedback.detail

import android.os.Build
import android.os.Parcelable
import android.view.View
import android.widget.ImageView
import com.draratec.torralin.common.R as CommonR
import com.draratec.torralin.common.base.mvvm.BaseViewModelActivity
import com.draratec.torralin.common.kts.dpToPx
import com.draratec.torralin.common.kts.loadImage
import com.draratec.torralin.common.kts.show
import com.draratec.torralin.common.network.model.Feedback
import com.draratec.torralin.home.account.feedback.FeedbackViewModel
import com.draratec.torralin.home.databinding.ActivityFeedbackDetailBinding
import com.draratec.torralin.strings.R
import com.flyjingfish.openimagelib.s0_2
import e1.g_2
import o6.b_2
import p4.c0_2
import p4.e0_2
import w9.d_2

class FeedbackDetailActivity : BaseViewModelActivity<ActivityFeedbackDetailBinding, FeedbackViewModel>() {

    /**
     * Stays null until initView reads the extra. Every use below tolerates null, so a missing or
     * wrong-typed extra shows an empty screen instead of crashing.
     */
    private var feedback: Feedback? = null

    /**
     * Reads feedback, which initView assigns. If feedback is still null here, the size is zero and
     * no thumbnail loads.
     */
    override fun initData() {
        arrayListOf(
            binding.feedbackView.feedbackIv1,
            binding.feedbackView.feedbackIv2,
            binding.feedbackView.feedbackIv3
        )
            .apply {
                // The returned list's size drives indexes into both the three thumbnail views and
                // pics, so it must never exceed three or the number of pictures.
                val size =
                    d_2.p(3, feedback?.pics ?: emptyList()).size
                for (i in 0 until size) {
                    this[i].loadImage(
                        feedback?.pics.orEmpty()[i],
                        e0_2.a().dpToPx(6),
                        CommonR.color.color_33FFFFFF,
                        20
                    )
                    // i is a fresh value on each iteration, so each thumbnail's listener keeps its
                    // own index.
                    this[i].setOnClickListener(object : b_2(200) {
                        override fun a(v: View) {
                            // The preview shows every picture, not only the thumbnails
                            val list = ArrayList<String>()
                            feedback?.pics?.forEach { list.add(it) }
                            val openImage = s0_2(this@FeedbackDetailActivity, false)
                            openImage.o = true
                            openImage.g = ImageView.ScaleType.CENTER_CROP
                            openImage.j(list)
                            openImage.f = i
                            openImage.e = i
                            openImage.k()
                        }
                    })
                }
            }
    }

    override fun initView() {
        binding.commonTitle.setTitle(getString(R.string.feedback_detail))
        binding.commonTitle.setBack { finish() }
        // The typed getParcelableExtra is only available from API 33
        feedback = if (Build.VERSION.SDK_INT >= 33) {
            intent.getParcelableExtra("extra_feedback", Feedback::class.java)
        } else {
            // The safe cast turns a parcelable of another type into null rather than a
            // ClassCastException.
            intent.getParcelableExtra<Parcelable>("extra_feedback") as? Feedback
        }
        feedback?.run {
            binding.feedbackView.feedbackTv.text = question
            binding.feedbackView.replyContentTv.text = reply
            binding.feedbackView.replyCl.visibility =
                if (!reply.isNullOrEmpty()) View.VISIBLE else View.GONE
            binding.feedbackView.feedbackTimeTv.visibility =
                if (feedbackTime != null) View.VISIBLE else View.GONE
            binding.feedbackView.feedbackTimeTv.text = c0_2.a(g_2.g(feedbackTime), "MM/dd/yyyy")
            binding.feedbackView.replyTimeTv.visibility =
                if (replyTime != null && g_2.g(replyTime) > 0L) View.VISIBLE else View.GONE
            binding.feedbackView.replyTimeTv.text = c0_2.a(g_2.g(replyTime), "MM/dd/yyyy")
        }
        // The image row is only ever shown here, never hidden.
        if (d_2.p(3, feedback?.pics ?: emptyList()).isNotEmpty()) {
            binding.feedbackView.imageLc.show()
        }
    }
}

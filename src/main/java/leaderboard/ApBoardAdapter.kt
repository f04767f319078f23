package leaderboard

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter
import bundles.BundleBuilder
import com.draratec.torralin.home.hub.ap.board.ApLeaderBoardActivity
import com.draratec.torralin.home.hub.ap.board.page.ApBoardPageFragment

/**
 * The leaderboard's two pages: 0 the last 7 days, 1 all time. Each page is told its position and the page the board
 * opened on (only that page animates a rank change).
 */
class ApBoardAdapter(private val activity: FragmentActivity) : FragmentStateAdapter(activity) {
    override fun getItemCount(): Int = 2

    override fun createFragment(position: Int): Fragment = ApBoardPageFragment().apply {
        val selected = (activity as? ApLeaderBoardActivity)?.binding?.vpContent?.currentItem ?: position
        arguments = BundleBuilder.build("position" to position, "selected" to selected)
    }
}

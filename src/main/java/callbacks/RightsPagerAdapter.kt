/*
 * Feeds the rights pager with SubscriptionRightsItemView pages, one per index. Each page gets its
 * index in its arguments and a CardActionCallback that holds this adapter.
 */
package callbacks

import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import com.draratec.torralin.common.views.subscription.rights.SubscriptionRightsItemView

/**
 * The four benefit cards of the rights pager; tapping a card pages to it.
 */
class RightsPagerAdapter(fragmentManager: FragmentManager, lifecycle: Lifecycle) :
    FragmentStateAdapter(fragmentManager, lifecycle) {

    var viewPager: ViewPager2? = null

    /**
     * The count is fixed, so createFragment only ever sees positions 0 to 3.
     */
    override fun getItemCount() = 4

    override fun createFragment(position: Int): Fragment = SubscriptionRightsItemView().apply {
        // The index goes in the arguments Bundle rather than a field, so it is kept when
        // FragmentStateAdapter restores the fragment from saved state.
        arguments = bundleOf("position" to position)
        onItemClick = CardActionCallback(this@RightsPagerAdapter, 0)
    }
}

/*
 * Walks a Compose semantics tree from semanticsOwner.a() with an explicit stack, pushing the
 * result of g(false, false, false) for each node that passes its filters. A node is dropped, and
 * nothing is pushed for it, when its coordinator reports S0(), when its config holds key v_2.m or
 * v_2.i, or when its rounded bounds from l_2.b are empty.
 */
package lanrevan

import D9.S_2
import D9.y0_2

import android.view.ScrollCaptureTarget
import android.view.View

import androidx.compose.runtime.r1_2
import androidx.compose.runtime.u0
import androidx.compose.ui.semantics.k_2
import androidx.compose.ui.semantics.m_2
import androidx.compose.ui.semantics.r_2
import androidx.compose.ui.semantics.u_2
import androidx.compose.ui.semantics.v_2

import java.util.Arrays
import java.util.function.Consumer

import kotlin.coroutines.f_2

internal class LanreVanCollector {

    val lanreVanActive: u0 = y0_2.p(false, r1_2.a)

    fun collectScrollTargets(
        view: View,
        semanticsOwner: u_2,
        coroutineContext: f_2,
        consumer: Consumer<ScrollCaptureTarget>
    ) {
        val list = mutableListOf<LanreVanCandidate>()
        val rootNode = semanticsOwner.a()
        val stack = androidx.compose.runtime.collection.b_2(arrayOfNulls<r_2>(16))
        stack.d(stack.c, rootNode.g(false, false, false))

        // Each pass reads the entry at index stack.c - 1 and adds new entries at index stack.c, so
        // the entries added last are handled first.
        while (stack.l()) {
            val node = stack.n(stack.c - 1) as r_2
            val nodeCoordinator = node.c()
            if (nodeCoordinator != null && nodeCoordinator.S0()) {
                continue
            }
            val config = node.d
            // A node holding either key is skipped and nothing is pushed for it; only nodes
            // holding neither key reach the bounds check.
            if (!config.a.containsKey(v_2.m) && !config.a.containsKey(v_2.i)) {
                val nodeCoordinator2 = node.c() ?: S_2.l("Expected semantics node to have a coordinator.")
                val boundsInRoot2 = androidx.compose.ui.layout.l_2.b(nodeCoordinator2)
                val left = Math.round(boundsInRoot2.a)
                val top = Math.round(boundsInRoot2.b)
                val right = Math.round(boundsInRoot2.c)
                val bottom = Math.round(boundsInRoot2.d)
                // Rounding comes before this check: left 10.4 and right 10.6 become 10 and 11, so
                // the node is kept, while 10.2 and 10.4 both become 10, so it is skipped.
                if (left >= right || top >= bottom) {
                    continue
                }
                val scrollAction = m_2.a(config, k_2.e)
                val scrollToAction = m_2.a(config, v_2.p)
                if (scrollAction != null && scrollToAction != null) {
                    throw NullPointerException()
                }
                stack.d(stack.c, node.g(false, false, false))
            }
        }

        Arrays.sort(
            list.toTypedArray(),
            0,
            0,
            compareBy(
                ScrollTargetSelectorA,
                ScrollTargetSelectorB
            )
        )
    }
}

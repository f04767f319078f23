/*
 * Produces a value chosen by kind each time it is invoked. Kind 0 gives the JSON array descriptor
 * that MultiFunction wraps lazily. Kind 1 returns a typeface loader from a process-wide holder.
 * Kind 3 logs a page event and then opens a routed screen, and kind 4 builds a new
 * SelectMessageErrorDialog. Any other kind not listed gives a list of eight colors. Kinds 2 and 5
 * return Unit.
 */
package app.support

import android.content.Intent
import android.graphics.Color
import app.core.ContextResolver
import app.core.FontResolverHolder
import app.core.FontTypefaceResolver
import app.core.TypefaceLoader
import app.model.MessageEncoder
import appcontext.ApplicationHolder
import appcontext.AppContextHolder
import com.aleyn.router.LRouter
import com.draratec.torralin.home.hub.ap.challenge.clear.ApChallengeClearView
import com.draratec.torralin.home.hub.select.SelectMessageActivity
import com.draratec.torralin.home.hub.select.SelectMessageErrorDialog
import kotlin.jvm.functions.Function0
import kotlin.collections.o_2
import provider.InstanceProvider
import unsigned.UnitValue

class ProviderFactory(@JvmField val kind: Int) : Function0<Any?> {

    override fun invoke(): Any? {
        return when (kind) {
            0 -> JsonArraySerializer.descriptor
            1 -> {
                val context = ApplicationHolder.getContext()
                // Lazily creates the shared holder once per process
                val resolver = synchronized(FontTypefaceResolver::class.java) {
                    // The null check runs inside the lock, so concurrent first calls still create
                    // only one holder.
                    if (FontTypefaceResolver.holder == null) {
                        // Uses the application context when there is one and falls back to the
                        // given context when it is null.
                        val appContext = context.applicationContext ?: context
                        val contextResolver = ContextResolver(appContext)
                        FontTypefaceResolver.holder = FontResolverHolder(contextResolver)
                    }
                    FontTypefaceResolver.holder
                }
                // Both casts throw ClassCastException if the provider, or the value it returns, is
                // of another type.
                val loader = resolver.provider as InstanceProvider
                loader.get() as TypefaceLoader
            }
            2 -> UnitValue.INSTANCE
            3 -> {
                MessageEncoder.logEvent(4, "source", "1", "ap_page_show")
                LRouter.build("/quavaro/ApTest")
                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP)
                    .navigation(AppContextHolder.getContext())
                UnitValue.INSTANCE
            }
            4 -> {
                val dialog = SelectMessageActivity.stable
                SelectMessageErrorDialog()
            }
            5 -> {
                val defaultValue = ApChallengeClearView.DEFAULT_VALUE
                UnitValue.INSTANCE
            }
            else -> {
                // The colors keep this order in the result. parseColor throws
                // IllegalArgumentException on a malformed color string.
                o_2.r(
                    arrayOf(
                        Color.parseColor("#F85580"),
                        Color.parseColor("#56D2F8"),
                        Color.parseColor("#F87C56"),
                        Color.parseColor("#7B57F9"),
                        Color.parseColor("#2A26FF"),
                        Color.parseColor("#F856D0"),
                        Color.parseColor("#FFCA0E"),
                        Color.parseColor("#48DB15")
                    )
                )
            }
        }
    }
}

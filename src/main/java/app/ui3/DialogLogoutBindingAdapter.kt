package app.ui3

import android.view.View
import com.draratec.torralin.home.databinding.DialogLogoutBinding

/**
 * Function-reference object for DialogLogoutBinding.bind, usable wherever a (View) ->
 * DialogLogoutBinding factory is expected (its arity, owner, name, signature and flags describe
 * the reference; a Kotlin `FunctionReferenceImpl` is a function of `Any?`, not of the binding).
 */
class DialogLogoutBindingAdapter(val arity: Int, val owner: Class<*>, val name: String, val signature: String, val flags: Int) :
    (View) -> DialogLogoutBinding {
    companion object {
        @JvmField
        val INSTANCE: DialogLogoutBindingAdapter = DialogLogoutBindingAdapter(
            1,
            DialogLogoutBinding::class.java,
            "bind",
            "bind(Landroid/view/View;)Lcom/draratec/torralin/home/databinding/DialogLogoutBinding;",
            0
        )
    }

    override fun invoke(p0: View): DialogLogoutBinding {
        return DialogLogoutBinding.bind(p0)
    }
}

package app.ui3

import android.view.View
import com.draratec.torralin.home.databinding.DialogLogoutBinding
import kotlin.jvm.internal.FunctionReferenceImpl

/**
 * Function-reference object for DialogLogoutBinding.bind, usable wherever a (View) ->
 * DialogLogoutBinding factory is expected.
 */
class DialogLogoutBindingAdapter(arity: Int, owner: Class<*>, name: String, signature: String, flags: Int) :
    FunctionReferenceImpl(arity, owner, name, signature, flags), (View) -> DialogLogoutBinding {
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

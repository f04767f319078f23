/*
 * Function reference object wrapping DialogExpBinding.bind, so code that expects a (View) -> Any?
 * can turn an inflated view into its binding. INSTANCE records the owner, the name and the JVM
 * signature.
 */
package home.dialog

import android.view.View
import com.draratec.torralin.home.databinding.DialogExpBinding
import kotlin.jvm.internal.FunctionReferenceImpl

class DialogExpBindFunction(arity: Int, owner: Class<*>, name: String, signature: String, flags: Int) :
    FunctionReferenceImpl(arity, owner, name, signature, flags), (View) -> Any? {
    override fun invoke(p0: View): DialogExpBinding {
        return DialogExpBinding.bind(p0)
    }
    companion object {
        @JvmField
        val INSTANCE = DialogExpBindFunction(1, DialogExpBinding::class.java, "bind", "bind(Landroid/view/View;)Lcom/draratec/torralin/home/databinding/DialogExpBinding;", 0)
    }
}

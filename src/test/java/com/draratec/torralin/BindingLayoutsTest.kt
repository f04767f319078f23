package com.draratec.torralin

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.appcompat.view.ContextThemeWrapper
import androidx.fragment.app.FragmentActivity
import androidx.viewbinding.ViewBinding
import java.io.File
import java.lang.reflect.Modifier
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** Every binding class in the build inflates its layout under the app's theme and finds each of its views. */
@RunWith(RobolectricTestRunner::class)
class BindingLayoutsTest {
    @Test
    fun everyBindingFindsItsViews() {
        // An activity underneath, as in the app: some views look up their activity (e.g. for its fragment manager).
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val context = ContextThemeWrapper(activity, com.draratec.torralin.common.R.style.Theme_GptBoard)
        val inflater = LayoutInflater.from(context)
        val loader = javaClass.classLoader!!
        val bindings = listOf("com/draratec/torralin/home/databinding", "com/draratec/torralin/common/databinding").flatMap { dir ->
            loader.getResources(dir).toList().flatMap { url -> File(url.toURI()).list()!!.toList() }
                .filter { it.endsWith("Binding.class") }
                .distinct().map { loader.loadClass(dir.replace('/', '.') + "." + it.removeSuffix(".class")) }
        }
        val failures = bindings.mapNotNull { cls ->
            runCatching {
                val parent = FrameLayout(context)
                // A layout with a <merge> root is inflated into its parent; the others stand alone.
                val binding = cls.methods.firstOrNull { it.name == "inflate" && it.parameterCount == 3 }
                    ?.invoke(null, inflater, parent, false)
                    ?: cls.getMethod("inflate", LayoutInflater::class.java, ViewGroup::class.java).invoke(null, inflater, parent)
                (binding as ViewBinding).root!!
                cls.fields.filter { !Modifier.isStatic(it.modifiers) && it.get(binding) == null }
                    .map { "${cls.simpleName}.${it.name} is null" }.firstOrNull()
            }.getOrElse { "${cls.simpleName}: ${(it.cause ?: it)}" }
        }
        assertEquals(true, bindings.size > 200)
        assertEquals("", failures.joinToString("\n"))
    }
}

/*
 * Moves double arrays through a z_2 builder: g wraps an existing array with its length as b, f
 * decodes one value and stores it at slot b, and k encodes elements 0 until size in order.
 */
package D9

import C9.b_2
import C9.c_2
import kotlinx.serialization.KSerializer

// Serializer for double arrays, filled through a growable z_2 buffer.
public class A_2(serializer: KSerializer<Double>) : I0<Double, DoubleArray, z_2>(serializer) {

    override fun DoubleArray.d(): Int = size

    override fun DoubleArray.g(): z_2 {
        val builder = z_2()
        builder.a = this
        builder.b = size
        builder.b(10)
        return builder
    }

    override fun j(): DoubleArray = DoubleArray(0)

    override fun f(
        decoder: b_2,
        index: Int,
        builder: z_2,
        checkIndex: Boolean
    ) {
        val value = decoder.x(b, index)
        G0_2.c(builder)
        // Post-increment writes at the current b and then raises it, so b keeps counting the
        // stored values.
        builder.a[builder.b++] = value
    }

    override fun k(encoder: c_2, content: DoubleArray, size: Int) {
        for (i in 0 until size)
            encoder.j(b, i, content[i])
    }

    companion object {
        @JvmField
        val c = A_2(B_2.a)
    }
}

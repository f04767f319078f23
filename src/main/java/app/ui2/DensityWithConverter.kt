/*
 * Holds a density, a font scale and a FontScaleMapper; plain conversions multiply or divide by
 * density, the sp-to-px and px-to-sp paths go through the mapper, and equality and hashing cover
 * all three values.
 */
package app.ui2

import font.scale.FontScaleMapper

class DensityWithConverter(
    override val density: Float,
    val fontScale: Float,
    val converter: FontScaleMapper
) : G0.c_2 {
    override fun t0(value: Float): Float = density * value
    override fun R(f1: Float): Int {
        return E6.b_2.e(this, f1)
    }

    override fun l0(dpInt: Int): Float = dpInt / density

    /**
     * Any value failing the G0.p_2 check raises IllegalStateException instead of converting.
     */
    override fun A(sp: Long): Float = when {
        G0.p_2.a(G0.n_2.b(sp), 4294967296L) -> converter.spToPx(G0.n_2.c(sp))
        else -> error("Only Sp can convert to Px")
    }

    override fun E0(sp: Long): Long {
        return E6.b_2.g(sp, this)
    }

    override fun V(value: Long): Float {
        return E6.b_2.f(value, this)
    }

    /**
     * Pixels become dp first, e.g. 30 at density 2 gives 15, which the mapper turns into sp.
     */
    override fun G(value: Float): Long {
        var px = value / density
        var sp = converter.pxToSp(px)
        return G0.o_2.v(4294967296L, sp)
    }

    override fun r0(): Float = fontScale

    /**
     * Float.compareTo makes NaN equal NaN and 0.0 differ from -0.0.
     */
    override fun equals(other: Any?): Boolean = when {
        this === other -> true
        other !is DensityWithConverter -> false
        density.compareTo(other.density) != 0 -> false
        fontScale.compareTo(other.fontScale) != 0 -> false
        converter != other.converter -> false
        else -> true
    }

    override fun hashCode(): Int = android.gov.nist.javax.sip.a_2.c(fontScale, density.hashCode() * 31, 31) + converter.hashCode()

    override fun toString(): String = "DensityWithConverter(density=$density, fontScale=$fontScale, converter=$converter)"
}

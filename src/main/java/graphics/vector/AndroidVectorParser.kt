package graphics.vector

import android.content.res.TypedArray
import android.content.res.XmlResourceParser
import app.auth.PathBuffer
import app.voice.anim.AnimHelper

/**
 * Holds the XML parser of a vector resource and the configuration changes collected
 * from the attributes read through it.
 */
class AndroidVectorParser(
    val parser: XmlResourceParser,
) {
    /**
     * Cumulative set of configuration flags reported by the attributes read so far.
     */
    var changingConfigurations: Int = 0
    val pathBuffer = PathBuffer().apply { values = FloatArray(64) }

    fun getNamedFloat(
        attrs: TypedArray,
        name: String,
        index: Int,
        defaultValue: Float,
    ): Float {
        // The XML attribute decides presence. When it is absent the default is used even if the
        // TypedArray holds a value.
        val value = if (AnimHelper.hasAttribute(parser, name)) {
            attrs.getFloat(index, defaultValue)
        } else {
            defaultValue
        }

        // Flags are merged whether or not the attribute was present.
        addConfigChanges(attrs.changingConfigurations)

        return value
    }

    fun addConfigChanges(otherConfigs: Int) {
        // Bitwise OR only adds flags. For example, 0x1 then 0x4 gives 0x5, and nothing clears
        // them.
        changingConfigurations = changingConfigurations or otherConfigs
    }

    /**
     * Equality and hash use the parser and accumulated flags. pathBuffer is ignored.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is AndroidVectorParser) return false
        if (parser != other.parser) return false
        return changingConfigurations == other.changingConfigurations
    }

    override fun hashCode(): Int {
        return parser.hashCode() * 31 + changingConfigurations
    }

    override fun toString(): String {
        return "AndroidVectorParser(xmlParser=$parser, config=$changingConfigurations)"
    }
}

/*
 * Holds one of three unrelated roles, chosen by constructor and recorded in kind: a polynomial
 * over a GaloisField, a StringDecoder and StringEncoder pair for reading and writing MMKV-backed
 * properties, or a task completion listener that opens a sign-in link. The shared fields context
 * and store are reinterpreted by each role through casts, so a member used with the wrong role
 * throws. For polynomials, store is an IntArray with the highest-degree coefficient first and no
 * leading zeros, except for the single-element zero polynomial. add, subtract, multiply and power
 * return new instances built through the trimming constructor, and toString formats only the
 * polynomial role.
 */
package app.auth

import android.content.Intent
import android.net.Uri
import android.util.Log
import androidx.core.content.ContextCompat
import com.draratec.torralin.common.config.ConfigOwner
import com.draratec.torralin.common.config.StringDecoder
import com.draratec.torralin.common.config.StringEncoder
import com.google.android.gms.internal.firebase_auth_api.zzadk
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.google.firebase.auth.internal.GenericIdpActivity
import com.tencent.mmkv.MMKV
import customtabs.TabIntent
import properties.PreferenceProperty

class ModulusPoly : OnCompleteListener<Any> {
    /**
     * 0 for the polynomial constructor, 1 for the decoder and encoder pair, 2 for the no-argument
     * constructor; only toString reads it.
     */
    @JvmField
    val kind: Int

    /**
     * GaloisField for kind 0 and StringDecoder for kind 1; onComplete casts it to
     * GenericIdpActivity, so it must be assigned before a kind 2 instance is used as a listener.
     */
    @JvmField
    var context: Any? = null
    /**
     * IntArray of coefficients for kind 0 and StringEncoder for kind 1; onComplete reads it as the
     * package name String, which it passes to the browser intent or to the fallback call.
     */
    @JvmField
    var store: Any? = null

    constructor() {
        kind = 2
    }

    constructor(field: GaloisField, coefficients: IntArray) {
        kind = 0
        // An empty array throws, so every polynomial has at least one coefficient and isZero,
        // coefficient(0) and evaluate can always index it.
        if (coefficients.isEmpty()) {
            throw IllegalArgumentException()
        }
        context = field
        val length = coefficients.size
        // For example, [0, 0, 5, 1] is trimmed to the copy [5, 1] and [0, 0, 0] becomes [0]. An
        // array without a leading zero is stored as the same array, not a copy, so later changes
        // by the caller show through.
        store = if (length > 1 && coefficients[0] == 0) {
            // Leading term must be non-zero for anything except the constant polynomial "0"
            var firstNonZero = 1
            while (firstNonZero < length && coefficients[firstNonZero] == 0) {
                firstNonZero++
            }
            if (firstNonZero == length) {
                intArrayOf(0)
            } else {
                coefficients.copyOfRange(firstNonZero, length)
            }
        } else {
            coefficients
        }
    }

    constructor(decode: StringDecoder, encode: StringEncoder) {
        kind = 1
        context = decode
        store = encode
    }

    fun add(other: ModulusPoly): ModulusPoly {
        val otherField = other.context as GaloisField
        val thisField = context as GaloisField
        // Coefficients from two different fields cannot be combined, so a mismatch throws before
        // any arithmetic.
        if (thisField != otherField) {
            throw IllegalArgumentException("ModulusPolys do not have same ModulusGF field")
        }
        // A zero operand returns the other instance itself rather than a new one.
        if (isZero()) {
            return other
        }
        if (other.isZero()) {
            return this
        }

        var thisCoefficients = store as IntArray
        var otherCoefficients = other.store as IntArray
        // After this swap thisCoefficients holds the longer array; equal lengths swap too, which
        // does not change the sum.
        if (thisCoefficients.size <= otherCoefficients.size) {
            val temp = thisCoefficients
            thisCoefficients = otherCoefficients
            otherCoefficients = temp
        }
        val smallerCoefficients = otherCoefficients
        var largerCoefficients = thisCoefficients
        val sumDiff = IntArray(largerCoefficients.size)
        val lengthDiff = largerCoefficients.size - smallerCoefficients.size
        // Copy high-order terms only found in higher-degree polynomial's coefficients
        largerCoefficients.copyInto(sumDiff, 0, 0, lengthDiff)

        // Lower terms are aligned from the right: [1, 2, 3] plus [4, 5] gives lengthDiff 1 and
        // sumDiff [1, add(2, 4), add(3, 5)].
        for (i in lengthDiff until largerCoefficients.size) {
            sumDiff[i] = thisField.add(smallerCoefficients[i - lengthDiff], largerCoefficients[i])
        }

        // The constructor drops leading zeros, for example when the field sum of the two leading
        // terms is 0.
        return ModulusPoly(thisField, sumDiff)
    }

    fun evaluate(x: Int): Int {
        if (x == 0) {
            // Just return the x^0 coefficient
            return coefficient(0)
        }
        val thisField = context as GaloisField
        val coefficients = store as IntArray
        if (x == 1) {
            // Just the sum of the coefficients
            var result = 0
            for (coefficient in coefficients) {
                result = thisField.add(result, coefficient)
            }
            return result
        }
        // Horner's rule from the highest coefficient down: for [2, 3] and x = 5 the result is
        // add(multiply(5, 2), 3), that is 2·5 + 3 in the field.
        var result = coefficients[0]
        for (i in 1..<coefficients.size) {
            result = thisField.add(thisField.multiply(x, result), coefficients[i])
        }
        return result
    }

    fun coefficient(degree: Int): Int {
        val coefficients = store as IntArray
        // Degree 0 is the last element, so for [5, 1] coefficient(1) is 5 and coefficient(0) is 1;
        // a degree above degree() gives a negative index and throws.
        return coefficients[coefficients.size - 1 - degree]
    }

    fun degree(): Int {
        return (store as IntArray).size - 1
    }

    fun getValue(thisRef: ConfigOwner, property: PreferenceProperty<*>): Any? {
        // Reads through the StringDecoder given at construction, passing the result of MMKV.q for
        // the owner id, the property name and null.
        return (context as StringDecoder).invoke(MMKV.q(thisRef.id), property.name, null)
    }

    fun isZero(): Boolean {
        // Relies on the constructor's trimming: only the zero polynomial can have 0 as its leading
        // element.
        return (store as IntArray)[0] == 0
    }

    /**
     * Returns the field's zero for 0 and this instance for 1; any other argument multiplies every
     * coefficient by it through the field, so [2, 3] with 4 becomes [multiply(2, 4), multiply(3,
     * 4)].
     */
    fun power(degree: Int): ModulusPoly {
        val thisField = context as GaloisField
        if (degree == 0) {
            return thisField.zero
        }
        if (degree == 1) {
            return this
        }
        val coefficients = store as IntArray
        val newCoefficients = IntArray(coefficients.size)
        for (i in newCoefficients.indices) {
            newCoefficients[i] = thisField.multiply(coefficients[i], degree)
        }
        return ModulusPoly(thisField, newCoefficients)
    }

    fun multiply(other: ModulusPoly): ModulusPoly {
        val otherField = other.context as GaloisField
        val thisField = context as GaloisField
        if (thisField != otherField) {
            throw IllegalArgumentException("ModulusPolys do not have same ModulusGF field")
        }
        if (isZero() || other.isZero()) {
            return thisField.zero
        }
        val aCoefficients = store as IntArray
        val aLength = aCoefficients.size
        val bCoefficients = other.store as IntArray
        val bLength = bCoefficients.size
        // Lengths 2 and 3 give degrees 1 and 2, hence degree 3 and 4 coefficients; each product
        // ai·bj accumulates into position i + j.
        val product = IntArray(aLength + bLength - 1)
        for (i in 0..<aLength) {
            val aiCoeff = aCoefficients[i]
            for (j in 0..<bLength) {
                product[i + j] = thisField.add(product[i + j], thisField.multiply(aiCoeff, bCoefficients[j]))
            }
        }
        return ModulusPoly(thisField, product)
    }

    /**
     * Writes through the StringEncoder given at construction, keyed the same way as getValue.
     */
    fun setValue(thisRef: ConfigOwner, property: PreferenceProperty<*>, value: Any?) {
        (store as StringEncoder).invoke(MMKV.q(thisRef.id), property.name, value)
    }

    fun subtract(other: ModulusPoly): ModulusPoly {
        val otherField = other.context as GaloisField
        val thisField = context as GaloisField
        if (thisField != otherField) {
            throw IllegalArgumentException("ModulusPolys do not have same ModulusGF field")
        }
        if (other.isZero()) {
            return this
        }

        // Each coefficient c becomes (929 - c) % 929, so 5 becomes 924 and 0 stays 0 rather than
        // 929; the negated copy is then added to this polynomial.
        val coefficients = other.store as IntArray
        val factor = coefficients.size
        val negative = IntArray(factor)
        for (i in 0..<factor) {
            // Additive inverse modulo 929
            negative[i] = (929 - coefficients[i]) % 929
        }

        return add(ModulusPoly(otherField, negative))
    }

    /**
     * Requires context to be a GenericIdpActivity and store a String; the task result is cast to
     * Uri and used as the link to open.
     */
    override fun onComplete(task: Task<Any>) {
        val browserIntent = Intent("android.intent.action.VIEW")
        val activityClass = context as GenericIdpActivity
        val packageManager = activityClass.packageManager
        val resolveInfo = packageManager.resolveActivity(browserIntent, 0)
        val packageName = store as String
        // When a VIEW activity resolves and at least one custom tabs service is installed, the
        // link opens in a custom tab; otherwise it opens through a plain VIEW intent carrying the
        // package name as the browser application id.
        if (resolveInfo != null) {
            val intent = Intent("android.support.customtabs.action.CustomTabsService")
            val services = activityClass.packageManager.queryIntentServices(intent, 0)
            if (services != null && !services.isEmpty()) {
                val intentBuilder = TabIntent.Builder()
                val customTabsIntent = intentBuilder.build()
                Log.i("GenericIdpActivity", "Opening IDP Sign In link in a custom chrome tab.")
                customTabsIntent.intent.setData(task.result as Uri?)
                ContextCompat.startActivity(activityClass, customTabsIntent.intent, customTabsIntent.options)
            } else {
                val webIntent = Intent(Intent.ACTION_VIEW, task.result as Uri?).apply {
                    putExtra("com.android.browser.application_id", packageName)
                }
                Log.i("GenericIdpActivity", "Opening IDP Sign In link in a browser window.")
                // FLAG_ACTIVITY_NO_HISTORY
                webIntent.addFlags(0x40000000)
                // FLAG_ACTIVITY_NEW_TASK
                webIntent.addFlags(0x10000000)
                activityClass.startActivity(webIntent)
            }
        } else {
            // When nothing handles VIEW, the error is logged and the activity and package name are
            // handed to zzadk.zzb instead.
            Log.e("GenericIdpActivity", "Device cannot resolve intent for: android.intent.action.VIEW")
            zzadk.zzb(activityClass, packageName)
        }
    }

    override fun toString(): String = when (kind) {
        0 -> {
            // For [3, 0, 1] the loop gives "3x^2", skips the zero x term and then appends " + 1",
            // producing "3x^2 + 1".
            val result = StringBuilder(degree() * 8)
            for (degree in this.degree() downTo 0) {
                var coefficient = coefficient(degree)
                if (coefficient == 0) {
                    continue
                }
                if (coefficient < 0) {
                    result.append(" - ")
                    coefficient = -coefficient
                } else {
                    if (result.isNotEmpty()) {
                        result.append(" + ")
                    }
                }
                // A coefficient of 1 is printed only on the constant term, so x^2 appears instead
                // of 1x^2.
                if (degree == 0 || coefficient != 1) {
                    result.append(coefficient)
                }
                if (degree != 0) {
                    if (degree == 1) {
                        result.append('x')
                    } else {
                        result.append("x^")
                        result.append(degree)
                    }
                }
            }
            result.toString()
        }

        else -> super.toString()
    }
}

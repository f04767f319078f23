/*
 * Wraps the given function as a b_2: each call to a passes data straight to it and returns its
 * result, exceptions included.
 */
package app.datastore

import androidx.datastore.core.a_2
import androidx.datastore.core.b_2
import java.io.IOException

class FunctionDataProducer<T>(
    private val produceNewData: (a_2) -> T
) : b_2<T> {
    @Throws(IOException::class)
    override fun a(data: a_2): T {
        return produceNewData.invoke(data)
    }
}

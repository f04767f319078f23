/*
 * Supplies a two-argument action chosen by caseId: case 0 ignores its inputs and returns Unit,
 * case 1 picks an adapter class from the ApCategory passed second, and any other id adds the
 * second argument, a context element, to the first, a coroutine context.
 */
package com.draratec.torralin.common.auth

import app.category.ApCategoryAdapter
import app.home.ap.ApChallengeAdapter
import com.draratec.torralin.common.network.model.ApCategory
import kotlin.coroutines.CoroutineContext
import kotlin.jvm.functions.Function2

class DispatchFunction2(val caseId: Int) : Function2<Any?, Any?, Any> {
    override fun invoke(first: Any?, second: Any?): Any {

        return when (this.caseId) {
            0 -> {
                Unit
            }
            1 -> {
                // Only id -1 selects ApChallengeAdapter, while an id such as 5 gives
                // ApCategoryAdapter; a null or non-ApCategory second argument makes the cast
                // throw.
                if ((second as ApCategory).id == -1L) {
                    ApChallengeAdapter::class
                } else {
                    ApCategoryAdapter::class
                }
            }
            else -> {
                (first as CoroutineContext).let { acc ->
                    // Fold step over coroutine contexts (the library-internal thread-context case is dropped)
                    acc + second as CoroutineContext.Element
                }
            }
        }
    }
}

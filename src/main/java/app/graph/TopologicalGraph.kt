/*
 * Holds either a dependency graph or a select-clause form, depending on which constructor ran. The
 * no-argument constructor builds an adjacency map in edges, a result list and a visiting set.
 * visit then walks depth-first and appends each node only after everything listed under it, so
 * dependencies come first. The two-argument constructor instead stores a clause object and its
 * registration function, which a through d hand back.
 */
package app.graph

import androidx.collection.O_2
import k9.q_2
import kotlinx.coroutines.selects.d_2
import kotlinx.coroutines.selects.k_2

class TopologicalGraph : d_2 {

    val buffer: Any

    val edges: Any

    val sorted: Any?

    val visiting: Any

    constructor() {
        buffer = d1.d_2<Any>(10)
        edges = O_2<Any, ArrayList<Any>>()
        sorted = ArrayList<Any>()
        visiting = HashSet<Any>()
    }

    // select clause form: holds the clause object and its registration function
    constructor(clauseObject: Any, registration: q_2<*, *, *, *>) {
        buffer = clauseObject
        edges = registration
        sorted = null
        visiting = k_2.a.a
    }

    override fun a(): q_2<*, *, *, *> {
        return edges as q_2<*, *, *, *>
    }

    override fun b(): q_2<*, *, *, *>? {
        return sorted as q_2<*, *, *, *>?
    }

    override fun c(): q_2<*, *, *, *> {
        return visiting as q_2<*, *, *, *>
    }

    override fun d(): Any {
        return buffer
    }

    // depth-first visit that appends a node only after all nodes listed under it
    fun visit(node: Any, visited: ArrayList<Any>, visiting: HashSet<Any>) {
        if (visited.contains(node)) {
            return
        }
        // Seeing a node that is still on the current path means a cycle: with A to B and B to A,
        // visiting A reaches B, then A again, and throws.
        if (visiting.contains(node)) {
            throw RuntimeException("This graph contains cyclic dependencies")
        }
        visiting.add(node)
        (edges as O_2<Any, ArrayList<Any>>)[node]?.let {
            for (edge in it) {
                visit(edge, visited, visiting)
            }
        }
        // Leaving the path before marking the node as done lets a node reached by two routes be
        // skipped instead of reported as a cycle.
        visiting.remove(node)
        visited.add(node)
    }


}

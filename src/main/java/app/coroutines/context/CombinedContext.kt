/*
 * Stores an immutable coroutine context as a chain whose nodes each hold one Element and the rest
 * of the context in left, with a single Element at the end. get searches from newest to oldest,
 * and fold visits from oldest to newest. plus and minusKey return new chains that reuse unchanged
 * tails.
 */
package app.coroutines.context

import java.io.Serializable
import kotlin.coroutines.ContinuationInterceptor
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.CoroutineContext.Element
import kotlin.coroutines.CoroutineContext.Key
import kotlin.coroutines.EmptyCoroutineContext

class CombinedContext(val element: Element, val left: CoroutineContext) :
    CoroutineContext, Serializable {

    /**
     * Folds left first, so elements added earlier reach operation before this node's element.
     */
    override fun <R> fold(initial: R, operation: Function2<R, Element, R>): R {
        return operation.invoke(left.fold(initial, operation), element)
    }

    /**
     * Walks leftward; once left is no longer a chain node, that node's own get finishes the
     * search.
     */
    override fun <E : Element> get(key: Key<E>): E? {
        var cur = this
        while (true) {
            cur.element.get(key)?.let {
                return it
            }
            val next = cur.left
            if (next !is CombinedContext) {
                return next.get(key)
            }
            cur = next
        }
    }

    /**
     * Summing makes the hash independent of element order, which matches equals comparing by key
     * rather than by position.
     */
    override fun hashCode(): Int {
        return left.hashCode() + element.hashCode()
    }

    override fun minusKey(key: Key<*>): CoroutineContext {
        // A non-null match means this node holds the key, so dropping it leaves just left.
        element.get(key)?.let { return left }
        val newLeft = left.minusKey(key)
        return when {
            // Returning this when nothing changed keeps the chain shared; a left emptied by the
            // removal collapses to the bare element.
            newLeft === left -> this
            newLeft === EmptyCoroutineContext -> element
            else -> CombinedContext(element, newLeft)
        }
    }

    override fun plus(context: CoroutineContext): CoroutineContext {
        return if (context === EmptyCoroutineContext) {
            this
        } else {
            context.fold(
                this as CoroutineContext
            ) { acc, element ->
                val removed = acc.minusKey(element.key)
                when {
                    removed === EmptyCoroutineContext -> element
                    else -> {
                        val interceptor = removed[ContinuationInterceptor]
                        when {
                            interceptor == null -> CombinedContext(element, removed)
                            else -> {
                                val newLeft = removed.minusKey(ContinuationInterceptor)
                                when {
                                    newLeft === EmptyCoroutineContext -> CombinedContext(interceptor, element)
                                    else -> CombinedContext(
                                        interceptor,
                                        CombinedContext(element, newLeft)
                                    )
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    override fun toString(): String {
        return "[" + fold("") { acc, element -> if (acc.isEmpty()) element.toString() else "$acc, $element" } + "]"
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CombinedContext) return false
        // both chains must hold the same number of elements
        var otherSize = 2
        var otherCur: CombinedContext = other
        while (true) {
            otherCur = otherCur.left as? CombinedContext ?: break
            otherSize++
        }
        var thisSize = 2
        var thisCur: CombinedContext = this
        while (true) {
            thisCur = thisCur.left as? CombinedContext ?: break
            thisSize++
        }
        if (otherSize != thisSize) return false
        // and every element of this chain must be found in the other one
        var cur = this
        while (true) {
            // With equal sizes and each key held once per chain, as plus and minusKey keep it,
            // finding every element by key in other means both chains hold the same set.
            if (other.get(cur.element.key) != cur.element) return false
            val next = cur.left
            if (next !is CombinedContext) {
                next as Element
                return other.get(next.key) == next
            }
            cur = next
        }
    }
}

@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package flow.terminal

import flow.internal.slot.FlowSymbols
import kotlinx.coroutines.InternalCoroutinesApi
import kotlinx.coroutines.Job
import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.internal.AbortFlowException
import shared.FlowState
import java.util.NoSuchElementException
import java.util.concurrent.CancellationException

object FlowTerminals {

    @JvmField
    val NONE_STATE = FlowState("NONE", 3)

    @JvmField
    val PENDING_STATE = FlowState("PENDING", 3)

    /**
     * Collects given flow into [collector] and returns the exception thrown upstream,
     * or null when the flow completed normally.
     * Exceptions thrown by [collector] and the cancellation of the current job are rethrown.
     */
    @OptIn(InternalCoroutinesApi::class)
    @JvmStatic
    public suspend fun <T> Flow<T>.collectSafely(collector: FlowCollector<T>): Throwable? {
        // Set only when the downstream collector throws, so the catch below can tell collector
        // failures from upstream ones.
        var cause: Throwable? = null
        try {
            collect { value ->
                try {
                    collector.emit(value)
                } catch (e: Throwable) {
                    cause = e
                    throw e
                }
            }
        } catch (e: Throwable) {
            val fromCollector = cause
            // The collector's own exception is rethrown as is, never returned as an upstream
            // cause.
            if (fromCollector != null && fromCollector == e) throw e
            // An exception caused by cancelling the current job is passed on unchanged
            val job = currentCoroutineContext()[Job]
            if (job != null && job.isCancelled && job.getCancellationException() == e) throw e
            // Nothing came from the collector, so this is the upstream failure and is returned
            // instead of thrown.
            if (fromCollector == null) return e
            // In case of emit exception, emit's cancellation exception has priority
            if (e is CancellationException) {
                fromCollector.addSuppressed(e)
                throw fromCollector
            }
            // A different upstream exception wins, keeping the collector's failure as suppressed.
            e.addSuppressed(fromCollector)
            throw e
        }
        return null
    }

    /**
     * Returns the first element of given flow [this], throwing when the flow is empty.
     */
    @JvmStatic
    public suspend fun <T> Flow<T>.firstElement(): T {
        // Sentinel distinguishes "no element" from a flow that emits null as its first value.
        var result: Any? = FlowSymbols.NULL
        val collectorImpl = object : FlowCollector<T> {
            override suspend fun emit(value: T) {
                result = value
                // Stops upstream after the first value; tagged with this collector so only our own
                // abort is swallowed.
                throw AbortFlowException(this)
            }
        }
        try {
            collect(collectorImpl)
        } catch (e: AbortFlowException) {
            // An abort owned by another collector belongs to an outer operator and must propagate.
            e.owner.let { owner ->
                if (owner !== collectorImpl) throw e
            }
        }
        // Sentinel still in place means the flow completed without emitting.
        if (result === FlowSymbols.NULL) {
            throw NoSuchElementException("Expected at least one element")
        }
        @Suppress("UNCHECKED_CAST")
        return result as T
    }
}

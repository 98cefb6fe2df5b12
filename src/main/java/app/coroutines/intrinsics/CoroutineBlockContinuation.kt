/*
 * Runs a suspending block with a receiver as a two-step state machine that is built from the
 * completion continuation alone.
 */
package app.coroutines.intrinsics

import app.coroutines.context.Continuation
import app.coroutines.internal.ContinuationImpl
import app.result.ResultChecks

class CoroutineBlockContinuation(
    completion: Continuation<Unit>,
    val block: Function2<Any?, Continuation<Any?>, Any?>,
    val receiver: Any?
) : ContinuationImpl(completion as Continuation<Any?>) {

    var label = 0

    override fun invokeSuspend(result: Any?): Any? {
        return when (label) {
            0 -> {
                // Advancing label before running the block means a resume from inside it takes
                // branch 1.
                label = 1
                ResultChecks.checkResult(result)
                block.invoke(receiver, this)
            }
            1 -> {
                label = 2
                ResultChecks.checkResult(result)
                result
            }
            else -> throw IllegalStateException("This coroutine had already completed")
        }
    }
}

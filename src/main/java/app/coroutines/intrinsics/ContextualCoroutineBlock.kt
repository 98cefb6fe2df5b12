/*
 * Runs a suspending block with a receiver as a two-step state machine under a context that is
 * passed in directly.
 */
package app.coroutines.intrinsics

import app.coroutines.context.Continuation
import app.coroutines.context.CoroutineContext
import app.coroutines.internal.ContextContinuationImpl
import app.result.ResultChecks

class ContextualCoroutineBlock(
    completion: Continuation<Unit>,
    context: CoroutineContext,
    val block: Function2<Any?, Continuation<Any?>, Any?>,
    val receiver: Any?
) : ContextContinuationImpl(completion as Continuation<Any?>, context) {

    var label = 0

    override fun invokeSuspend(result: Any?): Any? {
        return when (label) {
            0 -> {
                label = 1
                ResultChecks.checkResult(result)
                // Passes this as the block's continuation, so a suspended block later resumes here
                // at label 1.
                block.invoke(receiver, this)
            }
            1 -> {
                label = 2
                ResultChecks.checkResult(result)
                // Returns the value the block resumed with; any later resume throws.
                result
            }
            else -> throw IllegalStateException("This coroutine had already completed")
        }
    }
}

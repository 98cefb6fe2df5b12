package app.util.sequence

class SequenceIterator<T : Any>(
    private val sequence: GeneratorSequence<T>
) : Iterator<T> {
    /**
     * State codes: -2 means nothing computed yet, -1 means the last value was yielded and the next
     * must be computed, 0 means exhausted, 1 means nextValue is ready.
     */
    private var state = -2
    private var nextValue: T? = null

    private fun computeNext() {
        nextValue =
            if (state == -2)
                // The first value comes from c(). Every later one comes from b() applied to the
                // previous value, so nextValue must survive between calls.
                sequence.c()
            else
                sequence.b(nextValue!!)
        state =
            if (nextValue == null)
                // A null result ends the sequence for good, since state 0 is never recomputed.
                0
            else
                1
    }

    override fun hasNext(): Boolean {
        if (state < 0) {
            computeNext()
        }
        return state == 1
    }

    override fun next(): T {
        if (state < 0) {
            computeNext()
        }
        if (state == 0)
            throw NoSuchElementException()
        val result = nextValue as T
        // Do not clean nextValue (to avoid keeping reference on yielded instance) -- need to keep state for getting next value
        // just clean state to inform that we need to compute next value next time
        state = -1
        return result
    }
}

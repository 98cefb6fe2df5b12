/*
 * Holds up to maxSize objects in a fixed array used as a stack. release pushes an object, acquire
 * pops the newest one, and size counts the filled slots from index 0.
 */
package app.pool

import androidx.core.util.Pools.Pool

open class ObjectPool @JvmOverloads constructor(maxSize: Int = DEFAULT_SIZE) : Pool<Any> {
    init {
        if (maxSize <= 0) throw IllegalArgumentException("The max pool size must be > 0")
    }

    val pool: Array<Any?> = arrayOfNulls(maxSize)
    var size = 0


    open fun addToPool(instance: Any?) {
        val wasSize = size
        if (wasSize < pool.size) {
            size = wasSize + 1
            pool[wasSize] = instance
        }
    }

    /**
     * Throws on an object already present by identity and returns false when the pool is full:
     * with maxSize 2, releasing a and b succeeds, releasing c fails, and acquire then gives b.
     */
    override fun release(instance: Any): Boolean {
        val alreadyPooled = (0 until size).any { i ->
            pool[i] === instance
        }
        if (alreadyPooled) throw IllegalStateException("Already in the pool!")

        val wasSize = size
        if (wasSize < pool.size) {
            size = wasSize + 1
            pool[wasSize] = instance
            return true
        }
        return false
    }

    override fun acquire(): Any? {
        val wasSize = size
        if (wasSize > 0) {
            size = wasSize - 1
            val top = pool[wasSize - 1]
            // Nulling the slot leaves the pool holding no reference to the returned object.
            pool[wasSize - 1] = null
            return top
        }
        return null
    }

    companion object {
        private val DEFAULT_SIZE = 256
    }
}

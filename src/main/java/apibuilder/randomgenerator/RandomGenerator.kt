package apibuilder.randomgenerator

import kotlin.random.Random

/**
 * Source of the request ids of requests built without one.
 */
object RandomGenerator {

    /**
     * A fresh random non-negative Int from 0 to Int.MAX_VALUE on every call.
     */
    @Synchronized
    fun bigRandom(): Int = Random.nextInt() and Int.MAX_VALUE
}

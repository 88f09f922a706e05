package app.random

import java.util.Random
import java.util.concurrent.ThreadLocalRandom

/**
 * Random source that uses [ThreadLocalRandom] under the hood.
 */
internal class ThreadLocalRandomSource : AbstractPlatformRandom() {
    /**
     * Looked up on every call so each calling thread gets its own generator.
     */
    override fun impl(): Random = ThreadLocalRandom.current()
}

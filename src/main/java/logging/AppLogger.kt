/*
 * TaggedLogger sets its tag through Timber.tag before every call, because Timber applies that tag
 * to the next log call only. debug passes its args on as format arguments for the message.
 */
package logging

import timber.log.Timber

/**
 * Logging over Timber; without a planted tree nothing is written.
 */
object AppLogger {
    fun log(message: String) = Timber.d(message)

    fun error(throwable: Throwable?, message: String) = Timber.e(throwable, message)

    fun forTag(tag: String) = TaggedLogger(tag)

    class TaggedLogger(private val tag: String) {
        fun info(message: String) = Timber.tag(tag).i(message)

        fun warn(throwable: Throwable?, message: String) = Timber.tag(tag).w(throwable, message)

        fun error(throwable: Throwable?, message: String) = Timber.tag(tag).e(throwable, message)

        fun debug(message: String, vararg args: Any?) = Timber.tag(tag).d(message, *args)
    }
}

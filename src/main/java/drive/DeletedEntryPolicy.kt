/*
 * Retention of 30 days in milliseconds: 30 × 86,400,000 = 2,592,000,000.
 */
package drive

import java.util.concurrent.TimeUnit

object DeletedEntryPolicy {
    fun retentionMillis() = TimeUnit.DAYS.toMillis(30)
}

/*
 * Assisted factory type through which Hilt's worker support creates SyncWorker instances.
 */
package com.caltatro.passwordvault.drive

import androidx.hilt.work.WorkerAssistedFactory
import com.caltatro.passwordvault.feature.sync.SyncWorker

interface SyncWorkerFactory : WorkerAssistedFactory<SyncWorker>

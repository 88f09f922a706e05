/*
 * Runs SyncManager.sync as WorkManager work. Any exception is logged and swallowed, so doWork
 * always reports success and never asks for a retry.
 */
package com.caltatro.passwordvault.feature.sync

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import drive.SyncManager
import logging.AppLogger

class SyncWorker(
  context: Context,
  params: WorkerParameters,
  private val syncManager: SyncManager
) : CoroutineWorker(context, params) {

  override suspend fun doWork(): Result {
    try {
      syncManager.sync()
    } catch (e: Exception) {
      AppLogger.error(e, "Failed to sync in background")
    }
    return Result.success()
  }

}

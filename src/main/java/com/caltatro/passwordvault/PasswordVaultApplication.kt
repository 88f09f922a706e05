/*
 * Runs process-wide setup when the application starts. WorkManager gets its configuration from
 * getWorkManagerConfiguration, which builds workers through the injected Hilt factory. onCreate
 * calls super.onCreate() first, then loads the SQLCipher native libraries and registers a quiet,
 * low-importance sync notification channel.
 */
package com.caltatro.passwordvault

import android.annotation.TargetApi
import android.app.NotificationChannel
import android.app.NotificationManager
import android.os.Build
import androidx.core.content.ContextCompat
import androidx.work.Configuration
import app.di.HiltInjectedApplication
import app.vault.SecurePreferences
import androidx.hilt.work.HiltWorkerFactory
import javax.inject.Inject
import net.sqlcipher.database.SQLiteDatabase

class PasswordVaultApplication : HiltInjectedApplication(), Configuration.Provider {
    lateinit var securePreferences: SecurePreferences

    @Inject
    lateinit var workerFactory: HiltWorkerFactory

    /**
     * workerFactory is lateinit, so calling this before injection has filled it throws
     * UninitializedPropertyAccessException.
     */
    override fun getWorkManagerConfiguration(): Configuration =
        Configuration.Builder()
            .setWorkerFactory(workerFactory)
            .build()

    @TargetApi(Build.VERSION_CODES.O)
    private fun createSyncNotificationChannel() {
        // Channels exist only from API 26, so on older devices this method does nothing.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val notificationManager =
                ContextCompat.getSystemService(
                    applicationContext,
                    NotificationManager::class.java
                )
            val channel = NotificationChannel(
                "com.caltatro.passwordvault.SYNC_CHANNEL_ID",
                getString(R.string.sync_channel),
                NotificationManager.IMPORTANCE_LOW
            )
            channel.description = getString(R.string.sync_channel)
            channel.enableVibration(false)
            channel.enableLights(false)
            channel.setSound(null, null)

            // getSystemService can return null, and then no channel is created.
            notificationManager?.createNotificationChannel(channel)
        }
    }

    private fun initComponents() {
    }

    private fun loadSqlCipherLibs() {
        // Loads the native code that SQLCipher needs before any of its databases can be opened.
        SQLiteDatabase.loadLibs(this)
    }

    override fun onCreate() {
        super.onCreate()
        initComponents()
        loadSqlCipherLibs()
        createSyncNotificationChannel()
    }
}

package app.di;

import com.caltatro.passwordvault.PasswordVaultApplication;

import app.vault.SecurePreferences;
import androidx.hilt.work.HiltWorkerFactory;

public final class ApplicationInjector {
  /**
   * Each helper writes one field directly onto the application instance, with no null check.
   */
  public static void injectSecurePreferences(PasswordVaultApplication instance,
      SecurePreferences securePreferences) {
    instance.appComponent = securePreferences;
  }

  public static void injectWorkerFactory(PasswordVaultApplication instance,
      HiltWorkerFactory workerFactory) {
    instance.workerFactory = workerFactory;
  }
}

package app.di;

import com.caltatro.passwordvault.PasswordVaultApplication;

import app.vault.SecurePreferences;
import u0.AppWorkerFactory;

public final class ApplicationInjector {
  /**
   * Each helper writes one field directly onto the application instance, with no null check.
   */
  public static void setCrashReporter(PasswordVaultApplication instance,
      SecurePreferences appComponent) {
    instance.appComponent = appComponent;
  }

  public static void setStringProvider(PasswordVaultApplication instance,
      AppWorkerFactory workerFactory) {
    instance.workerFactory = workerFactory;
  }
}

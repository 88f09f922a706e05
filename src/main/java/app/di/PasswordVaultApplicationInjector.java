/*
 * Component contract that injects dependencies into a given PasswordVaultApplication.
 */
package app.di;

import com.caltatro.passwordvault.PasswordVaultApplication;

public interface PasswordVaultApplicationInjector {
    void injectPasswordVaultApplication(PasswordVaultApplication app);
}

/*
 * Base Application that owns a Hilt ApplicationComponentManager and injects the app in onCreate.
 * The manager is given a supplier that builds an AppComponent over this application.
 * generatedComponent() returns the manager's component, which onCreate casts to
 * PasswordVaultApplicationInjector to inject this instance.
 */
package app.di;

import android.app.Application;

import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.UnsafeCasts;

public abstract class HiltInjectedApplication extends Application implements GeneratedComponentManager<Object> {
    private final dagger.hilt.android.internal.managers.ApplicationComponentManager componentManager =
      new dagger.hilt.android.internal.managers.ApplicationComponentManager(new dagger.hilt.android.internal.managers.ComponentSupplier() {
          @Override
          public Object get() {
              // Each call builds a new AppComponent whose ApplicationContextModule wraps this
              // application.
              return AppComponent.builder()
                      .applicationContextModule(new ApplicationContextModule(HiltInjectedApplication.this))
                      .build();
          }
      });

    public final dagger.hilt.android.internal.managers.ApplicationComponentManager getComponentManager() {
        return componentManager;
    }

    @Override
    public final Object generatedComponent() {
        return getComponentManager().generatedComponent();
    }

    /**
     * Injection runs before super.onCreate, and the cast to PasswordVaultApplication fails unless
     * the running instance is one.
     */
    @Override
    public void onCreate() {
        ((PasswordVaultApplicationInjector) generatedComponent()).injectPasswordVaultApplication(UnsafeCasts.unsafeCast(this));
        super.onCreate();
    }
}

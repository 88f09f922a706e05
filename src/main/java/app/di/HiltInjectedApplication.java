package app.di;

import android.app.Application;

import com.caltatro.passwordvault.PasswordVaultApplication;

import components.Casts;
import components.ComponentHolder;
import modules.ApplicationModule;

/**
 * Application base that exposes its AppComponent through componentManager.
 */
public abstract class HiltInjectedApplication extends Application implements ComponentHolder {
    private final dagger.hilt.android.internal.managers.d_2 componentManager =
      new dagger.hilt.android.internal.managers.d_2(new dagger.hilt.android.internal.managers.e_2() {
          @Override
          public Object get() {
              // Each call builds a new AppComponent whose ApplicationModule wraps this
              // application.
              return AppComponent.builder()
                      .applicationModule(new ApplicationModule(HiltInjectedApplication.this))
                      .build();
          }
      });

    public final dagger.hilt.android.internal.managers.d_2 getComponentManager() {
        return componentManager;
    }

    @Override
    public final Object generatedComponent() {
        return getComponentManager().h();
    }

    @Override
    public void onCreate() {
        ((ApplicationInjector2) generatedComponent()).inject((PasswordVaultApplication) Casts.cast(this));
        super.onCreate();
    }
}

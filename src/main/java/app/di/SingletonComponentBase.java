/*
 * Joins the application injector with Hilt's retained-component builder entry point, and declares
 * no members itself.
 */
package app.di;

public abstract class SingletonComponentBase implements PasswordVaultApplicationInjector,
    dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint,
    dagger.hilt.internal.GeneratedComponent {
}

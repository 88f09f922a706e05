/*
 * Declares the abstract activity-scope component type that joins the MainActivityInjector contract
 * with Hilt's activity component, default view-model factory and fragment-component builder entry
 * points.
 */
package app.di;

import com.caltatro.passwordvault.feature.MainActivityInjector;

import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.internal.GeneratedComponent;

public abstract class ActivityComponentBase
implements MainActivityInjector,
        ActivityComponent,
        DefaultViewModelFactories.ActivityEntryPoint,
        dagger.hilt.android.internal.managers.FragmentComponentManager.FragmentComponentBuilderEntryPoint,
        GeneratedComponent
{
}

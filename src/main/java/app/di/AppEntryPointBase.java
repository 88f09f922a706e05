package app.di;

import com.caltatro.passwordvault.feature.FeatureEntryPoint;

import components.ComponentMarker;
import entrypoints.SingletonEntryPoint;
import providers.ComponentProviders;

/**
 * Gathers several entry-point interfaces into one type. It declares no members of its own.
 */
public abstract class AppEntryPointBase
implements FeatureEntryPoint,
        SingletonEntryPoint,
        ComponentProviders.EntryPoint,
        dagger.hilt.android.internal.managers.f_2.a_2,
        ComponentMarker
{
}

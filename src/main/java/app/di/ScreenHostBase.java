package app.di;

/**
 * Marker base that combines the view-model scope interfaces and declares no members.
 */
public abstract class ScreenHostBase implements l6.ViewModelScopeComponent, o6.ViewModelFactoryHolder.FactoriesEntry,
    q6.ComponentMarker {
}

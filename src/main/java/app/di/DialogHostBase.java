package app.di;

/**
 * Marker base that combines the application injector interfaces and declares no members.
 */
public abstract class DialogHostBase implements ApplicationInjector2,
    dagger.hilt.android.internal.managers.b_2.b_3,
    q6.ComponentMarker {
}

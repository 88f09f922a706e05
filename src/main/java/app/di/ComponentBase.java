package app.di;

/**
 * Marker base that combines the component interfaces and declares no members of its own.
 */
public abstract class ComponentBase implements l6.RetainedComponent,
    dagger.hilt.android.internal.managers.a_2.a_3, dagger.hilt.android.internal.managers.b_2.d_2,
    q6.ComponentMarker {
}

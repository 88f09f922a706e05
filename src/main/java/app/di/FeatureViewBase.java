package app.di;

import com.caltatro.passwordvault.feature.analysis.AnalysisFragmentInjector;
import com.caltatro.passwordvault.feature.common.categorypicker.CategoryPickerInjector;
import com.caltatro.passwordvault.feature.display.DisplayEntryFragmentInjector;
import com.caltatro.passwordvault.feature.edit.DriveInfoDialogFragmentInjector;
import com.caltatro.passwordvault.feature.edit.EditEntryFragmentInjector;
import com.caltatro.passwordvault.feature.list.AboutDialogFragmentInjector;
import com.caltatro.passwordvault.feature.list.DataListFragmentInjector;
import com.caltatro.passwordvault.feature.onboarding.OnboardingFragmentInjector;
import com.caltatro.passwordvault.feature.passwordgenerator.PasswordGeneratorDialogFragmentInjector;
import com.caltatro.passwordvault.feature.pin.PinFragmentInjector;

/**
 * Gathers every feature's fragment injector into one abstract type with no members. A feature
 * fragment is reachable through this type only if its injector interface is listed here, next to
 * the fragment-scope and factory entries.
 */
public abstract class FeatureViewBase implements AnalysisFragmentInjector, CategoryPickerInjector,
    DisplayEntryFragmentInjector, DriveInfoDialogFragmentInjector, EditEntryFragmentInjector,
    AboutDialogFragmentInjector, DataListFragmentInjector, OnboardingFragmentInjector,
    PasswordGeneratorDialogFragmentInjector, PinFragmentInjector, u5.FragmentInjector, u5.ChildFragmentInjector,
    l6.FragmentScopeComponent, o6.FactoryDefaults.FragmentEntry, q6.ComponentMarker {
}

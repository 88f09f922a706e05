/*
 * Gathers twelve fragment and dialog injector interfaces with Hilt's fragment component and the
 * default view model factory entry point into one abstract type. A single concrete component that
 * implements it therefore carries every inject method those interfaces declare.
 */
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
import com.caltatro.passwordvault.feature.settings.SettingsFragmentInjector;

import common.ChangePinDialogInjector;

import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.internal.GeneratedComponent;

/**
 * Declares no members of its own; a new fragment injector must be added to this implements list
 * for the component to expose it.
 */
public abstract class FragmentComponentBase implements AnalysisFragmentInjector, CategoryPickerInjector,
    DisplayEntryFragmentInjector, DriveInfoDialogFragmentInjector, EditEntryFragmentInjector,
    AboutDialogFragmentInjector, DataListFragmentInjector, OnboardingFragmentInjector,
    PasswordGeneratorDialogFragmentInjector, PinFragmentInjector, SettingsFragmentInjector, ChangePinDialogInjector,
    FragmentComponent, DefaultViewModelFactories.FragmentEntryPoint, GeneratedComponent {
}

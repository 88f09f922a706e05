/*
 * Declares the call DisplayEntryFragmentBase makes to inject DisplayEntryFragment.
 */
package com.caltatro.passwordvault.feature.display;

public interface DisplayEntryFragmentInjector {
	void injectDisplayEntryFragment(DisplayEntryFragment displayEntryFragment);
}

/*
 * Declares the call CategoryPickerDialogFragmentBase uses to inject CategoryPickerDialogFragment.
 */
package com.caltatro.passwordvault.feature.common.categorypicker;

public interface CategoryPickerInjector {
	void injectCategoryPickerDialogFragment(CategoryPickerDialogFragment categoryPickerDialogFragment);
}

/*
 * HiltAboutDialogFragment's inject() casts its component to this type and calls it.
 */
package com.caltatro.passwordvault.feature.list;

public interface AboutDialogFragmentInjector {
  void injectAboutDialogFragment(AboutDialogFragment aboutDialogFragment);
}

package com.caltatro.passwordvault.feature.passwordgenerator;

/**
 * Implemented by the component behind generatedComponent() to fill the dialog's fields.
 */
public interface PasswordGeneratorDialogFragmentInjector {
  void injectPasswordGeneratorDialogFragment(PasswordGeneratorDialogFragment passwordGeneratorDialogFragment);
}

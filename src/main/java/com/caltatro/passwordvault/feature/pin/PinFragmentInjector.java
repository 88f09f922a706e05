package com.caltatro.passwordvault.feature.pin;

/**
 * Implemented by the component behind generatedComponent() to fill the PIN fragment's fields.
 */
public interface PinFragmentInjector {
  void injectPinFragment(PinFragment pinFragment);
}

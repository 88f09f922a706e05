package com.caltatro.passwordvault.feature.onboarding;

/**
 * Gives a single static accessor for the onboarding view model key.
 */
public final class OnboardingViewModelKey implements h7.a_2 {
  /**
   * Returns the key for {@link OnboardingViewModel}, derived from its class name.
   */
  public static String getOnboardingViewModelKey() {
    // The key is derived from the class name string, so renaming the class changes the key.
    return r6.b_2.c(OnboardingViewModelName.getOnboardingViewModelName());
  }
}

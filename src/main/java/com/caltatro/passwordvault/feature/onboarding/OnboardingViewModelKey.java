package com.caltatro.passwordvault.feature.onboarding;

import dagger.internal.Preconditions;

/**
 * Gives a single static accessor for the onboarding view model key.
 */
public final class OnboardingViewModelKey {
  /**
   * Returns the key for {@link OnboardingViewModel}, derived from its class name.
   */
  public static String getOnboardingViewModelKey() {
    // The key is derived from the class name string, so renaming the class changes the key.
    return Preconditions.checkNotNullFromProvides(OnboardingViewModelName.getOnboardingViewModelName());
  }
}

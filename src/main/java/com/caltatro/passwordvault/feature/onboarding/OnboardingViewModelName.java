package com.caltatro.passwordvault.feature.onboarding;

public final class OnboardingViewModelName {
  /**
   * Returns the class name of {@link OnboardingViewModel}.
   */
  public static String getOnboardingViewModelName() {
     // Fully qualified class name; it has to match the class for the derived key to match.
     return "com.caltatro.passwordvault.feature.onboarding.OnboardingViewModel";
  }
}

package com.caltatro.passwordvault.feature.onboarding;

/**
 * Implemented by the component returned from generatedComponent() and used to fill the
 * fragment's fields.
 */
public interface OnboardingFragmentInjector {
  void injectOnboardingFragment(OnboardingFragment onboardingFragment);
}

/*
 * Declares the call AnalysisFragmentBase makes on its component to inject AnalysisFragment.
 */
package com.caltatro.passwordvault.feature.analysis;

public interface AnalysisFragmentInjector {
	void injectAnalysisFragment(AnalysisFragment analysisFragment);
}

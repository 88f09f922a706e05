/*
 * Declares the call MainActivityBase makes on its component to inject MainActivity.
 */
package com.caltatro.passwordvault.feature;

public interface MainActivityInjector {
	void injectMainActivity(MainActivity mainActivity);
}

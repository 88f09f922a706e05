/*
 * Lists four display modes, which carry no behavior in this code.
 */
package com.caltatro.passwordvault.feature.display.viewmodel;

public enum DisplayMode {
	PLAIN,
	URL,
	PASSWORD_PLAIN,
	PASSWORD_OBFUSCATED
}

/*
 * Exposes strings wrapped in ConsumableValue through a LiveData stream for observers.
 */
package com.caltatro.passwordvault.feature;

import androidx.lifecycle.LiveData;

import app.ui.binding.ConsumableValue;

public interface MainActivityMessageSource {
	LiveData<ConsumableValue<String>> getMessages();
}

/*
 * Fluent setters for a display-field item's numeric ids and DisplayFieldModel.
 */
package app.di;

import com.caltatro.passwordvault.feature.display.viewmodel.DisplayFieldModel;

public interface DisplayFieldBuilder {

  DisplayFieldBuilder withIds(Number... ids);

  DisplayFieldBuilder setViewModel(DisplayFieldModel viewModel);
}

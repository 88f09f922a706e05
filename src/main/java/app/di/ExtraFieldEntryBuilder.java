/*
 * Fluent setters for an extra-field entry's numeric ids and ExtraFieldModel.
 */
package app.di;

import app.fields.ExtraFieldModel;

public interface ExtraFieldEntryBuilder {

  ExtraFieldEntryBuilder withIds(Number... ids);

  ExtraFieldEntryBuilder setViewModel(ExtraFieldModel viewModel);
}

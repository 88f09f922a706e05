/*
 * Fluent setters for a field entry's numeric ids and FieldModel.
 */
package app.di;

import app.fields.FieldModel;

public interface FieldEntryBuilder {

  FieldEntryBuilder withIds(Number... ids);

  FieldEntryBuilder setViewModel(FieldModel viewModel);
}

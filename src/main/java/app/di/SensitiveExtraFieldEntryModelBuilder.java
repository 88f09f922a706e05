/*
 * Chained setters for the sensitive field row: an id built from numbers, and a view model.
 */
package app.di;

import app.fields.SensitiveExtraFieldModel;

public interface SensitiveExtraFieldEntryModelBuilder {

  SensitiveExtraFieldEntryModelBuilder id(Number... ids);

  SensitiveExtraFieldEntryModelBuilder viewModel(SensitiveExtraFieldModel viewModel);
}

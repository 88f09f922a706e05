package app.di;

import app.fields.SensitiveFieldModel;

/**
 * A builder interface for {@link SensitiveFieldEntryModel}
 */
public interface SensitiveFieldEntryBuilder {
  /**
   * Keys entries by numbers through ids, not by a CharSequence id.
   */
  SensitiveFieldEntryBuilder ids(Number... ids);

  SensitiveFieldEntryBuilder viewModel(SensitiveFieldModel viewModel);
}

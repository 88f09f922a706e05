package app.di;

import com.caltatro.passwordvault.feature.display.viewmodel.LastUpdatedModel;

/**
 * A builder interface for {@link TimestampEpoxyModel}
 */
public interface UpdatedTimestampBuilder {
  /**
   * Returns the builder, so id and viewModel calls can chain.
   */
  UpdatedTimestampBuilder id(CharSequence key);

  UpdatedTimestampBuilder viewModel(LastUpdatedModel viewModel);
}

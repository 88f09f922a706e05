package app.di;

import app.epoxy.models.SummaryModel;

/**
 * A builder interface for {@link SummaryModel_}
 */
public interface AnalysisItemSummaryBuilder {
  /**
   * Returns the builder, so id and viewModel calls can chain.
   */
  AnalysisItemSummaryBuilder id(CharSequence key);

  AnalysisItemSummaryBuilder viewModel(SummaryModel viewModel);
}

/*
 * Chained setters for a header row: an id and its view model.
 */
package app.di;

import app.epoxy.models.HeaderModel;

public interface AnalysisHeaderModelBuilder {
  AnalysisHeaderModelBuilder id(CharSequence id);

  AnalysisHeaderModelBuilder viewModel(HeaderModel viewModel);
}

/*
 * Chained setters for a histogram row: an id and its view model.
 */
package app.di;

import app.epoxy.models.HistogramModel;

public interface AnalysisHistogramModelBuilder {
  AnalysisHistogramModelBuilder id(CharSequence id);

  AnalysisHistogramModelBuilder viewModel(HistogramModel viewModel);
}

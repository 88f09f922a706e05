/*
 * Fluent setters for a separator item's CharSequence id and SeparatorModel.
 */
package app.di;

import app.epoxy.models.SeparatorModel;

public interface AnalysisSeparatorBuilder {

  AnalysisSeparatorBuilder withId(CharSequence charSequence);

  AnalysisSeparatorBuilder setViewModel(SeparatorModel viewModel);
}

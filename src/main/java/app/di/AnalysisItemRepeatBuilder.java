/*
 * Fluent setter contract for RepeatModel_; each call returns the builder so the id, toggle
 * listener and view model can be chained.
 */
package app.di;

import android.view.View;

import app.epoxy.models.RepeatModel;

/**
 * A builder interface for {@link RepeatModel_}
 */
public interface AnalysisItemRepeatBuilder {
  AnalysisItemRepeatBuilder id(CharSequence key);

  AnalysisItemRepeatBuilder onToggle(View.OnClickListener onToggle);

  AnalysisItemRepeatBuilder viewModel(RepeatModel viewModel);
}

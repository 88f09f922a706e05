/*
 * Chained setters for a clickable row: id, percent view model and click listener.
 */
package app.di;

import android.view.View;

import app.epoxy.models.PercentModel;

public interface ClickableModelBuilder {
  ClickableModelBuilder id(CharSequence id);

  ClickableModelBuilder viewModel(PercentModel viewModel);

  ClickableModelBuilder onClick(View.OnClickListener listener);
}

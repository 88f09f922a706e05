/*
 * Epoxy controller whose buildModels has each EpoxyContainerModel bind itself to this controller
 * in list order; null data builds no models.
 */
package com.caltatro.passwordvault.feature.common.viewmodel;

import com.airbnb.epoxy.TypedEpoxyController;

import java.util.List;

@SuppressWarnings("unchecked")
public final class BaseController extends TypedEpoxyController<List<? extends EpoxyContainerModel<?>>> {
	@Override
	protected void buildModels(List<? extends EpoxyContainerModel<?>> data) {
		if (data != null) {
			for (EpoxyContainerModel<?> model : data) {
				model.bind(this);
			}
		}
	}
}

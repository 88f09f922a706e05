/*
 * Writes the given Navigator straight into the fragment's navigator field, storing null unchanged.
 */
package com.caltatro.passwordvault.feature.list;

import app.navigation.Navigator;

public final class AboutDialogFragmentFieldSetter {
  public static void injectNavigator(AboutDialogFragment fragment, Navigator navigator) {
    fragment.navigator = navigator;
  }
}

package com.caltatro.passwordvault.feature.list;

import navigation.Navigator;

/**
 * Static setter that writes the navigator straight into the fragment's field.
 */
public final class AboutDialogFragmentFieldSetter {
  public static void assignNavigator(AboutDialogFragment fragment, Navigator navigator) {
    fragment.navigator = navigator;
  }
}

/*
 * HiltDataListFragment's inject() casts its component to this type and calls it.
 */
package com.caltatro.passwordvault.feature.list;

public interface DataListFragmentInjector {
  void injectDataListFragment(DataListFragment dataListFragment);
}

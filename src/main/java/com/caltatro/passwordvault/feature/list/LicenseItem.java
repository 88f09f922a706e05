/*
 * Holds a pair of Android string resource ids, one for a license title and one for its header,
 * fixed at construction.
 */
package com.caltatro.passwordvault.feature.list;

public final class LicenseItem {
   private final int titleRes;
   private final int headerRes;

   public LicenseItem(int titleRes, int headerRes) {
      this.titleRes = titleRes;
      this.headerRes = headerRes;
   }

   public final int getHeaderRes() {
      return this.headerRes;
   }

   public final int getTitleRes() {
      return this.titleRes;
   }
}

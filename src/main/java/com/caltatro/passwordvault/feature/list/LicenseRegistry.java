/*
 * Keeps a fixed catalogue of license entries, each pairing title and header string resources, and
 * hands every caller the same list.
 */
package com.caltatro.passwordvault.feature.list;

import com.caltatro.passwordvault.R;

import java.util.List;

import kotlin.collections.CollectionsKt;

public final class LicenseRegistry {
   /**
    * Built once when the class loads, with five entries in this order: Dagger, Epoxy, Kotlin,
    * SQLCipher, Timber.
    */
   private static final List<LicenseItem> licenses = CollectionsKt.listOf(new LicenseItem[]{new LicenseItem(R.string.dagger_license_title, R.string.dagger_license_header), new LicenseItem(R.string.epoxy_license_title, R.string.epoxy_license_header), new LicenseItem(R.string.kotlin_license_title, R.string.kotlin_license_header), new LicenseItem(R.string.sqlcipher_license_title, R.string.sqlcipher_license_header), new LicenseItem(R.string.timber_license_title, R.string.timber_license_header)});

   /**
    * Returns the same shared list on every call.
    */
   public static final List<LicenseItem> getLicenses() {
      return licenses;
   }
}

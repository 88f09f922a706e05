/*
 * Three named constants, CAP_WORDS, PLAIN and URL, with no fields.
 */
package com.caltatro.passwordvault.feature.edit.viewmodel;

public enum TextCaseMode {
  CAP_WORDS,
  PLAIN,
  URL
}

/*
 * Enum of two password generator modes: EDIT_ENTRY and STANDALONE.
 */
package com.caltatro.passwordvault.feature.passwordgenerator;

public enum PasswordMode {
    EDIT_ENTRY,
    STANDALONE
}

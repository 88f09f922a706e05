/*
 * Holds two int compile-time constants, which javac copies into each class that reads them.
 */
package res;

public final class ThemeIds {

    public static final int primaryIds = 2131427330;

    public static final int accentIds = 2131427351;
}

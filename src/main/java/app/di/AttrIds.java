/*
 * Public constant arrays of attribute ids: two entries in one, one in the other.
 */
package app.di;

public final class AttrIds {
  public static final int[] dividerAttrs = { 2130969366, 2130969367 };

  public static final int[] dialogAttrs = { 2130969658 };
}

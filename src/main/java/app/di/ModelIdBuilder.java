/*
 * Single fluent id setter that returns the builder for further chaining.
 */
package app.di;

public interface ModelIdBuilder {
  public ModelIdBuilder id(CharSequence key);
}

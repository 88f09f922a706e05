/*
 * Lets a model take a text id and return itself for chaining.
 */
package app.di;

public interface IdSettable {
  IdSettable id(CharSequence id);
}

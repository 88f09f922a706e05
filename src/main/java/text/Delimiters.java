/*
 * Holds one shared Separator constant built from a single space.
 */
package text;

import java.io.Serializable;

public class Delimiters implements Serializable {
    /**
     * Static, so serializing a Delimiters instance does not write it.
     */
    public static final Separator SPACE = new Separator(" ");
}

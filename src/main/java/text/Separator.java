package text;

/**
 * Separator text held by Delimiters. The first commit imports it as strings.Separator, which no
 * served library has; this is the smallest type that Delimiters needs.
 */
public class Separator {
    private final String value;

    public Separator(String value) {
        this.value = value;
    }

    /**
     * Returns the text unchanged, or null if null was passed in.
     */
    @Override
    public String toString() {
        return value;
    }
}

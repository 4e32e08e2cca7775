/*
 * Declares a single operation that turns a message and a throwable into an error string.
 */
package unnamed;

public interface ErrorFormatter
{

    public abstract String formatError(String message, Throwable throwable);
}

/*
 * Maps a source string to a resolved string; RegistryEntry keeps one per entry.
 */
package unnamed;

public interface StringResolver {
		String resolve(final String pSourceString);
	}

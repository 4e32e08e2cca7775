/*
 * Holder with final fields for one registered item's text, description and string resolver, as
 * stored by ButtonRegistry.
 */
package unnamed;

public final class RegistryEntry {
		final String mText;
		final String mDescription;
		final StringResolver mStringResolver;

		public RegistryEntry(final String pText, final String pDescription,
				final StringResolver pStringResolver) {
			this.mText = pText;
			this.mDescription = pDescription;
			this.mStringResolver = pStringResolver;
		}
	}

/*
 * Maps a string ID to a RegistryEntry holding text, description and resolver; registering an ID
 * that already exists replaces its entry.
 */
package unnamed;

import java.util.HashMap;
import java.util.Map;

public final class ButtonRegistry {
	
	Map mRegistryMap;
	
	ButtonRegistry ()
	{
		mRegistryMap = new HashMap();
	}

	public final void register(String pStringID, String text, String description,
		StringResolver resolver) {
		mRegistryMap.put(pStringID, new RegistryEntry(text, description, resolver));
	}

}

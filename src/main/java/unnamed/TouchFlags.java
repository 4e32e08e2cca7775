/*
 * Holds the multi-touch switch for EngineConfig, off by default.
 */
package unnamed;

public final class TouchFlags {

	public boolean multiTouch = false;

}

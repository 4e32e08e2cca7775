/*
 * Holds a single sensor flag, false until set, for EngineConfig.
 */
package unnamed;

public final class SensorFlags {

	public boolean flag;

}

/*
 * The two screen orientations an EngineConfig can be created with.
 */
package unnamed;

public enum Orientation {

	LANDSCAPE,
	PORTRAIT;
}

/*
 * Mutable pair of float coordinates in public fields, both starting at zero.
 */
package unnamed;

public final class Vector2 {
	
  public float x = 0.0f;
  public float y = 0.0f;
    
	// ===========================================================
	// Constructor //
	// ===========================================================
	public Vector2() {
		
	}
}

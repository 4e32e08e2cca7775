/*
 * Emitter shapes ShapeSpawner can build; each maps to one emitter class.
 */
package unnamed;

public enum ShapeType {
  POINT,
  CIRCLE,
  CIRCLE_OUTLINE,
  RECTANGLE,
  RECTANGLE_OUTLINE,
}

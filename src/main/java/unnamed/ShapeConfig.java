/*
 * Holds the settings ShapeSpawner reads to build a particle system: emitter type and position,
 * sizes, the three detail counts, the lifetime range, blend factors, and optional effects added
 * through the setters.
 */
package unnamed;

import javax.microedition.khronos.opengles.GL10;

public final class ShapeConfig {
  // Shape Type
  public ShapeType type = ShapeType.POINT;
  // Texture
  TextureRegion texture;
  // Points (Pie)
  public int spawnX = 0;
  public int spawnY = 0;
  int detailX;
  int detailY;
  int detailZ;
  // Size (Sphere / Circle)
  public float circleRadius = 0;
  // Size (Cube / Square)
  public float rectWidth = 0;
  public float rectHeight = 0;
  //
  public float minLifeTime = -1;
  public float maxLifeTime = -1;
  /**
   * Takes effect only when minLifeTime is not negative.
   */
  public boolean removeAfter = false;
  // blend
  public int blendSource = GL10.GL_SRC_ALPHA;
  /**
   * GL_SRC_ALPHA with GL_ONE adds each particle's colour, weighted by its alpha, onto what is
   * already drawn.
   */
  public int blendDestination = GL10.GL_ONE;  
  
  // modifier
  ColorEffect colorModifier = null;
  PulseEffect pulseModifier = null;
  RotateEffect rotateModifier = null;  
  AlphaEffect alphaModifier = null;
  MoveEffect moveModifier = null;
  ScaleEffect scaleModifier = null;
  
  /**
   * The _dx, _dy and _dz arguments are not stored; all three detail counts are set to 30.
   */
  public ShapeConfig(TextureRegion _t, int _dx, int _dy, int _dz) {
    texture = _t;
    detailX=30;
    detailY=30;
    detailZ=30;
    
  }
  
  public void setPulse(float min, float max) {
    pulseModifier = new PulseEffect(min, max);
  }
  
  public void setMove(float _from_x, float _to_x, float _from_y, float _to_y) {
    moveModifier = new MoveEffect(_from_x, _to_x, _from_y, _to_y);
  }
  
  public void setRotate(float _duration, float _angle, float _fx, float _fy, float _tx, float _ty) {
    rotateModifier = new RotateEffect(_duration, _angle, _fx, _fy, _tx, _ty);
  }
  
  public void setScale(float _FScale, float _TScale) {
    scaleModifier = new ScaleEffect(_FScale, _TScale);
  }
}

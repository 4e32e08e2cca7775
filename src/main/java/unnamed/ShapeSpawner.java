/*
 * Builds one particle system from a ShapeConfig: the type picks the emitter, then blend factors,
 * any set effects and an expiry rule are applied. With removeAfter, a FadeOutTimer stops spawning
 * after the lifetime, and a RemoveShapeTimer later detaches the system on the update thread.
 * attachTo must run before that removal fires, because the removal timer reaches the activity
 * through the scene stored there. show, hide and the add methods act directly on the built system.
 */
package unnamed;

import com.welmelor.lib.YoActivity;

public final class ShapeSpawner {
  ParticleSystem shape; 
  BaseScene scene;
  
  public ShapeSpawner(ShapeConfig config) {    
    // Every ShapeType value has a case; a type added without one would leave shape null, and
    // setBlendFunction would then fail.
    switch (config.type) {
    case POINT:
      PointParticleEmitter pt = new PointParticleEmitter(config.spawnX,config.spawnY);            
      shape = new ParticleSystem(pt, config.detailX, config.detailY, config.detailZ, config.texture);
      break;
    case CIRCLE:
      CircleParticleEmitter sphere = new CircleParticleEmitter(config.spawnX, config.spawnY, config.circleRadius);
      shape= new ParticleSystem(sphere, config.detailX, config.detailY, config.detailZ, config.texture);        
      break;
    case CIRCLE_OUTLINE:
      CircleOutlineParticleEmitter circle = new CircleOutlineParticleEmitter(config.spawnX, config.spawnY, config.circleRadius);
      shape= new ParticleSystem(circle, config.detailX, config.detailY, config.detailZ, config.texture);        
      break;
    case RECTANGLE:
      RectangleParticleEmitter plane = new RectangleParticleEmitter(config.spawnX, config.spawnY, config.rectWidth, config.rectHeight);
      shape= new ParticleSystem(plane, config.detailX, config.detailY, config.detailZ, config.texture);
      break;
    case RECTANGLE_OUTLINE:
      RectangleOutlineParticleEmitter plane2 = new RectangleOutlineParticleEmitter(config.spawnX, config.spawnY, config.rectWidth, config.rectHeight);
      shape= new ParticleSystem(plane2, config.detailX, config.detailY, config.detailZ, config.texture);
      break;
    }
    // blend    
    shape.setBlendFunction(config.blendSource, config.blendDestination);
        
    // add modifier
    if ( config.pulseModifier != null) {
      shape.addParticleModifier(config.pulseModifier); 
    }
    if ( config.moveModifier != null) {
      shape.addParticleModifier(config.moveModifier); 
    }
    if ( config.rotateModifier != null) {
      shape.addParticleModifier(config.rotateModifier); 
    }
    if ( config.scaleModifier != null) {
      shape.addParticleModifier(config.scaleModifier); 
    }    
    // A negative minLifeTime, the default, expires particles once off camera and schedules no
    // removal. A minimum above the maximum uses the minimum as a fixed lifetime. Any other pair,
    // including equal values, uses the range.
    if ( config.minLifeTime < 0) {
        shape.addParticleModifier(new OffCameraExpireModifier(YoActivity.CAMERA));
    }
      else if ( config.minLifeTime > config.maxLifeTime) {
        // Example: minimum 4 and maximum 2 give a fixed 4-second lifetime, and removal is keyed to
        // 4.
        shape.addParticleModifier(new ExpireModifier(config.minLifeTime));  
        if (config.removeAfter) {
          scheduleRemoval(config.minLifeTime);
        }
      } else {
        // The lifetime is drawn from minLifeTime..maxLifeTime, and removal is keyed to the longer
        // maxLifeTime. Example: 1 and 3 gives 1–3 and removal keyed to 3.
        shape.addParticleModifier(new ExpireModifier(config.minLifeTime,config.maxLifeTime));  
        if (config.removeAfter) {
          scheduleRemoval(config.maxLifeTime);
        }
      }
  }

  private void scheduleRemoval(float lifeTime) {
    // The same value is both the wait before spawning stops and the extra wait before removal.
    // Example: lifeTime 3 stops spawning at about 3 s and removes the system at about 6 s.
    FadeOutTimer removeTimer = new FadeOutTimer(this, lifeTime, lifeTime);
    removeTimer.register();
  }

  public void hide() {
    shape.setParticlesSpawnEnabled(false);
  }
  
  public void addMoveModifier(float from_x, float target_x, float from_y, float target_y) {
    shape.addParticleModifier(new TargetMoveEffect(from_x, target_x, from_y, target_y));
  }
  
  public void attachTo(GameEntity parent, BaseScene level) {
    // Stores the scene that the removal timer later uses to reach the activity's update thread.
    parent.attachChild(shape);
    scene = level;
  }

  public void show() {
    shape.setParticlesSpawnEnabled(true);
  }
  
  public void addFadeModifier(float fade_time, float fade_cd, float fade_from, float fade_to) {
    shape.addParticleModifier(new FadeEffect(fade_time, fade_cd, fade_from, fade_to));
  }
}

package unnamed;

final class FadeOutTimer extends TimerUpdateHandler {
  final ShapeSpawner spawner;
  private final float duration;

  /**
   * pTimerSeconds is the wait before spawning stops, and pDuration is the extra wait before removal.
   */
  FadeOutTimer(ShapeSpawner s, float pTimerSeconds, float pDuration) {
    super(pTimerSeconds);
    spawner = s;
    duration = pDuration;
  }
  
  @Override
  public final void onTick() {
    // hiding the shape
    if (spawner.shape!=null) spawner.shape.setParticlesSpawnEnabled(false);
    
    RemoveShapeTimer removeTimer = new RemoveShapeTimer(this,  duration,false);
    removeTimer.register();    
    this.unregister();
  }
};

/*
 * Second stage of shape removal: when its wait ends, it queues a RemoveShapeTask on the activity's
 * update thread and unregisters itself.
 */
package unnamed;

final class RemoveShapeTimer extends TimerUpdateHandler {
    private FadeOutTimer fadeTimer;
    RemoveShapeTimer(FadeOutTimer _t, float pTimerSeconds, boolean pAutoReset) {
        super(pTimerSeconds, false);
        fadeTimer = _t;
    }

    @Override
    public final void onTick() {
        // remove from scene
        RemoveShapeTask runnable = new RemoveShapeTask(fadeTimer.spawner);
        fadeTimer.spawner.scene.getBaseActivity().runOnUpdateThread(runnable);
        this.unregister();
    }
};

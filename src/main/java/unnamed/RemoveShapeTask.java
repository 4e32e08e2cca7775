/*
 * Detaches and resets the spawner's particle system, clearing the spawner's reference first so
 * later null checks skip it.
 */
package unnamed;

final class RemoveShapeTask implements Runnable {
    private ShapeSpawner spawner;

    RemoveShapeTask(ShapeSpawner s) {
        spawner = s;
    }

    @Override
    public final void run() {
        ParticleSystem temp = spawner.shape;
        spawner.shape = null;
        if (temp != null) {
            temp.detachSelf();
            temp.reset();
        }
    }
};

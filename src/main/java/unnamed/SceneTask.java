/*
 * Adapts a LogoScene to BatchTask: execute readies it, finish marks it started.
 */
package unnamed;

public class SceneTask {
    public final LogoScene target;

    public SceneTask(LogoScene target) {
        this.target = target;
    }

    public void execute() {
        this.target.onSceneReady();
    }

    public void finish() {
        this.target.started = true;
    }
}

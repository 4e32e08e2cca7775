package com.welmelor.pushChess;

import static org.robolectric.Shadows.shadowOf;

import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.welmelor.pushChess.element.Ball;
import com.welmelor.pushChess.others.BallManager;
import com.welmelor.pushChess.others.CellManager;
import com.welmelor.pushChess.others.CellObjectFactory;
import com.welmelor.pushChess.others.TurnManager;
import com.welmelor.pushChess.scene.GameScene;

import java.lang.reflect.Field;
import java.time.Duration;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import unnamed.BallPushButton;
import unnamed.BaseScene;
import unnamed.GameEntity;
import unnamed.SaveFileManager;

/** Plays PushChessActivity under Robolectric as a player would: launch, time passing, touches. */
public final class GameDriver {
    public final ActivityController<PushChessActivity> controller;
    public final PushChessActivity activity;

    private GameDriver(ActivityController<PushChessActivity> controller) {
        this.controller = controller;
        this.activity = controller.get();
    }

    /**
     * A fresh process's launch on a device with its storage mounted: the game's singletons start
     * empty, and loading runs at once.
     */
    public static GameDriver launch() {
        // The singletons outlive a test in the same JVM. Clearing each static instance makes every
        // launch build them again, as a new process would.
        for (Class<?> type : new Class<?>[] {BallManager.class, CellManager.class, CellObjectFactory.class, TurnManager.class, SaveFileManager.class}) {
            setField(null, type, "instance", null);
        }
        // Reports the external storage as mounted, so code that checks the storage state finds it
        // available.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        // AsyncTask work runs on the calling thread, so loading finishes during setup and not on a
        // background executor.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        return new GameDriver(Robolectric.buildActivity(PushChessActivity.class).setup());
    }

    public GameDriver advance(double seconds) {
        // Idling the paused main looper runs everything due within the span. Seconds are rounded
        // to whole milliseconds, e.g. 0.05 s becomes 50 ms.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(Math.round(seconds * 1000)));
        return this;
    }

    public BaseScene scene(String name) {
        return activity.getYoScene(name);
    }

    public GameScene game() {
        return (GameScene) scene("GameScene");
    }

    /** From the launch, through the loading screen, to a tap on the title button at that height. */
    public GameDriver startFromTitle(int buttonY) {
        // 5.5 s takes the game past the loading screen. The tap lands at x 544, 45 px below
        // buttonY, e.g. y 165 for buttonY 120.
        return advance(5.5).tap(544, buttonY + 45).advance(0.5);
    }

    public static Ball ball(int id) {
        return BallManager.getInstance().getBall(Integer.toString(id));
    }

    public BallPushButton arrow(Values.MoveDir dir) {
        // Indexed by the direction's ordinal, so the order of MoveDir must match the order of
        // mArrows.
        return ((BallPushButton[]) field(game(), "mArrows"))[dir.ordinal()];
    }

    /** Visible on the board, not parked off it at -1000, -1000 where the arrows start. */
    public boolean shown(GameEntity entity) {
        // Any x left of -500 counts as parked. This leaves room for entities near the -1000 spot.
        return entity.isVisible() && entity.getX() > -500;
    }

    /** Takes every ball off the board, then puts the given ones ({id, column, row}...) on it. */
    public GameDriver setBoard(int[]... balls) {
        CellManager.getInstance().resetAllCells();
        // Ids 1 to 28 cover every ball. Each ball is detached from its cell and parked off the
        // board before the given balls are placed.
        for (int id = 1; id <= 28; id++) {
            ball(id).setParentCell(null);
            ball(id).setPosition(-1000, -1000);
        }
        for (int[] b : balls) {
            // b[0] is the ball id, b[1] the column and b[2] the row.
            CellManager.getInstance().getCell(b[1], b[2]).putObject(ball(b[0]));
        }
        return advance(0.5);
    }

    /** A tap on the middle of an entity of the game world. */
    public GameDriver tapOn(GameEntity entity) {
        return tapWorld(entity.getX() + entity.getWidth() / 2, entity.getY() + entity.getHeight() / 2);
    }

    /** The game view: the first child of the activity's layout. */
    public View surface() {
        ViewGroup content = activity.findViewById(android.R.id.content);
        // Assumes the game view is the first child of the content's first child. Any other nesting
        // breaks the cast or returns the wrong view.
        return ((ViewGroup) content.getChildAt(0)).getChildAt(0);
    }

    /** A press and release at a point of the screen, then a frame. */
    public GameDriver tap(float x, float y) {
        touch(MotionEvent.ACTION_DOWN, x, y);
        touch(MotionEvent.ACTION_UP, x, y);
        return advance(0.05);
    }

    /** A tap on a point of the game world, wherever the camera looks. */
    public GameDriver tapWorld(float x, float y) {
        // World coordinates become screen coordinates through the camera's current centre and
        // zoom.
        float[] p = activity.getCamera().getCameraCoordinatesFromScene(x, y);
        return tap(p[0], p[1]);
    }

    public void touch(int action, float x, float y) {
        long now = SystemClock.uptimeMillis();
        // Down time and event time are the same. The zero is the meta state.
        MotionEvent event = MotionEvent.obtain(now, now, action, x, y, 0);
        surface().dispatchTouchEvent(event);
        event.recycle();
    }

    public static Object field(Object owner, String name) {
        try {
            Field f = findField(owner.getClass(), name);
            return f.get(owner);
        } catch (ReflectiveOperationException e) {
            // Reflection failures become an AssertionError, so callers fail the test without
            // declaring checked exceptions.
            throw new AssertionError(e);
        }
    }

    /**
     * Pass a null owner for a static field.
     */
    static void setField(Object owner, Class<?> type, String name, Object value) {
        try {
            findField(type, name).set(owner, value);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    private static Field findField(Class<?> type, String name) throws NoSuchFieldException {
        // Walks up to Object, so inherited fields are found. The declaration nearest the given
        // class wins over a hidden field of the same name.
        for (Class<?> t = type; t != null; t = t.getSuperclass()) {
            try {
                Field f = t.getDeclaredField(name);
                // Without this, private fields could not be read or set.
                f.setAccessible(true);
                return f;
            } catch (NoSuchFieldException e) {
                // look in the superclass
            }
        }
        throw new NoSuchFieldException(name);
    }
}

/*
 * Drives the camera through touches to check scrolling and zooming. Drags and pinches go through
 * the surface view as MotionEvents built by fingers. Fling and double-tap cases feed a separately
 * built SurfaceController with TouchEvents and 16 ms update frames, so timing is under the test's
 * control. Each controller's behavior depends on the TouchZoomConfig set before it is constructed.
 */
package com.welmelor.pushChess;

import static org.junit.Assert.assertEquals;

import android.os.SystemClock;
import android.view.MotionEvent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import unnamed.GameCamera;
import unnamed.SurfaceController;
import unnamed.TouchEvent;
import unnamed.TouchZoomConfig;
import unnamed.ZoomGesture;
import unnamed.ZoomPolicy;

/** Scrolling and zooming the board. */
@RunWith(RobolectricTestRunner.class)
public class ScrollZoomTest {

    /** A touch of one or two fingers; the action is for the last finger listed. */
    private static MotionEvent fingers(int action, float... xy) {
        // Each x, y pair becomes one pointer whose id is its index; a trailing odd value is
        // dropped by the integer division.
        int count = xy.length / 2;
        MotionEvent.PointerProperties[] properties = new MotionEvent.PointerProperties[count];
        MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[count];
        for (int i = 0; i < count; i++) {
            properties[i] = new MotionEvent.PointerProperties();
            properties[i].id = i;
            coords[i] = new MotionEvent.PointerCoords();
            coords[i].x = xy[2 * i];
            coords[i].y = xy[2 * i + 1];
        }
        // For a second finger going down or up, the action must carry that pointer's index, here
        // the last one, in its index bits; otherwise it reads as index 0.
        if (action == MotionEvent.ACTION_POINTER_DOWN || action == MotionEvent.ACTION_POINTER_UP) {
            action |= (count - 1) << MotionEvent.ACTION_POINTER_INDEX_SHIFT;
        }
        long now = SystemClock.uptimeMillis();
        // Down time and event time are both now. The remaining arguments set no meta or button
        // state, a precision of 1 on both axes, and zero for device, edge flags, source and flags.
        return MotionEvent.obtain(now, now, action, count, properties, coords, 0, 0, 1, 1, 0, 0, 0, 0);
    }

    private static void send(GameDriver game, int action, float... xy) {
        game.surface().dispatchTouchEvent(fingers(action, xy));
    }

    @Test
    public void aDragMovesTheCameraAgainstTheFingerUpToTheBounds() {
        GameDriver game = GameDriver.launch().startFromTitle(120);
        GameCamera camera = game.activity.getCamera();
        // After start, the camera is at zoom 0.7 and centered at (200, 500).
        assertEquals(0.7f, camera.getZoomFactor(), 0);
        assertEquals(200, camera.getCenterX(), 0);
        assertEquals(500, camera.getCenterY(), 0);

        send(game, MotionEvent.ACTION_DOWN, 400, 400);
        send(game, MotionEvent.ACTION_MOVE, 405, 400);
        send(game, MotionEvent.ACTION_MOVE, 410, 402);
        // The first move of 5 does not scroll. The second, a step of (5, 2), moves the center
        // against the finger by step / 0.7 × 1.5, giving about 189.29 and 495.71.
        assertEquals(200 - 5 / 0.7f * 1.5f, camera.getCenterX(), 0.01f);
        assertEquals(500 - 2 / 0.7f * 1.5f, camera.getCenterY(), 0.01f);
        // Ten more steps of 100 would carry the center far past the board, so it stops at x =
        // -100.
        for (int x = 510; x < 1500; x += 100) {
            send(game, MotionEvent.ACTION_MOVE, x, 402);
        }
        send(game, MotionEvent.ACTION_UP, 1410, 402);
        assertEquals(-100, camera.getCenterX(), 0);
    }

    @Test
    public void aPinchZoomsInProportionWithinItsRange() {
        GameDriver game = GameDriver.launch().startFromTitle(120);
        GameCamera camera = game.activity.getCamera();
        send(game, MotionEvent.ACTION_DOWN, 300, 240);
        // The pointers start 200 apart. Spreading them to 300 is a ratio of 1.5, giving 0.7 × 1.5
        // = 1.05. Spreading them to 400, a ratio of 2, leaves the zoom at 1.05.
        send(game, MotionEvent.ACTION_POINTER_DOWN, 300, 240, 500, 240);
        send(game, MotionEvent.ACTION_MOVE, 250, 240, 550, 240);
        assertEquals(0.7f * 1.5f, camera.getZoomFactor(), 0.001f);
        send(game, MotionEvent.ACTION_MOVE, 200, 240, 600, 240);
        assertEquals(0.7f * 1.5f, camera.getZoomFactor(), 0.001f);
        send(game, MotionEvent.ACTION_POINTER_UP, 200, 240, 600, 240);
        send(game, MotionEvent.ACTION_UP, 200, 240);

        send(game, MotionEvent.ACTION_DOWN, 300, 240);
        send(game, MotionEvent.ACTION_POINTER_DOWN, 300, 240, 500, 240);
        // The second pinch starts at 1.05. Squeezing to a span of 100, ratio 0.5, changes nothing,
        // but lifting the second finger at a span of 140, ratio 0.7, sets 1.05 × 0.7 = 0.735.
        send(game, MotionEvent.ACTION_MOVE, 350, 240, 450, 240);
        assertEquals(0.7f * 1.5f, camera.getZoomFactor(), 0.001f);
        send(game, MotionEvent.ACTION_POINTER_UP, 330, 240, 470, 240);
        assertEquals(0.7f * 1.5f * 0.7f, camera.getZoomFactor(), 0.001f);
    }

    private static TouchEvent touch(int action, float x, float y) {
        return new TouchEvent(action, x, y, fingers(action, x, y));
    }

    /** Down, two moves of (dx, dy), the given frames, then up; returns how far the release moved the camera. */
    private static float[] release(SurfaceController surface, GameCamera camera, int frames, float dx, float dy) {
        // Action codes are the MotionEvent ones: 0 down, 2 move, 1 up. The camera is read just
        // before the up, so only the release's own shift is returned.
        surface.onSceneTouchEvent(null, touch(0, 400, 300));
        surface.onSceneTouchEvent(null, touch(2, 400 + dx, 300 + dy));
        surface.onSceneTouchEvent(null, touch(2, 400 + 2 * dx, 300 + 2 * dy));
        for (int i = 0; i < frames; i++) {
            surface.onUpdate(0.016f);
        }
        float x = camera.getCenterX(), y = camera.getCenterY();
        surface.onSceneTouchEvent(null, touch(1, 400 + 2 * dx, 300 + 2 * dy));
        return new float[] {camera.getCenterX() - x, camera.getCenterY() - y};
    }

    @Test
    public void onlyAQuickReleaseFlingsAndOnlyAlongTheLongerAxis() {
        GameDriver game = GameDriver.launch().startFromTitle(120);
        TouchZoomConfig config = new TouchZoomConfig(game.game());
        config.autoZoomPolicy = ZoomPolicy.ALWAYS;
        SurfaceController surface = new SurfaceController(config);
        GameCamera camera = game.activity.getCamera();

        // One frame before the release gives no fling. Three frames with a (3, 1) step move x by
        // -18.9 and leave y alone. Eight frames with (1, 3) move y by -6.3. Nine frames give no
        // fling again.
        assertEquals(0, release(surface, camera, 1, 3, 1)[0], 0);
        float[] fling = release(surface, camera, 3, 3, 1);
        assertEquals(-3 * 0.7f * 3 * 3, fling[0], 0.01f);
        assertEquals(0, fling[1], 0);
        fling = release(surface, camera, 8, 1, 3);
        assertEquals(0, fling[0], 0);
        assertEquals(-3 * 0.7f * 1 * 3, fling[1], 0.01f);
        fling = release(surface, camera, 3, 0, 3);
        assertEquals(0, fling[0], 0);
        assertEquals(-3 * 0.7f * 3 * 3, fling[1], 0.01f);
        assertEquals(0, release(surface, camera, 9, 3, 1)[0], 0);

        // With the policy set to NONE, the same three-frame release does not fling.
        config.autoZoomPolicy = ZoomPolicy.NONE;
        assertEquals(0, release(new SurfaceController(config), camera, 3, 3, 1)[0], 0);
    }

    @Test
    public void aDoubleTapTogglesTheZoomWhenTheModeUsesIt() {
        GameDriver game = GameDriver.launch().startFromTitle(120);
        TouchZoomConfig config = new TouchZoomConfig(game.game());
        config.gestureMode = ZoomGesture.DOUBLE_CLICK;
        SurfaceController surface = new SurfaceController(config);
        GameCamera camera = game.activity.getCamera();
        // Each round is two quick taps, 20 right and 10 down of each other, with one 16 ms frame
        // between them. From zoom 1, the first round toggles to 0.7 and the second to 1.8.
        camera.setZoomFactor(1);
        for (float expected : new float[] {0.7f, 1.8f}) {
            surface.onSceneTouchEvent(null, touch(0, 400, 300));
            surface.onSceneTouchEvent(null, touch(1, 400, 300));
            surface.onUpdate(0.016f);
            surface.onSceneTouchEvent(null, touch(0, 420, 310));
            surface.onSceneTouchEvent(null, touch(1, 420, 310));
            assertEquals(expected, camera.getZoomFactor(), 0);
        }
        // Two downs with no up between them do not count as a double tap, so the zoom stays at
        // 1.8.
        surface.onSceneTouchEvent(null, touch(0, 400, 300));
        surface.onSceneTouchEvent(null, touch(0, 500, 300));
        assertEquals(1.8f, camera.getZoomFactor(), 0);
    }
}

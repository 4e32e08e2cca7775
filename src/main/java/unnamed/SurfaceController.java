/*
 * Turns scene touches into camera scrolling, release flings, pinch zoom and a double-tap zoom
 * toggle. onSceneTouchEvent gives every event to the pinch detector first. MOVE events go to the
 * DragDetector, which calls onScroll. A DOWN starts a tap timer that only onUpdate advances, so
 * the controller must also be registered as an update handler. An UP may call applyScroll, which
 * uses the movement and tapFrames left by the earlier calls.
 */
package unnamed;

import android.util.Log;
import android.view.MotionEvent;

public final class SurfaceController implements UpdateHandler, SceneTouchListener, PinchZoomListener, ScrollListener {

    private GameCamera camera;
    private GameEntity normalSurface;
    private GameEntity zoomedSurface;
    private ZoomGesture gestureType;
    private ZoomPolicy zoomFixMode;
    /**
     * Flipped by each double tap. It chooses the zoom and chase entity on the next toggle, and
     * whether the release fling runs under zoomFixMode.
     */
    private boolean zoomedIn;
    /**
     * Speed cap for ordinary scrolling and zoom toggles; flings raise the cap to maxFlingVelocity.
     */
    private int maxScrollVelocity;

    /**
     * Zoom at pinch start; every pinch factor multiplies this value, not the current zoom.
     */
    private float startZoom;
    private float maxZoom;
    private float minZoom;
    private float maxFlingVelocity;

    private String logTag = "YoSurfaceController";


    private PinchDetector pinchDetector;
    private DragDetector scrollDetector;
    private float scrollFactor;

    private boolean doubleClicked;
    /**
     * Position of the last DOWN, used for the 40-pixel double-tap check.
     */
    private Vector2 downPoint = new Vector2();
    /**
     * Last drag delta from onScroll, read by applyScroll when the touch is released.
     */
    private Vector2 movement = new Vector2();
    private Vector2 fixedOffset = new Vector2();
    private boolean skipNextScroll, tapTimerActive, touching;
    /**
     * Frames since the last DOWN, counted by onUpdate while the tap timer runs.
     */
    private int tapFrames;
    private int maxTapFrames;
    /**
     * While true, only drags under 10 units on both axes scroll; the first larger drag clears the
     * flag.
     */
    private boolean fixingScroll;

    public SurfaceController(TouchZoomConfig config) {
        fixingScroll = skipNextScroll = tapTimerActive = false;
        tapFrames = 0;
        maxTapFrames = 15;
        touching = fixingScroll = false;
        scrollDetector = null;
        camera = config.scene.getCamera();

        zoomFixMode = config.autoZoomPolicy;
        normalSurface = null;
        zoomedSurface = null;

        maxZoom = config.maxZoom;
        minZoom = config.minZoom;
        maxScrollVelocity = config.maxScrollVelocity;
        scrollFactor = config.scrollFactor;
        maxFlingVelocity = config.maxFlingVelocity;
        gestureType = config.gestureMode;

        // Both surfaces are still null here, so either branch sets a null chase entity.
        zoomedIn = config.initialZoom == ZoomState.ZOOMED_IN ? true : false;

        if (zoomedIn) {
            camera.setChaseEntity(zoomedSurface);
        } else {
            camera.setChaseEntity(normalSurface);
        }

        scrollDetector = new DragDetector(this);
        scrollDetector.enabled = true;
        // Pinch zoom exists only for the PINCH and DOUBLE_CLICK_AND_PINCH gestures on devices with
        // multi-touch support. If the detector cannot be built it stays null, and pinch zoom is
        // off.
        if ((gestureType == ZoomGesture.PINCH) || (gestureType == ZoomGesture.DOUBLE_CLICK_AND_PINCH)) {
            if (MultiTouchSupport.isSupported()) {
                try {
                    pinchDetector = new PinchDetector(this);
                } catch (PinchDetectorException e) {
                    pinchDetector = null;
                }
            } else {
                pinchDetector = null;
            }
        }
        camera.setMaxVelocity(maxScrollVelocity, maxScrollVelocity);
    }

    private void applyScroll() {
        if (skipNextScroll == false) {
            Log.e("SurfaceController", "gesture scroll");
            float zoom = camera.getZoomFactor();

            // fling only for releases that came 2 to 8 frames after the touch went down
            if (tapFrames >= 2 && tapFrames <= 8) {
                // Integer division: 10 / tapFrames gives 5, 3, 2, 2, 2, 1, 1 for 2..8 frames, so
                // quicker releases fling further.
                float scrollScale = zoom * (10 / tapFrames);
                // Worked example: tapFrames 4, zoom 1 and movement (6, -2) give scrollScale 2 and
                // an offset of (12, -4). The ratio of 0.33 drops y, tripling gives x = 36, and the
                // centre moves 36 units left.
                fixedOffset.x = movement.x * scrollScale;
                fixedOffset.y = movement.y * scrollScale;

                // keep only the dominant axis; a purely vertical move gives an infinite ratio
                float ratio = Math.abs(fixedOffset.y / fixedOffset.x);
                if (ratio > 1) {
                    fixedOffset.x = 0;
                } else {
                    fixedOffset.y = 0;
                }
                fixedOffset.x *= 3;
                fixedOffset.y *= 3;

                // Flings raise the speed cap; the next ordinary scroll or zoom toggle sets it back
                // to maxScrollVelocity.
                camera.setMaxVelocity(maxFlingVelocity, maxFlingVelocity);
                camera.setCenter(camera.getCenterX() - fixedOffset.x, camera.getCenterY() - fixedOffset.y);
            }
        } else {
            // A double tap sets this flag so that the release following it does not fling; the
            // flag is consumed here.
            skipNextScroll = false;
        }
    }

    @Override
    public void onUpdate(float pSecondsElapsed) {

        // The timer stops once tapFrames passes maxTapFrames (15), on the 16th counted frame.
        if (tapTimerActive) {
            tapFrames++;
            if (tapFrames > maxTapFrames) {
                tapTimerActive = false;
            }
        }
    }

    @Override
    public boolean onSceneTouchEvent(Scene pScene, TouchEvent pSceneTouchEvent) {
        // Reset on every event, so it is true only while the DOWN that completed a double tap is
        // being handled.
        doubleClicked = false;
        Log.e("SurfaceController", "onSceneTouch");
        // While a pinch is zooming, drags are ignored; the next DOWN without zooming turns
        // dragging back on.
        if (pinchDetector != null) {
            pinchDetector.onTouchEvent(pSceneTouchEvent);
            if (scrollDetector != null) {
                if (pinchDetector.zooming) {
                    scrollDetector.enabled = false;
                } else if (pSceneTouchEvent.isActionDown()) {
                    scrollDetector.enabled = true;
                }
            }
        }
        switch (pSceneTouchEvent.getAction()) {
            case MotionEvent.ACTION_UP:
                touching = false;
                Log.e("SurfaceController", "up");
                // WHEN_ZOOMED_IN_ONLY reaches applyScroll only while zoomedIn is false,
                // WHEN_ZOOMED_OUT_ONLY only while it is true, and ALWAYS in both cases. Any other
                // policy returns without a fling.
                switch (zoomFixMode) {
                    case WHEN_ZOOMED_IN_ONLY:
                        if (!zoomedIn) {
                            break;
                        }
                        return true;
                    case WHEN_ZOOMED_OUT_ONLY:
                        if (zoomedIn) {
                            break;
                        }
                        return true;
                    case ALWAYS:
                        break;
                    default:
                        return true;
                }
                applyScroll();
                break;
            case MotionEvent.ACTION_MOVE:
                Log.e("SurfaceController", "move");
                // A MOVE with no DOWN seen first still starts the drag in fixing mode.
                if (!touching) {
                    fixingScroll = true;
                    touching = true;
                }
                scrollDetector.onTouchEvent(pSceneTouchEvent);
                break;
            case MotionEvent.ACTION_DOWN:

                touching = true;
                Log.e("SurfaceController", "down");

                // Double-tap detection runs only for DOUBLE_CLICK, or for DOUBLE_CLICK_AND_PINCH
                // when no pinch detector exists; every other mode just records the DOWN and
                // restarts the timer.
                if ((gestureType != ZoomGesture.DOUBLE_CLICK)
                        && ((gestureType != ZoomGesture.DOUBLE_CLICK_AND_PINCH) || (pinchDetector != null))) {
                    downPoint.x = pSceneTouchEvent.getX();
                    downPoint.y = pSceneTouchEvent.getY();
                    tapTimerActive = true;
                    fixingScroll = true;
                    tapFrames = 0;
                } else {
                    boolean isDoubleTap = false;
                    if (tapTimerActive) {
                        // A second DOWN counts as near when it lies within 40 units of the first
                        // on both axes.
                        isDoubleTap = (Math.abs(downPoint.x - pSceneTouchEvent.getX()) <= 40)
                                && (Math.abs(downPoint.y - pSceneTouchEvent.getY()) <= 40);
                    }

                    downPoint.x = pSceneTouchEvent.getX();
                    downPoint.y = pSceneTouchEvent.getY();

                    if (!tapTimerActive) {
                        tapTimerActive = true;
                        fixingScroll = true;
                        tapFrames = 0;
                    } else {
                        if (isDoubleTap && (tapFrames <= maxTapFrames)) {
                            doubleClicked = true;
                        }
                        // Any second DOWN while the timer runs ends the pair, whether or not it
                        // matched, so a third tap starts a new pair.
                        tapTimerActive = false;
                        tapFrames = 0;

                        if (doubleClicked) {
                            skipNextScroll = true;
                            // When zoomedIn is false, the zoom goes to minZoom and the camera
                            // chases zoomedSurface; otherwise the zoom goes to maxZoom and the
                            // camera chases normalSurface.
                            if (!zoomedIn) {

                                camera.setMaxVelocity(maxScrollVelocity, maxScrollVelocity);
                                camera.setZoomFactor(minZoom);
                                camera.setChaseEntity(zoomedSurface);
                                Log.e(logTag, "Zoom out (zoom = true");
                            } else {
                                camera.setMaxVelocity(maxScrollVelocity, maxScrollVelocity);
                                camera.setZoomFactor(maxZoom);
                                camera.setChaseEntity(normalSurface);
                                Log.e(logTag, "Zoom in (zoom = false");
                            }
                            zoomedIn = !zoomedIn;
                        }
                    }
                }

                break;
        }

        // Every event is reported as consumed.
        return true;
    }

    @Override
    public void captureZoom() {
        startZoom = camera.getZoomFactor();
    }

    @Override
    public void onPinch(float zoomFactor) {
        // For example, startZoom 1.5 and factor 2 give 3. A result outside [minZoom, maxZoom] is
        // not clamped; the camera keeps its previous zoom.
        float newZoom = startZoom * zoomFactor;
        if ((newZoom <= maxZoom) && (newZoom >= minZoom)) {
            camera.setZoomFactor(newZoom);
        }
    }

    @Override
    public void onPinchEnd(float zoomFactor) {
        float newZoom = startZoom * zoomFactor;
        if ((newZoom <= maxZoom) && (newZoom >= minZoom)) {
            camera.setZoomFactor(newZoom);
        }
    }

    @Override
    public void onScroll(float dx, float dy) {
        Log.e("SurfaceController", "onScroll");
        float zoom = camera.getZoomFactor();

        movement.x = dx;
        movement.y = dy;
        Log.d("SurfaceController", "small movement {x:" + dx + ", y: "
                + dy + "}");

        // In fixing mode a small drag moves the camera by -delta / zoom * scrollFactor; for
        // example, dx 6, zoom 2 and factor 1 give -3. The first larger drag is not applied: it
        // ends fixing and clears movement, which also cancels the fling.
        if (fixingScroll) {
            if ((Math.abs(dx) < 10f) && (Math.abs(dy) < 10f)) {
                camera.offsetCenter(-dx / zoom * scrollFactor, -dy / zoom * scrollFactor);
                Log.e("SurfaceController", "offset fixed normal scroll");
            } else {
                fixingScroll = false;
                movement.x = 0.0F;
                movement.y = 0.0F;
                Log.e("SurfaceController", "too far");
            }
        } else if (!(Math.abs(dx) > 150.0f) && !(Math.abs(dy) > 150.0f)) {
        	camera.setMaxVelocity(maxScrollVelocity, maxScrollVelocity);
            camera.offsetCenter(-dx / zoom * scrollFactor, -dy / zoom * scrollFactor);
            Log.e("SurfaceController", "no fix , x = " + dx + " , y = " + dy);
        }
    }


    @Override
    public void reset() {

    }
}

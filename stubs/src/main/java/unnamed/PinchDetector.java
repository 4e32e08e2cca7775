package unnamed;

import android.view.MotionEvent;

/**
 * Stand-in for the engine's pinch-zoom detector: a second finger starts a pinch, moves report the
 * ratio of the fingers' distance to the starting one, and lifting a finger ends it.
 */
public class PinchDetector {
    private final PinchZoomListener mListener;
    public boolean zooming;
    private float mStartDistance;

    public PinchDetector(PinchZoomListener listener) throws PinchDetectorException {
        if (!MultiTouchSupport.isSupported()) {
            throw new PinchDetectorException();
        }
        mListener = listener;
    }

    public void onTouchEvent(TouchEvent event) {
        MotionEvent motion = event.getMotionEvent();
        switch (motion.getActionMasked()) {
            case MotionEvent.ACTION_POINTER_DOWN:
                if (motion.getPointerCount() == 2) {
                    mStartDistance = MultiTouchSupport.distance(motion);
                    zooming = true;
                    mListener.captureZoom();
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (zooming && motion.getPointerCount() >= 2) {
                    mListener.onPinch(MultiTouchSupport.distance(motion) / mStartDistance);
                }
                break;
            case MotionEvent.ACTION_POINTER_UP:
                if (zooming) {
                    zooming = false;
                    mListener.onPinchEnd(MultiTouchSupport.distance(motion) / mStartDistance);
                }
                break;
            default:
                break;
        }
    }
}

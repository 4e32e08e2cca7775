package org.anddev.andengine.opengl.view;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;

import unnamed.GameCamera;
import unnamed.GameEngine;

/**
 * Stand-in for the engine's OpenGL surface view: draws nothing, is sized by the engine's
 * resolution policy, and hands its touches to the engine in camera coordinates.
 */
public class RenderSurfaceView extends View {
    private final GameEngine mEngine;

    public RenderSurfaceView(Context context, GameEngine engine) {
        super(context);
        mEngine = engine;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        mEngine.getEngineConfig().resolutionPolicy.onMeasure(this, widthMeasureSpec, heightMeasureSpec);
    }

    public void setMeasuredDimensionProxy(int width, int height) {
        setMeasuredDimension(width, height);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        GameCamera camera = mEngine.getCamera();
        int index = event.getActionIndex();
        float x = event.getX(index) * camera.getWidth() / getWidth();
        float y = event.getY(index) * camera.getHeight() / getHeight();
        mEngine.onTouch(event, x, y);
        return true;
    }
}

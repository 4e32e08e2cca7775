/*
 * Keeps a node's state for the game to read and hit-test, and runs each frame down the tree: an
 * entity's handlers and modifiers, then its children. The lists are copy-on-write, so a step may
 * attach, detach or unregister mid-loop, and whatever it adds waits for the next frame.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Stand-in for the engine's scene-graph node. It draws nothing; it keeps what the game reads:
 * position (top left), size, visibility, scale and rotation about the centre, colour, z-index,
 * children, update handlers and entity modifiers. Lists may change while they are updated.
 */
public class GameEntity {
    protected float mX;
    protected float mY;
    protected boolean mVisible = true;
    protected float mWidth;
    protected float mHeight;
    private final float mInitialX;
    private final float mInitialY;
    private float mScaleX = 1;
    private float mScaleY = 1;
    private float mRotation;
    private float mScaleCenterX = Float.NaN;
    private float mScaleCenterY = Float.NaN;
    private float mRed = 1;
    private float mGreen = 1;
    private float mBlue = 1;
    private float mAlpha = 1;
    private int mZIndex;
    private GameEntity mParent;
    private final List<GameEntity> mChildren = new CopyOnWriteArrayList<GameEntity>();
    private final List<EntityModifier> mModifiers = new CopyOnWriteArrayList<EntityModifier>();
    private final List<UpdateHandler> mUpdateHandlers = new CopyOnWriteArrayList<UpdateHandler>();

    public GameEntity() {
        this(0, 0, 0, 0);
    }

    public GameEntity(float x, float y, float width, float height) {
        mX = mInitialX = x;
        mY = mInitialY = y;
        mWidth = width;
        mHeight = height;
    }

    public float getX() {
        return mX;
    }

    public float getY() {
        return mY;
    }

    public float getWidth() {
        return mWidth;
    }

    public float getHeight() {
        return mHeight;
    }

    public void setPosition(float x, float y) {
        mX = x;
        mY = y;
    }

    public void setPosition(GameEntity other) {
        setPosition(other.getX(), other.getY());
    }

    public boolean isVisible() {
        return mVisible;
    }

    public void setVisible(boolean visible) {
        mVisible = visible;
    }

    public float getScaleX() {
        return mScaleX;
    }

    public void setScale(float scale) {
        mScaleX = mScaleY = scale;
    }

    public void setScaleX(float scale) {
        mScaleX = scale;
    }

    public void setScaleY(float scale) {
        mScaleY = scale;
    }

    public void setScaleCenter(float x, float y) {
        mScaleCenterX = x;
        mScaleCenterY = y;
    }

    public void setRotation(float degrees) {
        mRotation = degrees;
    }

    public void setColor(float red, float green, float blue) {
        mRed = red;
        mGreen = green;
        mBlue = blue;
    }

    public void setColor(float red, float green, float blue, float alpha) {
        setColor(red, green, blue);
        mAlpha = alpha;
    }

    public void setAlpha(float alpha) {
        mAlpha = alpha;
    }

    public void setZIndex(int zIndex) {
        mZIndex = zIndex;
    }

    public List<GameEntity> getChildren() {
        return mChildren;
    }

    public void attachChild(GameEntity child) {
        child.mParent = this;
        mChildren.add(child);
    }

    public boolean detachChild(GameEntity child) {
        if (mChildren.remove(child)) {
            child.mParent = null;
            return true;
        }
        return false;
    }

    public boolean detachSelf() {
        return mParent != null && mParent.detachChild(this);
    }

    /** Orders the children by z-index, keeping the attach order among equals. */
    public void sortChildren() {
        List<GameEntity> sorted = new ArrayList<GameEntity>(mChildren);
        Collections.sort(sorted, (a, b) -> Integer.compare(a.mZIndex, b.mZIndex));
        mChildren.clear();
        mChildren.addAll(sorted);
    }

    public void registerUpdateHandler(UpdateHandler handler) {
        mUpdateHandlers.add(handler);
    }

    public void unregisterUpdateHandler(UpdateHandler handler) {
        mUpdateHandlers.remove(handler);
    }

    public void registerEntityModifier(EntityModifier modifier) {
        mModifiers.add(modifier);
    }

    public void unregisterEntityModifier(EntityModifier modifier) {
        mModifiers.remove(modifier);
    }

    /** One frame: the update handlers, then the entity modifiers, then the children. */
    public void onUpdate(float secondsElapsed) {
        for (UpdateHandler handler : mUpdateHandlers) {
            handler.onUpdate(secondsElapsed);
        }
        for (EntityModifier modifier : mModifiers) {
            if (modifier.onUpdate(secondsElapsed, this)) {
                mModifiers.remove(modifier);
            }
        }
        for (GameEntity child : mChildren) {
            child.onUpdate(secondsElapsed);
        }
    }

    /** Back to the first position, visible, unscaled, unrotated and uncoloured. */
    public void reset() {
        mX = mInitialX;
        mY = mInitialY;
        mVisible = true;
        mScaleX = mScaleY = 1;
        mRotation = 0;
        mRed = mGreen = mBlue = mAlpha = 1;
    }

    /** True when the point, in the parent's coordinates, lies on this entity as scaled and rotated. */
    public boolean contains(float x, float y) {
        float[] local = convertSceneToLocalCoordinates(x, y);
        return local[0] >= 0 && local[0] <= mWidth && local[1] >= 0 && local[1] <= mHeight;
    }

    /** Undoes, from the scene down, each entity's position, rotation and scale about its centre. */
    public float[] convertSceneToLocalCoordinates(float x, float y) {
        if (mParent != null && !(mParent instanceof Scene)) {
            float[] inParent = mParent.convertSceneToLocalCoordinates(x, y);
            x = inParent[0];
            y = inParent[1];
        }
        // Rotation here turns about the scale centre too (the entity's middle unless set), where
        // the engine keeps a separate rotation centre.
        float centerX = Float.isNaN(mScaleCenterX) ? mWidth / 2 : mScaleCenterX;
        float centerY = Float.isNaN(mScaleCenterY) ? mHeight / 2 : mScaleCenterY;
        double dx = x - mX - centerX;
        double dy = y - mY - centerY;
        double angle = Math.toRadians(-mRotation);
        double rx = dx * Math.cos(angle) - dy * Math.sin(angle);
        double ry = dx * Math.sin(angle) + dy * Math.cos(angle);
        return new float[] {(float) (rx / mScaleX) + centerX, (float) (ry / mScaleY) + centerY};
    }
}

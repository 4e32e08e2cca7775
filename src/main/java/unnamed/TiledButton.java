package unnamed;

import android.util.Log;
import android.view.MotionEvent;

/**
 * Sprite that registers itself as a touch area on its scene and reports touches through
 * overridable hooks. A hidden button is unregistered.
 */
public class TiledButton extends TiledSprite
{
    /**
     * The flag mirrors whether the button is in the scene's touch areas, so setRegistered never
     * adds or removes it twice.
     */
    private boolean registered = false;
    private boolean enabled = true;

    /**
     * pressed means the touch went down here and still counts as a click. outside means it went
     * down here and has left. inside means it entered by dragging.
     */
    private boolean pressed = false;
    private boolean outside = false;
    private boolean inside = false;

    private Scene scene;

    //constructors
    public  TiledButton(BaseScene scene, final float pX, final float pY, final TiledTextureRegion pTextureRegion)
    {
        super(pX, pY, pTextureRegion);

        // The touch area goes on the BaseScene's Scene. The button is registered from
        // construction.
        this.scene = scene.mScene;
        this.setRegistered(true);
    }

    public  TiledButton(Scene scene, final float pX, final float pY, final TiledTextureRegion pTextureRegion)
    {
        super(pX, pY, pTextureRegion);
        this.scene = scene;
        this.setRegistered(true);
    }

    //methods
    private void setRegistered(boolean registered)
    {
        if(registered)
        {
            if(!this.registered)
            {
                this.registered = true;
                this.scene.registerTouchArea(this);
            }
        }
        else if(this.registered)
        {
            this.registered = false;
            this.scene.unregisterTouchArea(this);
        }
    }

    //functions calls
    public void onInit(){}
    public void onPressed(){}
    public void onClicked(){}
    public void onReleased(){}

    //touch functions
    @Override
    public boolean onAreaTouched(TouchEvent event, float local_x, float local_y)
    {
        // The touch is consumed whether or not the button is enabled.
        if(this.enabled)
        {
            Log.e("YoBottom", "touched : " + event.getAction());
            switch(event.getAction())
            {
                case MotionEvent.ACTION_DOWN:
                    // A new press clears any state left over from the last touch.
                    this.pressed = true;
                    this.outside = false;
                    this.inside = false;

                    onPressed();
                    break;

                // onClicked fires only while pressed is still set, meaning the touch went down
                // here and is not counted as outside. onReleased follows every release.
                case MotionEvent.ACTION_UP:
                    if(this.pressed)
                    {
                        onClicked();
                    }
                    this.pressed = false;
                    this.outside = false;
                    this.inside = false;

                    onReleased();
                    break;

                case MotionEvent.ACTION_MOVE:
                    // Bounds are local, 0 to width and 0 to height, and the edges count as inside.
                    if ( local_x < 0 || local_x > getWidth() || local_y < 0 || local_y > getHeight() )
                    {
                        if(!this.outside)
                        {
                            if(this.pressed)
                            {
                                // Leaving clears pressed, so a release made outside gives no
                                // onClicked.
                                this.pressed = false;
                                this.inside = false;
                                this.outside = true;
                            }
                            else if(this.inside)
                            {
                                // A drag that entered and then left without a press returns to no
                                // state.
                                this.pressed = false;
                                this.inside = false;
                                this.outside = false;
                            }
                        }
                    }
                    else
                    {
                        if(this.outside)
                        {
                            // Only a touch that went down here is outside after leaving, so
                            // dragging it back in restores pressed and the release still counts.
                            this.pressed = true;
                            this.outside = false;
                            this.inside = true;
                        }
                        else if(!this.pressed && !this.inside)
                        {
                            // A drag that enters without a press sets only inside, so its release
                            // gives no onClicked.
                            this.pressed = false;
                            this.inside = true;
                            this.outside = false;
                        }
                    }
                    break;
            }

            return true;
        }

        return true;

    }

    //set visible & set button registration
    @Override
    public void setVisible(boolean pVisible)
    {
        // Acts only on a real change, so touch registration follows visibility.
        if(this.mVisible != pVisible)
        {
            super.setVisible(pVisible);
            this.setRegistered(pVisible);
        }
    }
}

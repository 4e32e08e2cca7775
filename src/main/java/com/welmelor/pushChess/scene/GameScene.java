/*
 * Runs the push-chess board screen: a scrollable, zoomable camera over a board read from a TMX
 * map, a score HUD, and overlay child scenes for move arrows, menu, Bluetooth lobby, waiting
 * countdown, tutorial and win screen. loadScene builds all of these once. onEnterScene then picks
 * an overlay by game mode and calls resetGame, which lays 28 balls onto fixed cells. showArrow
 * offers one arrow per legal direction of a ball, and updateScore starts the win sequence at 6
 * points. Bluetooth messages shaped "code!ballId!dirIndex" replay remote pushes or resets through
 * the same TurnManager, BallManager and CellManager singletons.
 */
package com.welmelor.pushChess.scene;

import android.bluetooth.BluetoothDevice;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;

import com.welmelor.lib.YoBTActivity;
import com.welmelor.pushChess.R;
import com.welmelor.pushChess.Values;
import com.welmelor.pushChess.Values.Color;
import com.welmelor.pushChess.Values.GameMode;
import com.welmelor.pushChess.element.Ball;
import com.welmelor.pushChess.others.BallManager;
import com.welmelor.pushChess.others.CellManager;
import com.welmelor.pushChess.others.CellObjectFactory;
import com.welmelor.pushChess.others.SAXContentHandler;
import com.welmelor.pushChess.others.TurnManager;

import java.io.InputStream;

import javax.xml.parsers.SAXParserFactory;

import unnamed.BackToTitleButton;
import unnamed.BallPushButton;
import unnamed.BitmapAtlas;
import unnamed.BluetoothListener;
import unnamed.BluetoothScene;
import unnamed.ConnectionState;
import unnamed.CancelScanButton;
import unnamed.CameraScene;
import unnamed.ChangeableText;
import unnamed.CloseMenuButton;
import unnamed.ColorBackground;
import unnamed.EnableTouchArea;
import unnamed.HUD;
import unnamed.HostButton;
import unnamed.JoinButton;
import unnamed.MenuButton;
import unnamed.MenuToTitleButton;
import unnamed.ResetButton;
import unnamed.Scene;
import unnamed.SceneTouchListener;
import unnamed.ShapeConfig;
import unnamed.ShapeSpawner;
import unnamed.ShapeType;
import unnamed.SoundToggleButton;
import unnamed.Sprite;
import unnamed.SpriteBackground;
import unnamed.SurfaceController;
import unnamed.Text;
import unnamed.TextureOptions;
import unnamed.TiledButton;
import unnamed.TiledSprite;
import unnamed.TouchBlocker;
import unnamed.TouchEvent;
import unnamed.TouchZoomConfig;
import unnamed.TutorialArea;
import unnamed.UpdateHandler;
import unnamed.WaitCountdown;
import unnamed.WinRestartArea;
import unnamed.WinSequence;
import unnamed.ZoomGesture;
import unnamed.ZoomPolicy;
import unnamed.ZoomState;

/**
 * Serves as its own Bluetooth listener, scene touch listener and per-frame update handler; the
 * constructor registers the last two on mScene.
 */
public class GameScene extends BluetoothScene implements BluetoothListener, SceneTouchListener, UpdateHandler {
	

	
	/**
	 * Starting number shown by the wait counter in onOpenedForScan.
	 */
	final public int BLUETOOTH_OPEN_TIME=30;
	
	//-----------------------------------------------------------------------
	// SCENE
	//-----------------------------------------------------------------------
	Scene mArrowScene;
	/**
	 * Overlays are attached to mScene one at a time through setChildScene; onKeyDown compares
	 * getChildScene() against these references to decide where the back key leads.
	 */
	CameraScene mMenuScene, mWaitingScene, mTutScene;
	public CameraScene mBluetoothScene, mWinScene;
	Sprite mWinSprite;	
	/**
	 * mWinFirework is the spawner built in createWinScene and shown again when a reset message
	 * arrives.
	 */
	ShapeSpawner mWinFireWork;
	public ShapeSpawner mWinFirework;
	public TiledSprite mRedWinBall, mBlueWinBall;
	/**
	 * Full-area EnableTouchArea behind the arrows in mArrowScene, kept invisible but registered as
	 * a touch area.
	 */
	Sprite blackDot;
	
	//-----------------------------------------------------------------------
	// BUTTON and BALL
	//-----------------------------------------------------------------------
	BallPushButton[]mArrows = new BallPushButton[6];
	/**
	 * mArrows holds one arrow per MoveDir, indexed by ordinal; mRedScore and mBlueScore show a
	 * score as their tile index; mHiddenBall is an invisible TouchBlocker that showArrow moves
	 * onto the selected ball.
	 */
	TiledSprite mRedBall, mBlueBall, mRedScore, mBlueScore, mHiddenBall;
	
	ChangeableText mWaitingText;
	/**
	 * Placed just right of mWaitingText and set to BLUETOOTH_OPEN_TIME when the device opens for
	 * scanning.
	 */
	public ChangeableText mWaitSecond;
	
	
	//-----------------------------------------------------------------------
	// State Variables
	//-----------------------------------------------------------------------
	public boolean mServerWaiting = true, mEnableTouch = true, mConnected = false;
	
	/**
	 * A new TutorialArea is assigned each time single mode is entered.
	 */
	public Sprite tut;
	
	//-----------------------------------------------------------------------
	// Bluetooth related
	//-----------------------------------------------------------------------
	boolean mAsServer=false, mAsClient=false;
	
	//-----------------------------------------------------------------------
	
	SurfaceController surfaceController;
	
	//-----------------------------------------------------------------------
	
	public GameScene(YoBTActivity activity) {
		// The superclass supplies mCamera, mScene and mEngine, which everything below relies on.
		super(activity);
		
		// Confines the camera so scrolling driven by the SurfaceController stays over the board
		// region.
		mCamera.setBounds(-100, 1000, 0, 900);
		mCamera.setBoundsEnabled(true);
		
		// Must run before loadScene calls CellObjectFactory.getInstance().
		CellObjectFactory.init(this);
		// Registering this makes onSceneTouchEvent and onUpdate run for the main scene.
		mScene.setOnSceneTouchListener(this);
		mScene.registerUpdateHandler(this);
		
		// Zoom is limited to 0.7–1.2, and onEnterScene starts at 0.7, the minimum. Flings are
		// capped at 1000 and scrolling at 2000. The zoom textures are null, so zoom comes only
		// from double-click and pinch.
		TouchZoomConfig config = new TouchZoomConfig(this);
		config.scrollFactor = 1.5f;
		config.maxScrollVelocity = 2000;
		config.maxFlingVelocity = 1000;
		config.minZoom = 0.7f;
		config.maxZoom = 1.2f;
		config.zoomInTexture = null; 
		config.zoomOutTexture = null; 
		config.autoZoomPolicy = ZoomPolicy.NONE;
		config.initialZoom = ZoomState.ZOOMED_IN;
		config.gestureMode = ZoomGesture.DOUBLE_CLICK_AND_PINCH;
		surfaceController = new SurfaceController(config);
	}

	//-----------------------------------------------------------------------
	//
	//-----------------------------------------------------------------------
	@Override
	public void loadScene() {
		// Must precede every TurnManager.getInstance() call, including the ones in onEnterScene
		// and resetGame.
		TurnManager.init(this);
		
		// Load Background
		BitmapAtlas aTexture = new BitmapAtlas(512, 512, TextureOptions.BILINEAR);
		// The atlas is uploaded by loadTextures before getTexture("Background") reads it back for
		// the sprite.
		createTexture("Background", aTexture, "background.png", 0, 0);
		mEngine.getTextureManager().loadTextures(aTexture);
		ColorBackground background = new ColorBackground(0, 0, 0, 5);
		Sprite sprite = new Sprite(0, 0, getTexture("Background"));
		SpriteBackground sp = new SpriteBackground(4, sprite);
		background.setBackground(sp);
		mScene.setBackground(background);
					
		// Load Map
		loadMap("pushChest.tmx");
		//---------------------------------------------------------------------------
		// HUD
		//---------------------------------------------------------------------------
		HUD hud = createHUD("Score");
		// The two ball icons are half-scaled and stacked 60 px apart. Each one gets a number
		// sprite placed at its right edge and 20 px lower.
		mRedBall = new TiledSprite(0, 0, getTiledTexture("BallRed"));
		mBlueBall = new TiledSprite(0, 60, getTiledTexture("BallBlue"));
		mRedBall.setScale(0.5f);
		mBlueBall.setScale(0.5f);
		mRedScore = new TiledSprite(mRedBall.getX() + mRedBall.getWidth(), mRedBall.getY() + 20, getTiledTexture("Number"));
		// Takes a copy of the Number region instead of sharing mRedScore's, so each counter has
		// its own tiles.
		mBlueScore = new TiledSprite(mBlueBall.getX() + mBlueBall.getWidth(), mBlueBall.getY() + 20, getTiledTexture("Number").copy());
		
		mRedScore.setScale(1.5f);
		mBlueScore.setScale(1.5f);
		
		hud.attachChild(mRedBall);
		hud.attachChild(mRedScore);
		hud.attachChild(mBlueBall);
		hud.attachChild(mBlueScore);
		
		// Sits on the HUD, so it disappears whenever setHUD("null") hides the HUD, as happens
		// while the menu is open.
		MenuButton	mMenuButton = new MenuButton(this, 700, 10, getTexture("Menu"));
		hud.attachChild(mMenuButton);
		hud.registerTouchArea(mMenuButton);
		
		//---------------------------------------------------------------------------
		// Load ArrowScene
		//---------------------------------------------------------------------------
		mArrowScene = new Scene();
		// With the background off, the board stays visible under the arrows.
		mArrowScene.setBackgroundEnabled(false);
		blackDot = new EnableTouchArea(this, 0, 0, 1000, 1000, getTexture("Black"));
		
		mArrowScene.attachChild(blackDot);
		blackDot.setVisible(false);
	
		// Arrows are parked off-screen at (-1000,-1000) until showArrow positions them. They are
		// stretched 1.5×2.5 and half transparent, and the z-index 500 keeps them above other
		// children.
		for(int i=0 ;i<6; i++) {
			mArrows[i]= new BallPushButton(this, mArrowScene, -1000, -1000, getTiledTexture("Arrow").copy(), Values.MoveDir.values()[i]);
			mArrows[i].setZIndex(500);
			mArrows[i].animate(300L);
			mArrows[i].setScaleX(1.5f);
			mArrows[i].setScaleY(2.5f);
			mArrows[i].setAlpha(0.5f);
			mArrowScene.attachChild(mArrows[i]);
		}
		// UP keeps rotation 0; the other directions are turned in 60° steps to match the six hex
		// directions.
		mArrows[Values.MoveDir.UP_LEFT.ordinal()].setRotation(-60);
		
		mArrows[Values.MoveDir.UP_RIGHT.ordinal()].setRotation(60);
		
		mArrows[Values.MoveDir.DOWN_LEFT.ordinal()].setRotation(-120);
		
		mArrows[Values.MoveDir.DOWN_RIGHT.ordinal()].setRotation(120);

		mArrows[Values.MoveDir.DOWN.ordinal()].setRotation(180);
		
		
		// Uses the BallRed region only for its size; it stays invisible.
		mHiddenBall= new TouchBlocker(this, 0, 0, getTiledTexture("BallRed"));
		mHiddenBall.setVisible(false);
		
		mArrowScene.attachChild(mHiddenBall);
		
		// Both areas are registered here and then unregistered and re-registered by each showArrow
		// call.
		mArrowScene.registerTouchArea(mHiddenBall);
		mArrowScene.registerTouchArea(blackDot);
		
		
		// 14 red and 14 blue pieces, 28 in all, matching the 28 cells resetGame fills.
		CellObjectFactory cellFactory = CellObjectFactory.getInstance();
		
		for (int i = 0 ; i < 14; i++){
			cellFactory.create(Values.Color.RED);
		}
		for (int i = 0 ; i < 14; i++){
			cellFactory.create(Values.Color.BLUE);
		}
		
		//---------------------------------------------------------------------------
		// Load Menu Scene
		//---------------------------------------------------------------------------
		createMenuScene();
		// Builds both the lobby and the waiting scene.
		createBluetoothScene();
		
		createWinScene();
		
		// Left empty here; onEnterScene attaches a TutorialArea on each single-mode entry.
		mTutScene = new CameraScene(mCamera);
		mTutScene.setBackgroundEnabled(false);
	}
	
	private void createBluetoothScene(){
		mBluetoothScene = new CameraScene(mCamera);
		mBluetoothScene.setBackgroundEnabled(false);
		// Binding lets a button keep receiving a touch that started on it.
		mBluetoothScene.setTouchAreaBindingEnabled(true);
		Sprite blackDot = new Sprite(0, 0, 1000, 1000, getTexture("Black"));
		
		mBluetoothScene.attachChild(blackDot);
		
		// Host, join and back buttons share x=180 and are spaced 110 px apart vertically.
		TiledButton host= new HostButton(this, mBluetoothScene, 180,130 , getTiledTexture("Button").copy());
		TiledButton join= new JoinButton(this, mBluetoothScene, 180,240 , getTiledTexture("Button").copy());
		TiledButton back = new BackToTitleButton(this, mBluetoothScene, 180,350, getTiledTexture("Button").copy());
		
		mBluetoothScene.attachChild(host);
		host.setAlpha(0.85f);
		mBluetoothScene.attachChild(join);
		join.setAlpha(0.85f);
		mBluetoothScene.attachChild(back);
		back.setAlpha(0.85f);
		
		Text text = new Text(20,20, getFont("White30"), getRString(R.string.host));
		text.setColor(0, 0, 0);
		host.attachChild(text);
		// Centres the label inside its button: for a 300 px button and 100 px text, x =
		// (300−100)/2 = 100.
		text.setPosition((host.getWidth()-text.getWidth())/2, (host.getHeight()-text.getHeight())/2);
		
		text = new Text(20,20, getFont("White30"), getRString(R.string.join));
		text.setColor(0, 0, 0);
		join.attachChild(text);
		text.setPosition((join.getWidth()-text.getWidth())/2, (join.getHeight()-text.getHeight())/2);
		
		text = new Text(20,20, getFont("White30"), getRString(R.string.menu));
		text.setColor(0, 0, 0);
		back.attachChild(text);
		text.setPosition((back.getWidth()-text.getWidth())/2, (back.getHeight()-text.getHeight())/2);
		//--------------------------------------------
		mWaitingScene = new CameraScene(mCamera);
		mWaitingScene.setBackgroundEnabled(false);
		mWaitingScene.setTouchAreaBindingEnabled(true);
		Sprite blackDotWait = new Sprite(0, 0, 1000, 1000, getTexture("Black"));
		
		mWaitingScene.attachChild(blackDotWait);
		
		// Starts empty; showWaitingScene fills and recentres it.
		mWaitingText = new ChangeableText(0, 0, getFont("White30"), "", 40);
		mWaitingScene.attachChild(mWaitingText);
		
		mWaitSecond = new ChangeableText(0, 0, getFont("White30"), "", 3);
		mWaitingScene.attachChild(mWaitSecond);
		
		
		TiledButton cancel = new CancelScanButton(this, mWaitingScene, 324, 230, getTiledTexture("Button").copy());
		mWaitingScene.attachChild(cancel);
		// Overrides the constructor position to centre the button on the 800 px width at y=320: a
		// 200 px button lands at x=300.
		cancel.setPosition((800-cancel.getWidth())/2, 320f);
		cancel.setAlpha(0.85f);
		
		text = new Text(20,20, getFont("White30"), getRString(R.string.cancel));
		text.setColor(0, 0, 0);
		cancel.attachChild(text);
		text.setPosition((back.getWidth()-text.getWidth())/2, (back.getHeight()-text.getHeight())/2);
		
	}
	
	/**
	 * The menu overlay holds close, reset and back-to-title buttons at alpha 0.7, plus a sound
	 * toggle at (700,380).
	 */
	private void createMenuScene() {
		mMenuScene = new CameraScene(mCamera);
		mMenuScene.setBackgroundEnabled(false);
		mMenuScene.setTouchAreaBindingEnabled(true);
		Sprite blackDot = new Sprite(0, 0, 1000, 1000, getTexture("Black"));
		
		mMenuScene.attachChild(blackDot);
		
		TiledButton close = new CloseMenuButton(this, mMenuScene, 180,130 , getTiledTexture("Button").copy());
		TiledButton reset = new ResetButton(this, mMenuScene, 180,240 , getTiledTexture("Button").copy());
		TiledButton quit = new MenuToTitleButton(this, mMenuScene, 180,350, getTiledTexture("Button").copy());
		
		mMenuScene.attachChild(close);
		close.setAlpha(0.7f);
		mMenuScene.attachChild(reset);
		reset.setAlpha(0.7f);
		mMenuScene.attachChild(quit);
		quit.setAlpha(0.7f);
		
		
		Text text = new Text(20,20, getFont("White30"), getRString(R.string.end));
		text.setColor(0, 0, 0);
		close.attachChild(text);
		text.setPosition((close.getWidth()-text.getWidth())/2, (close.getHeight()-text.getHeight())/2);
		
		text = new Text(20,20, getFont("White30"), getRString(R.string.reset));
		text.setColor(0, 0, 0);
		reset.attachChild(text);
		text.setPosition((reset.getWidth()-text.getWidth())/2, (reset.getHeight()-text.getHeight())/2);
		
		text = new Text(20,20, getFont("White30"), getRString(R.string.menu));
		text.setColor(0, 0, 0);
		quit.attachChild(text);
		text.setPosition((quit.getWidth()-text.getWidth())/2, (quit.getHeight()-text.getHeight())/2);
		
		SoundToggleButton audio = new SoundToggleButton(this, mMenuScene, 700, 380, getTiledTexture("Audio"));
		mMenuScene.attachChild(audio);
		
	}
	
	/**
	 * The win overlay is a full 800×480 WinRestartArea touch surface with both ball sprites at one
	 * spot, a Win graphic and a firework spawner.
	 */
	private void createWinScene(){
		mWinScene = new CameraScene(mCamera);
		mWinScene.setBackgroundEnabled(false);
		
		WinRestartArea winRestartArea = new WinRestartArea(this, 0, 0, 800, 480, getTexture("Black"));
		mWinScene.attachChild(winRestartArea);
		mWinScene.registerTouchArea(winRestartArea);
		
		mWinSprite = new Sprite(0, 0,getTexture("Win"));
		// Scaling from the top-left corner makes the sprite grow only right and down, so its
		// on-screen width is getWidth()*1.8.
		mWinSprite.setScaleCenter(0, 0);
		mWinSprite.setScale(1.8f);
		
		mRedWinBall = new TiledSprite(0,0, getTiledTexture("BallRed"));
		mBlueWinBall = new TiledSprite(0,0, getTiledTexture("BallBlue"));
		
		// Centres ball plus scaled Win graphic: a 100 px ball and a 200 px graphic give totalWidth
		// 460, so x=(800−460)/2=170, and the graphic starts at 170+100+20=290.
		float totalWidth = mRedWinBall.getWidth() + mWinSprite.getWidth()*1.8f;
		mRedWinBall.setPosition((800-totalWidth) / 2,(480-mRedWinBall.getHeight())/2);
		
		mBlueWinBall.setPosition(mRedWinBall);
		mWinSprite.setPosition(mRedWinBall.getX() + mRedWinBall.getWidth() + 20 , (480-mWinSprite.getHeight()*1.8f)/2);
		
		mWinScene.attachChild(mRedWinBall);		
		mWinScene.attachChild(mBlueWinBall);		
		mWinScene.attachChild(mWinSprite);		
		
		
		// Particles spawn over an 800×50 rectangle anchored at (300,400) and live 0.5–1.6 s.
		ShapeConfig particleSettings = new ShapeConfig(getTexture("BigParticle2"), 30, 30, 30);
		particleSettings.spawnX = 300;
		particleSettings.spawnY = 400;
		particleSettings.setMove(0, 0, -200, -300);
		particleSettings.setRotate(0.2f, 0.8f, 0.1f, 0.41f, 0.29f, 1);
		particleSettings.setScale(0.5f, 0.8f);
		particleSettings.type = ShapeType.RECTANGLE;
		particleSettings.rectWidth = 800;
		particleSettings.rectHeight = 50;
		particleSettings.minLifeTime = 0.5f;
		particleSettings.maxLifeTime = 1.6f;
		
		mWinFirework = new ShapeSpawner(particleSettings);
		mWinFirework.addMoveModifier(1, 0.2f, 0.0f, 1.6f);
		mWinFirework.addFadeModifier(1, 0.2f, 0.2f, 1.6f);
		mWinFirework.attachTo(mWinScene, this);
		
	}
	
	/**
	 * Opens assets under map/ and streams the XML through SAXContentHandler, which receives this
	 * scene. Any failure is only logged, and loadScene carries on.
	 */
	private void loadMap(String mapName) {
		try {
			final InputStream inputStream = this.getAssetManager().open("map/" + mapName);
			
			final SAXContentHandler myXMLHandler = new SAXContentHandler(this);
			SAXParserFactory factory = SAXParserFactory.newInstance();
			factory.setNamespaceAware(true);
			factory.newSAXParser().parse(inputStream, myXMLHandler);
			inputStream.close();
			inputStream.close();
			
		} catch (Exception exception) {
			Log.e(mTAG, "[Exception] : " + exception.getMessage());
		}
	}
	

	//-----------------------------------------------------------------------
	// Method from superclass 
	//-----------------------------------------------------------------------
	@Override
	public void onEnterScene() {
		// Each entry clears the connection flag, recentres at (200,500) at minimum zoom and makes
		// RED both the current and the player colour.
		setAdVisibe(true);
		
		mConnected = false;
		mCamera.setCenter(200, 500);
		mCamera.setZoomFactor(0.7f);
		
		TurnManager turnMgr = TurnManager.getInstance();
		turnMgr.setCurrentColor(Values.Color.RED);
		turnMgr.setPlayerColor(Values.Color.RED);
		
		if(turnMgr.getGameMode()==GameMode.SINGLE){
			// Single mode covers the board with a tutorial overlay and highlights the player's
			// balls.
			mScene.setChildScene(mTutScene, false, false, true);
			tut = new TutorialArea(this, 0, 0, 800, 480, getTexture("Tutorial"));
			mTutScene.registerTouchArea(tut);
			mTutScene.attachChild(tut);
			
			BallManager.getInstance().glowBall(turnMgr.getPlayerColor());
		}
		else if(turnMgr.getGameMode()==GameMode.BLUETOOTH) {
			// Turns Bluetooth on, drops any earlier connection and shows the host/join lobby.
			useBluetooth(true);
			disconnect();
			mScene.setChildScene(mBluetoothScene, false, false, true);
		} else {
			// Any other mode goes straight to play with the score HUD visible.
			BallManager.getInstance().glowBall(turnMgr.getPlayerColor());
			setHUD("Score");
		}
		
		// The board is reset before sortChildren, so the arrows' z-indices take effect against the
		// placed balls.
		resetGame();
		mScene.sortChildren();
	}
	
	@Override
	public void onExitScene() {
		// Undoes onEnterScene: hides ads, stops glowing on both colours, turns off Bluetooth,
		// hides the HUD and removes any overlay.
		setAdVisibe(false);
		BallManager.getInstance().stopGlowBall(Color.RED_AND_BLUE);
		useBluetooth(false);
		setHUD("null");
		mScene.clearChildScene();
	}

	@Override
	public void reset() {
	}
	//-----------------------------------------------------------------------
	
	
	public final void setMenuVisible(boolean visible) {
		// The HUD is swapped out while the menu shows, so the score and menu button are hidden
		// under it.
		if(visible) {
			setHUD("null");
			mScene.setChildScene(mMenuScene, false, false, true);
		} else {
			setHUD("Score");
			mScene.clearChildScene();
		}
	}
	/**
	 * Positioning after setText lets the centring use the new message's width: x=(800−width)/2,
	 * y=200.
	 */
	public final void showWaitingScene(String msg){
		mScene.setChildScene(mWaitingScene, false, false, true);
		mWaitingText.setText(msg);
		mWaitingText.setPosition((800-mWaitingText.getWidth())/2, 200);
	}
	/**
	 * Clears the child scene only when it is the arrow scene, so a menu or win overlay opened
	 * meanwhile stays.
	 */
	public void hideArrow() {
		for(int i= 0 ; i < 6 ; i++)
			mArrows[i].setVisible(false);
		
		if(mScene.getChildScene()==mArrowScene)
			mScene.clearChildScene();
	}
	
	/**
	 * One-off circular burst around the ball, offset by −100 on both axes. It is attached to the
	 * board scene, not an overlay, and removeAfter is set on the spawner.
	 */
	public void hideBallEffect(Ball ball) {
		ShapeConfig particleSettings = new ShapeConfig(getTexture("BigParticle2"), 30, 30, 30);
		particleSettings.spawnX = (int) ball.getX()-100;
		particleSettings.spawnY = (int) ball.getY()-100;
		particleSettings.setMove(-500, 500, -500, 500);
		particleSettings.setRotate(0, 1, 0, 1, 0, 1);
		particleSettings.setPulse(0.42f, 0.6f);
		particleSettings.setScale(0.3f, 0.5f);
		particleSettings.type = ShapeType.CIRCLE;
		particleSettings.circleRadius = 10;
		particleSettings.minLifeTime = 0.2f;
		particleSettings.maxLifeTime = 0.3f;
		particleSettings.removeAfter = true;
		
		ShapeSpawner f = new ShapeSpawner(particleSettings);
		f.addMoveModifier(1, 1.5f, 0.0f, 0.3f);
		f.addFadeModifier(1, 0.2f, 0.0f, 0.3f);
		
		f.attachTo(mScene, this);
		

	}
	
	/**
	 * Clears scores, ball state and every cell before refilling, so no ball is left in two cells.
	 */
	public void resetGame() {
		TurnManager turnMgr = TurnManager.getInstance();
		turnMgr.resetScore();
		// If it is multimode keep previous turn
		if(turnMgr.getGameMode()!=GameMode.MULTI)
			turnMgr.setCurrentColor(Values.Color.RED);
		
		BallManager ballManager = BallManager.getInstance();
		ballManager.resetBall();
		
		CellManager cellMgr = CellManager.getInstance();
		cellMgr.resetAllCells();
		
		// Ball ids "1" to "28" go in order: cells with first index 1, 2 and 3 take 5+6+3 = 14
		// balls (ids 1–14), and first index 7, 8 and 9 take 3+6+5 = 14 (ids 15–28).
		int a=1;
		for (int i=3; i<8; i++) {
			cellMgr.getCell(1, i).putObject(ballManager.getBall(Integer.toString(a)));
			a++;
		}
		for (int i=3; i<9; i++) {
			cellMgr.getCell(2, i).putObject(ballManager.getBall(Integer.toString(a)));
			a++;
		}
		for (int i=4; i<7; i++) {
			cellMgr.getCell(3, i).putObject(ballManager.getBall(Integer.toString(a)));
			a++;
		}
		for (int i=4; i<7; i++) {
			cellMgr.getCell(7, i).putObject(ballManager.getBall(Integer.toString(a)));
			a++;
		}
		for (int i=3; i<9; i++) {
			cellMgr.getCell(8, i).putObject(ballManager.getBall(Integer.toString(a)));
			a++;
		}
		for (int i=3; i<8; i++) {
			cellMgr.getCell(9, i).putObject(ballManager.getBall(Integer.toString(a)));
			a++;
		}
		
	}
	
	public void setTouchEnabled(boolean touchEnable) {
		mEnableTouch = touchEnable;
	}
	
	public void showArrow(Ball ball) {
		// Disable board touch while the arrows are shown
		mEnableTouch = false;
		mScene.setChildScene(mArrowScene, false, false, true);
		// Unregistering first means each call ends with exactly one registration of both areas,
		// however often showArrow runs.
		mArrowScene.unregisterTouchArea(mHiddenBall);
		mArrowScene.unregisterTouchArea(blackDot);
		
		// Show and place an arrow for every direction the ball can move to
		Values.MoveDir moveDir= Values.MoveDir.UP_LEFT;
		// An arrow whose direction fails the check keeps whatever visibility it had, so hideArrow
		// must have hidden all six beforehand. Diagonal arrows sit 110/140 px to the side and 75
		// px up or down; vertical ones sit 15 px right and 150 px up or down.
		if(ball.checkMoveDirection(ball.getColor(), Color.RED_AND_BLUE, moveDir, 1, 0)) {
			mArrows[moveDir.ordinal()].setVisible(true);
			mArrows[moveDir.ordinal()].setPosition(ball.getX()-110, ball.getY()-75);
			mArrows[moveDir.ordinal()].setBall(ball);
		}
		
		moveDir= Values.MoveDir.UP;
		if(ball.checkMoveDirection(ball.getColor(), Color.RED_AND_BLUE, moveDir, 1, 0)) {
			mArrows[moveDir.ordinal()].setVisible(true);
			mArrows[moveDir.ordinal()].setPosition(ball.getX()+15, ball.getY()-150);
			mArrows[moveDir.ordinal()].setBall(ball);
		}

		moveDir= Values.MoveDir.UP_RIGHT;
		if(ball.checkMoveDirection(ball.getColor(), Color.RED_AND_BLUE, moveDir, 1, 0)) {
			mArrows[moveDir.ordinal()].setVisible(true);
			mArrows[moveDir.ordinal()].setPosition(ball.getX()+140, ball.getY()-75);
			mArrows[moveDir.ordinal()].setBall(ball);
		}

		moveDir= Values.MoveDir.DOWN_LEFT;
		if(ball.checkMoveDirection(ball.getColor(), Color.RED_AND_BLUE, moveDir, 1, 0)) {
			mArrows[moveDir.ordinal()].setVisible(true);
			mArrows[moveDir.ordinal()].setPosition(ball.getX()-110, ball.getY()+75);
			mArrows[moveDir.ordinal()].setBall(ball);
		}

		moveDir= Values.MoveDir.DOWN;
		if(ball.checkMoveDirection(ball.getColor(), Color.RED_AND_BLUE, moveDir, 1, 0)) {
			mArrows[moveDir.ordinal()].setVisible(true);
			mArrows[moveDir.ordinal()].setPosition(ball.getX()+15, ball.getY()+150);
			mArrows[moveDir.ordinal()].setBall(ball);
		}
		
		moveDir= Values.MoveDir.DOWN_RIGHT;
		if(ball.checkMoveDirection(ball.getColor(), Color.RED_AND_BLUE, moveDir, 1, 0)) {
			mArrows[moveDir.ordinal()].setVisible(true);
			mArrows[moveDir.ordinal()].setPosition(ball.getX()+140, ball.getY()+75);
			mArrows[moveDir.ordinal()].setBall(ball);
		}		
		
		// The invisible blocker is placed over the selected ball before its touch area is
		// restored.
		mHiddenBall.setPosition(ball);
		mArrowScene.registerTouchArea(mHiddenBall);
		mArrowScene.registerTouchArea(blackDot);
	}
	
	/**
	 * The tile index is the score itself; any other colour changes no counter but still reaches
	 * the win check.
	 */
	public void updateScore(Values.Color color, int score) {
		switch(color) {
		case RED:
			mRedScore.setCurrentTileIndex(score);
			break;
		case BLUE:
			mBlueScore.setCurrentTileIndex(score);
			break;
		default:
			break;
		}
		// A score of 6 or more starts the win sequence for that colour.
		if(score>=6) {
			// Win Sceenario
			showWinner(color);
		}
	}
	public void showWinner(Color c){
		// The current colour is set to RED_AND_BLUE before the win sequence is registered.
		TurnManager.getInstance().setCurrentColor(Color.RED_AND_BLUE);
		new WinSequence(this,1.8f,false, c).register();
	}

	//-----------------------------------------------------------------------
	@Override
	public boolean onSceneTouchEvent(Scene pScene, TouchEvent pSceneTouchEvent) {
		// While touch is enabled, every event feeds scrolling and zoom, and ACTION_UP also makes
		// CellManager release its held object. The event counts as handled even when touch is
		// disabled.
		if(mEnableTouch) {
			triggerScrollEvent(pSceneTouchEvent);
			switch(pSceneTouchEvent.getAction()){
			case MotionEvent.ACTION_UP:
				CellManager.getInstance().releaseObject();
			case MotionEvent.ACTION_DOWN:
			case MotionEvent.ACTION_MOVE:
			default:
				break;
			}
		}
		
		return true;
	}

	//-----------------------------------------------------------------------
	// Scrolling Code
	//-----------------------------------------------------------------------
	
	public void triggerScrollEvent(TouchEvent pSceneTouchEvent) {
		surfaceController.onSceneTouchEvent(mScene, pSceneTouchEvent);
	}
	
	@Override
	public void onUpdate(float pSecondsElapsed) {
		// Advances the SurfaceController's scroll and fling motion each frame.
		surfaceController.onUpdate(pSecondsElapsed);
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean result = true;
		
		// Back from the lobby goes to the title, and from the waiting scene returns to the lobby.
		// Back from any other overlay closes it through setMenuVisible(false), restoring the HUD.
		// With no overlay, back opens the menu.
		if(keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
			if(mScene.getChildScene()!=null)
				if(mScene.getChildScene()==mBluetoothScene)
					toScene("TitleScene");
				else if(mScene.getChildScene()==mWaitingScene)
					mScene.setChildScene(mBluetoothScene, false, false, true);
				else
					setMenuVisible(false);
			else
				setMenuVisible(true);
		} else {
			// Other keys are reported as not handled.
			result = false;
		}
		return result;
	}
	
	//-----------------------------------------------------------------------
	// Bluetooth implements Listener
	//-----------------------------------------------------------------------
	
	@Override
	public void onBlueToothEnabled() {
	}
	
	@Override
	public void onBlueToothFailed() {
	}
	
	@Override
	public void onScanFinished() {
		// With an empty device list the scan starts again, repeating until something is found.
		if(this.getDeviceListSize()<=0) {
			Log.e(mTAG, "No device found");
			scanForDevices();
		}
		
	}

	@Override
	public void onOpenedForScan() {
		// The counter sits 10 px right of the waiting message at the same height, then starts
		// counting from BLUETOOTH_OPEN_TIME.
		mWaitSecond.setPosition(mWaitingText.getX()+mWaitingText.getWidth()+10, mWaitingText.getY() );
		mWaitSecond.setText(Integer.toString(BLUETOOTH_OPEN_TIME));
		WaitCountdown wc = new WaitCountdown(this, this, 1);
		wc.register();
	}

	@Override
	public void onDeviceFound(BluetoothDevice device) {
		// Connect to the found device
		connectToDevice(device);
	}

	@Override
	public void onStateChanged(ConnectionState state) {
		switch(state) {
			case CONNECTED_READY:
				// Once ready, any overlay such as the waiting scene is cleared and the score HUD
				// returns.
				mConnected = true;
				setMenuVisible(false);
				break;
			case LISTEN: 
				// Entering LISTEN marks this device as the host.
				mAsServer =true; 
				break;
			case CONNECTING:
			case NONE:
			default:
				break;
		}
	}

	@Override
	public void onMsgRecieved(String msg) {
		// Null messages are ignored, and a non-numeric leading code is logged and dropped.
		int msgChar = -1000;
		if(msg == null)
			return;
		String[] splittedMsg = msg.split("!");
		try {
			msgChar = Integer.valueOf(splittedMsg[0].trim());
		} catch (NumberFormatException e) {
			Log.e(mTAG, "Invalid message : " + msg);
			return;
		}
		switch(msgChar) {
		case Values.MSG_MOVE:	//Push ball
			// A move needs ball id and direction index: for fields "7" and "2", ball "7" is pushed
			// along MoveDir.values()[2]. A missing field, bad or out-of-range index, or unknown
			// ball drops the message without logging.
			if(splittedMsg.length < 3)
				break;
			String ballID = splittedMsg[1];
			int dirIndex;
			try {
				dirIndex = Integer.valueOf(splittedMsg[2].trim());
			} catch (NumberFormatException e) {
				Log.e(mTAG, "Invalid message : " + msg);
				break;
			}
			Values.MoveDir[] moveDirs = Values.MoveDir.values();
			if(dirIndex < 0 || dirIndex >= moveDirs.length)
				break;
			Values.MoveDir moveDir = moveDirs[dirIndex];
			Ball ball = BallManager.getInstance().getBall(ballID);
			if(ball == null)
				break;
			// TurnManager is told to wait for the ball before the push starts.
			TurnManager.getInstance().waitForBallToMove();
			ball.push(moveDir);
			break;
		case Values.MSG_RESET:	// Close the win screen, then restart as well
			setHUD("Score");
			mScene.clearChildScene();
			mWinFirework.show();
		case Values.MSG_RESET_CONFIRM:	// Restart game
			resetGame();
			break;
		default:
			break;
		}
	}

	@Override
	public void onConnectionFail() {
		// Try to reconnect
		reconnect(5);
	}
	
	@Override
	public void onConnectionLost() {
		// A lost connection always sends the player back to the title scene.
		toScene("TitleScene");
	}

	
}

/*
 * Plays two-player games where each side moves in turn and no AI answers. It also checks the
 * in-game menu: its close, reset and title items, the back key, and the sound toggle, whose choice
 * is saved in the Config file and read on the next launch. The tap helper runs 0.1 s of game time
 * after each tap.
 */
package com.welmelor.pushChess;

import static com.welmelor.pushChess.GameDriver.ball;
import static com.welmelor.pushChess.GameDriver.field;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.view.KeyEvent;
import android.view.MotionEvent;

import com.welmelor.pushChess.element.Cell;
import com.welmelor.pushChess.others.TurnManager;
import com.welmelor.pushChess.scene.GameScene;
import com.welmelor.pushChess.scene.TitleScene;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import unnamed.SaveFileManager;
import unnamed.TiledSprite;

/** Two players on one device, the menu, the back key and the sound setting. */
@RunWith(RobolectricTestRunner.class)
public class TwoPlayerTest {
    /**
     * Screen points in the 800 by 480 view: the menu button, then the menu's close, reset, title
     * and sound items.
     */
    private static final float[] MENU = {740, 40}, CLOSE = {400, 175}, RESET = {400, 285}, TITLE = {400, 395}, SOUND = {740, 420};

    private static GameDriver tap(GameDriver game, float[] point) {
        return game.tap(point[0], point[1]).advance(0.1);
    }

    @Test
    public void redThenBlueMoveWithNoAi() {
        GameDriver game = GameDriver.launch().startFromTitle(120);
        GameScene scene = game.game();
        assertNull(scene.mScene.getChildScene());
        assertSame(game.activity.getHUD("Score"), game.activity.getCamera().getHUD());
        Cell start = ball(16).getParentCell();

        // After red moves, blue ball 16 carries a looping color modifier and red ball 13 has none.
        // After 2 s ball 16 still stands on its starting cell, so nothing played for blue.
        game.tapOn(ball(13)).tapOn(game.arrow(Values.MoveDir.UP_RIGHT)).advance(0.4);
        assertEquals(Values.Color.RED, TurnManager.getInstance().getNextColor());
        assertNotNull(ball(16).loopColorModifier);
        assertNull(ball(13).loopColorModifier);
        game.advance(2);
        assertSame(start, ball(16).getParentCell());

        // Blue may now select its ball, and after its move the reported color turns to BLUE.
        game.tapOn(ball(16));
        assertSame(field(scene, "mArrowScene"), scene.mScene.getChildScene());
        game.tapOn(game.arrow(Values.MoveDir.UP_LEFT)).advance(0.4);
        assertEquals(Values.Color.BLUE, TurnManager.getInstance().getNextColor());

        game.tapOn(ball(13)).tapOn(game.arrow(Values.MoveDir.UP_RIGHT)).advance(0.4);
        // Reset from the menu restores the reported color to RED and puts ball 16 back on its
        // starting cell.
        tap(tap(game, MENU), RESET);
        assertEquals(Values.Color.RED, TurnManager.getInstance().getNextColor());
        assertSame(start, ball(16).getParentCell());
    }

    @Test
    public void menuClosesResetsAndLeaves() {
        GameDriver game = GameDriver.launch().startFromTitle(120);
        GameScene scene = game.game();
        Cell start = ball(13).getParentCell();
        game.tapOn(ball(13)).tapOn(game.arrow(Values.MoveDir.UP_RIGHT)).advance(0.4);
        // The blue point is scored by hand so that the reset can be seen clearing it.
        TurnManager.getInstance().increaseScore(Values.Color.BLUE);

        tap(game, MENU);
        // The open menu takes the place of the score HUD, and closing the menu brings the same HUD
        // back.
        assertSame(field(scene, "mMenuScene"), scene.mScene.getChildScene());
        assertNull(game.activity.getCamera().getHUD());
        tap(game, CLOSE);
        assertNull(scene.mScene.getChildScene());
        assertSame(game.activity.getHUD("Score"), game.activity.getCamera().getHUD());

        // Reset returns ball 13 to its start, sets blue's score tile to 0 and closes the menu.
        tap(tap(game, MENU), RESET).advance(0.4);
        assertSame(start, ball(13).getParentCell());
        assertEquals(0, ((TiledSprite) field(scene, "mBlueScore")).getCurrentTileIndex());
        assertNull(scene.mScene.getChildScene());

        tap(tap(game, MENU), TITLE);
        assertTrue(game.activity.getCurrentScene() instanceof TitleScene);
        // Starting again from the title reuses the same GameScene object and shows the tutorial
        // again.
        game.tap(544, 59).advance(0.5);
        assertSame(scene, game.activity.getCurrentScene());
        assertSame(field(scene, "mTutScene"), scene.mScene.getChildScene());
    }

    @Test
    public void backKeyOpensAndClosesTheMenu() {
        GameDriver game = GameDriver.launch().startFromTitle(120);
        Object menu = field(game.game(), "mMenuScene");
        // Each back-key press toggles the menu child scene.
        game.activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertSame(menu, game.game().mScene.getChildScene());
        game.activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertNull(game.game().mScene.getChildScene());
    }

    @Test
    public void soundSettingIsSavedForTheNextLaunch() {
        GameDriver game = GameDriver.launch().startFromTitle(120);
        tap(tap(game, MENU), SOUND);
        // The menu's fifth child is the sound toggle. Tile 1 goes with sound disabled, the music
        // stopped and audio saved as false.
        TiledSprite toggle = (TiledSprite) game.game().mScene.getChildScene().getChildren().get(4);
        assertEquals(1, toggle.getCurrentTileIndex());
        assertFalse(game.activity.isSoundEnabled());
        assertFalse(game.activity.getMusic("BGM").isPlaying());
        assertEquals("false", SaveFileManager.getInstance().findFile("Config").get("audio"));

        // A fresh launch reads that setting, so the title stays silent. Switching sound back on in
        // the game starts the music and saves true.
        game = GameDriver.launch().advance(5.5);
        assertFalse(game.activity.isSoundEnabled());
        assertFalse(game.activity.getMusic("BGM").isPlaying());
        game.tap(544, 165).advance(0.5);
        tap(tap(game, MENU), SOUND);
        assertTrue(game.activity.getMusic("BGM").isPlaying());
        assertEquals("true", SaveFileManager.getInstance().findFile("Config").get("audio"));
    }

    @Test
    public void aButtonClicksOnlyWhenReleasedOnIt() {
        GameDriver game = GameDriver.launch().startFromTitle(120);
        GameScene scene = game.game();
        tap(game, MENU);
        TiledSprite close = (TiledSprite) scene.mScene.getChildScene().getChildren().get(1);
        // Pressing on close shows tile 1. Dragging off and releasing elsewhere returns it to tile
        // 0, and the menu stays open.
        game.touch(MotionEvent.ACTION_DOWN, CLOSE[0], CLOSE[1]);
        assertEquals(1, close.getCurrentTileIndex());
        game.touch(MotionEvent.ACTION_MOVE, CLOSE[0], 20);
        game.touch(MotionEvent.ACTION_UP, CLOSE[0], 20);
        assertEquals(0, close.getCurrentTileIndex());
        assertSame(field(scene, "mMenuScene"), scene.mScene.getChildScene());

        // Leaving the button and coming back before the release still counts as a click, so the
        // menu closes.
        game.touch(MotionEvent.ACTION_DOWN, CLOSE[0], CLOSE[1]);
        game.touch(MotionEvent.ACTION_MOVE, CLOSE[0], 20);
        game.touch(MotionEvent.ACTION_MOVE, CLOSE[0], CLOSE[1]);
        game.touch(MotionEvent.ACTION_UP, CLOSE[0], CLOSE[1]);
        assertNull(scene.mScene.getChildScene());
    }
}

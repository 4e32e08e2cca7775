/*
 * Follows one game against the AI, through GameDriver, from launch to red's second turn. It passes
 * the loading logo, the title with music, the tutorial and the board layout, then makes a red push
 * whose arrows must match checkMoveDirection. It then checks that red cannot act while the AI
 * plays, that some blue ball moves within 1.2 s, and that a drag over a ball does not open its
 * arrows while a tap does.
 */
package com.welmelor.pushChess;

import static com.welmelor.pushChess.GameDriver.ball;
import static com.welmelor.pushChess.GameDriver.field;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Vibrator;

import com.welmelor.pushChess.element.Ball;
import com.welmelor.pushChess.element.Cell;
import com.welmelor.pushChess.others.CellManager;
import com.welmelor.pushChess.others.TurnManager;
import com.welmelor.pushChess.scene.GameScene;
import com.welmelor.pushChess.scene.TitleScene;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import unnamed.GameEntity;
import unnamed.LogoScene;

@RunWith(RobolectricTestRunner.class)
public class SinglePlayerTest {

    @Test
    public void launchThenPlayRedAgainstTheAi() {
        GameDriver driver = GameDriver.launch().advance(4.5);
        LogoScene logo = (LogoScene) driver.scene("LogoScene");
        // At 4.5 s the logo's second child, the bar fill, is 256 wide and the logo still shows;
        // one second later the title is up.
        GameEntity fill = logo.progressBar.getChildren().get(1);
        assertEquals(256f, fill.getWidth(), 0.01f);
        assertTrue(driver.activity.getCurrentScene() instanceof LogoScene);
        driver.advance(1);
        assertTrue(driver.activity.getCurrentScene() instanceof TitleScene);
        assertTrue(driver.activity.getMusic("BGM").isPlaying());

        // The title point (544, 59) starts this mode, which opens with the tutorial as a child
        // scene.
        driver.tap(544, 59).advance(0.5);
        GameScene game = driver.game();
        assertSame(game, driver.activity.getCurrentScene());
        assertSame(field(game, "mTutScene"), game.mScene.getChildScene());
        int cells = 0, outside = 0;
        // The grid is 11 by 11, but only some positions hold cells: 61 play cells and 30 boundary
        // cells.
        for (int x = 0; x < 11; x++) {
            for (int y = 0; y < 11; y++) {
                Cell cell = CellManager.getInstance().getCell(x, y);
                if (cell != null) {
                    cells += cell.isBoundary() ? 0 : 1;
                    outside += cell.isBoundary() ? 1 : 0;
                }
            }
        }
        assertEquals(61, cells);
        assertEquals(30, outside);
        for (int id = 1; id <= 28; id++) {
            assertEquals(id <= 14 ? Values.Color.RED : Values.Color.BLUE, ball(id).getColor());
            // Red balls 1 to 14 start in columns below 4, and blue balls 15 to 28 in columns 4 and
            // up.
            assertTrue(ball(id).getParentCell().getCoordX() < 4 == id <= 14);
        }
        assertEquals(0, ((unnamed.TiledSprite) field(game, "mRedScore")).getCurrentTileIndex());

        driver.tap(400, 240).advance(0.1);
        assertNull(game.mScene.getChildScene());
        assertSame(driver.activity.getHUD("Score"), driver.activity.getCamera().getHUD());

        Ball blue = ball(16);
        // Tapping a blue ball gives red no arrows; tapping the red ball that follows opens the
        // arrow scene.
        driver.tapOn(blue);
        assertNull(game.mScene.getChildScene());

        Ball red = ball(13);
        driver.tapOn(red);
        assertSame(field(game, "mArrowScene"), game.mScene.getChildScene());
        Values.MoveDir allowed = null;
        // Each arrow must be shown exactly when its direction is allowed. The last allowed
        // direction is kept for the push.
        for (Values.MoveDir dir : Values.MoveDir.values()) {
            boolean may = red.checkMoveDirection(Values.Color.RED, Values.Color.RED_AND_BLUE, dir, 1, 0);
            assertEquals(dir.name(), may, driver.shown(driver.arrow(dir)));
            allowed = may ? dir : allowed;
        }
        assertNotNull(allowed);

        Cell from = red.getParentCell();
        GameEntity arrow = driver.arrow(allowed);
        float[] on = driver.activity.getCamera().getCameraCoordinatesFromScene(red.getX() + 40, red.getY() + 40);
        float[] to = driver.activity.getCamera().getCameraCoordinatesFromScene(arrow.getX() + arrow.getWidth() / 2, arrow.getY() + arrow.getHeight() / 2);
        // A drag from a point inside the ball onto the arrow, released there, must not push; only
        // a tap on the arrow does.
        driver.touch(0, on[0], on[1]);
        driver.touch(2, to[0], to[1]);
        driver.touch(1, to[0], to[1]);
        driver.advance(0.4);
        assertSame("a slide onto an arrow pushes nothing", from, red.getParentCell());
        assertTrue(driver.shown(arrow));
        int pushes = driver.activity.getSound("Push").getPlayCount();
        driver.tapOn(driver.arrow(allowed)).advance(0.4);
        // After the push, the ball rests 10 right of its new cell's x, a push sound plays, and the
        // device vibrates for 300 ms.
        assertNotEquals(from, red.getParentCell());
        assertEquals(red.getParentCell().getX() + 10, red.getX(), 0.01f);
        assertTrue(driver.activity.getSound("Push").getPlayCount() > pushes);
        assertEquals(300, shadowOf(driver.activity.getSystemService(Vibrator.class)).getMilliseconds());
        assertNull(game.mScene.getChildScene());
        assertEquals(Values.Color.RED, TurnManager.getInstance().getNextColor());

        // Right after red's move, a tap on another red ball opens nothing, since the turn is with
        // the AI.
        driver.tapOn(ball(12));
        assertNull(game.mScene.getChildScene());

        // x + 1000 × y folds both coordinates into one number per blue ball, so a move in x or y
        // shows as a change.
        float[] blueX = new float[29];
        for (int id = 15; id <= 28; id++) {
            blueX[id] = ball(id).getX() + 1000 * ball(id).getY();
        }
        driver.advance(1.2);
        int moved = 0;
        for (int id = 15; id <= 28; id++) {
            moved += blueX[id] != ball(id).getX() + 1000 * ball(id).getY() ? 1 : 0;
        }
        assertTrue(moved > 0);
        assertEquals(Values.Color.BLUE, TurnManager.getInstance().getNextColor());

        GameEntity dragged = ball(12);
        float[] at = driver.activity.getCamera().getCameraCoordinatesFromScene(dragged.getX() + 40, dragged.getY() + 40);
        // Pressing on ball 12 and releasing 40 to the right is a drag, not a click, so no arrows
        // open; a plain tap then opens them.
        driver.touch(0, at[0], at[1]);
        driver.touch(1, at[0] + 40, at[1]);
        assertNull(game.mScene.getChildScene());
        driver.tapOn(dragged);
        assertSame(field(game, "mArrowScene"), game.mScene.getChildScene());
    }
}

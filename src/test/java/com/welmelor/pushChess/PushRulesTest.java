/*
 * Checks the move rules on the real board through GameDriver. setBoard places balls as {id,
 * column, row} triples, with ids 1 to 14 red and 15 to 28 blue. The tests cover which pushes
 * checkMoveDirection allows and the scoring and win sequence after six balls leave the board. They
 * also cover the turn handover in TurnManager, the AI giving the turn back when stuck, and
 * CellManager's click tolerance.
 */
package com.welmelor.pushChess;

import static com.welmelor.pushChess.GameDriver.ball;
import static com.welmelor.pushChess.GameDriver.field;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.welmelor.pushChess.element.Ball;
import com.welmelor.pushChess.element.Cell;
import com.welmelor.pushChess.others.BallManager;
import com.welmelor.pushChess.others.CellManager;
import com.welmelor.pushChess.others.TurnManager;
import com.welmelor.pushChess.scene.GameScene;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import unnamed.ParticleSystem;
import unnamed.TiledSprite;

/** The rules the single-player game rests on, on the real board (column 5 runs from row 0 to 10). */
@RunWith(RobolectricTestRunner.class)
public class PushRulesTest {

    /**
     * Asks whether the ball may move up one step, with its own color as the mover and both colors
     * as blockers. Up lowers the row number, so the pushed ball sits at a smaller row.
     */
    private static boolean mayPushUp(int id) {
        return ball(id).checkMoveDirection(ball(id).getColor(), Values.Color.RED_AND_BLUE, Values.MoveDir.UP, 1, 0);
    }

    @Test
    public void pushNeedsMorePushersThanPushedAndAtMostThree() {
        GameDriver game = GameDriver.launch().startFromTitle(120);
        // Red at rows 6 and 5 with blue at row 4 is two against one and passes. Adding blue at row
        // 3 makes two against two and fails.
        game.setBoard(new int[] {1, 5, 6}, new int[] {2, 5, 5}, new int[] {15, 5, 4});
        assertTrue("two against one", mayPushUp(1));
        game.setBoard(new int[] {1, 5, 6}, new int[] {2, 5, 5}, new int[] {15, 5, 4}, new int[] {16, 5, 3});
        assertFalse("two against two", mayPushUp(1));
        // Four red balls fill rows 7 to 4. From row 7 there are four pushers and the move fails.
        // From row 6, balls 2, 3 and 4 are three pushers and the move passes.
        game.setBoard(new int[] {1, 5, 7}, new int[] {2, 5, 6}, new int[] {3, 5, 5}, new int[] {4, 5, 4});
        assertFalse("four pushers", mayPushUp(1));
        assertTrue("three pushers", mayPushUp(2));
        game.setBoard(new int[] {1, 5, 7}, new int[] {2, 5, 6}, new int[] {15, 5, 5}, new int[] {3, 5, 4});
        assertFalse("own ball behind the opponent", mayPushUp(1));
        // Pushing blue from row 1 off the top is allowed. A push that would put the leading red
        // ball past the edge is refused.
        game.setBoard(new int[] {1, 5, 3}, new int[] {2, 5, 2}, new int[] {15, 5, 1});
        assertTrue("opponent over the edge", mayPushUp(1));
        game.setBoard(new int[] {1, 5, 2}, new int[] {2, 5, 1});
        assertFalse("own ball over the edge", mayPushUp(1));
    }

    @Test
    public void sixBallsOverTheEdgeWinAndATapRestarts() {
        GameDriver game = GameDriver.launch().startFromTitle(120);
        GameScene scene = game.game();
        // Index 0 stays unused so that start[id] matches the ball id; the saved cells are compared
        // after the restart.
        Cell[] start = new Cell[29];
        for (int id = 1; id <= 28; id++) {
            start[id] = ball(id).getParentCell();
        }
        game.setBoard(new int[] {1, 5, 7}, new int[] {2, 5, 8}, new int[] {15, 5, 9});
        // Red at row 7 pushes down through red at row 8 and blue at row 9, so blue leaves the
        // board. By 0.4 s it is shrinking and red scores 1; by 0.7 s it is parked at x = -1000.
        game.tapOn(ball(1)).tapOn(game.arrow(Values.MoveDir.DOWN)).advance(0.4);
        Ball fallen = ball(15);
        assertTrue(fallen.getScaleX() < 1);
        assertEquals(1, ((TiledSprite) field(scene, "mRedScore")).getCurrentTileIndex());
        game.advance(0.3);
        assertEquals(-1000, fallen.getX(), 0);

        TurnManager turns = TurnManager.getInstance();
        // Four more points bring red to five, with still no win. The sixth point shows the win
        // scene only between 1.7 and 1.9 s later.
        for (int i = 0; i < 4; i++) {
            turns.increaseScore(Values.Color.RED);
        }
        game.advance(2);
        assertNull(scene.mScene.getChildScene());
        turns.increaseScore(Values.Color.RED);
        game.advance(1.7);
        assertNull(scene.mScene.getChildScene());
        game.advance(0.2);
        assertSame(scene.mWinScene, scene.mScene.getChildScene());
        assertTrue(scene.mRedWinBall.isVisible());
        assertFalse(scene.mBlueWinBall.isVisible());
        assertTrue(((ParticleSystem) field(scene.mWinFirework, "shape")).isParticlesSpawnEnabled());

        // Any tap on the win scene restarts the game. The child scene closes, fireworks stop
        // spawning, the score returns to 0, and each of the 28 balls is back on its starting cell.
        game.tap(400, 240).advance(0.5);
        assertNull(scene.mScene.getChildScene());
        assertFalse(((ParticleSystem) field(scene.mWinFirework, "shape")).isParticlesSpawnEnabled());
        assertEquals(0, ((TiledSprite) field(scene, "mRedScore")).getCurrentTileIndex());
        for (int id = 1; id <= 28; id++) {
            assertSame(start[id], ball(id).getParentCell());
        }
    }

    @Test
    public void theTurnPassesOnceAfterAMoveWasMade() {
        GameDriver.launch().startFromTitle(120);
        TurnManager turns = TurnManager.getInstance();
        // The first switch goes to blue. After waitForBallToMove, one switch brings red back, and
        // a second switch without another wait leaves red in place.
        turns.switchPlayer();
        assertEquals(Values.Color.BLUE, turns.getNextColor());
        turns.waitForBallToMove();
        turns.switchPlayer();
        assertEquals(Values.Color.RED, turns.getNextColor());
        turns.switchPlayer();
        assertEquals(Values.Color.RED, turns.getNextColor());
    }

    /** The last blue ball sits at the top of column 5, fenced in by the edge and three red balls. */
    @Test
    public void theAiHandsTheTurnBackWhenNoBlueBallCanMove() {
        GameDriver game = GameDriver.launch().startFromTitle(14).tap(400, 240);
        // Blue ball 15 sits in row 1 under red balls in columns 4, 5 and 6 of row 2. Removing
        // balls 16 to 28 leaves it as blue's only ball, and red ball 4 then moves down from row 7.
        game.setBoard(new int[] {15, 5, 1}, new int[] {1, 4, 2}, new int[] {2, 5, 2}, new int[] {3, 6, 2}, new int[] {4, 5, 7});
        for (int id = 16; id <= 28; id++) {
            BallManager.getInstance().removeBall(ball(id));
        }
        game.tapOn(ball(4)).tapOn(game.arrow(Values.MoveDir.DOWN)).advance(1.5);
        // BLUE is the value the game also reports after the AI has moved. The arrow scene opening
        // for red ball 4 shows that red may play again.
        assertEquals(Values.Color.BLUE, TurnManager.getInstance().getNextColor());
        game.tapOn(ball(4));
        assertSame(field(game.game(), "mArrowScene"), game.game().mScene.getChildScene());
    }

    @Test
    public void clickToleranceShrinksAsTheZoomGrows() {
        CellManager cells = CellManager.getInstance();
        // With the press at (100, 100), the allowed drift per axis is 25 divided by the zoom. At
        // zoom 1 it is 25, so 125 and 75 pass while 126 and 74 fail. At zoom 0.5 it is 50, and at
        // zoom 2 it is 12.5, so 113 fails.
        cells.setPressedPosition(100, 100);
        assertTrue(cells.checkClickMovment(1, 125, 75));
        assertFalse(cells.checkClickMovment(1, 126, 100));
        assertFalse(cells.checkClickMovment(1, 100, 74));
        assertTrue(cells.checkClickMovment(0.5f, 150, 100));
        assertFalse(cells.checkClickMovment(0.5f, 151, 100));
        assertFalse(cells.checkClickMovment(2, 113, 100));
    }
}

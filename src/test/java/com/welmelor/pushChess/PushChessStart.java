/*
 * Runs the game as a console harness rather than as a check. It launches, lets six seconds pass,
 * then replays the taps from the taps system property. After each step it prints the current
 * scene, its child scene, all visible texts and, while the score HUD is up, both score tiles. show
 * gathers the report, texts walks the entity tree, and nameOf turns a child scene into the name of
 * the field that holds it.
 */
package com.welmelor.pushChess;

import java.lang.reflect.Field;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import unnamed.BaseScene;
import unnamed.GameEntity;
import unnamed.HUD;
import unnamed.Scene;
import unnamed.Text;
import unnamed.TiledSprite;

/**
 * Starts the game with Robolectric as its Android host, on an 800x480 landscape screen:
 * mvn -q test -Dtest=PushChessStart [-Dtaps="x,y;x,y"]. Each tap is a screen point, followed by a
 * second of game time; after each step it prints what the screen shows.
 */
@RunWith(RobolectricTestRunner.class)
public class PushChessStart {

    @Test
    public void start() {
        GameDriver game = GameDriver.launch().advance(1);
        show("launch", game);
        game.advance(5);
        show("after 6 s", game);
        // With no property, the split yields one empty string, which the trim check skips. A tap
        // without a comma, or with a bad number, throws and ends the run.
        for (String tap : System.getProperty("taps", "").split(";")) {
            if (!tap.trim().isEmpty()) {
                String[] xy = tap.split(",");
                game.tap(Float.parseFloat(xy[0].trim()), Float.parseFloat(xy[1].trim())).advance(1);
                show("tap " + tap.trim(), game);
            }
        }
    }

    private static void show(String step, GameDriver game) {
        BaseScene current = game.activity.getCurrentScene();
        Scene child = current.mScene.getChildScene();
        StringBuilder out = new StringBuilder("== " + step + ": scene " + current.getClass().getSimpleName());
        // A child scene is named by the scene field that holds it, found by identity, so the
        // output shows a field name rather than a class name.
        out.append(", child scene ").append(child == null ? "none" : nameOf(current, child));
        out.append("\n   texts:");
        texts(current.mScene, out);
        HUD hud = game.activity.getCamera().getHUD();
        if (hud != null) {
            texts(hud, out);
        }
        // Score tiles are read only when the camera's HUD is, by identity, the one registered as
        // Score.
        if (hud != null && hud == game.activity.getHUD("Score")) {
            out.append("\n   score: red ").append(((TiledSprite) GameDriver.field(current, "mRedScore")).getCurrentTileIndex())
                    .append(", blue ").append(((TiledSprite) GameDriver.field(current, "mBlueScore")).getCurrentTileIndex());
        }
        System.out.println(out);
    }

    private static void texts(GameEntity entity, StringBuilder out) {
        // Hidden children are skipped together with their whole subtree. Text is listed depth
        // first in child order, and a scene's child scene is walked after its own entities.
        for (GameEntity child : entity.getChildren()) {
            if (child.isVisible()) {
                if (child instanceof Text) {
                    out.append(" [").append(((Text) child).getText()).append(']');
                }
                texts(child, out);
            }
        }
        if (entity instanceof Scene && ((Scene) entity).getChildScene() != null) {
            texts(((Scene) entity).getChildScene(), out);
        }
    }

    private static String nameOf(Object owner, Object value) {
        // Walks from the owner's class up through each superclass, opening private fields. It
        // returns the first field whose value is the same object, and returns unnamed when nothing
        // matches.
        for (Class<?> t = owner.getClass(); t != null; t = t.getSuperclass()) {
            for (Field f : t.getDeclaredFields()) {
                f.setAccessible(true);
                try {
                    if (f.get(owner) == value) {
                        return f.getName();
                    }
                } catch (IllegalAccessException e) {
                    throw new AssertionError(e);
                }
            }
        }
        return "unnamed";
    }
}

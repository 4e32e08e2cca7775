/*
 * Checks the engine parts around play rather than the rules, each on a fresh GameDriver launch
 * under Robolectric. It covers how the game surface sizes itself, how SaveFileManager writes and
 * rereads plain and encoded files, when the ad view shows and what its click task opens, and how
 * the wake lock follows pause and resume. In the save test, newManager drops the singleton so that
 * a second manager must read what the first one wrote to external storage.
 */
package com.welmelor.pushChess;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Environment;
import android.os.PowerManager;
import android.provider.Settings;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.MeasureSpec;
import android.widget.FrameLayout;

import java.io.File;
import java.nio.file.Files;
import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPowerManager;

import unnamed.ImpressionClickTask;
import unnamed.SaveFile;
import unnamed.SaveFileManager;

/** What the game's library offers beside play: the screen fit, save files, the ad view, the wake lock. */
@RunWith(RobolectricTestRunner.class)
public class LibraryPartsTest {

    @Test
    public void theGameViewKeepsTheCameraRatioInsideItsSpace() {
        // Both cases keep a 5:3 shape. A 480 by 480 space is bound by its width, so the height is
        // 480 × 3 / 5 = 288. A 1000 by 480 space is bound by its height, giving a width of 480 × 5
        // / 3 = 800. A width spec of AT_MOST instead of EXACTLY is expected to throw.
        View surface = GameDriver.launch().surface();
        surface.measure(MeasureSpec.makeMeasureSpec(480, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(480, MeasureSpec.EXACTLY));
        assertEquals(480, surface.getMeasuredWidth());
        assertEquals(288, surface.getMeasuredHeight());
        surface.measure(MeasureSpec.makeMeasureSpec(1000, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(480, MeasureSpec.EXACTLY));
        assertEquals(800, surface.getMeasuredWidth());
        assertEquals(480, surface.getMeasuredHeight());
        assertThrows(IllegalStateException.class, () -> surface.measure(
                MeasureSpec.makeMeasureSpec(1000, MeasureSpec.AT_MOST), MeasureSpec.makeMeasureSpec(480, MeasureSpec.EXACTLY)));
    }

    /**
     * Path of a save file under external storage, in a subdirectory per folder name inside the
     * package-data tree the manager writes to.
     */
    private static File saved(String folder, String file) {
        return new File(Environment.getExternalStorageDirectory(), "Android/data/com.welmelor/" + folder + "/" + file);
    }

    private static SaveFileManager newManager() {
        // Clears the static instance field by reflection so that init builds a new manager instead
        // of returning the old one, and the next reads come from disk as on a later launch.
        GameDriver.setField(null, SaveFileManager.class, "instance", null);
        return SaveFileManager.init("com.welmelor.pushChess");
    }

    @Test
    public void saveFilesAreWrittenOnPutAndReadBackByTheNextManager() throws Exception {
        // The secure device ID is fixed before launch, so both managers in this test run with the
        // same value.
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, "9774d56d682e549c");
        GameDriver.launch();
        SaveFileManager manager = SaveFileManager.getInstance();
        SaveFile scores = manager.getFile("Scores", ".sav");
        // getFile returns the same object for a repeated name and extension. put writes to disk at
        // once, one key:value line per entry.
        assertSame(scores, manager.getFile("Scores", ".sav"));
        scores.put("best", "6");
        assertEquals(Collections.singletonList("best:6"), Files.readAllLines(saved("com.welmelor.pushChess", "Scores.sav").toPath()));
        // After setupEncryptedFile, the .ifo file is stored so that neither the key nor the value
        // appears in its first line.
        manager.setupEncryptedFile();
        manager.getFile("com.welmelor.pushChess", ".ifo").put("coins", "12");
        String line = Files.readAllLines(saved("YoWallet", "com.welmelor.pushChess.ifo").toPath()).get(0);
        assertFalse(line.contains("coins") || line.contains("12"));

        manager = newManager();
        assertEquals("6", manager.getFile("Scores", ".sav").load().get("best"));
        // A key that was never put reads back as the four-letter string null, not as a Java null.
        assertEquals("null", manager.getFile("Scores", ".sav").get("worst"));
        manager.setupEncryptedFile();
        assertEquals("12", manager.getFile("com.welmelor.pushChess", ".ifo").load().get("coins"));
    }

    @Test
    public void theAdViewShowsInTheGameOnlyAndItsClickOpensTheAd() {
        // At 5.5 s the title scene is up and the ad view is hidden. The tap at (544, 165) enters
        // the game and shows the ad view, and the title item at (400, 395) in the back-key menu
        // hides it again.
        GameDriver game = GameDriver.launch().advance(5.5);
        View ad = game.activity.getAdView();
        assertEquals(49, ((FrameLayout.LayoutParams) ad.getLayoutParams()).gravity);
        assertEquals(View.GONE, ad.getVisibility());
        game.tap(544, 165).advance(0.1);
        assertEquals(View.VISIBLE, ad.getVisibility());
        game.activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        game.tap(400, 395).advance(0.1);
        assertEquals(View.GONE, ad.getVisibility());

        // Running the click task by hand with impression id 42 must start a VIEW intent whose
        // address ends with that id.
        new ImpressionClickTask(game.activity.getAdView(), Collections.singletonMap("impression_id", "42")).run();
        Intent opened = shadowOf(game.activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, opened.getAction());
        assertEquals("https://api.tapfortap.com:443/v1/go/42", opened.getDataString());
    }

    @Test
    public void theScreenStaysBrightWhileTheGameRuns() {
        GameDriver game = GameDriver.launch();
        PowerManager.WakeLock lock = ShadowPowerManager.getLatestWakeLock();
        assertTrue(lock.isHeld());
        // The mask keeps the low 16 bits of the lock's flags, where the level sits, so extra flag
        // bits do not break the comparison.
        assertEquals(PowerManager.SCREEN_BRIGHT_WAKE_LOCK, (int) (Integer) GameDriver.field(lock, "mFlags") & 0xffff);
        // Pausing releases the lock and stops the engine. Resuming creates and holds a new lock
        // object rather than reacquiring the old one.
        game.controller.pause();
        assertFalse(lock.isHeld());
        assertFalse(game.activity.getEngine().isRunning());
        game.controller.resume();
        assertNotEquals(lock, ShadowPowerManager.getLatestWakeLock());
        assertTrue(ShadowPowerManager.getLatestWakeLock().isHeld());
    }
}

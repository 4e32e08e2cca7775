/*
 * Each test drives the real activity through GameDriver: the launch, the loading time, a tap on
 * the title's Bluetooth button, then the menu's host or join button. The Bluetooth service works
 * on its own threads, so await polls in real time while idling the main looper. send and received
 * act as the far end of a shadowed socket, playing the other phone. Moves and resets travel as
 * short text messages split by '!', and the tests check both the text the game writes and what the
 * board does with the text it reads.
 */
package com.welmelor.pushChess;

import static com.welmelor.pushChess.GameDriver.ball;
import static com.welmelor.pushChess.GameDriver.field;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothServerSocket;
import android.bluetooth.BluetoothSocket;
import android.content.Intent;
import android.os.Looper;

import com.welmelor.pushChess.element.Cell;
import com.welmelor.pushChess.others.TurnManager;
import com.welmelor.pushChess.scene.GameScene;
import com.welmelor.pushChess.scene.TitleScene;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;
import java.util.function.BooleanSupplier;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowBluetoothDevice;

import unnamed.BluetoothListener;
import unnamed.BluetoothService;
import unnamed.ChangeableText;
import unnamed.ConnectionState;

/**
 * A game over Bluetooth. Robolectric's Bluetooth shadows stand in for the radio and the other
 * phone; the test answers the system's enable and discoverable requests as the user would.
 */
@RunWith(RobolectricTestRunner.class)
public class BluetoothGameTest {
    /**
     * Screen points of the Bluetooth menu's host and join buttons; toBluetoothMenu opens that menu
     * first.
     */
    private static final float[] HOST = {400, 175}, JOIN = {400, 285};
    /**
     * The remote device every test connects to or accepts from, got from the shadowed default
     * adapter.
     */
    private final BluetoothDevice peer = BluetoothAdapter.getDefaultAdapter().getRemoteDevice("00:11:22:33:44:55");

    @Before
    public void grantBluetooth() {
        // These runtime permissions cover the adapter, scanning and discoverable calls the game
        // makes on newer Android versions.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.BLUETOOTH_CONNECT,
                Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_ADVERTISE);
    }

    /** Waits, in real time, for the Bluetooth threads. */
    private static void await(BooleanSupplier done) throws InterruptedException {
        // Up to 500 rounds of 10 ms, about five seconds; each round idles the main looper so
        // callbacks posted by the Bluetooth threads run, and the final assert fails the test if
        // the condition never held.
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(done.getAsBoolean());
    }

    private static void send(BluetoothSocket socket, String message) throws IOException {
        // The feeder writes into what the game reads from the socket, so this plays the peer
        // sending a message.
        OutputStream toGame = shadowOf(socket).getInputStreamFeeder();
        toGame.write(message.getBytes(StandardCharsets.UTF_8));
        toGame.flush();
    }

    private static String received(BluetoothSocket socket) throws IOException {
        InputStream fromGame = shadowOf(socket).getOutputStreamSink();
        // Reads only the bytes already available, so it returns everything the game has written so
        // far, possibly an empty string.
        byte[] bytes = new byte[fromGame.available()];
        fromGame.read(bytes);
        return new String(bytes, StandardCharsets.UTF_8);
    }

    /** The title's Bluetooth button, with the enable request answered when Bluetooth is off. */
    private static GameDriver toBluetoothMenu(boolean off) {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        // off decides both the adapter's starting state and whether the enable request has to be
        // answered.
        shadowOf(adapter).setEnabled(!off);
        // 5.5 seconds passes the loading screen. The Bluetooth button's top is 226 and
        // startFromTitle taps 45 below a button's top, which gives y 271.
        GameDriver game = GameDriver.launch().advance(5.5).tap(544, 271);
        if (off) {
            ShadowActivity system = shadowOf(game.activity);
            Intent ask = system.getNextStartedActivityForResult().intent;
            assertEquals(BluetoothAdapter.ACTION_REQUEST_ENABLE, ask.getAction());
            // A cancelled request leaves the title in place, so the second tap checks that the
            // button can ask again.
            system.receiveResult(ask, Activity.RESULT_CANCELED, null);
            assertTrue(game.activity.getCurrentScene() instanceof TitleScene);
            game.tap(544, 271);
            ask = system.getNextStartedActivityForResult().intent;
            // The adapter is turned on before the OK result arrives, as happens when the user
            // accepts.
            shadowOf(adapter).setEnabled(true);
            system.receiveResult(ask, Activity.RESULT_OK, null);
        }
        game.advance(0.1);
        // The Bluetooth menu is the game scene's child scene, so finding it there shows the title
        // has switched to GameScene.
        assertSame(game.game().mBluetoothScene, game.game().mScene.getChildScene());
        return game;
    }

    @Test
    public void theHostWaitsForAPeerThenPlaysRed() throws Exception {
        GameDriver game = toBluetoothMenu(true);
        GameScene scene = game.game();
        ShadowActivity system = shadowOf(game.activity);
        // Hosting asks to be discoverable and shows the waiting scene while that request is open.
        game.tap(HOST[0], HOST[1]);
        Intent visible = system.getNextStartedActivityForResult().intent;
        assertEquals(BluetoothAdapter.ACTION_REQUEST_DISCOVERABLE, visible.getAction());
        assertSame(field(scene, "mWaitingScene"), scene.mScene.getChildScene());
        assertEquals("Waiting for a player", ((ChangeableText) field(scene, "mWaitingText")).getText());
        // A discoverable result code is the duration in seconds, here 30: 1.01 s later the
        // countdown reads 29, and after 30 s in all the menu returns.
        system.receiveResult(visible, 30, null);
        game.advance(1.01);
        assertEquals("29", scene.mWaitSecond.getText());
        game.advance(29);
        assertSame(scene.mBluetoothScene, scene.mScene.getChildScene());

        // A second host attempt starts a new accept; the test reaches its server socket through
        // reflection and connects the peer to it.
        game.tap(HOST[0], HOST[1]);
        system.receiveResult(system.getNextStartedActivityForResult().intent, 30, null);
        BluetoothService service = game.activity.getBluetoothService();
        BluetoothServerSocket server = (BluetoothServerSocket) field(field(service, "acceptThread"), "serverSocket");
        BluetoothSocket link = shadowOf(server).deviceConnected(peer);
        await(() -> scene.mConnected && scene.mScene.getChildScene() == null);
        assertEquals(Values.Color.RED, TurnManager.getInstance().getPlayerColor());
        assertNotNull(ball(1).loopColorModifier);

        // Pushing ball 13 toward the up-right arrow, with 0.4 s to finish, sends 0!13!2 to the
        // peer.
        game.tapOn(ball(13)).tapOn(game.arrow(Values.MoveDir.UP_RIGHT)).advance(0.4);
        assertEquals("0!13!2", received(link));
        Cell blueStart = ball(16).getParentCell();
        // With trailing text after a $, the move before it still reaches ball 16.
        send(link, "0!16!0$then noise");
        await(() -> ball(16).getParentCell() != blueStart);
        game.advance(0.4);
        assertEquals(Values.Color.BLUE, TurnManager.getInstance().getNextColor());

        // The taps at 740, 40 and then 400, 285 send 1! to the peer; later, six red points, two
        // seconds and a tap at 400, 240 send 1! once more.
        game.tap(740, 40).tap(400, 285);
        assertEquals("1!", received(link));
        for (int i = 0; i < 6; i++) {
            TurnManager.getInstance().increaseScore(Values.Color.RED);
        }
        game.advance(2).tap(400, 240);
        assertEquals("1!", received(link));

        // When the peer's 2! arrives, the game goes back to the title scene.
        Thread lastWords = new Thread(() -> {
            try {
                send(link, "2!");
            } catch (IOException e) {
                throw new AssertionError(e);
            }
        });
        lastWords.start();
        lastWords.join();
        await(() -> game.activity.getCurrentScene() instanceof TitleScene);
    }

    @Test
    public void theJoinerScansUntilItFindsTheHostThenPlaysBlue() throws Exception {
        // The joiner starts with Bluetooth already on, so no enable request has to be answered.
        GameDriver game = toBluetoothMenu(false);
        GameScene scene = game.game();
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        game.tap(JOIN[0], JOIN[1]);
        assertTrue(adapter.isDiscovering());
        assertEquals("Looking for a host", ((ChangeableText) field(scene, "mWaitingText")).getText());
        // A scan that finishes with nothing found starts another one, and the device list stays
        // empty.
        game.activity.sendBroadcast(new Intent(BluetoothAdapter.ACTION_DISCOVERY_FINISHED));
        game.advance(0.1);
        assertTrue(adapter.isDiscovering());
        assertEquals(0, scene.getDeviceListSize());

        // A socket to the peer that is closed before the game finds it makes the first connect
        // fail; reset below clears the shadow's sockets, so the retry gets a different one.
        BluetoothSocket refused = peer.createRfcommSocketToServiceRecord(UUID.randomUUID());
        refused.close();
        game.activity.sendBroadcast(new Intent(BluetoothDevice.ACTION_FOUND).putExtra(BluetoothDevice.EXTRA_DEVICE, peer));
        game.advance(0.1);
        BluetoothService service = game.activity.getBluetoothService();
        // The failed connect leaves the service in NONE and the scene holding a reconnect timer.
        await(() -> field(scene, "reconnectTimer") != null);
        assertEquals(ConnectionState.NONE, field(service, "state"));
        ShadowBluetoothDevice.reset();
        // At 4.8 seconds there is still no link and at 5.1 there is, so the retry comes about five
        // seconds after the failure.
        game.advance(4.8);
        assertFalse(scene.mConnected);
        game.advance(0.3);
        await(() -> scene.mConnected);
        BluetoothSocket link = (BluetoothSocket) field(field(service, "connectedThread"), "socket");
        assertNotSame(refused, link);
        game.advance(0.1);
        assertNull(scene.mScene.getChildScene());
        assertEquals(Values.Color.BLUE, TurnManager.getInstance().getPlayerColor());

        // Blue cannot act before red has moved: tapping ball 16 opens no child scene.
        game.tapOn(ball(16));
        assertNull(scene.mScene.getChildScene());
        Cell redStart = ball(13).getParentCell();
        // Once red's move arrives, ball 16 can be picked and the arrow scene opens.
        send(link, "0!13!2");
        await(() -> ball(13).getParentCell() != redStart);
        game.advance(0.4);
        assertEquals(Values.Color.RED, TurnManager.getInstance().getNextColor());
        assertNotNull(ball(16).loopColorModifier);
        game.tapOn(ball(16));
        assertSame(field(scene, "mArrowScene"), scene.mScene.getChildScene());
    }

    @Test
    public void onlyWellFormedMessagesMoveOrReset() {
        // 120 is the two-player button's top, so this game has no Bluetooth link, and messages go
        // straight to onMsgRecieved.
        GameDriver game = GameDriver.launch().startFromTitle(120);
        GameScene scene = game.game();
        Cell start = ball(13).getParentCell();
        // Each malformed message, from null through to an unknown kind, leaves ball 13 in place;
        // the message serves as the assertion's label.
        for (String bad : new String[] {null, "", "x!13!2", "0!13", "0!13!x", "0!13!6", "0!-1!2", "0!99!2", "7!"}) {
            scene.onMsgRecieved(bad);
            game.advance(0.4);
            assertSame(bad, start, ball(13).getParentCell());
        }
        scene.onMsgRecieved("0!13!2");
        game.advance(0.4);
        assertNotSame(start, ball(13).getParentCell());
        // 2! puts the moved ball back at its start.
        scene.onMsgRecieved("2!");
        game.advance(0.4);
        assertSame(start, ball(13).getParentCell());

        scene.onMsgRecieved("0!13!2");
        game.advance(0.4);
        // With the win scene shown, 1! closes it, puts the Score HUD back on the camera and resets
        // the board.
        scene.mScene.setChildScene(scene.mWinScene, false, false, true);
        scene.onMsgRecieved("1!");
        game.advance(0.4);
        assertNull(scene.mScene.getChildScene());
        assertSame(game.activity.getHUD("Score"), game.activity.getCamera().getHUD());
        assertSame(start, ball(13).getParentCell());
    }

    @Test
    public void theServiceReportsEachStageOfTheLink() throws Exception {
        GameDriver game = GameDriver.launch();
        // The service is built with no game scene attached; reflection replaces its listener so
        // the test can record each state change.
        game.activity.startBlueToothService();
        BluetoothService service = game.activity.getBluetoothService();
        List<ConnectionState> states = new ArrayList<>();
        GameDriver.setField(service, BluetoothService.class, "listener", new BluetoothListener() {
            public void onScanFinished() { }
            public void onDeviceFound(BluetoothDevice device) { }
            public void onStateChanged(ConnectionState state) {
                states.add(state);
            }
            public void onMsgRecieved(String msg) { }
            public void onConnectionFail() { }
            public void onConnectionLost() { }
        });
        // This write comes before any link exists, and the last assertion finds no bytes from it
        // at the peer's socket.
        service.write("lost".getBytes());
        service.listen();
        service.connect(peer);
        await(() -> states.contains(ConnectionState.CONNECTED_READY));
        service.stop();
        // Listening, connecting, the link and stop give the first five states in this order; later
        // entries are not checked.
        assertEquals(List.of(ConnectionState.LISTEN, ConnectionState.CONNECTING, ConnectionState.CONNECTED,
                ConnectionState.CONNECTED_READY, ConnectionState.NONE), states.subList(0, 5));
        assertEquals(0, shadowOf(peer.createRfcommSocketToServiceRecord(null)).getOutputStreamSink().available());
    }
}

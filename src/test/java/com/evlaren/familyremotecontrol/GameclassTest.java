/*
 * Runs Gameclass in a libGDX desktop window and drives it from a second thread as a finger would.
 * play() builds the game with a lambda standing in for the Activity, then blocks in the
 * Lwjgl3Application constructor while the main loop runs. The audio and input factories are
 * overridden: each sound played is recorded by file name, vibrations are counted, each input
 * update counts a frame, and touches come from touchX and touchY. The driver thread waits for the
 * game's first message 0, runs the script, then exits; a failure on it is kept and rethrown once
 * the loop ends. Private Gameclass state, such as touch regions and lit keys, is read by
 * reflection.
 */
package com.evlaren.familyremotecontrol;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.backends.lwjgl3.DefaultLwjgl3Input;
import com.badlogic.gdx.backends.lwjgl3.Lwjgl3Application;
import com.badlogic.gdx.backends.lwjgl3.Lwjgl3ApplicationConfiguration;
import com.badlogic.gdx.backends.lwjgl3.Lwjgl3Input;
import com.badlogic.gdx.backends.lwjgl3.Lwjgl3Window;
import com.badlogic.gdx.backends.lwjgl3.audio.Lwjgl3Audio;
import com.badlogic.gdx.backends.lwjgl3.audio.mock.MockAudio;
import com.badlogic.gdx.backends.lwjgl3.audio.mock.MockSound;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;

import org.junit.Test;

import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicInteger;

/** The game on libGDX's desktop backend, under Xvfb. */
public class GameclassTest {
    /** Stands in for the Activity: answers message 0 with status and records every message. */
    private final List<Integer> messages = new CopyOnWriteArrayList<>();
    /**
     * The script thread writes this and the game's thread reads it; a change mid-run alters what
     * the game hears on its next status request.
     */
    private volatile int status = 227;
    /** Stands in for the speaker and the vibrator. */
    private final List<String> played = new CopyOnWriteArrayList<>();
    /**
     * Incremented on the game's thread from vibrate(); read by the script and after play()
     * returns.
     */
    private volatile int vibrations;
    /** Stands in for the touch screen: one finger at logical coordinates, or none. */
    private volatile float touchX = -1, touchY;
    /**
     * Counted in each input update, so waitFrames can wait until the game has polled input.
     */
    private final AtomicInteger frames = new AtomicInteger();
    private Gameclass game;

    private interface Script {
        void run() throws Exception;
    }

    /** Starts the game, runs the script once loading is done, then exits. */
    private void play(int langId, Script script) throws Exception {
        // Every message is recorded; message 0 is answered with the current status and all others
        // with 0.
        game = new Gameclass(mensaje -> {
            messages.add(mensaje);
            return mensaje == 0 ? status : 0;
        }, status, langId);
        // A one-slot array lets the driver lambda hand a Throwable back to the calling thread.
        Throwable[] failure = new Throwable[1];
        Thread driver = new Thread(() -> {
            try {
                // The game asks the Activity (message 0) only after loading.
                for (int i = 0; i < 600 && !messages.contains(0); i++) {
                    Thread.sleep(50);
                }
                assertTrue("loading ended", messages.contains(0));
                script.run();
            } catch (Throwable t) {
                failure[0] = t;
            }
            // Exit runs after success or failure alike, so the blocking constructor returns either
            // way.
            Gdx.app.exit();
        });
        Lwjgl3ApplicationConfiguration config = new Lwjgl3ApplicationConfiguration();
        config.setWindowedMode(480, 750);
        config.setForegroundFPS(60);
        // Constructing the application runs the window's loop on this thread and returns after
        // exit.
        new Lwjgl3Application(game, config) {
            @Override
            public Lwjgl3Audio createAudio(Lwjgl3ApplicationConfiguration config) {
                return new MockAudio() {
                    @Override
                    public Sound newSound(FileHandle file) {
                        // Reading the bytes makes a missing sound file fail when the game loads
                        // it.
                        file.readBytes();
                        return new MockSound() {
                            @Override
                            public long play() {
                                played.add(file.name());
                                return 0;
                            }
                        };
                    }
                };
            }

            @Override
            public Lwjgl3Input createInput(Lwjgl3Window window) {
                // The driver starts from window creation, so Gdx.app is already set by the time it
                // calls exit.
                driver.start();
                return new DefaultLwjgl3Input(window) {
                    @Override
                    public void update() {
                        super.update();
                        frames.incrementAndGet();
                    }

                    @Override
                    public boolean isTouched(int pointer) {
                        // Only pointer 0 ever touches, and only while touchX is not negative;
                        // release() sets it to -1.
                        return pointer == 0 && touchX >= 0;
                    }

                    @Override
                    public int getX(int pointer) {
                        // Game coordinates are 960 by 1500 with y up, and the window is 480 by 750
                        // with y down: x 480 maps to 240 px, y 1500 to 0 and y 0 to 750.
                        return Math.round(touchX * Gdx.graphics.getWidth() / 960);
                    }

                    @Override
                    public int getY(int pointer) {
                        return Math.round((1500 - touchY) * Gdx.graphics.getHeight() / 1500);
                    }

                    @Override
                    public void vibrate(int milliseconds) {
                        vibrations++;
                    }
                };
            }
        };
        // Exceptions and Errors are rethrown with their own type, so JUnit reports the script's
        // failure, assertion errors included.
        if (failure[0] instanceof Exception) {
            throw (Exception) failure[0];
        }
        if (failure[0] != null) {
            throw (Error) failure[0];
        }
    }

    private Object field(String name) throws Exception {
        Field f = Gameclass.class.getDeclaredField(name);
        f.setAccessible(true);
        return f.get(game);
    }

    /** Puts the finger on the middle of a key's touch zone. */
    private void hold(int key) throws Exception {
        // Aims at the centre of the key's rectangle from the region corner arrays; touchY is set
        // first because touchX >= 0 is what puts the finger down, so the new x is never paired
        // with the old y.
        touchY = (((float[]) field("regionAy"))[key] + ((float[]) field("regionBy"))[key]) / 2;
        touchX = (((float[]) field("regionAx"))[key] + ((float[]) field("regionBx"))[key]) / 2;
        waitFrames();
    }

    private void release() throws InterruptedException {
        touchX = -1;
        waitFrames();
    }

    private void waitFrames() throws InterruptedException {
        // The end is fixed on entry; three input updates let the game read the changed touch
        // before the script goes on.
        for (int end = frames.get() + 3; frames.get() < end; ) {
            Thread.sleep(5);
        }
    }

    /** Presses and releases a key, then lets the restricted keys' 0.4 s pass. */
    private void tap(int key) throws Exception {
        hold(key);
        release();
        // 450 ms exceeds the restricted keys' shared 0.4 s cooldown, so the next tap is not
        // swallowed.
        Thread.sleep(450);
    }

    private boolean[] lit() throws Exception {
        return (boolean[]) field("isON");
    }

    @Test
    public void loadingShowsSpanishTextsThenEnds() throws Exception {
        play(3, () -> {
            assertEquals("Mando Remoto Familiar", field("titulo"));
            assertEquals("Pulsa Atrás x2 para el menú", field("textoMenu"));
            assertEquals("100 %", field("loadPercent"));
        });
        // langId 3 gives Spanish texts, and the first message the game sends is 124.
        assertEquals(124, (int) messages.get(0));
    }

    @Test
    public void keysLightWhileHeldAndPlayTheirSounds() throws Exception {
        play(1, () -> {
            hold(1);
            assertTrue(lit()[1]);
            // Key 1 lights itself and piece 0, and both go out on release; the half-alpha light
            // drawing must leave the batch colour's alpha back at 1.
            assertTrue("piece 0 lights with any key", lit()[0]);
            release();
            assertFalse(lit()[1]);
            assertFalse(lit()[0]);
            assertEquals("the light's half alpha is undone", 1f,
                    ((SpriteBatch) field("batch")).getColor().a, 0f);
            for (int key : new int[] {2, 3, 7, 17}) {
                tap(key);
            }
        });
        // Sounds in order: the held key 1, then taps on keys 2, 3, 7 and 17.
        assertEquals(List.of("light.ogg", "power.ogg", "pad.ogg", "ok.ogg", "avtv.ogg"), played);
        assertEquals("no vibration while it is off", 0, vibrations);
    }

    @Test
    public void restrictedKeysShareACooldown() throws Exception {
        play(1, () -> {
            // Key 9 follows key 8 within 0.4 s and stays silent; key 3 is not restricted and
            // plays; key 10, pressed after the 0.4 s, plays.
            hold(8);
            release();
            hold(9);
            hold(3);
            release();
            Thread.sleep(400);
            hold(10);
            release();
        });
        assertEquals(List.of("mu1.ogg", "pad.ogg", "mu3.ogg"), played);
    }

    @Test
    public void switchesAreExclusiveAndChooseTheNumberSet() throws Exception {
        play(1, () -> {
            // Switches 20 to 23 are lit one at a time, 23 at start; the lit one picks the number
            // keys' sound set, as the sounds for keys 8, 9, 18 and 16 show.
            assertArrayEquals(new boolean[] {false, false, false, true},
                    Arrays.copyOfRange(lit(), 20, 24));
            tap(8);
            tap(21);
            assertArrayEquals(new boolean[] {false, true, false, false},
                    Arrays.copyOfRange(lit(), 20, 24));
            tap(9);
            tap(20);
            tap(18);
            tap(22);
            tap(16);
        });
        assertEquals(List.of("mu1.ogg", "switch.ogg", "en2.ogg", "switch.ogg", "es0.ogg",
                "switch.ogg", "fr9.ogg"), played);
    }

    @Test
    public void volumeKeysAskTheActivity() throws Exception {
        play(1, () -> {
            tap(5);
            tap(6);
        });
        // Status requests repeat through the run, so they are dropped; what remains is 124 from
        // loading, then 2 for key 5 and 1 for key 6.
        messages.removeIf(m -> m == 0);
        assertEquals(List.of(124, 2, 1), messages);
    }

    @Test
    public void statusDecidesMenuAndVibration() throws Exception {
        play(1, () -> {
            // Each 700 ms wait lets the game ask for the status again: with 117 the touch is
            // ignored, with 127 key 7 plays and vibrates once, and with 227 key 4 plays without
            // vibrating.
            status = 117;
            Thread.sleep(700);
            tap(7);
            assertTrue("menu shown: touches ignored", played.isEmpty());
            status = 127;
            Thread.sleep(700);
            tap(7);
            assertEquals(1, vibrations);
            status = 227;
            Thread.sleep(700);
            tap(4);
        });
        assertEquals(List.of("ok.ogg", "pad.ogg"), played);
        assertEquals(1, vibrations);
    }

    @Test
    public void menuHintFadesOutOverFiveSeconds() throws Exception {
        play(1, () -> {
            // The hint starts fully opaque, is part-faded 3.3 s in, and is no longer shown by 5.3
            // s.
            assertEquals("Press Back x2 for the menu", field("textoMenu"));
            assertEquals(1f, ((Color) field("colorTextoBlanco")).a, 0f);
            Thread.sleep(3300);
            float alpha = ((Color) field("colorTextoBlanco")).a;
            assertTrue("fading: " + alpha, alpha > 0 && alpha < 1);
            assertTrue((Boolean) field("mostrarTextoMenu"));
            Thread.sleep(2000);
            assertFalse((Boolean) field("mostrarTextoMenu"));
        });
    }
}

import static org.junit.Assert.assertTrue;

import java.lang.reflect.Field;
import java.util.function.BooleanSupplier;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.game.Sprite;

import org.microemu.MIDletBridge;
import org.microemu.app.Headless;

/**
 * Starts the MIDlet in MicroEmulator in-process, without a display, and drives its GameScreen
 * with the key codes the game reads. Once per JVM: each test class runs in a JVM of its own.
 */
final class Game {

    static NR midlet;

    /** Starts the game through the host and waits until its game screen is shown. */
    static NR start() {
        Headless.main(new String[] {"--appclassloader", "system", "--rms", "memory", "--resizableDevice", "240", "320", "NR"});
        waitFor("the MIDlet NR is started", () -> MIDletBridge.getCurrentMIDlet() instanceof NR);
        midlet = (NR) MIDletBridge.getCurrentMIDlet();
        waitFor("the game screen is shown", () -> screen() != null);
        return midlet;
    }

    static GameScreen screen() {
        Object current = Display.getDisplay(midlet).getCurrent();
        return current instanceof GameScreen ? (GameScreen) current : null;
    }

    static void press(int keyCode) {
        screen().keyPressed(keyCode);
    }

    static void press(int keyCode, int times) {
        for (int i = 0; i < times; i++) {
            press(keyCode);
        }
    }

    /** The key code the device gives a game action (Canvas.UP, DOWN, LEFT, RIGHT, FIRE). */
    static int key(int gameAction) {
        return screen().getKeyCode(gameAction);
    }

    static int state() {
        return (Integer) get("gameState");
    }

    static int menuState() {
        return (Integer) get("menuState");
    }

    static int score() {
        return (Integer) get("score");
    }

    static Sprite sprite(String name) {
        return (Sprite) get(name);
    }

    static int selectorY() {
        return sprite("menuSelector").getY();
    }

    static int[] highScores() {
        int[] table = new int[5];
        for (int i = 0; i < 5; i++) {
            table[i] = (Integer) get("highScore" + (i + 1));
        }
        return table;
    }

    static Object get(String name) {
        try {
            return field(name).get(screen());
        } catch (IllegalAccessException e) {
            throw new AssertionError(e);
        }
    }

    static void set(String name, Object value) {
        try {
            field(name).set(screen(), value);
        } catch (IllegalAccessException e) {
            throw new AssertionError(e);
        }
    }

    private static Field field(String name) {
        try {
            Field f = GameScreen.class.getDeclaredField(name);
            f.setAccessible(true);
            return f;
        } catch (NoSuchFieldException e) {
            throw new AssertionError(e);
        }
    }

    static void waitFor(String what, BooleanSupplier condition) {
        waitFor(what, condition, 30000);
    }

    static void waitFor(String what, BooleanSupplier condition, long millis) {
        long end = System.currentTimeMillis() + millis;
        while (!condition.getAsBoolean()) {
            assertTrue("timed out waiting until " + what, System.currentTimeMillis() < end);
            sleep(20);
        }
    }

    static void sleep(long millis) {
        try {
            Thread.sleep(millis);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
    }

    /**
     * Brings the game to the main menu's list: the sound-settings screen is confirmed, a run is
     * played out until it ends, the score screen and the sub-menus are left.
     */
    static void menu() {
        waitFor("loading is over", () -> state() != 0 && state() != 10);
        if (state() == 3) {
            waitFor("the run ends", () -> state() == 4, 60000);
        }
        if (state() == 1 || state() == 4) {
            press(key(Canvas.FIRE));
        }
        while (menuState() != 0) {
            press(-7);
        }
    }

    /** From wherever the game is, starts a run and leaves the mission screen. */
    static void newRun() {
        menu();
        press(key(Canvas.UP), 6);
        if (selectorY() == 35) {
            press(key(Canvas.DOWN));
        }
        press(key(Canvas.FIRE));
        if ((Boolean) get("introActive")) {
            press(key(Canvas.FIRE));
        }
    }
}

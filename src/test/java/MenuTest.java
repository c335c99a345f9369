import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

import javax.microedition.lcdui.Canvas;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.microemu.MIDletBridge;
import org.microemu.MicroEmulator;

/** The main menu and its pages; each test starts on the menu's start row. */
public class MenuTest {

    private static final int UP = Canvas.UP, DOWN = Canvas.DOWN, LEFT = Canvas.LEFT, RIGHT = Canvas.RIGHT, FIRE = Canvas.FIRE;

    /** The sound is switched off on the sound-settings screen, with DOWN and the left soft key. */
    @BeforeClass
    public static void startGameWithSoundOff() {
        Game.start();
        Game.waitFor("the sound-settings screen", () -> Game.state() == 1);
        Game.press(Game.key(DOWN));
        Game.press(-6);
    }

    @Before
    public void onStartRow() {
        Game.menu();
        Game.press(Game.key(UP), 6);
    }

    /** The selector is shown and steps 31 px between start (66) and exit (190); no resume row unless paused. */
    @Test
    public void selectorIsShownAndStepsBetweenStartAndExitRows() {
        assertEquals(2, Game.state());
        assertTrue(Game.sprite("menuSelector").isVisible());
        assertEquals(66, Game.selectorY());
        for (int row : new int[] {97, 128, 159, 190, 190}) {
            Game.press(Game.key(DOWN));
            assertEquals(row, Game.selectorY());
        }
        for (int row : new int[] {159, 128, 97, 66, 66}) {
            Game.press(Game.key(UP));
            assertEquals(row, Game.selectorY());
        }
    }

    /** The sound page's bar starts at 0 (sound off), LEFT and RIGHT keep it in 0..10; back returns to the sound row. */
    @Test
    public void soundPageSetsTheVolumeBarWithinZeroToTen() {
        Game.press(Game.key(DOWN));
        Game.press(Game.key(FIRE));
        assertEquals(2, Game.menuState());
        assertEquals(0, Game.sprite("volumeBar").getFrame());
        Game.press(Game.key(LEFT));
        assertEquals(0, Game.sprite("volumeBar").getFrame());
        Game.press(Game.key(RIGHT), 12);
        assertEquals(10, Game.sprite("volumeBar").getFrame());
        Game.press(Game.key(LEFT));
        assertEquals(9, Game.sprite("volumeBar").getFrame());
        Game.press(-7);
        assertEquals(0, Game.menuState());
        assertEquals(97, Game.selectorY());
    }

    /** The help list's rows 85 and 116 open pages 4 and 5; each back returns one level, to its own row. */
    @Test
    public void helpListOpensBothPagesAndBackReturnsToItsRow() {
        Game.press(Game.key(DOWN), 2);
        Game.press(Game.key(FIRE));
        assertEquals(3, Game.menuState());
        assertNotNull(Game.get("helpText"));
        Game.press(Game.key(UP));
        assertEquals(85, Game.selectorY());
        Game.press(Game.key(FIRE));
        assertEquals(4, Game.menuState());
        Game.press(-7);
        assertEquals(3, Game.menuState());
        Game.press(Game.key(DOWN), 2);
        assertEquals(116, Game.selectorY());
        Game.press(Game.key(FIRE));
        assertEquals(5, Game.menuState());
        Game.press(-7);
        assertEquals(3, Game.menuState());
        Game.press(-7);
        assertEquals(0, Game.menuState());
        assertEquals(128, Game.selectorY());
    }

    /** The about page opens from row 159 and back returns to that row. */
    @Test
    public void aboutPageOpensAndBackReturnsToItsRow() {
        Game.press(Game.key(DOWN), 3);
        Game.press(Game.key(FIRE));
        assertEquals(7, Game.menuState());
        assertNotNull(Game.get("aboutText"));
        Game.press(-7);
        assertEquals(0, Game.menuState());
        assertEquals(159, Game.selectorY());
    }

    /**
     * The soft keys ask the device to open the more-games and Facebook pages. This host
     * opens a message instead of refusing, so the game stays on the menu (no warning).
     */
    @Test
    public void softKeysAskTheDeviceToOpenTheirPages() {
        MicroEmulator host = MIDletBridge.getMicroEmulator();
        List<String> urls = new ArrayList<>();
        MIDletBridge.setMicroEmulator((MicroEmulator) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[] {MicroEmulator.class}, (proxy, method, args) -> {
                    if (method.getName().equals("platformRequest")) {
                        urls.add((String) args[0]);
                    }
                    return method.invoke(host, args);
                }));
        try {
            Game.press(-6);
            Game.press(-7);
        } finally {
            MIDletBridge.setMicroEmulator(host);
        }
        assertEquals(2, urls.size());
        assertTrue(urls.get(0), urls.get(0).startsWith("http://store.ovi.com/"));
        assertTrue(urls.get(1), urls.get(1).startsWith("http://www.facebook.com/"));
        assertEquals(2, Game.state());
    }

    /** A width other than 240 shows the unsupported-mode screen; 240 brings back the saved state. */
    @Test
    public void otherWidthShowsUnsupportedScreenAndBackRestores() {
        // The host calls sizeChanged more than once for one resize.
        Game.screen().sizeChanged(320, 240);
        Game.screen().sizeChanged(320, 240);
        assertEquals(6, Game.state());
        assertEquals(2, Game.midlet.mainAppFlag);
        // The game loop spins meanwhile; it must still see the flag change that follows.
        Game.sleep(2000);
        Game.screen().sizeChanged(240, 320);
        assertEquals(2, Game.state());
        assertEquals(3, Game.midlet.mainAppFlag);
        assertEquals(66, Game.selectorY());
        Game.press(Game.key(DOWN));
        assertEquals(97, Game.selectorY());
        // The game loop runs again: a run started from the menu counts its frames.
        Game.press(Game.key(UP));
        Game.press(Game.key(FIRE));
        int frame = (Integer) Game.get("frameCounter");
        Game.waitFor("the game loop runs again", () -> (Integer) Game.get("frameCounter") > frame, 5000);
        // Leaves the mission screen, so the run can end before the next test.
        Game.press(Game.key(FIRE));
    }
}

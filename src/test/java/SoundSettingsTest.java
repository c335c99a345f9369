import static org.junit.Assert.assertEquals;

import javax.microedition.lcdui.Canvas;

import org.junit.Test;

public class SoundSettingsTest {

    /** UP and DOWN move between the on and off rows only; FIRE on "on" opens the menu at full volume. */
    @Test
    public void upDownChooseOnOrOffAndFireOpensMenuAtFullVolume() {
        Game.start();
        Game.waitFor("the sound-settings screen", () -> Game.state() == 1);
        Game.press(Game.key(Canvas.UP));
        assertEquals(120, Game.selectorY());
        Game.press(Game.key(Canvas.DOWN), 2);
        assertEquals(151, Game.selectorY());
        Game.press(Game.key(Canvas.UP));
        assertEquals(120, Game.selectorY());
        Game.press(Game.key(Canvas.FIRE));
        assertEquals(2, Game.state());
        assertEquals(0, Game.menuState());
        assertEquals(66, Game.selectorY());
        assertEquals(10, Game.sprite("volumeBar").getFrame());
    }
}

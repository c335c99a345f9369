import static org.junit.Assert.assertNotSame;

import org.junit.Test;
import org.microemu.MIDletBridge;

public class ScoreScreenQuitTest {

    /** The right soft key on the score screen ends the app through the end-ad stand-in. */
    @Test
    public void rightSoftKeyOnTheScoreScreenEndsTheMidlet() {
        NR midlet = Game.start();
        Game.newRun();
        Game.waitFor("the run ends", () -> Game.state() == 4, 60000);
        Game.press(-7);
        assertNotSame(midlet, MIDletBridge.getCurrentMIDlet());
    }
}

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;

import javax.microedition.lcdui.Canvas;

import org.junit.Test;
import org.microemu.MIDletBridge;

public class ExitTest {

    /** The exit row destroys the app: the game thread stops and the end-ad stand-in ends the MIDlet. */
    @Test
    public void exitRowStopsTheGameThreadAndEndsTheMidlet() throws Exception {
        NR midlet = Game.start();
        Game.menu();
        Game.press(Game.key(Canvas.DOWN), 5);
        Thread gameThread = (Thread) Game.get("gameThread");
        Game.press(Game.key(Canvas.FIRE));
        gameThread.join(5000);
        assertFalse(gameThread.isAlive());
        assertNotSame(midlet, MIDletBridge.getCurrentMIDlet());
    }
}

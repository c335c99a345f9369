/*
 * Plays the first run of a freshly started game: boots the MIDlet, reaches the menu, opens the
 * mission screen, then reads sprite fields by reflection to check that the run scrolls, scores and
 * jumps.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.game.Sprite;

import org.junit.Test;

public class PlayTest {

    /** Start shows the mission screen; FIRE starts the run: layers scroll, platforms spawn ahead, score rises, FIRE jumps. */
    @Test
    public void startShowsMissionThenFireRunsTheLevel() {
        Game.start();
        Game.menu();
        // On a fresh start, menu() confirms the sound settings and leaves the selector on the
        // start row at y 66, so FIRE here starts a run.
        Game.press(Game.key(Canvas.FIRE));
        assertEquals(3, Game.state());
        assertTrue(Game.sprite("missionScreen").isVisible());
        Game.sleep(500);
        assertEquals("nothing runs behind the mission screen", 0, Game.score());
        assertEquals(0, Game.sprite("mountain1").getX());

        Game.press(Game.key(Canvas.FIRE));
        assertFalse((Boolean) Game.get("introActive"));
        Sprite ninja = Game.sprite("ninjaPlayer");
        // Y 190 is the ground line, so the jump is only tried once the player stands there.
        Game.waitFor("the player lands on the ground", () -> ninja.getY() == 190);
        Game.press(Game.key(Canvas.FIRE));
        assertTrue((Boolean) Game.get("isJumping"));
        assertEquals(8, ninja.getFrame());
        Game.waitFor("the player rises", () -> ninja.getY() < 190, 2000);

        Game.waitFor("a platform is spawned ahead", () -> Game.sprite("platformOne").getX() < 320
                || Game.sprite("platformTwo").getX() < 320 || Game.sprite("platformFour").getX() < 320);
        assertTrue(Game.score() > 0);
        assertTrue(Game.sprite("mountain1").getX() < 0);
        assertTrue(Game.sprite("platformThree").getX() < 0);
    }
}

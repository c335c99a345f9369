import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.Method;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.game.Sprite;

import org.junit.BeforeClass;
import org.junit.Test;

/** Runs of the level after the first: each test starts its own run from wherever the last one left. */
public class RunTest {

    @BeforeClass
    public static void startGame() {
        Game.start();
    }

    private static Sprite ninja() {
        return Game.sprite("ninjaPlayer");
    }

    private static Sprite platformUnderPlayer() {
        for (String name : new String[] {"platformOne", "platformTwo", "platformThree", "platformFour"}) {
            if (ninja().collidesWith(Game.sprite(name), false)) {
                return Game.sprite(name);
            }
        }
        return null;
    }

    /** With no jump the player falls off below the screen; the score screen shows the run's score in the table. */
    @Test
    public void fallingOffTheScreenEndsTheRunAndSavesTheScore() throws Exception {
        Game.newRun();
        Game.waitFor("the player falls below the screen", () -> Game.state() == 4, 60000);
        assertTrue(ninja().getY() >= 320);
        assertEquals("no death frames for a fall", 0, (int) (Integer) Game.get("deathTimer"));
        int[] table = Game.highScores();
        assertTrue(Game.score() <= table[0]);
        ScoreStore stored = new ScoreStore();
        stored.load();
        assertEquals(String.valueOf(table[0]), stored.score1);
    }

    /** Touching the enemy stops the run, plays death frames 6 and 7, then shows the score screen. */
    @Test
    public void touchingTheEnemyPlaysTheDeathFramesThenShowsTheScoreScreen() {
        Game.newRun();
        Game.waitFor("the player stands on a platform", () -> platformUnderPlayer() != null && !(Boolean) Game.get("isJumping"));
        Sprite enemy = Game.sprite("chotuSprite");
        Game.waitFor("the enemy is touched", () -> {
            Sprite platform = platformUnderPlayer();
            if (platform != null) {
                enemy.setPosition(ninja().getX() + 30, platform.getY() - 15);
                enemy.setVisible(true);
            }
            return (Boolean) Game.get("gameOver");
        });
        boolean[] frames = new boolean[15];
        Game.waitFor("the score screen", () -> {
            frames[ninja().getFrame()] = Game.state() == 3 || frames[ninja().getFrame()];
            return Game.state() == 4;
        });
        assertTrue("death frames 6 and 7 shown", frames[6] && frames[7]);
    }

    /** The left soft key on the score screen leads to the menu; start resets the level. */
    @Test
    public void replayFromTheScoreScreenResetsTheLevel() {
        Game.newRun();
        Game.waitFor("the run ends", () -> Game.state() == 4, 60000);
        assertTrue(Game.score() > 4);
        Game.press(-6);
        assertEquals(2, Game.state());
        assertEquals(66, Game.selectorY());
        Game.press(Game.key(Canvas.FIRE));
        assertEquals(3, Game.state());
        assertTrue(Game.score() < 4);
        assertFalse((Boolean) Game.get("gameOver"));
        assertTrue(Game.sprite("platformOne").getX() > 20);
    }

    /** The right soft key pauses into the menu with the resume row; resume goes on with the score kept. */
    @Test
    public void pauseShowsResumeRowAndResumeKeepsTheScore() {
        Game.newRun();
        Game.waitFor("some score", () -> Game.score() >= 3);
        Game.press(-7);
        assertEquals(2, Game.state());
        assertTrue((Boolean) Game.get("paused"));
        assertEquals(35, Game.selectorY());
        int score = Game.score();
        Game.sleep(300);
        assertEquals("the paused run stands still", score, Game.score());
        Game.press(Game.key(Canvas.DOWN));
        Game.press(Game.key(Canvas.UP), 2);
        assertEquals("the resume row is the top row while paused", 35, Game.selectorY());
        Game.press(Game.key(Canvas.FIRE));
        assertEquals(3, Game.state());
        assertFalse((Boolean) Game.get("paused"));
        assertEquals(66, Game.selectorY());
        Game.waitFor("the run goes on", () -> Game.score() > score);
    }

    /** FIRE starts a jump only from a platform. */
    @Test
    public void fireJumpsOnlyFromAPlatform() {
        Game.newRun();
        Game.waitFor("the player falls with no platform under it", () -> Game.state() == 3
                && platformUnderPlayer() == null && ninja().getFrame() == 13, 60000);
        Game.press(Game.key(Canvas.FIRE));
        assertFalse((Boolean) Game.get("isJumping"));
    }

    /** A lantern gives 50 points, once; the score picks the speed tier. */
    @Test
    public void lanternGivesFiftyOnceAndTheScoreSetsTheSpeed() {
        Game.newRun();
        Game.waitFor("the player stands on a platform", () -> platformUnderPlayer() != null);
        Sprite lantern = Game.sprite("lantern");
        int before = Game.score();
        lantern.setPosition(ninja().getX() + 20, ninja().getY() + 45);
        lantern.setVisible(true);
        Game.waitFor("the lantern is picked up", () -> !lantern.isVisible(), 2000);
        Game.sleep(300);
        int gained = Game.score() - before;
        assertTrue("gained " + gained, gained >= 50 && gained < 60);
        Game.set("score", 1000);
        Game.waitFor("the speed for scores 900..1500", () -> (Integer) Game.get("platformSpeed") == 22, 2000);
    }

    /** endGame's table: a new best, a score between two entries, one equal to an entry, one below the fifth; all saved. */
    @Test
    public void endGameKeepsTheFiveBestInOrderAndSavesThem() throws Exception {
        Game.menu();
        int[] table = {500, 400, 300, 200, 100};
        for (int i = 0; i < 5; i++) {
            Game.set("highScore" + (i + 1), table[i]);
        }
        endGameWith(600);
        assertArrayEquals(new int[] {600, 500, 400, 300, 200}, Game.highScores());
        endGameWith(350);
        assertArrayEquals(new int[] {600, 500, 400, 350, 300}, Game.highScores());
        endGameWith(400);
        assertArrayEquals(new int[] {600, 500, 400, 400, 350}, Game.highScores());
        endGameWith(349);
        assertArrayEquals(new int[] {600, 500, 400, 400, 350}, Game.highScores());
        endGameWith(350);
        assertArrayEquals(new int[] {600, 500, 400, 400, 350}, Game.highScores());
        assertEquals(4, Game.state());

        ScoreStore stored = new ScoreStore();
        stored.load();
        assertArrayEquals(new String[] {"600", "500", "400", "400", "350"},
                new String[] {stored.score1, stored.score2, stored.score3, stored.score4, stored.score5});
    }

    private static void endGameWith(int score) throws Exception {
        Game.set("score", score);
        Method endGame = GameScreen.class.getDeclaredMethod("endGame");
        endGame.setAccessible(true);
        endGame.invoke(Game.screen());
    }

    /** A new start of the game loads the table the last run saved. */
    @Test
    public void newStartOfTheGameShowsTheSavedTable() {
        Game.newRun();
        Game.waitFor("the run ends", () -> Game.state() == 4, 60000);
        int[] table = Game.highScores();
        assertTrue(table[0] > 0);
        GameScreen old = Game.screen();
        old.stop();
        Game.midlet.constructorMainApp();
        Game.midlet.startMainApp();
        Game.waitFor("the new game screen", () -> Game.screen() != old);
        Game.waitFor("the new game has loaded", () -> Game.state() == 1);
        assertArrayEquals(table, Game.highScores());
    }
}

/*
 * Runs a side-scrolling jumping game on a full-screen GameCanvas: a splash animation, staged asset
 * loading, a sound-settings screen, a main menu with sub-screens, the running level and a
 * high-score screen. A background thread (run) advances whichever state gameState selects, then
 * calls repaint. paint draws that same state, and keyPressed changes gameState, menuState and
 * selector positions on key input. All three share the fields without locking. Many menu choices
 * are decided by comparing menuSelector's y coordinate with fixed row positions, so that
 * coordinate is the menu's selection state.
 */
import com.nokia.mid.ui.DeviceControl;

import java.io.IOException;
import java.io.InputStream;
import java.util.Hashtable;
import java.util.Random;

import javax.microedition.io.ConnectionNotFoundException;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.GameCanvas;
import javax.microedition.lcdui.game.Sprite;
import javax.microedition.media.Manager;
import javax.microedition.media.Player;
import javax.microedition.media.PlayerListener;
import javax.microedition.media.control.VolumeControl;

/**
 * Main game canvas
 *
 */
public final class GameScreen extends GameCanvas implements Runnable, PlayerListener {

    /**
     * The midlet whose mainAppFlag this canvas reads and writes to gate the game loop: run only
     * updates while the flag is 1 or 3. Its destroyApp, platformRequest and pause and resume calls
     * are made from here.
     */
    private NR midlet;
    /**
     * Main thread running the Game Code
     */
    private Thread gameThread;
    /**
     * Pause icon graphics
     */
    private Sprite pauseIcon;
    /**
     * menuText is drawn on the main list, centred at y 95. soundEffect is drawn on the settings
     * page (menuState 2) above the volume bar.
     */
    private Sprite menuText,  soundEffect;
    /**
     * loadingBar is a 124x10 frame strip that advances under the logo once the logo animation
     * ends. It is dropped in state 10. aboutText is loaded on demand when the about row is chosen.
     */
    private Sprite loadingBar,  aboutText;
    /**
     * Stores Sound-Image
     */
    private Sprite soundSettings,  helpText,  quitButton;
    /**
     * okButton is first centred on the sound screen, then moved to the bottom-left corner when
     * that screen closes, and is drawn on the score screens. backButton sits at the bottom-right
     * of every sub-page. onOffSwitch belongs to the sound screen only.
     */
    private Sprite okButton,  onOffSwitch,  backButton;
    /**
     * volumeBar's frame index, kept between 0 and 10 by the LEFT and RIGHT handlers, is the volume
     * setting. It is multiplied by 6 to give a VolumeControl level from 0 to 60. menuBackground is
     * drawn behind every menu, score and mission screen.
     */
    private Sprite volumeBar,  settingsIcon,  menuBackground;
    /**
     * Logo image sprite
     */
    private Sprite logoSprite,  resumeButton,  splashScreen;
    /**
     * menuSelector and its shadow share one image, so their widths match. Selector rows are 31 px
     * apart and shadow rows 36 px apart, and the selector's y is compared with fixed rows to
     * decide what FIRE does. facebookButton is drawn at the bottom-right of the main list, the
     * corner that matches the right soft key handler.
     */
    private Sprite menuSelector,  menuSelectorShadow,  facebookButton;
    /**
     * warningPopup is created only when a platformRequest throws ConnectionNotFoundException, and
     * is shown in state 405. moreGamesButton sits at the bottom-left, matching the left soft key
     * handler.
     */
    private Sprite warningPopup,  moreGamesButton;
    /**
     * Indicates progress of the loading Level Data
     */
    private int loadStage,  screenWidth,  screenHeight,  menuState = 0;
    /**
     * Indicates different game states
     */
    private int gameState;
    /**
     * Set on the first splash tick after the logo reaches frame 8. From then on paint draws the
     * loading bar and run advances it.
     */
    private boolean introPlayed = false;
    /**
     * Set by every path that returns to the menu after a game (game over, or new game while
     * paused). Nothing in this class clears it, so every later new game runs the full level reset.
     */
    private boolean restartRequested = false;
    /**
     * Indicates if game is paused (in background or user-controlled)
     */
    private boolean paused = false;
    /*
     * Set when the game thread has to stop
     */
    private boolean stopped = false;
    /**
     * Used as counter for animating most things  etc.
     */
    private int frameCounter = 0;
    /**
     * Mission Screen
     */
    private boolean introActive = true,  gameOver = false;
    /**
     * Images for the Assests
     */
    //Level One Assests
    private Sprite missionScreen,  chotuSprite;
    /**
     * Speeds are pixels per tick. The difficulty tiers in run overwrite platformSpeed and
     * fastPlatformSpeed on every tick while the player is alive. The Y values are the rows that
     * buildings and clouds return to when they wrap.
     */
    private int groundSpeed = 5,  buildingSpeed = 2,  cloudSpeed = 2,  platformSpeed = 20,  fastPlatformSpeed = 30,  buildingOneY = 150,  buildingTwoY = 150,  cloudOneY = 30,  cloudTwoY = 10,  cloudThreeY = 50;
    /**
     * Level1 Assests images
     */
    private Sprite buildingFront,  buildingBack;
    /**
     * Background layers for the night level, all created in loadAssets stages 82 and 96.
     */
    private Sprite nightBackground,  mountain1,  mountain2,  mountain3,  mountain4, mountain5,  moon,  cloud1,  cloud2,  cloud3;
    /**
     * Frames of ninjaPlayer as this class uses them: 0 to 4 loop while running, 6 and 7 are the
     * death frames set by paint, 8 to 12 are rising, and 12 to 14 (with 13 as the airborne pose)
     * are falling.
     */
    private Sprite ninjaPlayer,  platformOne,  platformTwo,  platformThree,  platformFour, lantern;
    /**
     * True from a FIRE press on a platform until the player lands again. While true, the world
     * scrolls at fastPlatformSpeed instead of platformSpeed.
     */
    private boolean isJumping = false;
    /**
     * randomChoice picks which of the other three platforms spawns next. randomOffset picks the
     * lantern and chotuSprite layout for that spawn. jumpState is 1 once a jump tick has run, so
     * that landing resets the player to frame 0.
     */
    private int levelNumber,  randomChoice,  randomOffset,  jumpState = 0;
    /**
     * Free boolean values to determine whether two platforms
     * can be generated at the same time
     */
    private int platformOneFree,  platformTwoFree,  platformThreeFree = 1,  platformFourFree;
    /**
     * Stores whether the current platform is ready to be regenerated
     */
    private int platformOneReady = 1,  platformTwoReady = 1,  platformThreeReady = 1,  platformFourReady = 1,  lanternReady = 1,  scrollOffsetX1,  scrollOffsetX2,  dead,  deathTimer = 0;
    /**
     * highScore1 holds the best score and highScore5 the fifth best.
     */
    private int score = 0,  highScore1,  highScore2,  highScore3,  highScore4,  highScore5;
    // Sound Variables
    private Player music = null;
    /**
     * Non-null only when the current player exposed a VolumeControl. startMusic closes the player
     * at once otherwise, so several paths close music only when this is non-null.
     */
    private VolumeControl volumeControl;
    private Font font;
    /**
     * random chooses the next platform and spawnRandom chooses the layout placed on it, using two
     * separate generators.
     */
    private Random random;
    private Random spawnRandom;
    /**
     * If construction or load throws, the exception is swallowed. The high-score parse in
     * loadAssets then fails and is caught as well, so the table stays at zero.
     */
    private ScoreStore scoreStore;
    /**
     * The gameState to return to once the screen width is back to 240.
     */
    private int savedState;
    /**
     * Rebuilt each time the right soft key is pressed on a score screen.
     */
    static Hashtable configHashTable;

    /**
     * Game widget constructor
     */
    public GameScreen(NR midlet) {
        // false keeps normal key events, so keyPressed receives every key.
        super(false);

        random = new Random();
        spawnRandom = new Random();
        try {
            /**
             * Score Recorder
             */

            scoreStore = new ScoreStore();
            // Reads the stored table. Its fields are parsed later, in loadAssets stage 20.
            scoreStore.load();
        } catch (Exception e) {
        }
        this.midlet = midlet;
        // Goes Into Fullscreen Mode for the Game
        setFullScreenMode(true);
        // Read after setFullScreenMode so that the size excludes any status area. The splash
        // centring below depends on these values.
        screenWidth = getWidth();
        screenHeight = getHeight();
        System.out.println(screenWidth + "X" + screenHeight);
        // Splash screen action/state updator
        gameState = 0;
        try {
            // A 124x124 frame strip, centred on screen. The splash loop in run steps it through
            // frames 0 to 8, one every 160 ms.
            logoSprite = new Sprite(Image.createImage("/res/sprite-logo.png"), 124, 124);
            logoSprite.setPosition((screenWidth - logoSprite.getWidth()) / 2, (screenHeight - logoSprite.getHeight()) / 2);
            loadingBar = new Sprite(Image.createImage("/res/playbuff.png"), 124, 10);
            // Placed 20 px below the logo, with the same left edge.
            loadingBar.setPosition(logoSprite.getX(), logoSprite.getY() + logoSprite.getHeight() + 20);
            // Painted only in state 10 while assets load. releaseSplash drops it once the menu
            // (state 2) runs.
            splashScreen = new Sprite(Image.createImage("/res/Splash.jpg"));
        } catch (Exception e) {
            System.out.println(e);
        }
        /**
         * Assignes Sceen to each object created
         */
        Display.getDisplay(midlet).setCurrent(this);

        loadStage = 0;
        font = Font.getFont(Font.FACE_MONOSPACE, Font.STYLE_BOLD, Font.SIZE_SMALL);

        // The thread is started last, so every field above is set before run first reads them.
        if (gameThread == null) {
            gameThread = new Thread(this);
        }

        gameThread.start();
    }

    /**
     * The game supports only a 240-pixel-wide screen. Any other width parks the app on the state 6
     * message until the width returns to 240.
     */
    protected final void sizeChanged(int w, int h) {
        if (w != 240) {
            // hideNotify first turns a running game into the paused menu, so for a game in
            // progress the saved state is 2, not 3.
            hideNotify();
            // A further call while the unsupported screen shows keeps the state saved before it.
            if (gameState != 6) {
                savedState = gameState;
            }
            // Flag 2 makes run stop stepping states until a later flag of 1 or 3.
            midlet.mainAppFlag = 2;
            gameState = 6;
            return;
        }
        // The width is back to 240, so the earlier state is restored and showNotify sets flag 3,
        // letting run step states again.
        if (w == 240 && gameState == 6) {
            gameState = savedState;
            showNotify();
        }
    }

    /**
     * Acts only while a game is running (state 3). It switches to the paused main menu, releases
     * the midlet and closes the music; other states are left unchanged.
     */
    public final void hideNotify() {
        if (gameState == 3) {
            gameState = 2;
            midlet.mainAppFlag = 2;
            midlet.release();
            midlet.notifyPaused();
            paused = true;
            // When volumeControl is null, startMusic already closed the player.
            if (volumeControl != null) {
                music.close();
            }
            // Puts the selector on the resume row (y 35), which the menu offers only while paused
            // is true.
            menuSelector.setPosition(menuSelector.getX(), 35);
            menuSelectorShadow.setPosition(menuSelectorShadow.getX(), 51);
        }
    }


    public final void showNotify() {
        // Flag 3 lets run step states again. The state itself is not changed here.
        midlet.mainAppFlag = 3;

    }

    /**
     * Stops the main game thread
     */
    final synchronized void stop() {
        // run checks this flag at the top of each loop pass, so the thread ends after its current
        // pass.
        stopped = true;
        gameThread = null;
    }

    /**
     * Main game running method
     */
    public final void run() {

        System.out.println(" . . . . . run . . .. ");
        try {
            repaint();
            // Sets light 0 to level 100 through the DeviceControl API, once, when the thread
            // starts.
            DeviceControl.setLights(0, 100);
            System.out.println("LIGHT CHANGED...");
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        while (!stopped) {

            // Only runs while the app is active or resumed
            if (midlet.mainAppFlag == 1 || midlet.mainAppFlag == 3) {

                try {
                    switch (gameState) {
                        case 0:

                            // Splash Screen.
                            try {
                                // Splash timing at 160 ms per tick: 8 logo steps take about 1.3 s,
                                // one tick sets introPlayed, 4 bar steps take about 0.6 s, and a
                                // 2.5 s hold follows before loading starts.
                                if (logoSprite.getFrame() != 8) {
                                    logoSprite.nextFrame();
                                } else {
                                    if (introPlayed) {


                                        if (loadingBar.getFrame() != 4) {
                                            loadingBar.nextFrame();
                                        } // Else Run the Menu
                                        else {
                                            try {
                                                Thread.sleep(2500);
                                            } catch (InterruptedException ex) {
                                                ex.printStackTrace();
                                            }

                                            // Loading begins on the next pass. paint shows
                                            // splashScreen while loadAssets runs one stage per
                                            // tick.
                                            gameState = 10;

                                        }
                                    } else {
                                        introPlayed = true;
                                    }
                                }

                                Thread.sleep(160);

                            } catch (Exception e) {
                                System.out.println("Exception1 : " + e);
                            }

                            break;
                        case 10:

                            // In state 10 this drops the logo and loading bar, which paint no
                            // longer draws.
                            releaseSplash();
                            try {
                                // Each call runs a single stage. If that stage throws, loadStage
                                // is not advanced, so the same stage is retried on the next tick.
                                // The last stage sets gameState to 1 and ends the loading.
                                loadAssets();
                                System.out.println("DATA LOADING @ " + loadStage);
                            } catch (Exception e) {

                                System.out.println("Exception in Loading Data...: " + loadStage);
                            }
                            try {
                                Thread.sleep(80);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            System.gc();
                            break;

                        case 1:
                            // Sound Settings Menu.
                            releaseSplash();

                            try {
                                Thread.sleep(70);
                            } catch (Exception e) {
                                System.out.println("wekjyweiuryiuweryiuew   " + e);
                            }
                            break;

                        case 2:

                            // Main Menu.
                            try {
                                Thread.sleep(50);
                            } catch (Exception e) {
                            }
                            // In state 2 this drops the splash image.
                            releaseSplash();
                            break;
                        case 3:

                            // Running Game.
                            if (frameCounter % 500 == 0) {
                                // Runs a gc roughly every 500 ticks during play.
                                releaseSplash();
                            }
                            try {
                                // While the mission screen shows, nothing scrolls and no physics
                                // runs. Only the centring is redone each tick, until FIRE clears
                                // introActive.
                                if (introActive) {
                                    missionScreen.setPosition((screenWidth - missionScreen.getWidth()) / 2, (screenHeight - missionScreen.getHeight()) / 2);
                                    missionScreen.setVisible(true);
                                } else {
                                    missionScreen.setVisible(false);


                                    // The moon drifts 2 px every 150 ticks, and the clouds 2 px
                                    // every 10 ticks. This gives the far layers a slower parallax
                                    // than the mountains at 5 px per tick.
                                    if (frameCounter % 150 == 0) {
                                        moon.move(-cloudSpeed, 0);
                                    }


                                    if (frameCounter % 10 == 0) {
                                        cloud1.move(-cloudSpeed, 0);
                                        cloud2.move(-cloudSpeed, 0);
                                        cloud3.move(-cloudSpeed, 0);
                                    }

                                    // A cloud returns to the right edge, on its own row, once it
                                    // is more than 10 px past its own width beyond the left edge.
                                    if (cloud1.getX() < (-cloud1.getWidth() - 10)) {
                                        cloud1.setPosition(getWidth(), cloudOneY);
                                    }
                                    if (cloud2.getX() < (-cloud2.getWidth() - 10)) {
                                        cloud2.setPosition(getWidth(), cloudTwoY);
                                    }
                                    if (cloud3.getX() < (-cloud3.getWidth() - 10)) {
                                        cloud3.setPosition(getWidth(), cloudThreeY);
                                    }

                                    mountain1.move(-groundSpeed, 0);
                                    mountain2.move(-groundSpeed, 0);
                                    mountain3.move(-groundSpeed, 0);
                                    mountain4.move(-groundSpeed, 0);
                                    mountain5.move(-groundSpeed, 0);

                                    // The five mountains form a loop. A mountain that has moved
                                    // more than a screen width past the left edge is placed right
                                    // after the one before it in the chain, with mountain1
                                    // following mountain5. For example, at width 240, mountain1
                                    // wraps once its x drops below -240.
                                    if (mountain1.getX() < -getWidth()) {
                                        mountain1.setPosition(mountain5.getX() + mountain5.getWidth(), 121);
                                    }
                                    if (mountain2.getX() < -getWidth()) {
                                        mountain2.setPosition(mountain1.getX() + mountain1.getWidth(), 121);
                                    }
                                    if (mountain3.getX() < -getWidth()) {
                                        mountain3.setPosition(mountain2.getX() + mountain2.getWidth(), 121);
                                    }
                                    if (mountain4.getX() < -getWidth()) {
                                        mountain4.setPosition(mountain3.getX() + mountain3.getWidth(), 121);
                                    }
                                    if (mountain5.getX() < -getWidth()) {
                                        mountain5.setPosition(mountain4.getX() + mountain4.getWidth(), 121);
                                    }


                                    // Both buildings drift 2 px per tick until a death sets
                                    // buildingSpeed to 0.
                                    buildingFront.move(-buildingSpeed, 0);
                                    buildingBack.move(-buildingSpeed, 0);


                                    // The building collision rectangles extend 50 px past each
                                    // side of the image, so this test also catches near overlaps.
                                    // If the respawned building is that close to the other one and
                                    // the other is on screen, it is moved one screen width to the
                                    // right of it.
                                    if (buildingFront.getX() < (-buildingFront.getWidth() - 10)) {
                                        buildingFront.setPosition(getWidth() + 20, buildingOneY);

                                        if (buildingFront.collidesWith(buildingBack, false)) {
                                            if ((buildingBack.getX() > 0) && buildingBack.getX() < getWidth()) {
                                                buildingFront.setPosition(buildingBack.getX() + getWidth(), buildingOneY);
                                            }
                                        }

                                    }
                                    if (buildingBack.getX() < (-buildingBack.getWidth() - 10)) {
                                        buildingBack.setPosition(getWidth() + 20, buildingTwoY);

                                        if (buildingBack.collidesWith(buildingFront, false)) {
                                            if (buildingFront.getX() > 0 && (buildingFront.getX() < getWidth())) {
                                                buildingBack.setPosition(buildingFront.getX() + getWidth(), buildingTwoY);
                                            }
                                        }
                                    }
                                    // Platforms, the lantern and chotuSprite all move together, so
                                    // a lantern or chotuSprite stays over the platform it was
                                    // placed on. During a jump the world scrolls faster, which
                                    // lengthens the jump over the ground.
                                    if (!isJumping) {
                                        platformOne.move(-platformSpeed, 0);
                                        platformTwo.move(-platformSpeed, 0);
                                        platformThree.move(-platformSpeed, 0);
                                        platformFour.move(-platformSpeed, 0);
                                        lantern.move(-platformSpeed, 0);
                                        chotuSprite.move(-platformSpeed, 0);

                                    } else {
                                        platformOne.move(-fastPlatformSpeed, 0);
                                        platformTwo.move(-fastPlatformSpeed, 0);
                                        platformThree.move(-fastPlatformSpeed, 0);
                                        platformFour.move(-fastPlatformSpeed, 0);
                                        lantern.move(-fastPlatformSpeed, 0);
                                        chotuSprite.move(-fastPlatformSpeed, 0);
                                    }

                                    // Spawn trigger: a platform triggers once its right edge lies
                                    // strictly between 100 + scrollOffsetX2 and 150 +
                                    // scrollOffsetX1, and only while its Free and Ready flags are
                                    // both 1. With tier 0 offsets, an edge at 140 triggers and one
                                    // at 160 does not yet; with the 600–900 tier (-90 and -100)
                                    // the window is 0 to 60. The else-if chain allows at most one
                                    // spawn per tick.
                                    if (platformOne.getX() + platformOne.getWidth() < 150 + scrollOffsetX1 && platformOne.getX() + platformOne.getWidth() > 100 + scrollOffsetX2 && platformOneFree == 1 && platformOneReady == 1) {
                                        // Clearing Ready and Free keeps this platform from
                                        // triggering again while it is still in the window.
                                        platformOneReady = 0;
                                        randomChoice = random.nextInt(3);
                                        platformOneFree = 0;
                                        // Each branch places one of the other three platforms just
                                        // past the right edge and sets its Free flag, which makes
                                        // it the next trigger.
                                        if (randomChoice == 0) {
                                            platformTwoFree = 1;
                                            platformTwo.setPosition(250, 170);
                                            // Five layouts: 0 and 1 place a lantern over the new
                                            // platform, while 2 to 4 park it.
                                            randomOffset = spawnRandom.nextInt(5);
                                            // Visibility is restored even when lanternReady is 0,
                                            // in which case the lantern keeps its current
                                            // position.
                                            lantern.setVisible(true);
                                            if (lanternReady == 1) {
                                                if (randomOffset == 0) {
                                                    lantern.setPosition(280, 145);
                                                    lanternReady = 0;
                                                } else if (randomOffset == 1) {
                                                    lanternReady = 0;
                                                    lantern.setPosition(340, 145);
                                                } else if (randomOffset == 2) {
                                                    lanternReady = 1;

                                                    // Parks the lantern at x 1,040,000, far beyond the
                                                    // right edge, so no lantern comes with this
                                                    // platform. lanternReady stays 1, so a later spawn
                                                    // may place it.
                                                    lantern.setPosition(10400 * 100, 145);
                                                } else if (randomOffset == 3) {
                                                    lanternReady = 1;
                                                    lantern.setPosition(10400 * 100, 145);
                                                } else if (randomOffset == 4) {
                                                    lanternReady = 1;

                                                    lantern.setPosition(10400 * 100, 145);
                                                }


                                            }
                                        } else if (randomChoice == 1) {
                                            // platformThree is the long low platform (y 260). Its
                                            // 14 layouts put chotuSprite at x 550 on it, most of
                                            // them with a lantern ahead of it.
                                            platformThreeFree = 1;
                                            platformThree.setPosition(300, 260);
                                            randomOffset = spawnRandom.nextInt(14);
                                            lantern.setVisible(true);
                                            if (lanternReady == 1) {
                                                if (randomOffset == 0) {
                                                    lantern.setPosition(340, 235);
                                                    lanternReady = 0;
                                                    // chotuSprite stays shown only if its collision
                                                    // rectangle meets a platform's top strip. At y 240
                                                    // its rectangle spans 250 to 270, crossing
                                                    // platformThree's 260 to 262 strip. The check later
                                                    // in this tick hides it otherwise.
                                                    chotuSprite.setPosition(550, 200);
                                                    chotuSprite.setVisible(true);


                                                } else if (randomOffset == 1) {
                                                    lantern.setPosition(400, 235);
                                                    lanternReady = 0;
                                                    chotuSprite.setPosition(550, 240);
                                                    chotuSprite.setVisible(true);


                                                } else if (randomOffset == 2) {
                                                    lantern.setPosition(400, 235);
                                                    lanternReady = 0;
                                                    chotuSprite.setPosition(550, 240);
                                                    chotuSprite.setVisible(true);
                                                } else if (randomOffset == 3) {
                                                    lantern.setPosition(440, 235);
                                                    lanternReady = 0;
                                                    chotuSprite.setPosition(550, 240);
                                                    chotuSprite.setVisible(true);
                                                } else if (randomOffset == 4) {
                                                    lantern.setPosition(440, 235);

                                                    chotuSprite.setPosition(550, 240);
                                                    chotuSprite.setVisible(true);
                                                    lanternReady = 0;
                                                } else if (randomOffset == 5) {
                                                    lantern.setPosition(440, 235);

                                                    chotuSprite.setPosition(550, 240);
                                                    chotuSprite.setVisible(true);
                                                    lanternReady = 0;
                                                } else if (randomOffset == 6) {
                                                    lantern.setPosition(440, 235);
                                                    chotuSprite.setPosition(550, 235);
                                                    chotuSprite.setVisible(true);
                                                    lanternReady = 0;
                                                } else if (randomOffset == 7) {
                                                    // Layouts 7 to 13 place chotuSprite alone and leave
                                                    // the lantern where it is.
                                                    chotuSprite.setPosition(550, 190);
                                                    chotuSprite.setVisible(true);
                                                    lanternReady = 0;
                                                } else if (randomOffset == 8) {
                                                    chotuSprite.setPosition(550, 190);
                                                    chotuSprite.setVisible(true);
                                                    lanternReady = 0;
                                                } else if (randomOffset == 9) {
                                                    chotuSprite.setPosition(550, 190);
                                                    chotuSprite.setVisible(true);
                                                    lanternReady = 0;
                                                } else if (randomOffset == 10) {
                                                    chotuSprite.setPosition(550, 190);
                                                    chotuSprite.setVisible(true);
                                                    lanternReady = 0;
                                                } else if (randomOffset == 11) {
                                                    chotuSprite.setPosition(550, 190);
                                                    chotuSprite.setVisible(true);
                                                    lanternReady = 0;
                                                } else if (randomOffset == 12) {
                                                    chotuSprite.setPosition(550, 190);

                                                    chotuSprite.setVisible(true);
                                                    lanternReady = 0;
                                                } else if (randomOffset == 13) {
                                                    chotuSprite.setPosition(550, 190);

                                                    lanternReady = 0;
                                                    chotuSprite.setVisible(true);
                                                }
                                            }

                                        } else if (randomChoice == 2) {


                                            // platformFour uses the same image and row as
                                            // platformTwo. Layouts 6 to 8 of its 9 park the
                                            // lantern at x 10,400.
                                            platformFour.setPosition(250, 170);
                                            platformFourFree = 1;
                                            randomOffset = spawnRandom.nextInt(9);
                                            lantern.setVisible(true);
                                            if (lanternReady == 1) {

                                                if (randomOffset == 0) {
                                                    lantern.setPosition(300, 145);
                                                    lanternReady = 0;

                                                } else if (randomOffset == 1) {
                                                    lantern.setPosition(350, 145);
                                                    lanternReady = 0;


                                                } else if (randomOffset == 2) {
                                                    lantern.setPosition(340, 145);
                                                    lanternReady = 0;

                                                } else if (randomOffset == 3) {
                                                    lantern.setPosition(300, 145);
                                                    lanternReady = 0;

                                                } else if (randomOffset == 4) {
                                                    lantern.setPosition(380, 145);
                                                    lanternReady = 0;

                                                } else if (randomOffset == 5) {
                                                    lantern.setPosition(350, 145);
                                                    lanternReady = 0;

                                                } else if (randomOffset == 6) {
                                                    lantern.setPosition(10400, 145);
                                                    lanternReady = 1;

                                                } else if (randomOffset == 7) {
                                                    lantern.setPosition(10400, 145);
                                                    lanternReady = 1;

                                                } else if (randomOffset == 8) {
                                                    lantern.setPosition(10400, 145);
                                                    lanternReady = 1;

                                                }

                                            }

                                        }
                                    } else if (platformTwo.getX() + platformTwo.getWidth() < 150 + scrollOffsetX1 && platformTwo.getX() + platformTwo.getWidth() > 100 + scrollOffsetX2 && platformTwoFree == 1 && platformTwoReady == 1) {
                                        // The same spawn rule as above, with platformTwo as the
                                        // trigger. It picks among platformOne, platformThree and
                                        // platformFour.
                                        platformTwoReady = 0;
                                        randomChoice = random.nextInt(3);

                                        platformTwoFree = 0;
                                        if (randomChoice == 0) {
                                            // platformOne sits at y 240. Its lantern layouts use
                                            // row 215, 25 px above it, just as rows 145 and 235
                                            // sit 25 px above the 170 and 260 platforms.
                                            platformOne.setPosition(300, 240);
                                            platformOneFree = 1;

                                            randomOffset = spawnRandom.nextInt(8);
                                            lantern.setVisible(true);
                                            if (lanternReady == 1) {

                                                if (randomOffset == 0) {
                                                    lantern.setPosition(350, 215);
                                                    lanternReady = 0;

                                                } else if (randomOffset == 1) {
                                                    lantern.setPosition(350, 215);
                                                    lanternReady = 0;

                                                } else if (randomOffset == 2) {
                                                    lantern.setPosition(350, 215);
                                                    lanternReady = 0;

                                                } else if (randomOffset == 3) {
                                                    lantern.setPosition(350, 215);
                                                    lanternReady = 0;

                                                } else if (randomOffset == 4) {
                                                    lantern.setPosition(350, 215);
                                                    lanternReady = 0;

                                                } else if (randomOffset == 5) {
                                                    // Parks the lantern at x 22,200, out of view for
                                                    // this platform.
                                                    lantern.setPosition(222 * 100, 215);
                                                    lanternReady = 1;

                                                } else if (randomOffset == 6) {
                                                    lantern.setPosition(10400, 215);

                                                    lanternReady = 1;
                                                } else if (randomOffset == 7) {
                                                    lantern.setPosition(10400, 215);

                                                    lanternReady = 1;
                                                }

                                            }

                                        } else if (randomChoice == 1) {
                                            platformThreeFree = 1;
                                            // platformThree again takes chotuSprite at x 550. Rows
                                            // 235 and 240 both cross its 260 to 262 top strip, so
                                            // chotuSprite stays shown.
                                            platformThree.setPosition(300, 260);
                                            randomOffset = spawnRandom.nextInt(14);
                                            lantern.setVisible(true);
                                            if (lanternReady == 1) {

                                                if (randomOffset == 0) {
                                                    lantern.setPosition(350, 235);
                                                    chotuSprite.setPosition(550, 240);
                                                    chotuSprite.setVisible(true);
                                                    lanternReady = 0;


                                                } else if (randomOffset == 1) {
                                                    lantern.setPosition(350, 235);
                                                    chotuSprite.setPosition(550, 240);
                                                    chotuSprite.setVisible(true);
                                                    lanternReady = 0;

                                                } else if (randomOffset == 2) {
                                                    lantern.setPosition(350, 235);
                                                    chotuSprite.setPosition(550, 240);
                                                    chotuSprite.setVisible(true);
                                                    lanternReady = 0;


                                                } else if (randomOffset == 3) {
                                                    lantern.setPosition(408, 235);
                                                    chotuSprite.setPosition(550, 240);
                                                    chotuSprite.setVisible(true);
                                                    lanternReady = 0;

                                                } else if (randomOffset == 4) {
                                                    lantern.setPosition(400, 235);
                                                    chotuSprite.setPosition(550, 240);
                                                    chotuSprite.setVisible(true);
                                                    lanternReady = 0;


                                                } else if (randomOffset == 5) {
                                                    lantern.setPosition(350, 235);
                                                    chotuSprite.setPosition(550, 240);
                                                    chotuSprite.setVisible(true);
                                                    lanternReady = 0;

                                                } else if (randomOffset == 6) {
                                                    lantern.setPosition(450, 235);
                                                    chotuSprite.setPosition(550, 240);
                                                    chotuSprite.setVisible(true);
                                                    lanternReady = 0;


                                                } else if (randomOffset == 7) {
                                                    chotuSprite.setPosition(550, 240);
                                                    chotuSprite.setVisible(true);
                                                    lanternReady = 0;

                                                } else if (randomOffset == 8) {
                                                    chotuSprite.setPosition(550, 240);
                                                    chotuSprite.setVisible(true);
                                                    lanternReady = 0;


                                                } else if (randomOffset == 9) {
                                                    chotuSprite.setPosition(550, 235);
                                                    chotuSprite.setVisible(true);
                                                    lanternReady = 0;

                                                } else if (randomOffset == 10) {
                                                    chotuSprite.setPosition(550, 235);
                                                    chotuSprite.setVisible(true);
                                                    lanternReady = 0;

                                                } else if (randomOffset == 11) {
                                                    chotuSprite.setPosition(550, 240);
                                                    chotuSprite.setVisible(true);
                                                    lanternReady = 0;

                                                } else if (randomOffset == 12) {
                                                    chotuSprite.setPosition(550, 240);
                                                    chotuSprite.setVisible(true);
                                                    lanternReady = 0;
                                                } else if (randomOffset == 13) {
                                                    chotuSprite.setPosition(550, 240);
                                                    chotuSprite.setVisible(true);
                                                    lanternReady = 0;
                                                }

                                            }

                                        } else if (randomChoice == 2) {

                                            // platformFour at the high row. Layouts 6 and 7 park
                                            // the lantern at x 10,400.
                                            platformFour.setPosition(250, 170);
                                            platformFourFree = 1;
                                            randomOffset = spawnRandom.nextInt(9);
                                            lantern.setVisible(true);
                                            if (lanternReady == 1) {

                                                if (randomOffset == 0) {
                                                    lantern.setPosition(380, 145);
                                                    lanternReady = 0;

                                                } else if (randomOffset == 1) {
                                                    lantern.setPosition(380, 145);
                                                    lanternReady = 0;

                                                } else if (randomOffset == 2) {
                                                    lantern.setPosition(350, 145);
                                                    lanternReady = 0;

                                                } else if (randomOffset == 3) {
                                                    lantern.setPosition(350, 145);
                                                    lanternReady = 0;

                                                } else if (randomOffset == 4) {
                                                    lantern.setPosition(350, 145);
                                                    lanternReady = 0;

                                                } else if (randomOffset == 5) {
                                                    lantern.setPosition(350, 145);
                                                    lanternReady = 0;

                                                } else if (randomOffset == 6) {
                                                    lantern.setPosition(104 * 100, 160);
                                                    lanternReady = 1;

                                                } else if (randomOffset == 7) {
                                                    lantern.setPosition(104 * 100, 160);
                                                    lanternReady = 1;
                                                } else if (randomOffset == 8) {
                                                    lantern.setPosition(390, 145);
                                                    lanternReady = 0;

                                                }


                                            }
                                        }
                                    } else if (platformThree.getX() + platformThree.getWidth() < 150 + scrollOffsetX1 && platformThree.getX() + platformThree.getWidth() > 100 + scrollOffsetX2 && platformThreeFree == 1 && platformThreeReady == 1) {
                                        // The same spawn rule with platformThree as the trigger.
                                        // It picks among platformOne, platformTwo and
                                        // platformFour.
                                        platformThreeReady = 0;
                                        randomChoice = random.nextInt(3);
                                        platformThreeFree = 0;

                                        if (randomChoice == 0) {
                                            platformOne.setPosition(250, 240);
                                            platformOneFree = 1;
                                            // nextInt(10) yields 0 to 9, but only 0 to 7 have
                                            // branches. For 8 and 9 the lantern keeps its position
                                            // and lanternReady keeps its value.
                                            randomOffset = spawnRandom.nextInt(10);
                                            lantern.setVisible(true);

                                            if (lanternReady == 1) {

                                                if (randomOffset == 0) {
                                                    lantern.setPosition(350, 215);
                                                    lanternReady = 0;

                                                } else if (randomOffset == 1) {
                                                    lantern.setPosition(300, 215);
                                                    lanternReady = 0;

                                                } else if (randomOffset == 2) {
                                                    lantern.setPosition(340, 215);
                                                    lanternReady = 0;

                                                } else if (randomOffset == 3) {
                                                    lantern.setPosition(340, 215);
                                                    lanternReady = 0;

                                                } else if (randomOffset == 4) {
                                                    lantern.setPosition(340, 215);
                                                    lanternReady = 0;

                                                } else if (randomOffset == 5) {
                                                    lantern.setPosition(400, 215);
                                                    lanternReady = 1;

                                                } else if (randomOffset == 6) {
                                                    lantern.setPosition(10400, 215);
                                                    lanternReady = 1;

                                                } else if (randomOffset == 7) {
                                                    lantern.setPosition(10400, 215);
                                                    lanternReady = 1;

                                                }

                                            }


                                        } else if (randomChoice == 1) {
                                            platformTwoFree = 1;
                                            // platformTwo at the high row (y 170). Layouts 3 and 4
                                            // park the lantern at x 10,400.
                                            platformTwo.setPosition(250, 170);

                                            randomOffset = spawnRandom.nextInt(5);

                                            lantern.setVisible(true);
                                            if (lanternReady == 1) {
                                                if (randomOffset == 0) {
                                                    lantern.setPosition(390, 145);
                                                    lanternReady = 0;

                                                } else if (randomOffset == 1) {
                                                    lantern.setPosition(340, 145);
                                                    lanternReady = 0;

                                                } else if (randomOffset == 2) {
                                                    lantern.setPosition(340, 145);
                                                    lanternReady = 0;

                                                } else if (randomOffset == 3) {
                                                    lantern.setPosition(10400, 110);

                                                    lanternReady = 1;
                                                } else if (randomOffset == 4) {
                                                    lantern.setPosition(10400, 110);
                                                    lanternReady = 1;

                                                }

                                            }

                                        } else if (randomChoice == 2) {


                                            // platformFour at the high row. Layout 4 moves the
                                            // lantern to x 104,000 and sets lanternReady to 0.
                                            // Layouts 6 to 8 park it with lanternReady 1.
                                            platformFour.setPosition(250, 170);
                                            platformFourFree = 1;
                                            randomOffset = spawnRandom.nextInt(9);
                                            lantern.setVisible(true);
                                            if (lanternReady == 1) {

                                                if (randomOffset == 0) {
                                                    lantern.setPosition(350, 145);
                                                    lanternReady = 0;

                                                } else if (randomOffset == 1) {
                                                    lantern.setPosition(350, 145);
                                                    lanternReady = 0;

                                                } else if (randomOffset == 2) {
                                                    lantern.setPosition(440, 145);
                                                    lanternReady = 0;

                                                } else if (randomOffset == 3) {
                                                    lantern.setPosition(440, 145);
                                                    lanternReady = 0;

                                                } else if (randomOffset == 4) {
                                                    lantern.setPosition(104 * 1000, 145);
                                                    lanternReady = 0;

                                                } else if (randomOffset == 5) {
                                                    lantern.setPosition(340, 145);
                                                    lanternReady = 0;

                                                } else if (randomOffset == 6) {
                                                    lantern.setPosition(10400, 110);
                                                    lanternReady = 1;
                                                } else if (randomOffset == 7) {
                                                    lantern.setPosition(10400, 110);
                                                    lanternReady = 1;

                                                } else if (randomOffset == 8) {
                                                    lantern.setPosition(10400, 145);
                                                    lanternReady = 1;

                                                }


                                            }


                                        }


                                    } else if (platformFour.getX() + platformFour.getWidth() < 150 + scrollOffsetX1 && platformFour.getX() + platformFour.getWidth() > 100 + scrollOffsetX2 && platformFourFree == 1 && platformFourReady == 1) {
                                        // The same spawn rule with platformFour as the trigger. It
                                        // picks among platformOne, platformTwo and platformThree.
                                        platformFourReady = 0;
                                        randomChoice = random.nextInt(3);
                                        platformFourFree = 0;
                                        if (randomChoice == 0) {
                                            platformOne.setPosition(280, 240);
                                            platformOneFree = 1;

                                            randomOffset = spawnRandom.nextInt(8);
                                            lantern.setVisible(true);
                                            if (lanternReady == 1) {

                                                if (randomOffset == 0) {
                                                    lantern.setPosition(380, 215);
                                                    lanternReady = 0;

                                                } else if (randomOffset == 1) {
                                                    lantern.setPosition(380, 215);
                                                    lanternReady = 0;

                                                } else if (randomOffset == 2) {
                                                    lantern.setPosition(390, 215);
                                                    lanternReady = 0;

                                                } else if (randomOffset == 3) {
                                                    lantern.setPosition(440, 215);
                                                    lanternReady = 0;

                                                } else if (randomOffset == 4) {
                                                    lantern.setPosition(400, 215);
                                                    lanternReady = 0;

                                                } else if (randomOffset == 5) {
                                                    // Layouts 5 to 7 park the lantern at x 104,000, out
                                                    // of view for this platform.
                                                    lantern.setPosition(104 * 1000, 215);
                                                    lanternReady = 1;

                                                } else if (randomOffset == 6) {
                                                    lantern.setPosition(104 * 1000, 215);
                                                    lanternReady = 1;

                                                } else if (randomOffset == 7) {
                                                    lantern.setPosition(104 * 1000, 215);
                                                    lanternReady = 1;

                                                }


                                            }
                                        } else if (randomChoice == 1) {
                                            platformTwoFree = 1;
                                            platformTwo.setPosition(250, 170);
                                            randomOffset = spawnRandom.nextInt(5);
                                            lantern.setVisible(true);
                                            if (lanternReady == 1) {

                                                if (randomOffset == 0) {
                                                    lantern.setPosition(350, 145);
                                                    lanternReady = 0;

                                                } else if (randomOffset == 1) {
                                                    lantern.setPosition(340, 145);
                                                    lanternReady = 0;

                                                } else if (randomOffset == 2) {
                                                    lantern.setPosition(390, 145);
                                                    lanternReady = 0;

                                                } else if (randomOffset == 3) {
                                                    // Layout 3 parks the lantern at x 104,000. The other
                                                    // four place it over platformTwo at row 145.
                                                    lantern.setPosition(104 * 1000, 145);
                                                    lanternReady = 1;

                                                } else if (randomOffset == 4) {
                                                    lantern.setPosition(390, 145);
                                                    lanternReady = 0;

                                                }


                                            }

                                        } else if (randomChoice == 2) {
                                            platformThreeFree = 1;
                                            // platformThree is placed at x 250 here, 50 px nearer
                                            // than in the other branches. Layouts 0 and 6 put out
                                            // a lantern only, 7 to 13 chotuSprite only, and 1 to 5
                                            // both.
                                            platformThree.setPosition(250, 260);
                                            randomOffset = spawnRandom.nextInt(14);
                                            lantern.setVisible(true);
                                            if (lanternReady == 1) {

                                                if (randomOffset == 0) {
                                                    lantern.setPosition(400, 235);
                                                    lanternReady = 0;

                                                } else if (randomOffset == 1) {
                                                    lantern.setPosition(340, 235);
                                                    chotuSprite.setPosition(550, 240);
                                                    chotuSprite.setVisible(true);
                                                    lanternReady = 0;

                                                } else if (randomOffset == 2) {
                                                    lantern.setPosition(340, 235);
                                                    chotuSprite.setPosition(550, 240);
                                                    chotuSprite.setVisible(true);
                                                    lanternReady = 0;

                                                } else if (randomOffset == 3) {
                                                    lantern.setPosition(340, 235);
                                                    lanternReady = 0;
                                                    chotuSprite.setPosition(550, 240);
                                                    chotuSprite.setVisible(true);

                                                } else if (randomOffset == 4) {
                                                    lantern.setPosition(340, 235);
                                                    lanternReady = 0;
                                                    chotuSprite.setPosition(550, 240);
                                                    chotuSprite.setVisible(true);

                                                } else if (randomOffset == 5) {
                                                    lantern.setPosition(340, 235);
                                                    chotuSprite.setPosition(550, 240);
                                                    chotuSprite.setVisible(true);
                                                    lanternReady = 0;

                                                } else if (randomOffset == 6) {
                                                    lantern.setPosition(440, 235);
                                                    lanternReady = 0;

                                                } else if (randomOffset == 7) {
                                                    chotuSprite.setPosition(550, 240);
                                                    chotuSprite.setVisible(true);
                                                    lanternReady = 0;

                                                } else if (randomOffset == 8) {
                                                    chotuSprite.setPosition(550, 240);
                                                    chotuSprite.setVisible(true);
                                                    lanternReady = 0;

                                                } else if (randomOffset == 9) {
                                                    chotuSprite.setPosition(550, 240);
                                                    chotuSprite.setVisible(true);
                                                    lanternReady = 0;

                                                } else if (randomOffset == 10) {
                                                    chotuSprite.setPosition(550, 240);
                                                    chotuSprite.setVisible(true);
                                                    lanternReady = 0;

                                                } else if (randomOffset == 11) {
                                                    chotuSprite.setPosition(550, 240);
                                                    chotuSprite.setVisible(true);
                                                    lanternReady = 0;

                                                } else if (randomOffset == 12) {
                                                    chotuSprite.setPosition(550, 240);
                                                    chotuSprite.setVisible(true);
                                                    lanternReady = 0;

                                                } else if (randomOffset == 13) {
                                                    chotuSprite.setPosition(550, 240);
                                                    chotuSprite.setVisible(true);
                                                    lanternReady = 0;
                                                }

                                            }
                                        }

                                    }
                                    // A platform whose right edge has passed x 0 may trigger a
                                    // spawn again once it is chosen and placed.
                                    if (platformOne.getX() + platformOne.getWidth() < 0) {
                                        platformOneReady = 1;
                                    }
                                    if (platformTwo.getX() + platformTwo.getWidth() < 0) {

                                        platformTwoReady = 1;
                                    }
                                    if (platformThree.getX() + platformThree.getWidth() < 0) {
                                        platformThreeReady = 1;
                                    }
                                    if (platformFour.getX() + platformFour.getWidth() < 0) {
                                        platformFourReady = 1;
                                    }


                                    // chotuSprite parks at x 10,000, hidden, once it scrolls off
                                    // the left edge.
                                    if (chotuSprite.getX() + chotuSprite.getWidth() < 0) {
                                        chotuSprite.setPosition(10000, 200);
                                        chotuSprite.setVisible(false);
                                        lanternReady = 1;

                                    }
                                    // Advances the run cycle. Frame 5 is set back to 0 further
                                    // down in the same tick, so only frames 0 to 4 are ever drawn
                                    // while running.
                                    if (!isJumping && dead == 0) {
                                        ninjaPlayer.nextFrame();

                                    }

                                    if (isJumping && !gameOver) {
                                        jumpState = 1;

                                        // Rising phase, frames 8 to 11, with one frame step every
                                        // 2 ticks. Gravity below also adds 10 px on every airborne
                                        // tick, so the net rise is 14 px per tick (15 above score
                                        // 1750). Over about 8 ticks that is roughly 112 px.
                                        if (ninjaPlayer.getFrame() < 12) {

                                            if (score <= 900) {
                                                ninjaPlayer.move(0, -24);
                                            }
                                            if (score > 900 && score <= 1750) {
                                                ninjaPlayer.move(0, -24);
                                            }
                                            if (score > 1750) {
                                                ninjaPlayer.move(0, -25);
                                            }

                                            if (frameCounter % 2 == 0) {
                                                ninjaPlayer.nextFrame();
                                            }
                                        } else if (ninjaPlayer.getFrame() >= 12) {

                                            // Falling phase: 20 px per tick, or 25 above score
                                            // 900, plus the 10 px gravity below. That makes 30 or
                                            // 35 px per tick. The frame stops advancing at 14.
                                            if (score > 900) {
                                                ninjaPlayer.move(0, 25);
                                            } else {
                                                ninjaPlayer.move(0, 20);
                                            }

                                            if (frameCounter % 2 == 0) {
                                                if (ninjaPlayer.getFrame() < 14) {
                                                    ninjaPlayer.nextFrame();
                                                }

                                            }
                                        }
                                    }

                                    // Runs every tick. Whenever chotuSprite meets no platform
                                    // (including while parked at x 10,000), it is hidden and
                                    // lanternReady is set to 1. The lanternReady values chosen by
                                    // the spawn code therefore last only while chotuSprite sits on
                                    // a platform, or until the on-screen checks below set 0.
                                    if ((chotuSprite.collidesWith(platformOne, false)) || (chotuSprite.collidesWith(platformTwo, false)) || (chotuSprite.collidesWith(platformThree, false)) || (chotuSprite.collidesWith(platformFour, false))) {
                                    } else {

                                        chotuSprite.setVisible(false);
                                        lanternReady = 1;

                                    }

                                    if (frameCounter % 4 == 0) {
                                        // One point every 4 ticks. At 50 ms of sleep per tick,
                                        // that is at most 5 points per second from running.
                                        score++;
                                    }

                                    // Sprite.collidesWith is false when either sprite is hidden,
                                    // so hiding the lantern stops it from scoring twice as it
                                    // scrolls past.
                                    if (ninjaPlayer.collidesWith(lantern, false)) {
                                        lantern.setVisible(false);
                                        score += 50;
                                        lanternReady = 1;
                                    }

                                    // Touching chotuSprite starts the death sequence. paint then
                                    // shows the death frames and calls endGame after 25 paints.
                                    if (ninjaPlayer.collidesWith(chotuSprite, false)) {

                                        gameOver = true;
                                        dead = 1;

                                        music.close();
                                    }


                                    // Uses 240 as the right screen edge, the only width
                                    // sizeChanged accepts. While the lantern or chotuSprite is
                                    // visible inside 0 to 240, placement is blocked.
                                    if ((lantern.getX() + lantern.getWidth()) >= 0 && (lantern.getX()) < 240 && lantern.isVisible()) {
                                        lanternReady = 0;

                                    }
                                    if ((chotuSprite.getX() + chotuSprite.getWidth()) >= 0 && (chotuSprite.getX()) < 240 && (chotuSprite.isVisible())) {
                                        lanternReady = 0;

                                    }

                                    if (lantern.getX() + lantern.getWidth() < 0) {
                                        lanternReady = 1;

                                    }

                                    // Frames 6 and 7 appear only in the death sequence that paint
                                    // sets, so this freezes the platforms, ground and buildings.
                                    if (ninjaPlayer.getFrame() == 6 || ninjaPlayer.getFrame() == 7) {

                                        platformSpeed = 0;
                                        fastPlatformSpeed = 0;
                                        groundSpeed = 0;
                                        buildingSpeed = 0;

                                    }

                                    // Difficulty tiers by score. Higher tiers scroll faster and
                                    // move the spawn window left (more negative offsets). That
                                    // makes the next platform appear later, so gaps grow with
                                    // speed. The tiers apply only while alive, so they don't
                                    // undo the stop above.
                                    if (score >= 0 && score <= 250 && dead == 0) {
                                        scrollOffsetX1 = 0;
                                        scrollOffsetX2 = 0;
                                        platformSpeed = 10;
                                        fastPlatformSpeed = 15;

                                    } else if (score > 250 && score <= 400 && dead == 0) {
                                        scrollOffsetX1 = -30;
                                        scrollOffsetX2 = -30;
                                        platformSpeed = 15;
                                        fastPlatformSpeed = 20;
                                    } else if (score > 400 && score <= 600 && dead == 0) {
                                        scrollOffsetX1 = -35;
                                        scrollOffsetX2 = -35;
                                        platformSpeed = 18;
                                        fastPlatformSpeed = 22;
                                    } else if (score > 600 && score <= 900 && dead == 0) {
                                        scrollOffsetX1 = -90;
                                        scrollOffsetX2 = -100;
                                        platformSpeed = 20;
                                        fastPlatformSpeed = 25;
                                    } else if (score > 900 && score <= 1500 && dead == 0) {
                                        scrollOffsetX1 = -90;
                                        scrollOffsetX2 = -100;
                                        platformSpeed = 22;
                                        fastPlatformSpeed = 28;

                                    } else if (score > 1500 && score <= 1750 && dead == 0) {
                                        scrollOffsetX1 = -90;
                                        scrollOffsetX2 = -100;
                                        platformSpeed = 24;
                                        fastPlatformSpeed = 28;
                                    } else if (score > 1750 && score <= 3500 && dead == 0) {
                                        scrollOffsetX1 = -110;
                                        scrollOffsetX2 = -120;
                                        platformSpeed = 24;
                                        fastPlatformSpeed = 28;
                                    } else if (score > 3500 && dead == 0) {
                                        scrollOffsetX1 = -130;
                                        scrollOffsetX2 = -150;
                                        platformSpeed = 25;
                                        fastPlatformSpeed = 30;
                                    }

                                    // Landing: any contact with a platform's top strip ends the
                                    // jump, and a finished jump returns to run frame 0.
                                    if (ninjaPlayer.collidesWith(platformOne, false) || ninjaPlayer.collidesWith(platformTwo, false) || ninjaPlayer.collidesWith(platformThree, false) || ninjaPlayer.collidesWith(platformFour, false)) {
                                        ninjaPlayer.move(0, 0);
                                        isJumping = false;
                                        if (jumpState == 1) {
                                            ninjaPlayer.setFrame(0);
                                        }
                                        jumpState = 0;
                                    }

                                    // With no contact at all, gravity adds 10 px per tick. A
                                    // player who walked off an edge without jumping shows the
                                    // airborne frame 13.
                                    if (!ninjaPlayer.collidesWith(platformOne, false) && !ninjaPlayer.collidesWith(platformTwo, false) && !ninjaPlayer.collidesWith(platformThree, false) && !ninjaPlayer.collidesWith(platformFour, false)) {
                                        if (!isJumping) {
                                            ninjaPlayer.setFrame(13);
                                        }
                                        ninjaPlayer.move(0, 10);


                                    }
                                    if (ninjaPlayer.getFrame() == 5) {
                                        ninjaPlayer.setFrame(0);
                                    }

                                    // Falling below the screen ends the game immediately, with no
                                    // death animation.
                                    if (ninjaPlayer.getY() >= getHeight()) {
                                        endGame();

                                        music.close();
                                    }

                                    // Each platform snaps the player to a fixed y so that the
                                    // player's collision band (y + 40 to y + 78) keeps crossing
                                    // that platform's top strip. At y 165 the band spans 205 to
                                    // 244, crossing platformOne's 240 to 242.
                                    if (ninjaPlayer.collidesWith(platformOne, false)) {
                                        if (ninjaPlayer.getY() + ninjaPlayer.getHeight() > platformOne.getY()) {
                                            ninjaPlayer.move(0, 40);
                                        }


                                        jumpState = 0;
                                        ninjaPlayer.setPosition(40, 165);
                                    }


                                    if (ninjaPlayer.collidesWith(platformThree, false)) {
                                        if (ninjaPlayer.getY() + ninjaPlayer.getHeight() > platformThree.getY()) {
                                            ninjaPlayer.move(0, 40);
                                        }

                                        jumpState = 0;
                                        // At y 190 the band spans 230 to 269, crossing
                                        // platformThree's 260 to 262.
                                        ninjaPlayer.setPosition(40, 190);
                                    }


                                    if (ninjaPlayer.collidesWith(platformTwo, false)) {
                                        // At y 100 the band spans 140 to 179, crossing the 170 to
                                        // 180 strip that platformTwo and platformFour share.
                                        ninjaPlayer.setPosition(40, 100);
                                        jumpState = 0;
                                    }
                                    if (ninjaPlayer.collidesWith(platformFour, false)) {
                                        ninjaPlayer.setPosition(40, 100);
                                        jumpState = 0;
                                    }

                                }
                                // About 50 ms per game tick, plus the time the tick's work takes.
                                // frameCounter counts game ticks only.
                                Thread.sleep(50);
                                frameCounter++;
                            } // End Game Update.
                            catch (Exception e) {
                                e.printStackTrace();
                                System.out.println("problem in game update  " + e);
                            }
                            System.gc();
                            break;
                        case 405:
                            //Internet Connection Error MSG
                            repaint();
                            try {
                                // The warning stays up for 6 s, then state 406 closes the app.
                                Thread.sleep(6000);
                            } catch (Exception exp) {
                            }
                            gameState = 406;
                            break;
                        case 406:
                            midlet.destroyApp(true);
                            break;
                        default:
                            break;
                    }

                    // Every state that ran this pass gets one repaint request.
                    repaint();

                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        }

    }
    //End of game thread



    /**
     *
     * End Game->Updating High Scores
     */
    private void endGame() {

        // Reached when the player falls below the screen, or when paint's death sequence reaches
        // deathTimer 25.
        if (volumeControl != null) {
            music.close();
        }

        // A score enters the table only if it is at least the fifth best. It takes a slot only
        // when it is strictly greater than that slot's holder. For example, with
        // 500,400,300,200,100 a score of 400 lands third: 500,400,400,300,200.
        if (score >= highScore5) {

            if (score > highScore1) {
                // Shift the old high scores down
                highScore5 = highScore4;
                highScore4 = highScore3;
                highScore3 = highScore2;
                highScore2 = highScore1;
                highScore1 = score;

            } else if (score <= highScore1 && score > highScore2) {
                highScore5 = highScore4;
                highScore4 = highScore3;
                highScore3 = highScore2;
                highScore2 = score;

            } else if (score <= highScore2 && score > highScore3) {
                highScore5 = highScore4;
                highScore4 = highScore3;
                highScore3 = score;

            } else if (score <= highScore3 && score > highScore4) {
                highScore5 = highScore4;
                highScore4 = score;

            } else {
                highScore5 = score;
            }
        }

        try {
            // All five slots are written on every game end. Failures are ignored, so the updated
            // table still holds in memory for the session.
            scoreStore.saveScore(String.valueOf(highScore1), 1);
            scoreStore.saveScore(String.valueOf(highScore2), 2);
            scoreStore.saveScore(String.valueOf(highScore3), 3);
            scoreStore.saveScore(String.valueOf(highScore4), 4);
            scoreStore.saveScore(String.valueOf(highScore5), 5);
        } catch (Exception e) {
        }
        // Hands over to the score table. Keys on that screen return to the menu or start the ad
        // flow.
        gameState = 4;
    }

    /**
     * The player is started only when a VolumeControl is available, so volume always matches the
     * settings bar. Otherwise it is closed at once.
     */
    private void startMusic() {
        try {
            // A fresh player is built on every call. Callers close any earlier one first when
            // volumeControl is set.
            music = Manager.createPlayer(this.getClass().getResourceAsStream("/res/sounds/Background.mp3"), "audio/mpeg");
            music.prefetch();
            // Registering this canvas makes playerUpdate receive END_OF_MEDIA for this player.
            music.addPlayerListener(this);
            volumeControl = (VolumeControl) music.getControl("VolumeControl");
            if (volumeControl != null) {
                // volumeBar frame 0 to 10 maps to level 0 to 60. For example, frame 10 (sound on)
                // gives 60.
                volumeControl.setLevel(6 * volumeBar.getFrame());
                System.out.println("SOUND SETTING IS DONE........................................................");
                // The track plays once. playerUpdate then builds a new player, so the music
                // repeats for as long as play continues.
                music.setLoopCount(1);
                music.start();
            } else {
                music.close();
            }
        } catch (Exception e) {
            System.out.println("PROBLEM IN SOUND" + e.getMessage());
        }
    }


    /**
     * Draws whichever state gameState holds. In state 3 it also runs the death sequence, so the
     * pace of that sequence follows paint calls.
     */
    public final void paint(Graphics g) {


        g.setFont(font);
        g.setColor(255, 255, 255);


        if (gameState == 0) {
            // Fills with the white set just above, as the logo's backdrop.
            g.fillRect(0, 0, screenWidth, screenHeight);
            logoSprite.paint(g);


            if (introPlayed) {


                // Paints the loading bar
                loadingBar.paint(g);
            }
        } else if (gameState == 10) {
            // splashScreen can be null here if its image failed to load in the constructor.
            if (splashScreen != null) {
                splashScreen.paint(g);
            }
        } else {


            // Sound Toggle Screen

            if (gameState == 1) {


                menuBackground.paint(g);




                // Drawn on the sound screen so the selector marks the on row (y 120) or the off
                // row (y 151).
                menuSelector.paint(g);


                menuSelectorShadow.paint(g);


                soundSettings.paint(g);
                onOffSwitch.paint(g);

            } // Main Menu.
            else if (gameState == 2) {


                // menuState 1 draws the selector with ok and back buttons. Its UP and DOWN limits
                // are 97 and 123.
                if (menuState == 1) {


                    menuBackground.paint(g);


                    menuSelectorShadow.paint(g);


                    okButton.paint(g);


                    backButton.paint(g);






                    menuSelector.paint(g);
                } else if (menuState == 2) {

                    menuBackground.paint(g);


                    backButton.paint(g);






                    soundEffect.paint(g);
                    volumeBar.paint(g);
                } else if (menuState == 3) {
                    menuBackground.paint(g);



                    backButton.paint(g);




                    helpText.paint(g);
                } else if (menuState == 4) {
                    menuBackground.paint(g);


                    backButton.paint(g);

                } else if (menuState == 5) {
                    menuBackground.paint(g);


                    backButton.paint(g);

                } else if (menuState == 7) {


                    menuBackground.paint(g);
                    aboutText.paint(g);
                    backButton.paint(g);
                } else {


                    // menuState 0 and any value not listed above draw the main list.
                    menuBackground.paint(g);


                    menuSelectorShadow.paint(g);


                    menuSelector.paint(g);


                    menuText.paint(g);
                    moreGamesButton.paint(g);
                    facebookButton.paint(g);

                    // The resume row is drawn only while paused, matching the y 35 limit that UP
                    // allows only while paused.
                    if (paused) {


                        resumeButton.paint(g);
                    }
                }

            } // Game Screen.
            else if (gameState == 3) {
                try {
                    // The frame is cleared to black before the layers are drawn, so any area the
                    // background leaves uncovered shows black.
                    g.setColor(0, 0, 0);
                    g.fillRect(0, 0, getWidth(), getHeight());
                    if (introActive) {
                        menuBackground.paint(g);
                        missionScreen.paint(g);

                    } else {
                        // Drawn back to front: sky, buildings, moon, clouds, mountains, platforms,
                        // lantern, chotuSprite, then the player on top.
                        nightBackground.paint(g);
                        buildingFront.paint(g);
                        buildingBack.paint(g);
                        moon.paint(g);
                        cloud1.paint(g);
                        cloud2.paint(g);
                        cloud3.paint(g);

                        mountain1.paint(g);
                        mountain2.paint(g);
                        mountain3.paint(g);
                        mountain4.paint(g);
                        mountain5.paint(g);

                        platformOne.paint(g);
                        platformTwo.paint(g);

                        platformThree.paint(g);
                        platformFour.paint(g);
                        lantern.paint(g);
                        chotuSprite.paint(g);
                        ninjaPlayer.paint(g);
                        g.setColor(255, 0, 0);

                        g.setFont(font);

                        // Score in red near the bottom-left corner, at y 300.
                        g.drawString("" + score, 10, 300, 0);
                        // Death sequence, one step per paint: the world speeds drop to 0, frame 6
                        // shows at deathTimer 0, frame 7 at 10, and endGame runs at 25.
                        if (gameOver) {

                            platformSpeed = 0;
                            fastPlatformSpeed = 0;
                            groundSpeed = 0;
                            buildingSpeed = 0;

                            if (deathTimer == 0) {
                                ninjaPlayer.setFrame(6);

                            }
                            dead = 1;

                            if (deathTimer == 10) {
                                ninjaPlayer.setFrame(7);

                            }
                            if (deathTimer == 25) {
                                endGame();
                            }

                            deathTimer++;
                        }

                        // Marks the bottom-right corner, where the right soft key pauses the game.
                        pauseIcon.paint(g);
                    }
                } catch (Exception ex) {
                    System.out.println("PROBLEM IN PAINTTTTTTTTTTTTTTTTTTTTTTTTTTTTTTTTTTT " + ex.getMessage());
                }
            } else if (gameState == 4) {
                try {


                    menuBackground.paint(g);


                    g.setColor(255, 0, 0);
                    g.setFont(font);
                    // The last game's score, then the five stored high scores, 25 px apart.
                    g.drawString("YOUR SCORE : " + score, 85, 65, 0);

                    g.setColor(255, 255, 0);

                    g.drawString("HIGH SCORES", 85, 90, 0);

                    g.drawString("1.   : " + highScore1, 100, 115, 0);
                    g.drawString("2.   : " + highScore2, 100, 140, 0);
                    g.drawString("3.   : " + highScore3, 100, 165, 0);
                    g.drawString("4.   : " + highScore4, 100, 190, 0);
                    g.drawString("5.   : " + highScore5, 100, 215, 0);
                } catch (Exception e) {

                    System.out.println("PROBLEM IN STATE 4 PAINT" + e.getMessage());
                }

                // Drawn outside the try, so the buttons still appear if the text drawing throws.
                okButton.paint(g);
                quitButton.paint(g);
            } else if (gameState == 5) {

                menuBackground.paint(g);


                g.setColor(255, 0, 0);
                g.setFont(font);





                // The anchor is TOP | RIGHT, so the score ends at x 120.
                g.drawString("" + score, 120, 150, Graphics.TOP | Graphics.RIGHT);

                okButton.paint(g);
                quitButton.paint(g);
            } else if (gameState == 6) {//Display modes unsupported

                g.setColor(0, 0, 0);
                g.fillRect(0, 0, 800, 352);
                g.setColor(255, 255, 255);
                // Drawn at x 200 on a 240-wide layout.
                g.drawString("This screen mode is not supported by the Game.", 200, 176, 0);
            } else if (gameState == 405) {
                if (warningPopup != null) {
                    // The menu background is drawn only when a warning image exists.
                    menuBackground.paint(g);
                }
                warningPopup.paint(g);
            }
        }
    }

    /**
     * EVENT HANDLING
     */
    protected final void keyPressed(int keyCode) {
        // Key codes -6 and -7 are handled below as the soft keys. Every other key is dispatched by
        // game action.
        int gameAction = getGameAction(keyCode);

        //Left Soft Key
        if (keyCode == -6) {


            if (gameState == 1) {


                // The sound choice comes from the selector row: on (y 120) sets the volume to 10
                // and off (y 151) sets it to 0. Any other row leaves the volume unchanged.
                if (menuSelector.getY() == 120) {


                    volumeBar.setFrame(10);
                } else if (menuSelector.getY() == 151) {


                    volumeBar.setFrame(0);
                }


                // The selector's x uses the shadow's width. Both sprites use the same image, so
                // the widths match.
                menuSelector.setPosition((getWidth() - menuSelectorShadow.getWidth()) / 2, 66);


                menuSelectorShadow.setPosition((getWidth() - menuSelectorShadow.getWidth()) / 2, 87);


                // Moves ok and quit to the bottom corners, where the score screens show them.
                okButton.setPosition(0, getHeight() - okButton.getHeight());


                quitButton.setPosition(getWidth() - quitButton.getWidth(), getHeight() - quitButton.getHeight());
                gameState = 2;
                menuState = 0;
            } else if (gameState == 2 && menuState == 0) {
                System.out.println("moregames pressed");
                try {
                    midlet.platformRequest("http://store.ovi.com/publisher/ExampleStudio");
                } catch (ConnectionNotFoundException e) {
                    System.out.println("Facebook ConnectionNotFoundException" + e);


                    try {
                        warningPopup = new Sprite(Image.createImage("/res/warning.png"));
                        warningPopup.setPosition((getWidth() - warningPopup.getWidth()) / 2, (getHeight() - warningPopup.getHeight()) / 2);



                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                    gameState = 405;
                }

            } else if ((keyCode == -6) && (gameState == 4 || gameState == 5)) {

                restartRequested = true;
                paused = false;





                menuSelector.setPosition(menuSelector.getX(), 66);


                menuSelectorShadow.setPosition(menuSelectorShadow.getX(), 87);
                gameState = 2;

            }
        } /**Right Soft Key
         */
        else if (keyCode == -7 && menuState == 0 && gameState == 2) {


            // On the main list the right soft key opens a web page. A ConnectionNotFoundException
            // leads to the same 6 s warning and exit as the left key.
            System.out.println("facebook pressed");


            // Opens the web page directly
            try {
                midlet.platformRequest("http://www.facebook.com/plugins/like.php?href=www.facebook.com%2Fexamplestudio&amp;send=false&amp;layout=standard&amp;width=450&amp;show_faces=false&amp;action=like&amp;colorscheme=light&amp;font&amp;height=35");
            } catch (ConnectionNotFoundException e) {
                System.out.println("Facebook ConnectionNotFoundException" + e);


                try {
                    warningPopup = new Sprite(Image.createImage("/res/warning.png"));
                    warningPopup.setPosition((getWidth() - warningPopup.getWidth()) / 2, (getHeight() - warningPopup.getHeight()) / 2);



                } catch (Exception ex) {
                    ex.printStackTrace();
                }
                gameState = 405;
            }

        }


        else if (keyCode == -7 && menuState == 4) {


            // The back key on help page 4 returns to the help list.
            menuState = 3;


            menuSelectorShadow.setPosition(menuSelectorShadow.getX(), 123);
        } else if (keyCode == -7 && menuState == 5) {


            menuState = 3;


            menuSelectorShadow.setPosition(menuSelectorShadow.getX(), 159);
        } else if (keyCode == -7 && menuState == 7) {

            // The back key on the about page returns to the main list. The selector is still on
            // the about row (y 159), and the shadow moves to 195 to match it.
            menuState = 0;


            menuSelectorShadow.setPosition(menuSelectorShadow.getX(), 195);
        } else if (keyCode == -7 && (menuState == 3) && gameState == 2) {


            // The back key on the help list returns to the main list with the selector on the help
            // row (y 128).
            menuState = 0;





            menuSelector.setPosition(menuSelector.getX(), 128);


            menuSelectorShadow.setPosition(menuSelectorShadow.getX(), 159);
        } else if (keyCode == -7 && (menuState == 1) && gameState == 2) {



            menuState = 0;


            menuSelector.setPosition(menuSelector.getX(), 66);


            menuSelectorShadow.setPosition(menuSelectorShadow.getX(), 87);
        } else if (keyCode == -7 && menuState == 2 && gameState == 2) {


            // The back key on the settings page returns to the main list with the selector on the
            // settings row (y 97).
            menuState = 0;


            menuSelector.setPosition(menuSelector.getX(), 97);


            menuSelectorShadow.setPosition(menuSelectorShadow.getX(), 123);
        } // Score screens: shows the ad at the end
        else if (keyCode == -7 && ((gameState == 4) || (gameState == 5))) {
            // Builds a fresh table on each press and passes it, with the midlet, to VservManager
            // before calling showAtEnd. gameState stays on the score screen.
            configHashTable = new Hashtable();
            configHashTable.put("appId_end", "YOUR_APP_ID");
            configHashTable.put("showAt", "both");
            configHashTable.put("categoryId", "18");
            configHashTable.put("viewMandatory_end", "true");
            VservManager vservManager = new VservManager(midlet, configHashTable);
            vservManager.showAtEnd();
        } else if (keyCode == -7 && gameState == 3 && !introActive) {
            // Pauses a running game: hideNotify opens the paused menu and sets flag 2, and
            // showNotify at once sets flag 3, so run keeps stepping the menu.
            hideNotify();
            showNotify();

        } else if (gameAction == UP) {
            //Moves the menu selection up.
            if (gameState == 1) {


                // The sound screen has two rows, 120 and 151, so UP works only from 151.
                if (menuSelector.getY() > 120) {


                    menuSelector.move(0, -31);


                    menuSelectorShadow.move(0, -36);
                }
            } else if (gameState == 2 && menuState != 2 && menuState != 4 && menuState != 5 && menuState != 7) {


                // The main list's top row is resume (y 35) while paused, otherwise new game (y
                // 66). For example, with no pause UP from 97 goes to 66 and stops there.
                if (menuState == 0) {
                    if (paused) {
                        if (menuSelector.getY() > 35) {

                            menuSelector.move(0, -31);
                            menuSelectorShadow.move(0, -36);
                        }
                    } else {
                        if (menuSelector.getY() > 66) {

                            menuSelector.move(0, -31);


                            menuSelectorShadow.move(0, -36);
                        }
                    }

                } else if (menuState == 1) {

                    if (menuSelector.getY() > 97) {


                        menuSelector.move(0, -31);



                        menuSelectorShadow.move(0, -36);
                    }
                } else if (menuState == 3) {


                    // The help list's rows are 85 and 116.
                    if (menuSelector.getY() > 85) {


                        menuSelector.move(0, -31);


                        menuSelectorShadow.move(0, -36);
                    }

                }
            } else if (gameState == 3) {
                // During play only FIRE and the right soft key act, so the arrow keys are ignored.
                return;
            }

        } else if (gameAction == DOWN) {
            //Moves the menu selection down.

            if (gameState == 1) {


                if (menuSelector.getY() < 151) {


                    menuSelector.move(0, 31);


                    menuSelectorShadow.move(0, 36);
                }
            } else if (gameState == 2 && menuSelector.getY() < 190 && menuState == 0) {


                menuSelector.move(0, 31);


                menuSelectorShadow.move(0, 36);
            } else if (gameState == 2 && menuSelector.getY() < 116 && menuState == 3) {


                menuSelector.move(0, 31);


                menuSelectorShadow.move(0, 36);
            } else if (gameState == 2 && menuSelector.getY() < 123 && menuState == 1) {


                menuSelector.move(0, 31);


                menuSelectorShadow.move(0, 36);
            } else if (gameState == 3) {
                return;
            }
        } else if (gameAction == LEFT) {

            // Decreases Sound level.
            if (gameState == 2 && (menuState == 2)) {


                // The volume frame stays within 0 to 10. The new level takes effect the next time
                // startMusic or playerUpdate builds a player.
                if (volumeBar.getFrame() != 0) {

                    volumeBar.prevFrame();
                }
            }
            if (gameState == 3) {
                return;
            }
        } else if (gameAction == RIGHT) {
            // Increases Sound level.
            if (gameState == 2 && (menuState == 2)) {


                if (volumeBar.getFrame() != 10) {


                    volumeBar.nextFrame();
                }
            }
            if (gameState == 3) {
                return;
            }
        } /**
         * Moves to next Screen/State On Pressing OK Button
         */
        else if (gameAction == FIRE) {



            if (gameState == 1) {


                // FIRE on the sound screen does the same as the left soft key: it sets the volume
                // from the row and opens the main list.
                if (menuSelector.getY() == 120) {


                    volumeBar.setFrame(10);
                } else if (menuSelector.getY() == 151) {


                    volumeBar.setFrame(0);
                }


                menuSelector.setPosition((getWidth() - menuSelector.getWidth()) / 2, 66);


                menuSelectorShadow.setPosition((getWidth() - menuSelectorShadow.getWidth()) / 2, 87);


                okButton.setPosition(0, getHeight() - okButton.getHeight());



                quitButton.setPosition(getWidth() - quitButton.getWidth(), getHeight() - quitButton.getHeight());
                gameState = 2;
                menuState = 0;
            } else if (gameState == 2) {


                if (menuState == 0) {
                    // Resumes the paused game




                    if (menuSelector.getY() == 35) {

                        // Resume: menu-only images are freed and a new music player starts. The
                        // level state is kept as it was at the pause.
                        unloadMenu();
                        midlet.resumeRequest();
                        startMusic();
                        gameState = 3;
                        System.gc();
                        paused = false;





                        menuSelector.setPosition(menuSelector.getX(), 66);


                        menuSelectorShadow.setPosition(menuSelectorShadow.getX(), 87);
                    } else if (menuSelector.getY() == 66) {

                        /*
                         * Reset of Level #1 at game startup
                         */
                        if (paused) {
                            paused = false;
                            restartRequested = true;

                        }


                        //level 1 LOADING
                        try {
                            unloadMenu();
                            System.gc();
                            System.out.println("LEVEL 1 loading....");

                            // On a session's first game the positions from loadAssets are used as
                            // they are. Every later game resets every moving sprite and counter
                            // here.
                            if (restartRequested || paused) {
                                gameThread = null;
                                try {
                                    gameOver = false;
                                    nightBackground.setPosition(0, 0);
                                    buildingFront.setPosition(495, 125);
                                    buildingBack.setPosition(-50, 125);
                                    mountain1.setPosition(0, 121);

                                    moon.setPosition(140, 10);
                                    cloud1.setPosition(40, 30);
                                    cloud2.setPosition(350, 10);
                                    cloud3.setPosition(650, 50);

                                    // The player at (20, 185) has its collision band at 225 to
                                    // 264, which crosses platformOne's 240 to 242 strip, so the
                                    // restarted game begins standing. The other platforms wait
                                    // 15,000 px apart.
                                    platformOne.setPosition(60, 240);
                                    ninjaPlayer.setPosition(20, 185);
                                    buildingSpeed = 2;

                                    mountain2.setPosition(getWidth(), 121);
                                    mountain3.setPosition(2 * getWidth(), 121);
                                    mountain4.setPosition(3 * getWidth(), 121);
                                    mountain5.setPosition(4 * getWidth(), 121);
                                    platformTwo.setPosition(platformOne.getX() + platformOne.getWidth() + 15000, 170);
                                    platformThree.setPosition(platformTwo.getX() + platformTwo.getWidth() + 15000, 260);
                                    platformFour.setPosition(platformThree.getX() + platformThree.getWidth() + 15000, 170);
                                    // platformOne is the only platform set Free here, so it
                                    // triggers the first spawn.
                                    platformOneFree = 1;
                                    score = 0;

                                    platformOneReady = 1;
                                    platformTwoReady = 1;
                                    platformThreeReady = 1;
                                    platformFourReady = 1;
                                    // The lantern starts at x 100,000,000, well out of view, with
                                    // lanternReady 1 so the first spawn may place it.
                                    lantern.setPosition(100000000, 160);
                                    lanternReady = 1;
                                    scrollOffsetX1 = 0;
                                    scrollOffsetX2 = 0;
                                    // These speeds last one tick: while alive, the score tier at
                                    // score 0 sets 10 and 15.
                                    platformSpeed = 20;
                                    fastPlatformSpeed = 30;
                                    chotuSprite.setPosition(1000, 200);
                                    isJumping = false;
                                    ninjaPlayer.setFrame(0);
                                    dead = 0;
                                    chotuSprite.setVisible(false);
                                    deathTimer = 0;
                                    jumpState = 0;

                                    groundSpeed = 5;
                                    frameCounter = 0;
                                    score = 0;

                                    // Closes any earlier player before startMusic creates the next
                                    // one.
                                    if (volumeControl != null) {
                                        music.close();
                                    }
                                } catch (Exception e) {
                                    System.out.println("PROBLEMMM IN GAME RESTARTTTTTTTTTTTTTTTTTTTT" + e.getMessage());
                                    e.printStackTrace();
                                }
                            }
                            startMusic();
                            levelNumber = 1;

                            menuState = 0;
                            gameState = 3;
                            System.gc();
                            System.out.println("LEVEL 1 LOADED");
                        } catch (Exception ex) {
                            System.out.println("PROBLEM IN LEVEL1 LOADING");
                            ex.printStackTrace();
                        }
                    } else if (menuSelector.getY() == 97) {

                        menuState = 2;

                        // Created only when missing. A new volumeBar starts at frame 0.
                        if (soundEffect == null) {
                            try {

                                settingsIcon = new Sprite(Image.createImage("/res/menu/settings.png"));
                                soundEffect = new Sprite(Image.createImage("/res/menu/sound-effect.png"));
                                volumeBar = new Sprite(Image.createImage("/res/volumebar.png"), 100, 20);







                                settingsIcon.setPosition((getWidth() - settingsIcon.getWidth()) / 2 + 10, 75);
                                soundEffect.setPosition((getWidth() - soundEffect.getWidth()) / 2 + 10, 130);
                                // With the 100 px frame width, the bar's x is 55 + (170 - 100) / 2
                                // = 90.
                                volumeBar.setPosition(55 + (170 - volumeBar.getWidth()) / 2, 180);

                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                        }
                    } else if (menuSelector.getY() == 128) {


                        // Opens the help list on its first row. The selector goes to 85 and the
                        // shadow to 120.
                        menuSelector.setPosition(menuSelector.getX(), 85);


                        menuSelectorShadow.setPosition(menuSelectorShadow.getX(), 120);
                        menuState = 3;
                        if (helpText == null) {
                            try {


                                helpText = new Sprite(Image.createImage("/res/menu/help_text.png"));
                                helpText.setPosition(10, 80);
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                        }
                    } else if (menuSelector.getY() == 159) {



                        // The about image is loaded here on demand because unloadMenu drops it
                        // when a game starts.
                        if (aboutText == null) {
                            try {


                                aboutText = new Sprite(Image.createImage("/res/menu/about_text.png"));
                                aboutText.setPosition((getWidth() - aboutText.getWidth()) / 2, (getHeight() - aboutText.getHeight()) / 2);
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                        }
                        menuState = 7;
                    } else if (menuSelector.getY() == 190) {


                        // The exit row (y 190) ends the app through the midlet.
                        midlet.destroyApp(true);
                    }
                } else if (menuState == 3) {


                    // The two help rows open pages 4 (y 85) and 5 (y 116).
                    if (menuSelector.getY() == 85) {


                        menuState = 4;
                    } else if (menuSelector.getY() == 116) {


                        menuState = 5;
                    }
                }
            } else if (gameState == 3) {
                /**
                 * Exits the MISSION SCREEN when user press FIRE Button
                 */
                if (missionScreen.isVisible()) {
                    missionScreen.setVisible(false);
                    introActive = false;
                }
                /**
                 * Makes the Player Jumps
                 */
                if (!isJumping && (ninjaPlayer.collidesWith(platformOne, false) || ninjaPlayer.collidesWith(platformTwo, false) || ninjaPlayer.collidesWith(platformThree, false) || ninjaPlayer.collidesWith(platformFour, false)) && !introActive) {
                    // Jumping needs contact with a platform top and no jump already in progress.
                    // Frame 8 starts the rising phase that run animates.
                    isJumping = true;
                    ninjaPlayer.setFrame(8);
                    System.out.println("Jump Initiated." + ninjaPlayer.getFrame());
                    // A jump is refused when the player is below y 200.
                    if (ninjaPlayer.getY() > 200) {
                        isJumping = false;
                    }
                }
            } else if (gameState == 4 || gameState == 5) {


                // FIRE on a score screen does the same as the left soft key: it returns to the
                // main list and sets the restart flag.
                restartRequested = true;
                paused = false;

                menuSelector.setPosition(menuSelector.getX(), 66);


                menuSelectorShadow.setPosition(menuSelectorShadow.getX(), 87);
                gameState = 2;
            }
        }
    }

    protected final void keyReleased(int keyCode) {
    }

    /**
     * Drops images used only by the menus. Help, about and the warning are reloaded on demand. The
     * sound screen's images are not needed again, since gameState is set to 1 only at the end of
     * loading.
     */
    private void unloadMenu() {
        if (soundSettings != null) {
            soundSettings = null;
        }
        if (onOffSwitch != null) {
            onOffSwitch = null;
        }
        if (helpText != null) {
            helpText = null;

        }
        if (aboutText != null) {
            aboutText = null;

        }



        if (warningPopup != null) {
            warningPopup = null;
        }
        System.gc();
        System.out.println("MENU UN-LOADING DONE");
    }


    // Loads the assets step by step, one stage per call
    private void loadAssets() throws IOException {

        // Each call runs one stage and moves loadStage to the next case label: 0, 5, 10, 20, 82,
        // 92, 95, 96, 97, 98, 99, then default at 100. Stage 10 and the default stage position
        // sprites created in earlier stages, so the stages must run in this order.
        switch (loadStage) {
            case 0:
                // Stage 0 creates the main-list images and the settings images.
                menuBackground = new Sprite(Image.createImage("/res/menubackground.jpg"));
                menuText = new Sprite(Image.createImage("/res/menu/menu-text.png"));
                resumeButton = new Sprite(Image.createImage("/res/menu/resume.png"));
                settingsIcon = new Sprite(Image.createImage("/res/menu/settings.png"));
                soundEffect = new Sprite(Image.createImage("/res/menu/sound-effect.png"));
                System.out.println("case 0 loaded.....");
                System.gc();
                loadStage += 5;
                break;
            case 5:
                //Menus
                onOffSwitch = new Sprite(Image.createImage("/res/menu/on-off.png"));
                // Both selector sprites use the same image, which is why the key handler can use
                // either one's width.
                menuSelector = new Sprite(Image.createImage("/res/menu/scroll.png"));
                menuSelectorShadow = new Sprite(Image.createImage("/res/menu/scroll.png"));
                okButton = new Sprite(Image.createImage("/res/ok.png"));
                backButton = new Sprite(Image.createImage("/res/back.png"));
                quitButton = new Sprite(Image.createImage("/res/quit.png"));
                System.out.println("case 5 loaded.....");
                System.gc();
                loadStage += 5;
                break;
            case 10:

                soundSettings = new Sprite(Image.createImage("/res/menu/sound-settings.png"));
                soundSettings.setPosition((screenWidth - soundSettings.getWidth()) / 2, 80);
                // On the sound screen ok is centred at mid-height, with quit 31 px below it.
                okButton.setPosition((getWidth() - okButton.getWidth()) / 2, screenHeight / 2);
                onOffSwitch.setPosition((getWidth() - onOffSwitch.getWidth()) / 2, 145);
                quitButton.setPosition((getWidth() - quitButton.getWidth()) / 2, screenHeight / 2 + 31);
                // The selector starts on the sound-on row (y 120).
                menuSelector.setPosition((getWidth() - menuSelector.getWidth()) / 2, 120);
                menuSelectorShadow.setPosition((getWidth() - menuSelectorShadow.getWidth()) / 2, 138);
                System.gc();
                loadStage += 10;
                break;
            case 20:

                volumeBar = new Sprite(Image.createImage("/res/volumebar.png"), 100, 20);
                pauseIcon = new Sprite(Image.createImage("/res/pause.png"));
                pauseIcon.setPosition(getWidth() - pauseIcon.getWidth(), getHeight() - pauseIcon.getHeight());
                /**
                 * Loading the High Scores
                 */
                try {


                    // Each value is parsed in turn. A failure keeps the values already parsed and
                    // leaves the rest at 0.
                    highScore1 = Integer.parseInt(scoreStore.score1);
                    highScore2 = Integer.parseInt(scoreStore.score2);
                    highScore3 = Integer.parseInt(scoreStore.score3);
                    highScore4 = Integer.parseInt(scoreStore.score4);
                    highScore5 = Integer.parseInt(scoreStore.score5);



                } catch (Exception e) {
                    System.out.println("Hi i am error");
                    e.printStackTrace();
                }
                System.gc();
                // 20 + 62 moves loading straight to stage 82.
                loadStage += 62;

                break;
            case 82:
                /**
                 * Level 1ASSESTS Graphics Here
                 */
                nightBackground = new Sprite(Image.createImage("/res/night/background.jpg"));
                buildingFront = new Sprite(Image.createImage("/res/night/building1.png"));
                buildingBack = new Sprite(Image.createImage("/res/night/building2.png"));
                // The building collision rectangles reach 50 px past every side, giving run's
                // building overlap test a margin.
                buildingFront.defineCollisionRectangle(-50, -50, buildingFront.getWidth() + 100, buildingFront.getHeight() + 100);
                buildingBack.defineCollisionRectangle(-50, -50, buildingBack.getWidth() + 100, buildingBack.getHeight() + 100);
                nightBackground.setPosition(0, 0);
                mountain1 = new Sprite(Image.createImage("/res/night/mnt-1.png"));
                moon = new Sprite(Image.createImage("/res/night/moon.png"));
                cloud1 = new Sprite(Image.createImage("/res/night/cloud1.png"));
                cloud2 = new Sprite(Image.createImage("/res/night/cloud2.png"));
                // cloud3 reuses cloud2's image.
                cloud3 = new Sprite(Image.createImage("/res/night/cloud2.png"));
                nightBackground.setPosition(0, 0);
                buildingFront.setPosition(200, 125);
                buildingBack.setPosition(-50, 125);
                mountain1.setPosition(0, 121);
                moon.setPosition(100, 10);
                cloud1.setPosition(40, 30);
                cloud2.setPosition(150, 10);
                cloud3.setPosition(250, 50);
                System.gc();
                loadStage += 10;
                break;
            case 92:

                facebookButton = new Sprite(Image.createImage("/res/facebook.png"));
                facebookButton.setPosition(getWidth() - facebookButton.getWidth(), getHeight() - facebookButton.getHeight());
                moreGamesButton = new Sprite(Image.createImage("/res/moregames.png"));
                moreGamesButton.setPosition(0, 260);
                System.out.println("case 92 loaded.....");
                System.gc();
                // Mission image shown before the first game. 92 + 3 moves loading to stage 95.
                missionScreen = new Sprite(Image.createImage("/res/menu/mission1.png"));
                loadStage += 3;
                break;


            case 95:
                // Frames are 50x79. The collision band covers only y 40 to 78, so only the lower
                // half touches platforms, lanterns and chotuSprite.
                ninjaPlayer = new Sprite(Image.createImage("/res/ninja.png"), 50, 79);
                ninjaPlayer.setPosition(20, 180);
                ninjaPlayer.defineCollisionRectangle(0, 40, 50, 39);
                platformOne = new Sprite(Image.createImage("/res/night/platform06.png"));
                platformTwo = new Sprite(Image.createImage("/res/night/platform05.png"));
                platformThree = new Sprite(Image.createImage("/res/night/platform03.png"));
                platformFour = new Sprite(Image.createImage("/res/night/platform05.png"));

                // platformThree at x 0 is the first ground, and its Free flag starts at 1, so it
                // triggers the first spawn.
                platformThree.setPosition(0, 260);


                // Platforms collide only through thin strips along their top edges: 2 px high for
                // One and Three, 10 px for Two and Four. Three's strip is 560 px wide and the
                // others' 308 px.
                platformOne.defineCollisionRectangle(10, 0, 308, 2);
                platformFour.defineCollisionRectangle(0, 0, 308, 10);
                platformThree.defineCollisionRectangle(10, 0, 560, 2);
                platformTwo.defineCollisionRectangle(0, 0, 308, 10);
                // The other three start 15,000 px apart past platformThree, far out of view, until
                // a spawn places them.
                platformTwo.setPosition(platformThree.getX() + platformThree.getWidth() + 15000, 170);
                platformOne.setPosition(platformTwo.getX() + platformTwo.getWidth() + 15000, 240);
                platformFour.setPosition(platformOne.getX() + platformOne.getWidth() + 15000, 170);
                lantern = new Sprite(Image.createImage("/res/night/lantern.png"));
                lantern.defineCollisionRectangle(0, 5, 30, 20);
                // The lantern stays hidden until a spawn places it and shows it.
                lantern.setPosition(100, 100);
                lantern.setVisible(false);
                System.out.println("case 95 loaded.....");
                System.gc();
                loadStage += 1;
                break;

            case 96:

                mountain2 = new Sprite(Image.createImage("/res/night/mnt-2.png"));
                mountain3 = new Sprite(Image.createImage("/res/night/mnt-3.png"));
                mountain4 = new Sprite(Image.createImage("/res/night/mnt-4.png"));
                mountain5 = new Sprite(Image.createImage("/res/night/mnt-5.png"));
                // The mountains start at 1, 2, 3 and 4 screen widths, after mountain1 at 0,
                // forming the chain that run wraps.
                mountain2.setPosition(getWidth(), 121);
                mountain3.setPosition(2 * getWidth(), 121);
                mountain4.setPosition(3 * getWidth(), 121);
                mountain5.setPosition(4 * getWidth(), 121);
                System.out.println("case 96 loaded.....");
                System.gc();
                loadStage++;
                break;

            case 97:
                // Starts hidden at x 700. Its collision rectangle covers y 10 to 29 of the image.
                chotuSprite = new Sprite(Image.createImage("/res/night/chotu.png"));
                chotuSprite.setPosition(700, 200);
                chotuSprite.defineCollisionRectangle(0, 10, 22, 20);
                chotuSprite.setVisible(false);
                System.out.println("case 97 loaded.....");
                System.gc();
                loadStage++;
                break;


            case 98:

                // Stages 98 and 99 only advance the counter.
                System.out.println("case 98 loaded.....");
                System.gc();
                loadStage++;
                break;
            case 99:



                System.out.println("case 99 loaded.....");
                System.gc();
                loadStage++;
                break;

            default:

                // Runs at loadStage 100, once all sprites exist. It positions the menu pieces and
                // opens the sound screen; run does not call loadAssets after that.
                backButton.setPosition(getWidth() - backButton.getWidth(), getHeight() - backButton.getHeight());


                settingsIcon.setPosition((getWidth() - settingsIcon.getWidth()) / 2 + 10, 75);





                soundEffect.setPosition((getWidth() - soundEffect.getWidth()) / 2 + 10, 130);
                // With the 100 px frame width, the bar's x is 55 + (168 - 100) / 2 = 89.
                volumeBar.setPosition(55 + (168 - volumeBar.getWidth()) / 2, 180);



                resumeButton.setPosition((getWidth() - resumeButton.getWidth()) / 2, 60);
                menuText.setPosition((getWidth() - menuText.getWidth()) / 2, 95);
                gameState = 1;
                System.out.println("all cases loaded.....");
                repaint();
                break;
        }


    }

    /**
     * Drops splash images in line with the state: the logo and bar once loading starts (10), and
     * the splash picture in the menu (2). States 1 and 3 only run a gc.
     */
    private void releaseSplash() {
        System.gc();
        if (gameState == 1) {
        } else if (gameState == 2) {
            splashScreen = null;
        } else if (gameState == 3) {
        } else if (gameState == 10) {
            logoSprite = null;
            loadingBar = null;
            System.gc();
        }
    }

    /**
     * Called by the player's listener thread. At END_OF_MEDIA it replaces the finished player with
     * a new one for the same track, using the volume bar's current level. This is what repeats the
     * music.
     */
    public final void playerUpdate(Player player, String event, Object eventData) {
        if (event.equals(PlayerListener.END_OF_MEDIA)) {
            try {
                music.close();
                InputStream stream = this.getClass().getResourceAsStream("/res/sounds/Background.mp3");
                music = Manager.createPlayer(stream, "audio/mpeg");
                music.prefetch();
                music.addPlayerListener(this);
                // volumeControl is replaced together with the player, so later checks see the
                // control of the current player.
                volumeControl = (VolumeControl) music.getControl("VolumeControl");

                music.setLoopCount(1);
                // The level uses the same 6 × frame mapping as startMusic, for example 6 × 5 = 30
                // at frame 5.
                volumeControl.setLevel(volumeBar.getFrame() * 6);
                music.start();
            } catch (Exception e) {
                System.out.println("Problem in playerUpdate" + e.getMessage());
            }

        }
    }
}

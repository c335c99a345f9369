/*
 * Runs a MIDlet that shows an ad through VservManager before and after the game. The first
 * startApp call sets a static flag and requests the start ad, and later calls build a GameScreen
 * only after constructorMainApp has set mainAppFlag to 1. destroyApp stops any game screen and
 * requests the end ad.
 */
import java.util.Hashtable;

import javax.microedition.midlet.MIDlet;

public class NR extends MIDlet {
    private static GameScreen controller;
    /**
     * Volatile, so the value 1 written by constructorMainApp is seen by a thread that later runs
     * startMainApp.
     */
    volatile int mainAppFlag;
    static Hashtable configHashTable;
    static boolean isStartInstanceRunning;

    public void startMainApp() {
       // Any value other than 1 leaves controller unset, so destroyApp skips stop.
       if (mainAppFlag == 1){
        controller = new GameScreen(this);
         }
    }

    public void pauseApp() {
        release();
    }

    public void destroyApp(boolean unconditional) {
        // Null while the start ad still shows: the game screen is not built yet.
        if (controller != null) {
            controller.stop();
        }
        // A new table, so no start keys go into the end request.
        configHashTable = new Hashtable();
        configHashTable.put("appId_end", "5285");
        configHashTable.put("showAt","both");
        configHashTable.put("categoryId", "18");
        configHashTable.put("viewMandatory_end", "true");
        VservManager vservManager = new VservManager(this, configHashTable);
        vservManager.showAtEnd();
    }

    final synchronized void release() {

    }

    public void constructorMainApp(){
              mainAppFlag =1;
            }

    protected void startApp(){
         // The start ad has already been shown on an earlier call; launch the main app
         if(isStartInstanceRunning) {
                    startMainApp();
                    return;
                }
                // Set before the ad request, so any later startApp goes straight to startMainApp.
                isStartInstanceRunning = true;
                configHashTable = new Hashtable();
                configHashTable.put("showAt","both");
                configHashTable.put("appId_start", "5285");
                configHashTable.put("categoryId", "18");
                configHashTable.put("viewMandatory_start", "false");
                VservManager vservManager = new VservManager(this, configHashTable);
                vservManager.showAtStart();
            }
}

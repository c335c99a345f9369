import java.util.Hashtable;

import javax.microedition.midlet.MIDlet;

/**
 * Stand-in for the ad SDK's manager. It shows no ad: it only hands control back to the game as
 * the SDK does once its start or end ad is over.
 */
public class VservManager {

    private final MIDlet midlet;

    public VservManager(MIDlet midlet, Hashtable config) {
        this.midlet = midlet;
    }

    /**
     * After the start ad the SDK builds and starts the main app.
     */
    public void showAtStart() {
        NR app = (NR) midlet;
        app.constructorMainApp();
        app.startMainApp();
    }

    /**
     * After the end ad the SDK ends the app.
     */
    public void showAtEnd() {
        midlet.notifyDestroyed();
    }
}

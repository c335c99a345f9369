import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.HashSet;
import java.util.Set;

import org.junit.Test;

public class StartTest {

    /** The host starts NR, the start-ad stand-in hands over, splash and loading end on the sound settings. */
    @Test
    public void startGoesThroughSplashAndLoadingToSoundSettings() {
        Game.start();
        Set<Integer> seen = new HashSet<>();
        Set<Integer> stages = new HashSet<>();
        Game.waitFor("the sound-settings screen", () -> {
            seen.add(Game.state());
            stages.add((Integer) Game.get("loadStage"));
            return Game.state() == 1;
        });
        assertTrue("splash and loading shown: " + seen, seen.contains(0) && seen.contains(10));
        assertTrue("every load stage ran: " + stages, stages.contains(82) && stages.contains(100));
        assertEquals(120, Game.selectorY());
    }
}

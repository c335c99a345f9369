import javax.microedition.rms.RecordStore;
import javax.microedition.rms.RecordStoreException;

/**
 * Keeps the five high scores in the record store, one record per slot (record id = slot 1..5),
 * so the table survives a restart of the game.
 */
public class ScoreStore {

    private static final String STORE_NAME = "highscores";
    String score1,  score2,  score3,  score4,  score5;

    /**
     * Reads the five slots into score1..score5. A new store starts with every slot at "0".
     */
    public void load() throws RecordStoreException {
        RecordStore store = open();
        try {
            score1 = new String(store.getRecord(1));
            score2 = new String(store.getRecord(2));
            score3 = new String(store.getRecord(3));
            score4 = new String(store.getRecord(4));
            score5 = new String(store.getRecord(5));
        } finally {
            store.closeRecordStore();
        }
    }

    /**
     * Writes value into the given slot (1..5).
     */
    public void saveScore(String value, int slot) throws RecordStoreException {
        RecordStore store = open();
        try {
            byte[] data = value.getBytes();
            store.setRecord(slot, data, 0, data.length);
        } finally {
            store.closeRecordStore();
        }
    }

    private RecordStore open() throws RecordStoreException {
        RecordStore store = RecordStore.openRecordStore(STORE_NAME, true);
        while (store.getNextRecordID() <= 5) {
            store.addRecord("0".getBytes(), 0, 1);
        }
        return store;
    }
}

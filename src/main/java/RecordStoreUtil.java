import javax.microedition.rms.RecordStore;

/**
 * The phone's record stores, each record held as text.
 */
public class RecordStoreUtil {

    /** Opens the store, creating it. */
    public static RecordStore open(String name) throws Exception {
        // Each open needs its own close: the store stays open until every open is closed.
        return RecordStore.openRecordStore(name, true);
    }

    /** The id the next record gets: 1 for an empty store. */
    public static int nextId(RecordStore rs) throws Exception {
        return rs.getNextRecordID();
    }

    /** Adds a record and returns its id. */
    public static int add(RecordStore rs, String text) throws Exception {
        byte[] data = text.getBytes("UTF-8");
        // Ids start at 1 and are not reused within a store, so the first two records added are 1
        // and 2.
        return rs.addRecord(data, 0, data.length);
    }

    /** Replaces record id. */
    public static void set(RecordStore rs, String text, int id) throws Exception {
        byte[] data = text.getBytes("UTF-8");
        // Record id must exist, or setRecord throws InvalidRecordIDException.
        rs.setRecord(id, data, 0, data.length);
    }

    public static String get(RecordStore rs, int id) throws Exception {
        return new String(rs.getRecord(id), "UTF-8");
    }

    public static void close(RecordStore rs) throws Exception {
        rs.closeRecordStore();
    }
}

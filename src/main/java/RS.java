import javax.microedition.rms.RecordStore;

/**
 * The phone's record stores, each record held as text.
 */
public class RS {

    /** Opens the store, creating it. */
    public static RecordStore j(String name) throws Exception {
        return RecordStore.openRecordStore(name, true);
    }

    /** The id the next record gets: 1 for an empty store. */
    public static int Lja(RecordStore rs) throws Exception {
        return rs.getNextRecordID();
    }

    /** Adds a record and returns its id. */
    public static int L(RecordStore rs, String text) throws Exception {
        byte[] data = text.getBytes("UTF-8");
        return rs.addRecord(data, 0, data.length);
    }

    /** Replaces record id. */
    public static void L(RecordStore rs, String text, int id) throws Exception {
        byte[] data = text.getBytes("UTF-8");
        rs.setRecord(id, data, 0, data.length);
    }

    public static String j(RecordStore rs, int id) throws Exception {
        return new String(rs.getRecord(id), "UTF-8");
    }

    public static void L(RecordStore rs) throws Exception {
        rs.closeRecordStore();
    }
}

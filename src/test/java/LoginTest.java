import static org.junit.Assert.assertEquals;

import javax.microedition.rms.RecordStore;

import org.junit.After;
import org.junit.Test;

/** Job 5: with no login stored on the phone, Войти asks for it, logs in, loads and enters the city. */
public class LoginTest {

    @After
    public void stop() {
        Phone.stop();
    }

    @Test
    public void typedLoginLoadsTheRecordAndIsKept() throws Exception {
        Phone.start();
        GameServer.passwords.put("ADG", "JMP");
        GameServer.records.put("ADG", "4 2 0 10 0 0 0 0 0 0 0 0 e");
        Phone.toMenu();
        Phone.choose("Войти");
        // One press each: 2, 3 and 4 give A, D and G; 5, 6 and 7 then give J, M and P.
        Phone.type("ADG", 50, 51, 52);
        Phone.type("JMP", 53, 54, 55);
        Phone.waitFor(() -> Phone.inCity());
        // render.temp holds the record as loaded.
        assertEquals("4 2 0 10 0 0 0 0 0 0 0 0 e", render.temp);
        RecordStore logp = RecordStoreUtil.open("logp");
        // The login is kept as records 1 and 2 of logp for the next start.
        assertEquals("ADG", RecordStoreUtil.get(logp, 1));
        assertEquals("JMP", RecordStoreUtil.get(logp, 2));
        RecordStoreUtil.close(logp);
    }
}

import javax.microedition.media.Player;
import javax.microedition.rms.RecordStore;
import javax.sound.midi.Sequencer;

import org.junit.After;
import org.junit.Test;

/**
 * Job 14: with Sound saved as 1, the title's 5 starts the music thread, which loops ingame2.mid
 * into the null sound device; switching Sound off in Настройки stops it.
 */
public class MusicTest {

    @After
    public void stop() {
        Phone.stop();
    }

    static boolean playing() throws Exception {
        // The player's private sequencer field, read by reflection, shows whether the MIDI
        // sequence is running.
        java.lang.reflect.Field sequencer = MusicPlayer.player.getClass().getDeclaredField("sequencer");
        sequencer.setAccessible(true);
        return MusicPlayer.player.getState() == Player.STARTED && ((Sequencer) sequencer.get(MusicPlayer.player)).isRunning();
    }

    @Test
    public void musicPlaysUntilSoundIsSwitchedOff() throws Exception {
        Phone.start();
        // Sound was switched on in Настройки in an earlier session
        RecordStore sound = RecordStoreUtil.open("Sound");
        RecordStoreUtil.add(sound, "1");
        RecordStoreUtil.close(sound);
        Phone.toMenu();
        // The music starts on the way to the menu, with Sound stored as 1.
        Phone.waitFor(() -> MusicPlayer.player != null && playing());
        // Sound switched off in Настройки and saved.
        SettingsTest.settings(1, 1, 1, "Сохранить");
        Phone.waitFor(() -> !playing());
    }
}

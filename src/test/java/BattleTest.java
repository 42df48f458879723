import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Proxy;

import javax.microedition.lcdui.Canvas;

import org.junit.After;
import org.junit.Test;
import org.microemu.device.Device;
import org.microemu.device.DeviceFactory;

/**
 * Job 9: with Vibra on, a mission battle against the shotgun guy on the d floor, the berserk
 * item held on 9; the phone vibrates each round and the win's record is saved.
 */
public class BattleTest {

    @After
    public void stop() {
        Phone.stop();
    }

    @Test
    public void battleWithVibrationAndAnItemIsSaved() throws Exception {
        Phone.start();
        Phone.toMenu();
        SettingsTest.settings(1, 0, 1, "Сохранить");
        // the phone's own vibrate does nothing here: count the calls on their way to it
        Device phone = DeviceFactory.getDevice();
        int[] vibrations = {0};
        // Swaps the emulator's device for a proxy that counts vibrate calls and passes every call
        // on to the real one.
        DeviceFactory.setDevice((Device) Proxy.newProxyInstance(Device.class.getClassLoader(), new Class<?>[] {Device.class},
                (proxy, method, args) -> {
                    vibrations[0] += method.getName().equals("vibrate") ? 1 : 0;
                    try {
                        return method.invoke(phone, args);
                    } catch (InvocationTargetException e) {
                        // Rethrows the device's own exception, not the reflection wrapper.
                        throw e.getCause();
                    }
                }));
        Phone.logIn("bob", "1 6 0 0 0 0 0 0 0 1 0 0 e");
        Phone.enter(1);
        Phone.choose("Map 2");
        // The map has loaded once the hero stands at 12,22.
        Phone.waitFor(() -> Phone.in("city.missions") && "h".equals(render.objectmap[12][22]));
        // RIGHT is held until the hero reaches 13,22.
        Phone.press(Phone.key(Canvas.RIGHT));
        Phone.waitFor(() -> "h".equals(render.objectmap[13][22]));
        Phone.release(Phone.key(Canvas.RIGHT));
        // 9, key code 57, is held through the battle so the item on it is used.
        Phone.press(57);
        Phone.waitFor(() -> Phone.in("battles.battle"));
        // The record changes once the battle is saved.
        Phone.waitFor(() -> !GameServer.records.get("bob").startsWith("1 6"));
        Phone.release(57);
        // The d floor under the hero gives battle background 2.
        assertEquals(2, render.floortype);
        assertEquals("1 1 340 170 0 0 0 0 0 0 0 1 e", GameServer.records.get("bob"));
        assertTrue(vibrations[0] > 0);
    }
}

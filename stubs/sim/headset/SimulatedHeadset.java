// Stand-in for the headset itself: there is no Bluetooth device here, so one simulated headset answers the SDK
// replacements in stubs/. Settings (Java system properties sim.headset.*) pick its identity; each Bluetooth path
// (FastBle custom BLE, the LanXun earbuds SDK, JieLi RCSP) keeps its own side of the state and answers the bytes
// that path carries.
package sim.headset;

import java.util.Locale;

public final class SimulatedHeadset {

    private static SimulatedHeadset sInstance;

    public final int pid;
    public final String name;
    public final String classicMac;
    public final String bleMac;
    public final String license;
    /** Whether the headset answers at all; false makes every request time out. */
    public volatile boolean responsive = true;
    public volatile boolean advertising = true;
    public volatile int leftBattery = 80;
    public volatile int rightBattery = 75;
    public volatile int caseBattery = 60;
    public volatile String deviceName;

    private SimulatedHeadset(int pid, String name, String classicMac, String bleMac, String license) {
        this.pid = pid;
        this.name = name;
        this.classicMac = classicMac;
        this.bleMac = bleMac;
        this.license = license;
        this.deviceName = name;
    }

    /** The headset the settings describe, made once. */
    public static synchronized SimulatedHeadset get() {
        if (sInstance == null) {
            sInstance = fromSettings();
        }
        return sInstance;
    }

    /** Drops the current headset, so the next {@link #get()} reads the settings again. */
    public static synchronized void reset() {
        sInstance = null;
    }

    private static SimulatedHeadset fromSettings() {
        int pid = Integer.parseInt(System.getProperty("sim.headset.pid", "2"));
        String name = System.getProperty("sim.headset.name", "Headset-" + pid);
        String classicMac = System.getProperty("sim.headset.mac", "00:11:22:33:44:55").toUpperCase(Locale.ROOT);
        String bleMac = System.getProperty("sim.headset.bleMac", "00:11:22:33:44:56").toUpperCase(Locale.ROOT);
        String license = System.getProperty("sim.headset.license", "");
        return new SimulatedHeadset(pid, name, classicMac, bleMac, license);
    }

    public boolean isAddress(String mac) {
        return mac != null && (mac.equalsIgnoreCase(classicMac) || mac.equalsIgnoreCase(bleMac));
    }
}

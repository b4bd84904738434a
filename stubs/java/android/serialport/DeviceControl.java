/*
 * STAND-IN: the power switch of the Speedata/KuaiShou scan module (vendor device SDK, not to be had
 * here). It keeps the power state of the given GPIO lines.
 */
package android.serialport;

import java.io.IOException;

public class DeviceControl {
    public enum PowerType { MAIN }

    private final PowerType type;
    private final int[] gpios;
    private boolean powered;

    public DeviceControl(PowerType type, int[] gpios) throws IOException {
        this.type = type;
        this.gpios = gpios.clone();
    }

    public void PowerOnDevice() throws IOException {
        powered = true;
    }

    public void PowerOffDevice() throws IOException {
        powered = false;
    }
}

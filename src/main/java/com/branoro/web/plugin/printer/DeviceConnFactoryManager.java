package com.branoro.web.plugin.printer;

/**
 * Connection manager of the label printer. Only the ways of reaching a printer are in the app;
 * the switch map in ConnMethodSwitchMap numbers them.
 */
public class DeviceConnFactoryManager {

    /** How the printer is reached. */
    public enum CONN_METHOD {
        BLUETOOTH,
        USB,
        WIFI,
        SERIAL_PORT
    }
}

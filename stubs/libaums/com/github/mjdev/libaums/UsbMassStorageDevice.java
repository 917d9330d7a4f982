// Stand-in for libaums' UsbMassStorageDevice: USB mass storage is not driven here, so no device is ever found.
package com.github.mjdev.libaums;

import android.content.Context;
import android.hardware.usb.UsbDevice;

public class UsbMassStorageDevice {

    private final UsbDevice usbDevice;

    private UsbMassStorageDevice(UsbDevice usbDevice) {
        this.usbDevice = usbDevice;
    }

    public static UsbMassStorageDevice[] getMassStorageDevices(Context context) {
        return new UsbMassStorageDevice[0];
    }

    public UsbDevice getUsbDevice() {
        return usbDevice;
    }

    /** Nothing is opened, so nothing to release. */
    public void close() {
    }
}

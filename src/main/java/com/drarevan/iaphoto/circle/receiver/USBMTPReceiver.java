/*
 * Watches USB attach and detach broadcasts and one custom permission action to find a device with
 * a still-image interface and hand an opened MtpDevice to a listener. Attach broadcasts and
 * permission answers lead to checkConnectedDevice. It either opens the device or asks for
 * permission with a broadcast that comes back to onReceive under the same custom action. The
 * listener must be set before any broadcast arrives, because it is called without a null check.
 * readAllFileFromMTPDevice turns JPEG objects into CameraPictureBean entries and, unless source is
 * "upload", copies them into the Pictures folder.
 */
package com.drarevan.iaphoto.circle.receiver;

import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.hardware.usb.UsbConstants;
import android.hardware.usb.UsbDevice;
import android.hardware.usb.UsbDeviceConnection;
import android.hardware.usb.UsbInterface;
import android.hardware.usb.UsbManager;
import android.mtp.MtpConstants;
import android.mtp.MtpDevice;
import android.mtp.MtpObjectInfo;
import android.os.Environment;
import android.util.Log;
import android.widget.Toast;

import com.github.mjdev.libaums.UsbMassStorageDevice;
import com.drarevan.iaphoto.circle.bean.CameraPictureBean;
import com.drarevan.iaphoto.utils.DialogUtils;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

public class USBMTPReceiver extends BroadcastReceiver {
    private UsbDevice mUSBDevice;
    private Context context;
    /**
     * Names to skip when listing photos; when the list is empty, every photo is taken.
     */
    private List<String> livePhotoName = new ArrayList<>();
    /**
     * Absolute path of the Pictures folder under external storage, set only once JPEG handles are
     * found.
     */
    String USBTempFolder;
    /**
     * Only the value "upload" changes behavior: photos are then listed by name without being
     * copied to disk.
     */
    private String source;
    private MTPSearchReceiverResultListener resultListener;
    /**
     * Filled by readAllFileFromMTPDevice and never cleared in this class, so repeated reads on one
     * instance add to the same list.
     */
    private List<CameraPictureBean> pictureBeans = new ArrayList<>();

    @Override
    public void onReceive(Context context, Intent intent) {
        // Kept because checkConnectedDevice and getUsbMass need it for system services, dialogs
        // and toasts.
        this.context = context;
        String action = intent.getAction();
        switch (action) {
            case UsbManager.ACTION_USB_DEVICE_ATTACHED:
                // usb 设备连接上
                try {
                    // The extra is only null-checked; checkConnectedDevice then rescans the whole
                    // device list instead of using this device alone.
                    mUSBDevice = intent.getParcelableExtra(UsbManager.EXTRA_DEVICE);
                    if (mUSBDevice == null) {
                        DialogUtils.msg(context, "未检测到设备");
                        return;
                    }
                    checkConnectedDevice();
                } catch (Exception e) {
                    e.printStackTrace();
                    Log.d("USBMTP", "onReceive: " + e.toString());
                }

                break;
            case "com.android.example.USB_PERMISSION":
                mUSBDevice = intent.getParcelableExtra(UsbManager.EXTRA_DEVICE);
                // The upload screen's own broadcast carries no device and asks for a first scan;
                // a permission answer rescans only when the permission was granted.
                if (mUSBDevice == null || intent.getBooleanExtra(UsbManager.EXTRA_PERMISSION_GRANTED, false)) {
                    checkConnectedDevice();
                }

                break;
            case UsbManager.ACTION_USB_DEVICE_DETACHED:
                // usb 设备连接断开
                mUSBDevice = intent.getParcelableExtra(UsbManager.EXTRA_DEVICE);
                // Called before the null check, so the listener hears of every detach, including
                // broadcasts without a device extra.
                resultListener.mtpLinkDisconnect();
                try {
                    if (null != mUSBDevice) {
                        // A device that libaums does not list as mass storage yields null, and
                        // nothing is closed.
                        UsbMassStorageDevice usbMS = getUsbMass(mUSBDevice);
                        if (null != usbMS) {
                            usbMS.close();
                        }

                    }
                } catch (Exception e) {
                    DialogUtils.msg(context, "设备断开异常");
                }
                break;
            default:
                break;
        }

    }



    public void setSource(String source) {
        this.source = source;
    }

    /**
     * 检查USB是否已经连接成功
     */
    private void checkConnectedDevice() {
        try {
            UsbManager mUsbManager = (UsbManager) context.getSystemService(Context.USB_SERVICE);
            HashMap<String, UsbDevice> deviceList = mUsbManager.getDeviceList();
            Iterator<UsbDevice> deviceIterator = deviceList.values().iterator();
            while (deviceIterator.hasNext()) {
                // The field is overwritten on each pass, so after the loop it holds the last
                // device listed.
                mUSBDevice = deviceIterator.next();
                for (int i = 0; i < mUSBDevice.getInterfaceCount(); i++) {
                    UsbInterface usbInterface = mUSBDevice.getInterface(i);
                    // Each interface is checked on its own, so every non-still-image interface
                    // shows the message below, and a device with two still-image interfaces is
                    // opened twice.
                    if (usbInterface.getInterfaceClass() == UsbConstants.USB_CLASS_STILL_IMAGE) {
                        if (mUsbManager.hasPermission(mUSBDevice)) {
                            // Reported before the device is opened, so the listener is told of a
                            // link even if open fails below.
                            resultListener.mtpLinkedSuccess();
                            UsbDeviceConnection connection = mUsbManager.openDevice(mUSBDevice);
                            MtpDevice mtpDevice = new MtpDevice(mUSBDevice);
                            if (mtpDevice.open(connection)) {
                                // The listener gets the open device with the connection it was
                                // opened on; nothing in this class closes them.
                                resultListener.getLivePhoto(mtpDevice,connection);
                            }

                        } else {
                            // The answer arrives as a broadcast with this custom action, and
                            // onReceive rescans only when permission was granted.
                            PendingIntent permissionIntent = PendingIntent.getBroadcast(context, 0, new Intent("com.android.example.USB_PERMISSION"), 0);
                            mUsbManager.requestPermission(mUSBDevice, permissionIntent);
                        }
                    } else {
                        DialogUtils.msg(context, "连接设备不是相机和USB存储设备");
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(context, "e==" + e.toString(), Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Reads EXIF JPEG objects from one storage unit. Any exception while preparing or importing a
     * photo returns at once, so mtpPhotoSave is not called for that read.
     */
    private void readAllFileFromMTPDevice(MtpDevice mtpDevice, int storageID) {

        int[] objectHandles = mtpDevice.getObjectHandles(storageID, MtpConstants.FORMAT_EXIF_JPEG, 0);
        // With null or empty handles the method returns without creating the folder or calling the
        // listener.
        if (objectHandles!=null && objectHandles.length > 0) {
            USBTempFolder = Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + "Pictures";
            File tempF = new File(USBTempFolder);
            if (!tempF.exists()) {
                // mkdir creates only the last level, so the external storage root must already
                // exist.
                tempF.mkdir();
            }

            for (int handle : objectHandles) {
                MtpObjectInfo objectInfo = mtpDevice.getObjectInfo(handle);
                if (objectInfo != null) {
                    String photoName = "";
                    if (livePhotoName.size() > 0) {
                        // Matching is exact and case-sensitive, because List.contains compares
                        // with String.equals.
                        if (!livePhotoName.contains(objectInfo.getName())) {
                            photoName = objectInfo.getName();
                            if ("upload".equals(source)) {
                                CameraPictureBean pictureBean = new CameraPictureBean();
                                pictureBean.setName(photoName);
                                pictureBeans.add(pictureBean);
                            } else {
                                try {
                                    String temp = USBTempFolder + File.separator + photoName;
                                    // For example, a device name of "../x.jpg" resolves outside
                                    // Pictures, fails this check and is skipped without a bean.
                                    if (!isInsideFolder(tempF, new File(temp))) {
                                        continue;
                                    }
                                    CameraPictureBean pictureBean = new CameraPictureBean();
                                    pictureBean.setName(photoName);
                                    pictureBean.setCameraPicturePath(temp);
                                    pictureBeans.add(pictureBean);
                                    File usbTemp = new File(temp);
                                    // An existing file with the same name is kept as it is, yet a
                                    // bean pointing at it is still added.
                                    if (!usbTemp.exists()) {
                                        mtpDevice.importFile(handle, temp);
                                    }
                                } catch (Exception e) {
                                    return;
                                }
                            }
                        }
                    } else {
                        // With no names to skip, every JPEG is taken; the steps otherwise match
                        // the branch above.
                        photoName = objectInfo.getName();
                        try {

                            if ("upload".equals(source)) {
                                CameraPictureBean pictureBean = new CameraPictureBean();
                                pictureBean.setName(photoName);
                                pictureBeans.add(pictureBean);
                            } else {
                                String temp = USBTempFolder + File.separator + photoName;
                                if (!isInsideFolder(tempF, new File(temp))) {
                                    continue;
                                }

                                CameraPictureBean pictureBean = new CameraPictureBean();
                                pictureBean.setCameraPicturePath(temp);
                                pictureBean.setName(photoName);
                                pictureBeans.add(pictureBean);
                                File usbTemp = new File(temp);
                                if (!usbTemp.exists()) {
                                    mtpDevice.importFile(handle, temp);
                                }
                            }

                        } catch (Exception e) {
                            return;
                        }
                    }

                }
            }
            // Runs only when the loop ends without an exception, and passes the shared field list
            // itself.
            resultListener.mtpPhotoSave(pictureBeans);

        }
    }


    /**
     * Compares canonical paths, which resolve ".." and symbolic links. The added separator keeps a
     * sibling folder from matching: base /sdcard/Pictures/ accepts /sdcard/Pictures/a.jpg but
     * rejects /sdcard/Pictures2/a.jpg.
     */
    private static boolean isInsideFolder(File folder, File file) throws IOException {
        String base = folder.getCanonicalPath() + File.separator;
        return file.getCanonicalPath().startsWith(base);
    }

    /**
     * Matches by UsbDevice equality against each mass-storage device libaums lists for this
     * context, and returns null when none wraps the given device.
     */
    private UsbMassStorageDevice getUsbMass(UsbDevice usb) {
        UsbMassStorageDevice[] storageDevices = UsbMassStorageDevice.getMassStorageDevices(context);
        for (UsbMassStorageDevice device : storageDevices) {
            if (usb.equals(device.getUsbDevice())) {
                return device;
            }
        }
        return null;
    }

    /**
     * Stores the caller's list itself, so later changes by the caller are seen by the next read.
     */
    public void setUploadName(List<String> livePhoto) {
        this.livePhotoName = livePhoto;
    }

    /**
     * Callbacks made from onReceive and its helpers; mtpPhotoSave receives the bean list built by
     * readAllFileFromMTPDevice.
     */
    public interface MTPSearchReceiverResultListener {

        void mtpLinkedSuccess();

        void mtpLinkDisconnect();

        void mtpPhotoSum(List<CameraPictureBean> list);

        void mtpPhotoSave(List<CameraPictureBean> photoBeans);

        void getLivePhoto(MtpDevice mtpDevice, UsbDeviceConnection connection);
    }

    /**
     * Replaces any earlier listener, because only one is held.
     */
    public void setMTPSearchReceiverListener(MTPSearchReceiverResultListener resultListener) {
        this.resultListener = resultListener;
    }
}

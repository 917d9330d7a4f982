/*
 * A Robolectric test of a live's upload settings. It picks the shorter resolution on the upload
 * screen and sees it carried over to the live settings screen, then turns on
 * vibrate-on-disconnect. With no USB camera, it then checks the not-connected messages and a
 * one-second vibration when a detach broadcast arrives. The live is built with BuildLiveTest
 * helpers on a new bus for each test.
 */
package com.drarevan.iaphoto.circle;

import static com.drarevan.iaphoto.circle.BuildLiveTest.*;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.hardware.usb.UsbManager;
import android.os.Vibrator;
import android.widget.Switch;

import com.drarevan.iaphoto.AppHost;
import com.drarevan.iaphoto.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/** Upload resolution and vibrate-on-disconnect; with no USB camera the upload screen says so. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h3000dp")
public class LiveSettingTest {

    @Before
    public void newBus() throws Exception {
        new BuildLiveTest().newBus();
    }

    @Test
    public void resolutionAndVibrationSettingsApplyWhileNoCameraIsLinked() throws Exception {
        Activity main = signedInPhotographer("13900000631");
        create(main, "车展直播", false);
        Activity upload = openLive(liveScreen(main), "车展直播");
        // 3200px is the value before any choice is made.
        assertEquals("上传分辨率：3200px", text(upload, R.id.tv_photoUpload_resolvingPower));
        tap(upload.findViewById(R.id.tv_photoUpload_resolvingPower));
        // The short option gives 1600px, which both screens show below.
        tap(popup().getContentView().findViewById(R.id.tv_selectResolution_shortSelect));
        tap(popup().getContentView().findViewById(R.id.tv_selectResolution_confirm));
        assertEquals("上传分辨率：1600px", text(upload, R.id.tv_photoUpload_resolvingPower));

        menu(upload, R.id.tv_liveOperate_liveSetting);
        Activity setting = open(PhotoLiveSettingActivity.class);
        assertEquals("1600px", text(setting, R.id.tv_liveSetting_resolution));
        ((Switch) setting.findViewById(R.id.st_liveSetting_unlinkVibration)).setChecked(true);

        // A fresh upload screen opened after the vibration switch was set.
        Activity again = openLive(liveScreen(main), "车展直播");
        tap(again.findViewById(R.id.tv_photoUpload_linkGuide));
        assertEquals("相机未连接", ShadowToast.getTextOfLatestToast());
        // An attach broadcast with no device present ends in the not-detected toast.
        again.sendBroadcast(new Intent(UsbManager.ACTION_USB_DEVICE_ATTACHED));
        AppHost.await(() -> "未检测到设备".equals(ShadowToast.getTextOfLatestToast()));
        again.sendBroadcast(new Intent(UsbManager.ACTION_USB_DEVICE_DETACHED));
        Vibrator vb = RuntimeEnvironment.getApplication().getSystemService(Vibrator.class);
        // With the switch on, the detach broadcast must make the vibrator run for 1000 ms.
        AppHost.await(() -> shadowOf(vb).getMilliseconds() == 1000);
        assertEquals("相机未连接", text(again, R.id.tv_photoUpload_isLink));
    }
}

package com.drarevan.iaphoto.activity2.mine;

import static org.junit.Assert.assertEquals;

import android.app.Activity;

import com.drarevan.iaphoto.AppHost;
import com.drarevan.iaphoto.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/** Applying to be a certified photographer from Mine: the form asks for the service area first. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1500dp")
public class CApplyPhotographerTest {

    @Test
    public void formAsksForTheServiceAreaFirst() throws Exception {
        Activity main = AppHost.signIn("13916000001");
        main.findViewById(R.id.btn_tab_4).performClick();
        AppHost.idleFor(500);
        main.findViewById(R.id.tv_mine_certificationServices).performClick();
        Activity form = AppHost.awaitNext();
        assertEquals(ApplyForPhotographerActivity.class, form.getClass());
        Thread.sleep(600);
        AppHost.idleFor(100);
        form.findViewById(R.id.btn_apply_photograph).performClick();
        AppHost.await(() -> "请选择服务区域".equals(ShadowToast.getTextOfLatestToast()));
    }
}

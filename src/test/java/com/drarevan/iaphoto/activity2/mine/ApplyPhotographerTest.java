package com.drarevan.iaphoto.activity2.mine;

import static org.junit.Assert.assertEquals;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Applying to be a certified photographer from Mine: the form asks for the service area first. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1500dp")
public class ApplyPhotographerTest {

    @Test
    public void formAsksForTheServiceAreaFirst() throws Exception {
        Activity form = BecomePhotographerTest.form("13916000001");
        assertEquals(ApplyForPhotographerActivity.class, form.getClass());
        BecomePhotographerTest.submit(form, "请选择服务区域");
    }
}

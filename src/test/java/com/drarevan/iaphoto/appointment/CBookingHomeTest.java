package com.drarevan.iaphoto.appointment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.drarevan.iaphoto.AppHost;
import com.drarevan.iaphoto.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/** Tab 1: the booking home and browsing by type. */
@RunWith(RobolectricTestRunner.class)
public class CBookingHomeTest {

    static Activity home(String mobile) throws Exception {
        Activity main = AppHost.signIn(mobile);
        main.findViewById(R.id.btn_tab_1).performClick();
        AppHost.await(() -> shown(main, R.id.rv_agreementPhoto_content) > 0 && shown(main, R.id.rv_photoTheme_content) > 0);
        return main;
    }

    static int shown(Activity a, int id) {
        RecyclerView rv = a.findViewById(id);
        return rv == null ? 0 : rv.getChildCount();
    }

    @Test
    public void homeShowsTypesAndRecommendedWorks() throws Exception {
        List<String> texts = AppHost.visibleTexts(home("13911000001"));
        assertTrue(texts.contains("¥ 199.0-599.0"));
        assertTrue(texts.contains("亲子写真"));
    }

    @Test
    public void typeChipListsWorksOfThatType() throws Exception {
        Activity main = home("13911000002");
        RecyclerView types = main.findViewById(R.id.rv_photoTheme_content);
        types.getChildAt(2).performClick();
        Activity type = AppHost.awaitNext();
        AppHost.await(() -> shown(type, R.id.rv_agreeType_content) > 0);
        List<String> texts = AppHost.visibleTexts(type);
        assertEquals("亲子写真", ((TextView) type.findViewById(R.id.tv_agreeType_type)).getText().toString());
        assertTrue(texts.contains("亲子时光套餐"));
        assertFalse(texts.contains("复古个人写真"));
    }
}

/*
 * Robolectric tests of the booking tab that sign in through AppHost, open tab 1 with home, and
 * wait for the recommended list and the type list to show rows. They then tap a type chip, the
 * search title or the first recommended item's head photo, take the started screen from
 * AppHost.awaitNext, and check the texts it shows.
 */
package com.drarevan.iaphoto.appointment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.KeyEvent;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.drarevan.iaphoto.AppHost;
import com.drarevan.iaphoto.R;
import com.drarevan.iaphoto.appointment.camerist.CameristActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.List;

/** Tab 1: the booking home and browsing by type. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1500dp")
public class BookingHomeTest {

    /**
     * Returns only after both lists have at least one laid-out child, because callers index
     * straight into getChildAt on them.
     */
    static Activity home(String mobile) throws Exception {
        Activity main = AppHost.signIn(mobile);
        main.findViewById(R.id.btn_tab_1).performClick();
        AppHost.await(() -> shown(main, R.id.rv_agreementPhoto_content) > 0 && shown(main, R.id.rv_photoTheme_content) > 0);
        return main;
    }

    /**
     * Counts laid-out child views, not adapter items, and gives 0 while the view is absent, so
     * await conditions can call it without a null check.
     */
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
        // Child 2 is the third chip, which the assertions below expect to be the parent-and-child
        // type; reordering the type data changes which chip this hits.
        types.getChildAt(2).performClick();
        Activity type = AppHost.awaitNext();
        AppHost.await(() -> shown(type, R.id.rv_agreeType_content) > 0);
        List<String> texts = AppHost.visibleTexts(type);
        assertEquals("亲子写真", ((TextView) type.findViewById(R.id.tv_agreeType_type)).getText().toString());
        assertTrue(texts.contains("亲子时光套餐"));
        // The negative check shows the list is filtered by type rather than showing the whole
        // catalogue.
        assertFalse(texts.contains("复古个人写真"));
    }

    @Test
    public void searchFindsPackagesByName() throws Exception {
        Activity main = home("13911000003");
        main.findViewById(R.id.tv_agreePhoto_title).performClick();
        Activity search = AppHost.awaitNext();
        EditText box = search.findViewById(R.id.et_ypSearch_search);
        box.setText("复古");
        // Setting the text alone submits nothing; the Enter key-down is what the test uses to run
        // the search.
        box.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        AppHost.await(() -> shown(search, R.id.rv_ypSearch_result) > 0);
        assertTrue(AppHost.visibleTexts(search).contains("复古个人写真"));
        assertFalse(AppHost.visibleTexts(search).contains("亲子时光套餐"));
    }

    @Test
    public void photographerPageShowsProfileWorksAndRatings() throws Exception {
        Activity main = home("13911000004");
        ((RecyclerView) main.findViewById(R.id.rv_agreementPhoto_content)).getChildAt(0).findViewById(R.id.iv_photoGoods_headPhoto).performClick();
        Activity camerist = AppHost.awaitNext();
        assertEquals(CameristActivity.class, camerist.getClass());
        AppHost.await(() -> shown(camerist, R.id.rv_works_worksList) > 0);
        List<String> texts = AppHost.visibleTexts(camerist);
        // Passing texts.toString() as the message prints every visible text when any of the four
        // is missing.
        assertTrue(texts.toString(), texts.contains("林舟摄影") && texts.contains("从业6年") && texts.contains("作品(1)") && texts.contains("约拍评分(0)"));
    }

    @Test
    public void photographerPageSurvivesARotation() throws Exception {
        Activity main = home("13911000006");
        ((RecyclerView) main.findViewById(R.id.rv_agreementPhoto_content)).getChildAt(0).findViewById(R.id.iv_photoGoods_headPhoto).performClick();
        Activity camerist = AppHost.awaitNext();
        AppHost.await(() -> shown(camerist, R.id.rv_works_worksList) > 0);
        // the system rebuilds the screen and its pages, as on a turn of the phone
        camerist.recreate();
        // There is no assertion: the test passes if recreate and the idle period after it throw
        // nothing.
        AppHost.idleFor(100);
    }
}

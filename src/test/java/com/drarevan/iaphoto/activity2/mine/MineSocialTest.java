/*
 * Checks that a photographer's store can be saved as a favourite and then removed from Mine's
 * favourites list. The test signs in through AppHost.mine, opens the store from the booking tab's
 * second work and taps its collect icon, then goes to tab 4 to open the favourites screen. It
 * waits on the store's name to appear there and then to disappear. shows() does the text matching
 * for these waits, and work() gives the list row the test starts from. Everything runs under
 * Robolectric on a 1500dp-tall screen.
 */
package com.drarevan.iaphoto.activity2.mine;

import static com.drarevan.iaphoto.AppHost.mine;
import static com.drarevan.iaphoto.AppHost.open;
import static com.drarevan.iaphoto.AppHost.tap;
import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.drarevan.iaphoto.AppHost;
import com.drarevan.iaphoto.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Mine's social screens: favourites, follows and fans, likes, my posts, feedback. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1500dp")
public class MineSocialTest {

    /**
     * Depth-first search for a TextView whose text matches exactly. Hidden views count as well, so
     * a match can be a view that is not on screen.
     */
    static boolean shows(View v, String text) {
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) return true;
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            if (shows(((ViewGroup) v).getChildAt(i), text)) return true;
        }
        return false;
    }

    /**
     * Searches only this activity's own window, starting from its decor view.
     */
    static boolean shows(Activity a, String text) {
        return shows(a.getWindow().getDecorView(), text);
    }

    /** The booking tab's second work (a store's package), as the list shows it. */
    static View work(Activity main) throws Exception {
        tap(main.findViewById(R.id.btn_tab_1));
        // The wait needs both the list view and a second child, because getChildAt(1) below would
        // be null with fewer children.
        AppHost.await(() -> main.findViewById(R.id.rv_agreementPhoto_content) != null
                && ((RecyclerView) main.findViewById(R.id.rv_agreementPhoto_content)).getChildCount() > 1);
        // Index 1 is the second child the RecyclerView has laid out. It is not an adapter
        // position.
        return ((RecyclerView) main.findViewById(R.id.rv_agreementPhoto_content)).getChildAt(1);
    }

    @Test
    public void favouriteStoreThenDropIt() throws Exception {
        Activity main = mine("13420000301");
        // Tapping the work's head photo opens the store, which is the next activity started.
        tap(work(main).findViewById(R.id.iv_photoGoodsType2_headPhoto));
        Activity store = AppHost.awaitNext();
        AppHost.await(() -> shows(store, "光年影像馆"));
        // The collect icon marks the store as a favourite, and the test waits 600 ms of idle time
        // before moving on.
        tap(store.findViewById(R.id.iv_camerist_collect));
        AppHost.idleFor(600);

        tap(main.findViewById(R.id.btn_tab_4));
        Activity favs = open(main, R.id.ll_favorties);
        // Checks that the favourites entry opened the right screen before the waits below depend
        // on its contents.
        assertEquals(MyFavoritesActivity.class, favs.getClass());
        AppHost.await(() -> shows(favs, "光年影像馆"));
        tap(favs.findViewById(R.id.btn_unfavirite));
        // The name going away shows that the list reloaded after the favourite was dropped.
        AppHost.await(() -> !shows(favs, "光年影像馆"));
    }
}

/*
 * Robolectric tests for the template and album-goods lists, opened from links on the main screen's
 * tab 2 and sorted into tag pages, and for one album product with its spec popup. more opens a
 * list screen from a link, list selects a tag row and returns the RecyclerView of that page's
 * fragment, and find locates a view by its exact text. The template test sets real PNG covers in
 * the server seed and checks how they are drawn on their cards. The product test checks that
 * picking a spec changes the shown price.
 */
package com.drarevan.iaphoto.activity2;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.drarevan.iaphoto.AppHost;
import com.drarevan.iaphoto.R;
import com.drarevan.iaphoto.appointment.bean.TemplateBean;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.util.HashMap;
import java.util.Map;

import javax.imageio.ImageIO;

import photoserver.Store;

/** Templates and album goods by category, an album product with its specs. */
@RunWith(RobolectricTestRunner.class)
public class TemplateTest {

    /**
     * Signs in, switches to tab 2 and waits until the given link view exists before clicking it;
     * the screen it starts is returned.
     */
    static Activity more(String mobile, int link) throws Exception {
        Activity main = AppHost.signIn(mobile);
        main.findViewById(R.id.btn_tab_2).performClick();
        AppHost.await(() -> main.findViewById(link) != null);
        main.findViewById(link).performClick();
        return AppHost.awaitNext();
    }

    /**
     * Page indices are tag row positions: tapping row page selects that pager page.
     */
    static RecyclerView list(Activity all, int page) throws Exception {
        ViewPager pager = all.findViewById(R.id.vp_content);
        AppHost.await(() -> pager.getAdapter() != null);
        ListView tags = all.findViewById(R.id.listview_template);
        AppHost.await(() -> tags.getChildCount() > page);
        AppHost.tapRow(tags.getChildAt(page));
        // The fragment's view only exists once the pager has created it, so the wait comes before
        // findViewById.
        AppHost.await(() -> ((FragmentStatePagerAdapter) pager.getAdapter()).getItem(page).getView() != null);
        return ((FragmentStatePagerAdapter) pager.getAdapter()).getItem(page).getView().findViewById(R.id.listview);
    }

    static TextView find(View v, String text) {
        // Depth-first: returns the first TextView whose text equals the given text exactly, or
        // null if none does.
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) return (TextView) v;
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            TextView t = find(((ViewGroup) v).getChildAt(i), text);
            if (t != null) return t;
        }
        return null;
    }

    @Test
    public void templatesByTag() throws Exception {
        // the two templates get a 2:3 and a 16:9 cover
        AppHost.server();
        // Each cover URL maps to its width over height, 200/300 ≈ 0.667 and 320/180 ≈ 1.778, for
        // comparison with the drawn size.
        Map<String, Double> ratio = new HashMap<>();
        int[][] sizes = {{200, 300}, {320, 180}};
        for (int i = 0; i < 2; i++) {
            ByteArrayOutputStream png = new ByteArrayOutputStream();
            ImageIO.write(new BufferedImage(sizes[i][0], sizes[i][1], BufferedImage.TYPE_INT_RGB), "png", png);
            // The image is stored on the server and its URL replaces the cover of seeded template
            // i.
            String url = Store.get().saveFile("cover.png", png.toByteArray());
            ((JsonObject) Store.get().seed().getAsJsonArray("tmpls").get(i)).addProperty("coverImgUrl", url);
            ratio.put(url, sizes[i][0] / (double) sizes[i][1]);
        }
        Activity all = more("13911000002", R.id.t_template_more);
        assertEquals(TemplateAllActivity.class, all.getClass());
        // Tag row 2 lists one template, and row 0, the 全部 page, lists both.
        RecyclerView baby = list(all, 2);
        AppHost.await(() -> baby.getAdapter() != null && baby.getAdapter().getItemCount() == 1);
        RecyclerView every = list(all, 0);
        AppHost.await(() -> every.getAdapter().getItemCount() == 2);
        // on 全部 each cover shows whole at its own ratio and fills its card
        for (int i = 0; i < 2; i++) {
            View card = every.getLayoutManager().findViewByPosition(i).findViewById(R.id.card_view);
            ImageView cover = card.findViewById(R.id.img_cover);
            // Waits until the bitmap is set and no layout is pending, so the image matrix is
            // final.
            AppHost.await(() -> cover.getDrawable() instanceof BitmapDrawable && !cover.isLayoutRequested());
            // The drawable's bounds mapped through the image matrix give the drawn area, which is
            // clipped to the card's width and the cover's height.
            RectF drawn = new RectF(cover.getDrawable().getBounds());
            cover.getImageMatrix().mapRect(drawn);
            drawn.intersect(0, 0, card.getWidth(), cover.getHeight());
            // The card's tag holds its template bean, whose cover URL finds the source ratio; the
            // drawn ratio must be within 0.03 of it.
            assertEquals(ratio.get(((TemplateBean.ListBean) card.getTag()).getCover_img()), drawn.width() / drawn.height(), 0.03);
            // The drawn width must equal the card width within 2 px, so the cover spans the card.
            assertEquals(card.getWidth(), drawn.width(), 2);
        }
    }

    @Test
    public void albumProductWithSpecs() throws Exception {
        Activity all = more("13911000003", R.id.t_album_more);
        // Tag row 1 holds the album goods.
        RecyclerView goods = list(all, 1);
        AppHost.await(() -> find(goods, "方册照片书") != null);
        find(goods, "方册照片书").performClick();
        Activity detail = AppHost.awaitNext();
        RecyclerView info = detail.findViewById(R.id.rv_goodsDetail_content);
        AppHost.await(() -> info.getAdapter().getItemCount() > 3);
        // Scrolling to item 1 makes the row with the template count show.
        info.scrollToPosition(1);
        AppHost.await(() -> AppHost.visibleTexts(detail).contains("1款模板可选"));
        detail.findViewById(R.id.tv_meal_buy).performClick();
        // The buy button opens a popup, taken as the application's latest PopupWindow.
        PopupWindow pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        TextView price = pop.getContentView().findViewById(R.id.t_price);
        AppHost.await(() -> price.getText().toString().equals("￥59.0"));
        AppHost.await(() -> find(pop.getContentView(), "硬封") != null);
        find(pop.getContentView(), "硬封").performClick();
        // Choosing the 硬封 spec raises the price from ￥59.0 to ￥79.0.
        AppHost.await(() -> price.getText().toString().equals("￥79.0"));
        detail.findViewById(R.id.tv_custom_service).performClick();
        // The customer service button starts a dial intent whose data is a tel: URI.
        Intent dial = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("tel:13800000000", dial.getDataString());
    }
}

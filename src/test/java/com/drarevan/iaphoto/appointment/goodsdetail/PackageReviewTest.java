/*
 * Robolectric tests of package reviews, built on PackageTest's open and reveal helpers and
 * ShootReviewTest's review flow. The main test buys a package, sets the new order's status
 * directly in Store so that it can be reviewed, submits a review with three star ratings, and
 * checks the count and text on the package and on the all-reviews screen. The other two check a
 * package with no reviews, and paging of the all-reviews list after eleven reviews are inserted
 * straight into Store.
 */
package com.drarevan.iaphoto.appointment.goodsdetail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static com.drarevan.iaphoto.activity2.shootorder.ShootReviewTest.rate;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;


import com.drarevan.iaphoto.AppHost;
import com.drarevan.iaphoto.R;
import com.drarevan.iaphoto.activity2.mine.PhotoTest;
import com.drarevan.iaphoto.activity2.shootorder.ShootReviewTest;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;


import photoserver.Store;

/** A package's reviews: its order reviewed from the order, then shown on the package and under all reviews. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h640dp")
public class PackageReviewTest {

    @Test
    public void reviewedPackageOrderShowsOnThePackage() throws Exception {
        Activity main = AppHost.signIn("13490000011");
        Activity pkg = PackageTest.open(main, R.id.rl_photoGoods_layout);
        PackageTest.reveal(pkg, "亲子时光套餐");
        assertFalse(AppHost.visibleTexts(pkg).toString(), AppHost.visibleTexts(pkg).contains("用户评价(0)")); // no reviews: no review block
        pkg.findViewById(R.id.tv_meal_buy).performClick();
        Activity buy = AppHost.awaitNext();
        ((EditText) buy.findViewById(R.id.et_buyMeal_name)).setText("王芳");
        ((EditText) buy.findViewById(R.id.et_buyMeal_mobile)).setText("13490000011");
        buy.findViewById(R.id.tv_buyMeal_buy).performClick();
        PackageTest.alipay();
        PackageTest.back(buy);
        // No app flow pays a package (WeChat and Alipay answer unpaid) or marks it shot: the studio's part is done here.
        Store.get().rows("shootOrders", o -> "王芳".equals(o.get("contact_name").getAsString())).get(0).addProperty("order_status", 3);

        Activity detail = ShootReviewTest.toReview(main);
        assertTrue(AppHost.visibleTexts(detail).contains("光年影像馆"));
        detail.findViewById(R.id.btn_pay).performClick();
        Activity evaluate = AppHost.awaitNext();
        ((EditText) evaluate.findViewById(R.id.edit_evalution)).setText("布景很复古");
        // The distinct values 5, 4 and 3 show which bar feeds which label in the line asserted
        // below: the shoot bar's 5 comes first, the response bar's 3 second, and the service bar's
        // 4 third.
        rate(evaluate, R.id.ratingbar_shoot, 5);
        rate(evaluate, R.id.ratingbar_service, 4);
        rate(evaluate, R.id.ratingbar_response, 3);
        evaluate.findViewById(R.id.btn_evaluate).performClick();
        AppHost.await(() -> "成功".equals(ShadowToast.getTextOfLatestToast()));
        AppHost.awaitNext(); // the orders again

        Activity again = PackageTest.open(main, R.id.rl_photoGoods_layout);
        // Scrolling to the review text also brings the review block into view for the count check.
        PackageTest.reveal(again, "布景很复古");
        assertTrue(AppHost.visibleTexts(again).contains("用户评价(1)"));
        again.findViewById(R.id.tv_userAppraise_all).performClick();
        Activity all = AppHost.awaitNext();
        AppHost.await(() -> AppHost.visibleTexts(all).contains("布景很复古"));
        assertTrue(AppHost.visibleTexts(all).containsAll(java.util.Arrays.asList("全部评价", "光年影像馆", "用户评价(1)", "摄影：5    造型：3    服务：4")));
        assertEquals(AppraiseActivity.class, all.getClass());
    }

    /** A package without reviews opens, on a window tall enough to lay out every section first, and shows the studio's other packages. */
    @Test
    @Config(qualifiers = "w360dp-h6000dp")
    public void packageWithoutReviewsOpensAndShowsItsPackages() throws Exception {
        Activity pkg = PackageTest.open(AppHost.signIn("13490000012"), R.id.rl_photoGoods_layout);
        PackageTest.reveal(pkg, "亲子时光套餐");
        assertTrue(AppHost.visibleTexts(pkg).contains("其他小伙伴还看过"));
        // This absence check means something only once the page is fully laid out, which the tall
        // window and the reveal above provide.
        assertFalse(AppHost.visibleTexts(pkg).contains("用户评价(0)"));
    }

    /** A studio with eleven reviews: all reviews shows ten, and the eleventh after a pull up. */
    @Test
    @Config(qualifiers = "w360dp-h6000dp")
    public void allReviewsLoadTheNextPageOnPullUp() throws Exception {
        Activity main = AppHost.signIn("13490000013");
        // Eleven is one more than the ten rows the first page is expected to hold, so exactly one
        // review needs the second page.
        for (int i = 1; i <= 11; i++) { // the studio's earlier reviews
            JsonObject e = new JsonObject();
            // Each review belongs to the user the test just signed in, looked up by mobile.
            e.addProperty("uid", Store.get().userByMobile("13490000013").get("id").getAsLong());
            e.addProperty("store_id", 2);
            e.addProperty("evaluation", "Review " + i);
            Store.get().insert("evaluations", e);
        }
        Activity pkg = PackageTest.open(main, R.id.rl_photoGoods_layout);
        PackageTest.reveal(pkg, "用户评价(11)");
        pkg.findViewById(R.id.tv_userAppraise_all).performClick();
        Activity all = AppHost.awaitNext();
        RecyclerView list = all.findViewById(R.id.rv_appraise_userAppraise);
        // Waits on the adapter's item count rather than laid-out rows, so the window height does
        // not cap it at ten.
        AppHost.await(() -> list.getAdapter().getItemCount() == 10);
        View refresh = all.findViewById(R.id.srl_appraise_refresh);
        // Starts 10 px above the view's bottom with an offset of 20 minus its height; for a 1000
        // px view that is -980, a pull up of nearly the full height.
        PhotoTest.drag(refresh, refresh.getWidth() / 2f, refresh.getHeight() - 10, 20 - refresh.getHeight());
        // Review 1, the earliest insert, is the row expected to appear only after the pull up.
        AppHost.await(() -> AppHost.visibleTexts(all).contains("Review 1"));
    }
}

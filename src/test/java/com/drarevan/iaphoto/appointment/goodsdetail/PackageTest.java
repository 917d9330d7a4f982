/*
 * Robolectric tests of a studio's store page and its package screen: claiming a coupon,
 * favouriting a package and the store, and buying a package whose order stays unpaid. open()
 * reaches either screen from the second recommended item on the booking tab, depending on the view
 * tapped, and reveal() scrolls the package list until a text shows; PackageReviewTest uses both.
 * alipay() and back() close out a purchase by tapping a pay option in the latest popup and then
 * tearing down the buy screen.
 */
package com.drarevan.iaphoto.appointment.goodsdetail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Instrumentation;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.drarevan.iaphoto.AppHost;
import com.drarevan.iaphoto.R;
import com.drarevan.iaphoto.appointment.store.StoreActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import photoserver.Store;

/** A studio and its packages: the store page, a package with its coupons, favourites. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h640dp")
public class PackageTest {

    /** Booking home, the second item (the package 复古个人写真 of 光年影像馆), tapped on the given view. */
    static Activity open(Activity main, int view) throws Exception {
        // Child 1 is indexed below, so the wait needs more than one laid-out row.
        main.findViewById(R.id.btn_tab_1).performClick();
        AppHost.await(() -> rows(main, R.id.rv_agreementPhoto_content) > 1);
        ((RecyclerView) main.findViewById(R.id.rv_agreementPhoto_content)).getChildAt(1).findViewById(view).performClick();
        Activity a = AppHost.awaitNext();
        // On the package screen the price is scrolled into view first; the store page goes
        // straight to waiting for the studio name.
        if (a instanceof GoodDetailActivity) {
            reveal(a, "¥ 499.0");
        }
        AppHost.await(() -> AppHost.visibleTexts(a).contains("光年影像馆"));
        AppHost.idleFor(100);
        return a;
    }

    /**
     * Gives 0 while the view is missing, so await conditions can call it before the list exists.
     */
    static int rows(Activity a, int id) {
        RecyclerView rv = a.findViewById(id);
        return rv == null ? 0 : rv.getChildCount();
    }

    /** Scrolls the package page down until the text shows. */
    static void reveal(Activity pkg, String text) throws Exception {
        RecyclerView rv = pkg.findViewById(R.id.rv_goodsDetail_content);
        // Scrolls 50 px before every check, so even a text that is already visible costs one
        // scroll, and repeated checks move down the list in 50 px steps.
        AppHost.await(() -> {
            rv.scrollBy(0, 50);
            return AppHost.visibleTexts(pkg).contains(text);
        });
    }

    @Test
    public void storeShowsItsInfoAndPackages() throws Exception {
        Activity store = open(AppHost.signIn("13914000001"), R.id.iv_photoGoodsType2_headPhoto);
        assertEquals(StoreActivity.class, store.getClass());
        // Counts adapter items, not laid-out rows; two packages are expected for this store.
        AppHost.await(() -> ((RecyclerView) store.findViewById(R.id.rv_store_storeMeal)).getAdapter().getItemCount() == 2);
        List<String> texts = AppHost.visibleTexts(store);
        assertTrue(texts.toString(), texts.contains("亲子时光套餐") && texts.contains("北京市朝阳区光华路8号")
                && texts.contains("平台满减券") && texts.contains("光年精修券"));
        ((RecyclerView) store.findViewById(R.id.rv_store_storeMeal)).getChildAt(0).findViewById(R.id.rl_photoGoods_layout).performClick();
        Activity pkg = AppHost.awaitNext();
        assertEquals(GoodDetailActivity.class, pkg.getClass());
    }

    @Test
    public void packageShowsItsServicesAndOtherPackages() throws Exception {
        Activity pkg = open(AppHost.signIn("13914000002"), R.id.rl_photoGoods_layout);
        List<String> texts = AppHost.visibleTexts(pkg);
        assertTrue(texts.toString(), texts.contains("复古个人写真") && texts.contains("¥ 599.0"));
        // Both texts sit lower on the page, so reveal is needed rather than a direct text check.
        reveal(pkg, "40张");
        reveal(pkg, "亲子时光套餐");
    }

    @Test
    public void couponIsClaimedOnceWithinItsLimit() throws Exception {
        Activity pkg = open(AppHost.signIn("13914000003"), R.id.rl_photoGoods_layout);
        reveal(pkg, "平台满减券");
        View row = pkg.findViewById(R.id.rl_mealDiscount_platLayout);
        row.performClick();
        View popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        RecyclerView coupons = popup.findViewById(R.id.rv_discount_layout);
        // Exactly one coupon row is expected, and both taps below go to it.
        AppHost.await(() -> coupons.getChildCount() == 1);
        coupons.getChildAt(0).performClick();
        AppHost.await(() -> "成功".equals(ShadowToast.getTextOfLatestToast()));
        AppHost.idleFor(100);
        // A second tap on the same row must give the limit toast, so each coupon can be claimed
        // only once.
        coupons.getChildAt(0).performClick();
        AppHost.await(() -> "已达领取上限".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void favouritePackageAndStoreShowInFavourites() throws Exception {
        Activity main = AppHost.signIn("13914000004");
        Activity pkg = open(main, R.id.rl_photoGoods_layout);
        pkg.findViewById(R.id.tv_meal_collect).performClick();
        AppHost.await(() -> "取消收藏".equals(((TextView) pkg.findViewById(R.id.tv_meal_collect)).getText().toString()));
        Activity store = open(main, R.id.iv_photoGoodsType2_headPhoto);
        // The text of the store-favourite toast is not checked; counting toasts before the tap
        // lets the wait notice any new one.
        int toasts = ShadowToast.shownToastCount();
        store.findViewById(R.id.iv_camerist_collect).performClick();
        AppHost.await(() -> ShadowToast.shownToastCount() > toasts);

        main.findViewById(R.id.btn_tab_4).performClick();
        AppHost.idleFor(500);
        main.findViewById(R.id.ll_favorties).performClick();
        Activity favs = AppHost.awaitNext();
        AppHost.await(() -> AppHost.visibleTexts(favs).contains("复古个人写真"));
        ((com.google.android.material.tabs.TabLayout) favs.findViewById(R.id.tl_square_title)).getTabAt(1).select();
        AppHost.await(() -> favs.findViewById(R.id.btn_unfavirite) != null);
        assertEquals("光年影像馆", ((TextView) favs.findViewById(R.id.t_store_name)).getText().toString());
        AppHost.idleFor(100);
        favs.findViewById(R.id.btn_unfavirite).performClick();
        // Unfavouriting removes the row, so its button leaving the window is the check.
        AppHost.await(() -> favs.findViewById(R.id.btn_unfavirite) == null);
    }

    /** Pays in the pay sheet that is showing with Alipay, which answers unpaid. */
    static void alipay() throws Exception {
        AppHost.idleFor(100);
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.iv_paypp_zhifubao).performClick();
        // The wait ends only on the cancelled-payment toast, so the order is left unpaid.
        AppHost.await(() -> "取消支付".equals(ShadowToast.getTextOfLatestToast()));
    }

    /** Leaves the screen with the back key. */
    static void back(Activity a) {
        // onBackPressed only asks the screen to finish; callActivityOnDestroy then runs its
        // onDestroy so it is torn down before the test goes on.
        a.onBackPressed();
        new Instrumentation().callActivityOnDestroy(a);
    }

    @Test
    public void boughtPackageStaysUnpaidAndCanBePaidFromItsOrder() throws Exception {
        Activity main = AppHost.signIn("13914000005");
        Activity pkg = open(main, R.id.rl_photoGoods_layout);
        pkg.findViewById(R.id.tv_meal_buy).performClick();
        Activity buy = AppHost.awaitNext();
        ((EditText) buy.findViewById(R.id.et_buyMeal_name)).setText("李雷");
        ((EditText) buy.findViewById(R.id.et_buyMeal_mobile)).setText("13914000005");
        // One more unit doubles the total: two at 499.0 each give 998.0.
        buy.findViewById(R.id.tv_buyMeal_add).performClick();
        assertEquals("合计：¥ 998.0", ((TextView) buy.findViewById(R.id.tv_buyMeal_total)).getText().toString());
        buy.findViewById(R.id.tv_buyMeal_buy).performClick();
        alipay();
        back(buy);

        main.findViewById(R.id.btn_tab_4).performClick();
        AppHost.idleFor(500);
        main.findViewById(R.id.tv_mine_pictureOrders).performClick();
        Activity orders = AppHost.awaitNext();
        AppHost.await(() -> AppHost.visibleTexts(orders).contains("待支付"));
        assertTrue(AppHost.visibleTexts(orders).toString(), AppHost.visibleTexts(orders).contains("光年影像馆"));
        ((RecyclerView) orders.findViewById(R.id.recyclerView)).getChildAt(0).findViewById(R.id.btn_pay).performClick();
        Activity order = AppHost.awaitNext();
        AppHost.await(() -> AppHost.visibleTexts(order).contains("立即付款￥998.0"));
        order.findViewById(R.id.btn_pay).performClick();
        alipay();
        // Paying again from the order must not add a second order row for this contact, and the
        // status still reads unpaid.
        assertEquals(1, Store.get().rows("shootOrders", o -> o.get("contact_name").getAsString().equals("李雷")).size());
        assertEquals("待支付", ((TextView) order.findViewById(R.id.t_order_status)).getText().toString());
    }

    @Test
    public void claimedCouponShowsInThePackageOrdersCouponList() throws Exception {
        Activity main = AppHost.signIn("13914000006");
        // a new user's main screen first opens the profile screen
        AppHost.await(() -> AppHost.next() instanceof com.drarevan.iaphoto.activity2.PerfectingUserInfoActivity);
        Activity pkg = open(main, R.id.rl_photoGoods_layout);
        reveal(pkg, "平台满减券");
        pkg.findViewById(R.id.rl_mealDiscount_platLayout).performClick();
        RecyclerView coupons = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.rv_discount_layout);
        AppHost.await(() -> coupons.getChildCount() == 1);
        coupons.getChildAt(0).performClick();
        AppHost.await(() -> "成功".equals(ShadowToast.getTextOfLatestToast()));
        pkg.findViewById(R.id.tv_meal_buy).performClick();
        Activity buy = AppHost.awaitNext();
        buy.findViewById(R.id.rl_buyMeal_coupon).performClick();
        Activity list = AppHost.awaitNext();
        AppHost.await(() -> rows(list, R.id.rv_orderDiscount_content) == 1);
        assertTrue(AppHost.visibleTexts(list).toString(), AppHost.visibleTexts(list).contains("全平台套餐可使用"));
    }

    @Test
    public void storeOpenedFromItsOwnPackageShowsTheStore() throws Exception {
        Activity main = AppHost.signIn("13914000007");
        AppHost.await(() -> AppHost.next() instanceof com.drarevan.iaphoto.activity2.PerfectingUserInfoActivity);
        Activity store = open(main, R.id.iv_photoGoodsType2_headPhoto);
        AppHost.await(() -> rows(store, R.id.rv_store_content) > 0);
        ((RecyclerView) store.findViewById(R.id.rv_store_content)).getChildAt(0).findViewById(R.id.iv_photoGoodsType2_headPhoto).performClick();
        Activity again = AppHost.awaitNext();
        assertEquals(StoreActivity.class, again.getClass());
        AppHost.await(() -> AppHost.visibleTexts(again).contains("北京市朝阳区光华路8号"));
    }
}

/*
 * Registers a signed-in user for event 1, then finds and cancels that registration from the Mine
 * tab's activity list; the form's SMS code comes from AppHost, and a popup window marks the form
 * as submitted. The h3000dp qualifier makes the screen 3000dp tall.
 */
package com.drarevan.iaphoto.activity2;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.drarevan.iaphoto.AppHost;
import com.drarevan.iaphoto.R;
import com.drarevan.iaphoto.circle.ActivityDetailUnResigterActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** Mine → 我的活动 lists my registration and cancels it. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h3000dp")
public class MyRegistrationTest {

    @Test
    public void registrationIsListedAndCancelled() throws Exception {
        Activity main = AppHost.signIn("13900000321");
        // The event detail is built directly with id 1 in its intent, and 免费 showing on it means
        // its data is in.
        Activity detail = Robolectric.buildActivity(ActivityDetailUnResigterActivity.class, new Intent().putExtra("id", "1")).setup().get();
        AppHost.await(() -> AppHost.visibleTexts(detail).contains("免费"));
        detail.findViewById(R.id.tv_activityDetail_enter).performClick();
        Activity reg = AppHost.awaitNext();
        ((EditText) reg.findViewById(R.id.edit_name)).setText("林三");
        ((EditText) reg.findViewById(R.id.edit_phone)).setText("13900000322");
        reg.findViewById(R.id.btnSend).performClick();
        // The send button turns disabled once the code request is made, and only then is the code
        // read from AppHost for the second number typed into the form.
        AppHost.await(() -> !reg.findViewById(R.id.btnSend).isEnabled());
        ((EditText) reg.findViewById(R.id.edit_sms)).setText(AppHost.smsCode("13900000322"));
        reg.findViewById(R.id.btn_confirm).performClick();
        // Submitting shows a popup window, and its appearance ends the registration step without
        // tapping it.
        AppHost.await(() -> shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() != null);

        // The Mine tab gets 500 of idle time before its activities entry is tapped; the list must
        // show 已报名 and the event title, and cancelling the first row turns it into 已取消.
        main.findViewById(R.id.btn_tab_4).performClick();
        AppHost.idleFor(500);
        main.findViewById(R.id.tv_mine_activitys).performClick();
        Activity mine = AppHost.awaitNext();
        AppHost.await(() -> AppHost.visibleTexts(mine).contains("已报名"));
        assertEquals(true, AppHost.visibleTexts(mine).contains("外滩夜景扫街"));
        RecyclerView list = mine.findViewById(R.id.recyclerView);
        list.getChildAt(0).findViewById(R.id.btn_cancel).performClick();
        AppHost.await(() -> AppHost.visibleTexts(mine).contains("已取消"));
    }
}

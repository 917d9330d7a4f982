/*
 * Connects MyConvertCardActivity's code input and next button to the layout, and undoes this in
 * unbind. The next button is looked up once and serves two purposes. It is stored in the btnNext
 * field, cast to Button, and it is the click source whose debounced clicks call btnNextOnClick.
 * The one-argument constructor searches the window's decor view.
 */
package com.drarevan.iaphoto.activity2;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.drarevan.iaphoto.R;
import com.drarevan.iaphoto.base.BaseActivity_ViewBinding;

public class MyConvertCardActivity_ViewBinding extends BaseActivity_ViewBinding {
    private MyConvertCardActivity target;

    private View btnNextView;

    public MyConvertCardActivity_ViewBinding(MyConvertCardActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public MyConvertCardActivity_ViewBinding(final MyConvertCardActivity target, View source) {
        super(target, source);

        this.target = target;

        target.inputCode = Utils.findRequiredViewAsType(source, R.id.input_code, "field 'inputCode'", EditText.class);

        View view;
        view = Utils.findRequiredView(source, R.id.btn_next, "field 'btnNext' and method 'btnNextOnClick'");
        // castView fails, with the quoted field name in the error, if the view with this id is not
        // a Button.
        target.btnNext = Utils.castView(view, R.id.btn_next, "field 'btnNext'", Button.class);
        btnNextView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.btnNextOnClick();
            }
        });
    }

    @Override
    public void unbind() {
        MyConvertCardActivity target = this.target;
        // Because target is nulled first, a second unbind call throws here.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.inputCode = null;
        target.btnNext = null;

        btnNextView.setOnClickListener(null);
        btnNextView = null;

        super.unbind();
    }
}

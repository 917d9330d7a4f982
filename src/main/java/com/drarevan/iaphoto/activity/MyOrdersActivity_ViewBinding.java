/*
 * Binds the five tab radio buttons of the orders screen into the activity's radioButtons list, and
 * clears that list again on unbind. The base binding handles the parent class's views, so
 * construction calls super first and unbind calls super last.
 */
package com.drarevan.iaphoto.activity;

import android.view.View;
import android.widget.RadioButton;

import butterknife.internal.Utils;

import com.drarevan.iaphoto.R;
import com.drarevan.iaphoto.base.BaseActivity_ViewBinding;

public class MyOrdersActivity_ViewBinding extends BaseActivity_ViewBinding {

    private MyOrdersActivity target;

    public MyOrdersActivity_ViewBinding(MyOrdersActivity target){
        // With no explicit root, every lookup searches the window's decor view.
        this(target, target.getWindow().getDecorView());
    }

    public MyOrdersActivity_ViewBinding(MyOrdersActivity target, View source){
        super(target, source);

        this.target = target;
        // Each lookup throws if its id is missing or is not a RadioButton, and the list keeps the
        // array order from tab 0 to tab 4.
        target.radioButtons = butterknife.internal.Utils.listFilteringNull(new RadioButton[] {
                Utils.findRequiredViewAsType(source, R.id.btn_tab_0, "field 'radioButtons'", RadioButton.class),
                Utils.findRequiredViewAsType(source, R.id.btn_tab_1, "field 'radioButtons'", RadioButton.class),
                Utils.findRequiredViewAsType(source, R.id.btn_tab_2, "field 'radioButtons'", RadioButton.class),
                Utils.findRequiredViewAsType(source, R.id.btn_tab_3, "field 'radioButtons'", RadioButton.class),
                Utils.findRequiredViewAsType(source, R.id.btn_tab_4, "field 'radioButtons'", RadioButton.class)
        });


    }

    @Override
    public void unbind(){
        MyOrdersActivity target = this.target;
        // A second unbind throws, because target is cleared on the first call.
        if(target == null){
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        target.radioButtons = null;
        super.unbind();
    }

}

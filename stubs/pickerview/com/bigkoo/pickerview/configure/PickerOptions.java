// Stand-in for Android-PickerView's PickerOptions: what the builder sets and the picker shows.
package com.bigkoo.pickerview.configure;

import android.content.Context;

import com.bigkoo.pickerview.listener.OnOptionsSelectChangeListener;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;

public class PickerOptions {

    public Context context;
    public OnOptionsSelectListener optionsSelectListener;
    public OnOptionsSelectChangeListener optionsSelectChangeListener;
    public String textContentTitle = "";
    public int textSizeTitle = 18;
    public int textSizeContent = 18;
    public int option1, option2, option3;
    public int textColorCenter = 0xFF2A2A2A;
    public int dividerColor = 0xFFD5D5D5;
    public int bgColorWheel = 0xFFFFFFFF;
    public int bgColorTitle = 0xFFF5F5F5;
    public int textColorTitle = 0xFF000000;
    public int textColorCancel = 0xFF057DFF;
    public int textColorConfirm = 0xFF057DFF;
    public int outSideColor = 0x60000000;
    public boolean isRestoreItem;
}

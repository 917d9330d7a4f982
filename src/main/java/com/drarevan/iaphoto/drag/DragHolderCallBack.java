/*
 * Declares two no-argument hooks, onSelect and onClear, for a holder.
 */
package com.drarevan.iaphoto.drag;

//适配器定义的自定义拖动效果接口
public interface DragHolderCallBack {
    public void onSelect();
    public void onClear();
}

package com.drarevan.iaphoto.provider;

/**
 * The observer interface for receiving the keyboard height event on it's register method
 * {@link KeyboardHeightProvider#setKeyboardHeightObserver(KeyboardHeightObserver)}
 */
public interface KeyboardHeightObserver {
    /**
     * Call when the keyboard height has changed, 0 means keyboard is closing,
     * any other positive value means keyboard is showing up.
     * @param height the current keyboard height
     * @param orientation the current screen orientation
     */
    void onKeyboardHeightChanged(int height, int orientation);
}

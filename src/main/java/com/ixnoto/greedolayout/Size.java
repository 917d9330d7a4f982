package com.ixnoto.greedolayout;

/**
 * Width and height of one child, in pixels, as the size calculator lays it out.
 */
public class Size {

    private final int mWidth;
    private final int mHeight;

    public Size(int width, int height) {
        mWidth = width;
        mHeight = height;
    }

    public int getWidth() {
        return mWidth;
    }

    public int getHeight() {
        return mHeight;
    }
}

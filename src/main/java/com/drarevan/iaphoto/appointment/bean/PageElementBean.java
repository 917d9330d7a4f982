package com.drarevan.iaphoto.appointment.bean;

/**
 * One element of a page's ele_text (a JSON array of fabric.js-style canvas objects). type is
 * "image" (typeVal is the image URL) or "textbox" (typeVal is the text; a vertical box shows
 * oldText). Sizes and positions are in template units; mobileX/mobileY, scaleFactor and angle are
 * the user's moves of a replaceable image.
 */
public class PageElementBean {
    // Kept so that an element edited on the phone still names its template element
    private long phTmplEleId;
    private String type;
    private String typeVal;
    private float left;
    private float top;
    private float width;
    private float height;
    private float angle;
    private float scaleFactor;
    private float mobileX;
    private float mobileY;
    private String fill;
    private String fontFamily;
    private int fontSize;
    private String textAlign;
    private String oldText;
    private boolean replaceable;
    private boolean vertical;
    private boolean horizontalValue;
    private boolean verticalValue;
    // Corner radius in pixels
    private int circle;
    private XyBean center;
    private PointBean point;

    public String getType() {
        return type;
    }

    public String getTypeVal() {
        return typeVal;
    }

    public float getLeft() {
        return left;
    }

    public float getTop() {
        return top;
    }

    public float getWidth() {
        return width;
    }

    public float getHeight() {
        return height;
    }

    public float getAngle() {
        return angle;
    }

    public float getScaleFactor() {
        return scaleFactor;
    }

    public float getMobileX() {
        return mobileX;
    }

    public float getMobileY() {
        return mobileY;
    }

    public String getFill() {
        return fill;
    }

    public String getFontFamily() {
        return fontFamily;
    }

    public int getFontSize() {
        return fontSize;
    }

    public String getTextAlign() {
        return textAlign;
    }

    public String getOldText() {
        return oldText;
    }

    public boolean isReplaceable() {
        return replaceable;
    }

    public boolean getReplaceable() {
        return replaceable;
    }

    public boolean isVertical() {
        return vertical;
    }

    public boolean isHorizontalValue() {
        return horizontalValue;
    }

    public boolean isVerticalValue() {
        return verticalValue;
    }

    public int getCircle() {
        return circle;
    }

    public XyBean getCenter() {
        return center;
    }

    public PointBean getPoint() {
        return point;
    }

    public static class XyBean {
        private float x;
        private float y;

        public float getX() {
            return x;
        }

        public float getY() {
            return y;
        }
    }

    /**
     * The element's corners.
     */
    public static class PointBean {
        private XyBean tl;
        private XyBean tr;
        private XyBean bl;
        private XyBean br;

        public XyBean getTl() {
            return tl;
        }

        public XyBean getTr() {
            return tr;
        }

        public XyBean getBl() {
            return bl;
        }

        public XyBean getBr() {
            return br;
        }
    }
}

/*
 * Describes one element on an album template page, parsed from a server JSON object. It covers the
 * element's identity and type, whether the user may replace it, box geometry and border, text
 * layout and font, the user's replacement photo or text, its entry animation and its mobile
 * position, scale and rotation. The constructor reads each field from its own key and raises text
 * type and scale to a minimum of 1. Animation duration is derived from a seconds key chosen by the
 * animation name.
 */
package com.drarevan.iaphoto.model;

import com.alibaba.fastjson.JSONObject;

import java.io.Serializable;

import org.apache.commons.lang3.StringUtils;

/**
 * 模板页面基本信息
 */
public class AlbumTplPageInfoModel implements Serializable {

    private static final long serialVersionUID = -5107756669368905945L;

    /**
     * 元素名称
     */
    public String elName = "";

    /**
     * 元素 id
     */
    public int elId = 0;

    /**
     * 元素类型
     */
    public int type = 0;

    /**
     * 是否可以替换
     */
    public boolean canReplace = false;

    /**
     * 高度
     */
    public int height = 0;

    public int zIndex = 0;

    public int width = 0;

    public String borderColor = "#FFFFFF";

    public int borderRadius = 0;

    public int borderWidth = 0;

    public int leftVal = 0;

    public int topVal = 0;

    public int opacity = 0;

    public int rotate = 0;

    /**
     * 内容行高(单行文字)
     */
    public int lineHeight = 0;

    /**
     * 文本字符占位宽度(单行文字)
     */
    public int lineWidth = 0;

    /**
     * 多行文字,限制最多行数
     */
    public int maxLine = 0;

    public String fontColor = "#333333";

    /**
     * 字体大小
     */
    public int fontSize = 0;

    /**
     * 字体 例如黑体
     */
    public String fontFamily = "";

    /**
     * 示例文本
     */
    public String textExample = "";

    /**
     * 文字对齐方式,left center right
     */
    public String textAlign = "";

    /**
     * 是否多行文字纵向顺排版
     */
    public boolean textVertical = false;

    /**
     * 文本类型,最小为 1
     */
    public int textType = 1;

    /**
     * 替换提示文字词语
     */
    public String textTips = "";

    /**
     * 替换图片地址
     */
    public String userPhotoUrl = "";

    /**
     * 替换文字内容
     */
    public String userTextContent = "";

    /**
     * 影集模板页 id
     */
    public long pageId = 0;

    public long tplId = 0;

    /**
     * 元素动画效果
     */
    public String animation = "";

    /**
     * 飞入动画方向
     */
    public String animationDirection = "";

    /**
     * 动画时长毫秒
     */
    public int animationDuration = 500;

    /**
     * 模版元素新的位置 x 轴
     */
    public float mobileX = 0;

    /**
     * 模版元素新的位置 y 轴
     */
    public float mobileY = 0;

    /**
     * 模板元素缩放
     */
    public float mobileScale = 1;

    /**
     * 模版元素旋转角度
     */
    public float mobileRotate = 0;

    /**
     * 影集模板元素图片地址
     */
    public String imgUrl;

    /**
     * A null dataObj keeps every declared default, and imgUrl stays null because it has no initial
     * value.
     */
    public AlbumTplPageInfoModel(JSONObject dataObj) {

        if (dataObj != null) {
            elName = dataObj.getString("elementName") != null ? dataObj.getString("elementName") : "";
            elId = dataObj.getIntValue("phTmplEleId");
            type = dataObj.getIntValue("type");
            canReplace = dataObj.getBooleanValue("canReplace");
            imgUrl = dataObj.getString("imgUrl") != null ? dataObj.getString("imgUrl") : "";
            height = dataObj.getIntValue("height");
            zIndex = dataObj.getIntValue("zIndex");
            width = dataObj.getIntValue("width");
            borderColor = dataObj.getString("borderColor") != null ? dataObj.getString("borderColor") : "";
            borderRadius = dataObj.getIntValue("borderRadius");
            borderWidth = dataObj.getIntValue("borderWidth");
            leftVal = dataObj.getIntValue("leftVal");
            topVal = dataObj.getIntValue("topVal");
            opacity = dataObj.getIntValue("opacity");
            rotate = dataObj.getIntValue("rotate");
            lineHeight = dataObj.getIntValue("lineHeight");
            lineWidth = dataObj.getIntValue("lineWidth");
            maxLine = dataObj.getIntValue("maxLine");
            fontColor = dataObj.getString("fontColor") != null ? dataObj.getString("fontColor") : "";
            fontSize = dataObj.getIntValue("fontSize");
            fontFamily = dataObj.getString("fontFamily") != null ? dataObj.getString("fontFamily") : "";
            textExample = dataObj.getString("textExample") != null ? dataObj.getString("textExample") : "";
            textAlign = dataObj.getString("textAlign") != null ? dataObj.getString("textAlign") : "";
            // textVertical is read from the key verticalDisplay.
            textVertical = dataObj.getBooleanValue("verticalDisplay");
            textType = dataObj.getIntValue("textType");
            // Values below 1 are raised to 1. A missing key (read as 0) or a negative value both
            // give text type 1, while 3 stays 3.
            textType = textType >= 1 ? textType : 1;
            textTips = dataObj.getString("textTips") != null ? dataObj.getString("textTips") : "";
            userPhotoUrl = dataObj.getString("userPhotoUrl") != null ? dataObj.getString("userPhotoUrl") : "";
            userTextContent = dataObj.getString("userTextContent") != null ? dataObj.getString("userTextContent") : "";
            pageId = dataObj.getLongValue("phTmplPageId");
            // tplId is read from the key tplId, while pageId comes from phTmplPageId.
            tplId = dataObj.getLongValue("tplId");

            animation = dataObj.getString("renderAnimatType") != null ? dataObj.getString("renderAnimatType") : "";
            animationDirection = dataObj.getString("flyFrom") != null ? dataObj.getString("flyFrom") : "";
            // The duration is taken from a seconds key chosen by the animation name and converted
            // to whole milliseconds. An empty or unrecognised name keeps the 500 ms default.
            if (!StringUtils.equals(animation, "")) {
                if (StringUtils.equals(animation, "fadeIn")) {
                    // Example: fadeInSeconds 1.5 gives 1500. If the seconds key is missing,
                    // getFloatValue returns 0 and the duration becomes 0, not 500. The int cast
                    // drops any fraction of a millisecond.
                    animationDuration = (int)(dataObj.getFloatValue("fadeInSeconds") * 1000);
                } else if (StringUtils.equals(animation, "smallToBig")) {
                    animationDuration = (int)(dataObj.getFloatValue("smallToBigSeconds") * 1000);
                } else if (StringUtils.equals(animation, "flyIn")) {
                    animationDuration = (int)(dataObj.getFloatValue("flyInSeconds") * 1000);
                }
            }

            // mobileX, mobileY and mobileRotate read as 0 when their keys are missing.
            mobileX = dataObj.getFloatValue("mobileX");
            mobileY = dataObj.getFloatValue("mobileY");
            mobileScale = dataObj.getFloatValue("mobileScale");
            // Scale is clamped to at least 1: a missing mobileScale (read as 0) or 0.5 both become
            // 1, while 1.2 stays 1.2.
            mobileScale = mobileScale < 1 ? 1 : mobileScale;
            mobileRotate = dataObj.getFloatValue("mobileRotate");
        }
    }
}

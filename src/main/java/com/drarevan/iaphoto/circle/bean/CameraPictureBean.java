/*
 * Plain holder for one candidate photo: its name and path, a select flag that callers toggle, and
 * an upload result flag.
 */
package com.drarevan.iaphoto.circle.bean;

/**
 * A photo found on the camera (or picked on the phone) for a live upload.
 */
public class CameraPictureBean {
    private String name;
    private String cameraPicturePath;
    private boolean select;
    /**
     * Exposed only through isUploadSuccess; this class declares no setter for it.
     */
    private boolean uploadSuccess;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getCameraPicturePath() {
        return cameraPicturePath;
    }

    public void setCameraPicturePath(String cameraPicturePath) {
        this.cameraPicturePath = cameraPicturePath;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }

    public boolean isUploadSuccess() {
        return uploadSuccess;
    }
}

/*
 * Holds two string values side by side, each paired with its own position and album id, plus one
 * shared position and a selection flag. It is a mutable holder whose setters store values
 * directly, with no checks.
 */
package com.drarevan.iaphoto.appointment.bean;

public  class DetailData {
    private String data1;
    private String data2;
    private int dataPostion;
    /**
     * Defaults to false, so a new instance reads as unselected until setSelectFlag(true) is
     * called.
     */
    private boolean selectFlag;
    private int data1Position;
    private int data2Position;
    /**
     * Primitive ints start at 0, so a zero id here cannot be told apart from one that was never
     * set.
     */
    private int data1phAlbumid;
    private int data2phAlbumid;

    public int getData1phAlbumid() {
        return data1phAlbumid;
    }

    public void setData1phAlbumid(int data1phAlbumid) {
        this.data1phAlbumid = data1phAlbumid;
    }

    public int getData2phAlbumid() {
        return data2phAlbumid;
    }

    public void setData2phAlbumid(int data2phAlbumid) {
        this.data2phAlbumid = data2phAlbumid;
    }

    public int getData1Position() {
        return data1Position;
    }

    public void setData1Position(int data1Position) {
        this.data1Position = data1Position;
    }

    public int getData2Position() {
        return data2Position;
    }

    public void setData2Position(int data2Position) {
        this.data2Position = data2Position;
    }

    public boolean isSelectFlag() {
        return selectFlag;
    }

    public void setSelectFlag(boolean selectFlag) {
        this.selectFlag = selectFlag;
    }

    public int getDataPostion() {
        return dataPostion;
    }

    public void setDataPostion(int dataPostion) {
        this.dataPostion = dataPostion;
    }

    public String getData1() {
        return data1;
    }

    public void setData1(String data1) {
        this.data1 = data1;
    }

    public String getData2() {
        return data2;
    }

    public void setData2(String data2) {
        this.data2 = data2;
    }
}

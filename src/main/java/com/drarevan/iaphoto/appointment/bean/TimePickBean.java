/*
 * Mutable holder for six values; setters store their arguments unchanged and getters return them.
 * The accessors sit above the field declarations, which Java allows because member order in a
 * class body has no effect.
 */
package com.drarevan.iaphoto.appointment.bean;

public class TimePickBean {

    public void setId(int id) {
        this.id = id;
    }

    public int getId() {
        return id;
    }

    public void setParam_memo(String param_memo) {
        this.param_memo = param_memo;
    }

    public String getParam_memo() {
        return param_memo;
    }

    public void setParam_id(int param_id) {
        this.param_id = param_id;
    }

    public int getParam_id() {
        return param_id;
    }

    public void setParam_type(int param_type) {
        this.param_type = param_type;
    }

    public int getParam_type() {
        return param_type;
    }


    private String param_val;
    private String param_key;
    /**
     * The three int fields start at 0 and can never be null, so a value that was never set cannot
     * be told apart from an explicit 0; the three String fields start as null.
     */
    private int id;
    private String param_memo;
    private int param_id;
    private int param_type;

    public void setParam_val(String param_val) {
        this.param_val = param_val;
    }

    public String getParam_val() {
        return param_val;
    }

    public void setParam_key(String param_key) {
        this.param_key = param_key;
    }

    public String getParam_key() {
        return param_key;
    }



}

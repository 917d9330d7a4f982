/*
 * Carries one evaluation entry as mutable, serializable state, with text fields held as strings
 * and a numeric grade as a float. Each field is read and written through a plain getter and setter
 * with no validation.
 */
package com.drarevan.iaphoto.appointment.bean;

import java.io.Serializable;

public class EvaluationBean implements Serializable {
    /**
     * All five strings start as null and the setters accept null, so callers must check them
     * before calling methods on them.
     */
    private String evaluation,nick_name,headimgurl,evaluation_time,evaluation_img;
    /**
     * A float primitive, so an unset grade reads as 0.0 rather than null.
     */
    private float total_grade;

    public String getEvaluation() {
        return evaluation;
    }

    public void setEvaluation(String evaluation) {
        this.evaluation = evaluation;
    }

    public String getEvaluation_img() {
        return evaluation_img;
    }

    public void setEvaluation_img(String evaluation_img) {
        this.evaluation_img = evaluation_img;
    }

    public String getEvaluation_time() {
        return evaluation_time;
    }

    public void setEvaluation_time(String evaluation_time) {
        this.evaluation_time = evaluation_time;
    }

    public String getHeadimgurl() {
        return headimgurl;
    }

    public void setHeadimgurl(String headimgurl) {
        this.headimgurl = headimgurl;
    }

    public String getNick_name() {
        return nick_name;
    }

    public void setNick_name(String nick_name) {
        this.nick_name = nick_name;
    }

    public float getTotal_grade() {
        return total_grade;
    }

    public void setTotal_grade(float total_grade) {
        this.total_grade = total_grade;
    }
}

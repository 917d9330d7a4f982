package com.drarevan.iaphoto.appointment.bean;

/**
 * One line of a package's service list: icon, title and the amount included.
 */
public class MealServiceBean {
    private String title;
    private int resId;
    private String sum;

    public MealServiceBean(String title, int resId) {
        this.title = title;
        this.resId = resId;
    }

    public String getTitle() {
        return title;
    }

    public int getResId() {
        return resId;
    }

    public String getSum() {
        return sum;
    }

    public void setSum(String sum) {
        this.sum = sum;
    }
}

/*
 * Holds one check-in record: a memo, a note, an integer status and an image reference. Each has a
 * plain getter and setter with no validation.
 */
package com.drarevan.iaphoto.appointment.bean;

/*
"anth_cum": "驻场", 	//	驻场/活动签到备注
	"auth_status": 2, 	//	签到状态：0：签到，1 ：签退
	"auth_img": ""	//	签到照片
 */
public class PhotographAdveristBean {
    /**
     * anth_cum : 驻场
     * auth_status : 1
     * auth_img
     */
    private String auth_memo;
    /**
     * auth_memo and anth_cum are separate fields; setting one does not change the other.
     */
    private String anth_cum;
    /**
     * Integer, so an unset status reads null, and unboxing it to int throws NullPointerException.
     */
    private Integer auth_status;
    private String auth_img;

    public String getAuth_memo() {
        return auth_memo;
    }

    public void setAuth_memo(String auth_memo) {
        this.auth_memo = auth_memo;
    }

    public String getAnth_cum() {
        return anth_cum;
    }

    public void setAnth_cum(String anth_cum) {
        this.anth_cum = anth_cum;
    }

    public Integer getAuth_status() {
        return auth_status;
    }

    public void setAuth_status(Integer auth_status) {
        this.auth_status = auth_status;
    }

    public String getAuth_img() {
        return auth_img;
    }

    public void setAuth_img(String auth_img) {
        this.auth_img = auth_img;
    }
}

/*
 * Holds a store's grade numbers, an evaluation count and one page of evaluations as plain
 * properties. The grades are primitive ints, so they read 0 until set. The page is modeled by
 * EvaluationListBean, a non-static inner class, so each instance of it needs an enclosing
 * StoreEvaluation and is created as outer.new EvaluationListBean().
 */
package com.drarevan.iaphoto.appointment.bean;

import java.util.List;

public class StoreEvaluation {

    private EvaluationListBean evaluation_list;
    /**
     * Stored apart from EvaluationListBean's total and size, and nothing keeps these counts equal.
     */
    private int evaluation_num;
    private int shoot_grade;
    private int response_grade;
    private int service_grade;
    private int store_grade;

    public EvaluationListBean getEvaluation_list() {
        return evaluation_list;
    }

    public void setEvaluation_list(EvaluationListBean evaluation_list) {
        this.evaluation_list = evaluation_list;
    }


    public int getEvaluation_num() {
        return evaluation_num;
    }

    public void setEvaluation_num(int evaluation_num) {
        this.evaluation_num = evaluation_num;
    }

    public int getResponse_grade() {
        return response_grade;
    }

    public void setResponse_grade(int response_grade) {
        this.response_grade = response_grade;
    }

    public int getService_grade() {
        return service_grade;
    }

    public void setService_grade(int service_grade) {
        this.service_grade = service_grade;
    }

    public int getShoot_grade() {
        return shoot_grade;
    }

    public void setShoot_grade(int shoot_grade) {
        this.shoot_grade = shoot_grade;
    }

    public int getStore_grade() {
        return store_grade;
    }

    public void setStore_grade(int store_grade) {
        this.store_grade = store_grade;
    }

    /**
     * The list field is exposed through getEvaluationBeans and setEvaluationBeans. Tools that go
     * by accessor names see a property called evaluationBeans, while tools that go by field names
     * see list.
     */
    public class EvaluationListBean {
        private int size;
        private int total;
        private int pageSize;
        private int pageNum;
        /**
         * Null until set. pageNum, pageSize, size and total are only stored and are never used to
         * slice or check this list.
         */
        private List<EvaluationBean> list;

        public int getPageNum() {
            return pageNum;
        }

        public void setPageNum(int pageNum) {
            this.pageNum = pageNum;
        }

        public int getPageSize() {
            return pageSize;
        }

        public void setPageSize(int pageSize) {
            this.pageSize = pageSize;
        }

        public int getSize() {
            return size;
        }

        public void setSize(int size) {
            this.size = size;
        }

        public int getTotal() {
            return total;
        }

        public void setTotal(int total) {
            this.total = total;
        }

        public List<EvaluationBean> getEvaluationBeans() {
            return list;
        }

        public void setEvaluationBeans(List<EvaluationBean> evaluationBeans) {
            this.list = evaluationBeans;
        }

    }
}

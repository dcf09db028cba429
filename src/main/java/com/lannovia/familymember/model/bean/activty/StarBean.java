/*
 * Holds one star-rating option: its id, a numeric grade and the title text for that grade. Getters
 * and setters only, so nothing enforces a range on the grade.
 */
package com.lannovia.familymember.model.bean.activty;

public class StarBean {


    /**
     * id : 1
     * star_grade : 1
     * star_title : 非常不满意
     */

    private int id;
    private int star_grade;
    private String star_title;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getStar_grade() {
        return star_grade;
    }

    public void setStar_grade(int star_grade) {
        this.star_grade = star_grade;
    }

    public String getStar_title() {
        return star_title;
    }

    public void setStar_title(String star_title) {
        this.star_title = star_title;
    }
}

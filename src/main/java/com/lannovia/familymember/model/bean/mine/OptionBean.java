/*
 * Pairs a questionnaire id with a chosen option id; both are fixed at construction, and the class
 * offers no accessors.
 */
package com.lannovia.familymember.model.bean.mine;

public class OptionBean {

    public OptionBean(int questionnaire_id, int option_id) {
        this.questionnaire_id = questionnaire_id;
        this.option_id = option_id;
    }

    private int questionnaire_id;
    private int option_id;

}

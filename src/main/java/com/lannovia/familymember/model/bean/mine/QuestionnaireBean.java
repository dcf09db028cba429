/*
 * Holds a questionnaire question with its id, text and option list; each option can be marked on
 * the device through setCheck.
 */
package com.lannovia.familymember.model.bean.mine;

import java.util.List;

/**
 * A questionnaire question and its options.
 */
public class QuestionnaireBean {
    private int id;
    private String content;
    private List<OptionsBean> options;

    public int getId() {
        return id;
    }

    public String getContent() {
        return content;
    }

    public List<OptionsBean> getOptions() {
        return options;
    }

    /** An option; check is set on the phone. */
    public static class OptionsBean {
        private int option_id;
        private String option;
        /**
         * check is transient, so Java serialization leaves it out; it starts false on each new
         * instance and changes only through setCheck.
         */
        private transient boolean check;

        public int getOption_id() {
            return option_id;
        }

        public String getOption() {
            return option;
        }

        public boolean isCheck() {
            return check;
        }

        public void setCheck(boolean check) {
            this.check = check;
        }
    }
}

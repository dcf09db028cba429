/*
 * Groups four read-only lists for a profile: tags, reviews, education entries and work entries.
 * tag and review share the nested TagBean type.
 */
package com.lannovia.familymember.model.bean.mine;

import java.util.List;

/**
 * Tags, impressions, education and work shown on a profile.
 */
public class PersonalOtherBean {
    private List<TagBean> tag;
    /**
     * review reuses TagBean, so reviews carry the same id, name, count and status fields as tags.
     */
    private List<TagBean> review;
    private List<EducationBean> education;
    private List<WorkExperienceBean> work_experience;

    public List<TagBean> getTag() {
        return tag;
    }

    public List<TagBean> getReview() {
        return review;
    }

    public List<EducationBean> getEducation() {
        return education;
    }

    public List<WorkExperienceBean> getWork_experience() {
        return work_experience;
    }

    /** A tag or impression with its like count and whether I liked it. */
    public static class TagBean {
        private int id;
        private String name;
        private int number;
        private int status;

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public int getNumber() {
            return number;
        }

        public int getStatus() {
            return status;
        }

        /**
         * setStatus changes only status; number is left as it was, so a caller that toggles a like
         * must adjust any shown count itself.
         */
        public void setStatus(int status) {
            this.status = status;
        }
    }
}

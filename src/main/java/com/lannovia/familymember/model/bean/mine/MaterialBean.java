/*
 * Bundles profile material: an update time, a FamilyNumberBean with the member's own details, two
 * NameBean lists and a list of QuestionAnswerBean entries. All outer fields have getters and
 * setters and start as null. The nested class is static, so it can be built without an outer
 * instance.
 */
package com.lannovia.familymember.model.bean.mine;

import com.lannovia.familymember.model.bean.other.NameBean;

import java.util.List;

public class MaterialBean {

    /**
     * Kept as a string; no date parsing happens in this class.
     */
    private String information_updated_at;
    private FamilyNumberBean family_number;
    /**
     * Both lists share the element type NameBean, so only the field an entry sits in tells a
     * personal_status entry from a spouse_standard entry.
     */
    private List<NameBean> personal_status;
    private List<NameBean> spouse_standard;
    private List<QuestionAnswerBean> question_answer;

    public String getInformation_updated_at() {
        return information_updated_at;
    }

    public void setInformation_updated_at(String information_updated_at) {
        this.information_updated_at = information_updated_at;
    }

    public List<NameBean> getPersonal_status() {
        return personal_status;
    }

    public void setPersonal_status(List<NameBean> personal_status) {
        this.personal_status = personal_status;
    }

    public List<NameBean> getSpouse_standard() {
        return spouse_standard;
    }

    public void setSpouse_standard(List<NameBean> spouse_standard) {
        this.spouse_standard = spouse_standard;
    }

    public List<QuestionAnswerBean> getQuestion_answer() {
        return question_answer;
    }

    public void setQuestion_answer(List<QuestionAnswerBean> question_answer) {
        this.question_answer = question_answer;
    }

    public FamilyNumberBean getFamily_number() {
        return family_number;
    }

    public void setFamily_number(FamilyNumberBean family_number) {
        this.family_number = family_number;
    }

    public static class FamilyNumberBean {

        /**
         * user_id has a getter but no setter, unlike the other four fields of this class, so it
         * stays 0 unless the field is written directly.
         */
        private int user_id;
        private String avatar;
        private String nickname;
        private String self_introduction;
        /**
         * Stored as a String, so leading zeros or non-digit characters survive unchanged.
         */
        private String house_number;

        public int getUser_id() {
            return user_id;
        }


        public String getAvatar() {
            return avatar;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }

        public String getNickname() {
            return nickname;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public String getSelf_introduction() {
            return self_introduction;
        }

        public void setSelf_introduction(String self_introduction) {
            this.self_introduction = self_introduction;
        }

        public String getHouse_number() {
            return house_number;
        }

        public void setHouse_number(String house_number) {
            this.house_number = house_number;
        }
    }

}

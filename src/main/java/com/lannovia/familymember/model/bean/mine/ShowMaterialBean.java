/*
 * Holds the editable profile: plain strings for avatar, nickname, introduction, gender and
 * birthday, ints for height, weight and income, NameBean values for choices such as education,
 * place, industry, marriage and intention, and lists of tags, answers and other tags. Every field
 * is read-only, and nested objects and lists are returned as stored, so an editor must copy values
 * it changes rather than set them here.
 */
package com.lannovia.familymember.model.bean.mine;

import com.lannovia.familymember.model.bean.other.NameBean;
import java.util.List;

/**
 * My profile material for editing.
 */
public class ShowMaterialBean {
    private String avatar;
    private String nickname;
    private String self_introduction;
    private String gender;
    private String birthday;
    /**
     * height, weight and income are ints, so a value never set reads 0 rather than null.
     */
    private int height;
    private int weight;
    private int income;
    /**
     * Each NameBean field is null when never set, so callers must check before reading its name.
     */
    private NameBean education;
    private NameBean country;
    private NameBean body_type;
    private NameBean industry;
    /**
     * industry and industry_next are two separate NameBean fields held side by side.
     */
    private NameBean industry_next;
    private NameBean province;
    private NameBean city;
    private NameBean marriage;
    private NameBean intention;
    private List<NameBean> my_tag;
    /**
     * my_problem holds QuestionAnswerBean entries, whose setters allow answers to be edited in
     * place.
     */
    private List<QuestionAnswerBean> my_problem;
    /**
     * other is a list of OtherBean with a status each; it is null when never set.
     */
    private List<OtherBean> other;

    public String getAvatar() {
        return avatar;
    }

    public String getNickname() {
        return nickname;
    }

    public String getSelf_introduction() {
        return self_introduction;
    }

    public String getGender() {
        return gender;
    }

    public String getBirthday() {
        return birthday;
    }

    public int getHeight() {
        return height;
    }

    public int getWeight() {
        return weight;
    }

    public int getIncome() {
        return income;
    }

    public NameBean getEducation() {
        return education;
    }

    public NameBean getCountry() {
        return country;
    }

    public NameBean getBody_type() {
        return body_type;
    }

    public NameBean getIndustry() {
        return industry;
    }

    public NameBean getIndustry_next() {
        return industry_next;
    }

    public NameBean getProvince() {
        return province;
    }

    public NameBean getCity() {
        return city;
    }

    public NameBean getMarriage() {
        return marriage;
    }

    public NameBean getIntention() {
        return intention;
    }

    public List<NameBean> getMy_tag() {
        return my_tag;
    }

    public List<QuestionAnswerBean> getMy_problem() {
        return my_problem;
    }

    public List<OtherBean> getOther() {
        return other;
    }

    /** An "other" tag and whether it is chosen. */
    public static class OtherBean {
        private int id;
        private String name;
        /**
         * status is an int flag whose values are not interpreted here, and there is no setter, so
         * it cannot be changed through this class.
         */
        private int status;

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public int getStatus() {
            return status;
        }
    }
}

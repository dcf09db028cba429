/*
 * Holds one emergency contact's name and phone number as unvalidated strings.
 */
package com.lannovia.familymember.model.bean.mine;

public class ContactBean {
    /**
     * The phone is a String, so leading zeros and formatting characters are kept exactly as given.
     */
    private String emergency_contact_phone;
    private String emergency_contact_name;

    public String getEmergency_contact_phone() {
        return emergency_contact_phone;
    }

    public void setEmergency_contact_phone(String emergency_contact_phone) {
        this.emergency_contact_phone = emergency_contact_phone;
    }

    public String getEmergency_contact_name() {
        return emergency_contact_name;
    }

    public void setEmergency_contact_name(String emergency_contact_name) {
        this.emergency_contact_name = emergency_contact_name;
    }
}

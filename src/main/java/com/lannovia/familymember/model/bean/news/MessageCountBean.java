/*
 * Groups three unread or in-progress counts for the message screens into one object, each with its
 * own getter and setter.
 */
package com.lannovia.familymember.model.bean.news;

public class MessageCountBean {
    /**
     * All three counts are plain ints that start at 0 and accept any value, negatives included; no
     * total is computed here.
     */
    private int unread_system_message;
    private int unread_appointment;
    private int appointment_conduct;

    public int getUnread_system_message() {
        return unread_system_message;
    }

    public void setUnread_system_message(int unread_system_message) {
        this.unread_system_message = unread_system_message;
    }

    public int getUnread_appointment() {
        return unread_appointment;
    }

    public void setUnread_appointment(int unread_appointment) {
        this.unread_appointment = unread_appointment;
    }

    public int getAppointment_conduct() {
        return appointment_conduct;
    }

    public void setAppointment_conduct(int appointment_conduct) {
        this.appointment_conduct = appointment_conduct;
    }
}

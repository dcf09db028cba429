/*
 * Declares one no-argument callback, onCountClick, for a listener to implement.
 */
package com.lannovia.familymember.ui.news.appointment;

public interface IOnCountListener {

    void onCountClick();
}

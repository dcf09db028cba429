/*
 * Callback interface that reports a delete click along with an int position.
 */
package com.lannovia.familymember.ui.mine.authentication.listener;

public interface OnDeleteListener {
    void onDeleteClick(int position);
}

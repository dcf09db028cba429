/*
 * Event object that carries either a target id, or a menu id with its ParamBean, tagged by an int
 * type.
 */
package com.lannovia.familymember.model.bean.other;

import com.lannovia.familymember.model.bean.find.ParamBean;

public class MessageEvent {
    private int type;
    private int menuId;
    private ParamBean paramBean;
    private String targetId;

    /**
     * Only type and targetId are set here; menuId stays 0 and paramBean null, and no setter can
     * fill them later.
     */
    public MessageEvent(int type, String targetId) {
        this.type = type;
        this.targetId = targetId;
    }

    public MessageEvent(int type, int menuId, ParamBean paramBean) {
        this.type = type;
        this.menuId = menuId;
        this.paramBean = paramBean;
    }

    public int getType() {
        return type;
    }

    public String getTargetId() {
        return targetId;
    }

    public int getMenuId() {
        return menuId;
    }

    public ParamBean getParamBean() {
        return paramBean;
    }
}

// Stand-in for the UnionPay payment SDK's UPPayAssistEx, which no registry serves (billing): no
// UnionPay payment plugin is on this phone, so nothing is paid and no result comes back.
package com.unionpay;

import android.content.Context;

public class UPPayAssistEx {
    /** The plugin is missing: the order stays unpaid. */
    public static final int PLUGIN_NOT_FOUND = -1;

    public static int startPay(Context context, String spId, String sysProvider, String orderInfo, String mode) {
        return PLUGIN_NOT_FOUND;
    }
}

// Stand-in for the Alipay SDK's AuthTask (sign-in), which no registry serves. Setting "alipay.account":
// the Alipay account the sign-in answers with (its auth code); unset, the user cancels ("6001").
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

public class AuthTask {
    public AuthTask(Activity activity) {
    }

    /** Answers the result map the real SDK returns: resultStatus, result, memo. */
    public Map<String, String> authV2(String authInfo, boolean showLoading) {
        String account = System.getProperty("alipay.account");
        Map<String, String> result = new HashMap<>();
        if (account == null || account.trim().isEmpty()) {
            result.put("resultStatus", "6001");
            result.put("result", "");
            result.put("memo", "用户取消");
        } else {
            result.put("resultStatus", "9000");
            result.put("result", "success=true&result_code=200&auth_code=" + account.trim() + "&user_id=" + account.trim());
            result.put("memo", "");
        }
        return result;
    }
}

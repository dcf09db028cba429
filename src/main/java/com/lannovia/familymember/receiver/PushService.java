package com.lannovia.familymember.receiver;

import cn.jpush.android.service.JCommonService;

/**
 * 自定义JPush message 接收 Service.
 * 继承自 JCommonService.
 */

public class PushService extends JCommonService {
}

/*
 * Declares the payment and order endpoints as form-encoded Retrofit POSTs, each of which sends the
 * token. Only pay returns a parsed BaseEntity<PayBean>; the other calls hand back the raw
 * ResponseBody for the caller to read.
 */
package com.lannovia.familymember.model.service;

import com.lannovia.familymember.base.BaseEntity;
import com.lannovia.familymember.model.bean.order.PayBean;

import io.reactivex.Observable;

import okhttp3.ResponseBody;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * Get an instance from ServiceFactory.getOrderService(). Each call is sent only when its
 * Observable is subscribed. Prices and amounts travel as int fields, and order_number as a String.
 */
public interface OrderService {

    /**
     * 支付
     */
    @FormUrlEncoded
    @POST("api/pay/get-params")
    Observable<BaseEntity<PayBean>> pay(@Field("token") String token,
                                        @Field("order_number") String order_number,
                                        @Field("pay_type") int pay_type,
                                        @Field("price") int price,
                                        @Field("is_user_redeem") int is_user_redeem);


    /**
     * 积分抵扣
     */
    @FormUrlEncoded
    @POST("api/pay/point-deduction")
    Observable<ResponseBody> deductionIntegral(@Field("token") String token,
                                        @Field("order_number") String order_number,
                                        @Field("deductible_amount") int deductible_amount);

    /**
     * 提交订单
     */
    @FormUrlEncoded
    @POST("api/order/order-submit")
    Observable<ResponseBody> submitOrder(@Field("token") String token,
                                         @Field("resource_id") int resource_id,
                                         @Field("resource_type") int resource_type,
                                         @Field("applicant") String applicant,
                                         @Field("applicant_phone") String applicant_phone);

    /**
     * 订单删除
     */
    @FormUrlEncoded
    @POST("api/order/order-delete")
    Observable<ResponseBody> deleteOrder(@Field("token") String token,
                                         @Field("id") int id);
}

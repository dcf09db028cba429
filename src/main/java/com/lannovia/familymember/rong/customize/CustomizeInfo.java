/*
 * Custom message content that carries one text field and is registered with the IM library under
 * the tag RC:CustomizeMsg. For sending and receiving, encode and the byte-array constructor use a
 * UTF-8 JSON object with a single "message" key. For passing between Android components,
 * writeToParcel, the Parcel constructor and CREATOR use a Parcel. Each writer and its matching
 * reader must stay in step about which fields they carry and in what order.
 */
package com.lannovia.familymember.rong.customize;

import android.os.Parcel;
import android.os.Parcelable;

import io.rong.common.ParcelUtils;
import io.rong.imlib.MessageTag;
import io.rong.imlib.model.MessageContent;

import org.json.JSONObject;

/**
 * 自定义Info类
 */
@MessageTag(value = "RC:CustomizeMsg", flag = 3)
public class CustomizeInfo extends MessageContent {

    private String message;

    @Override
    public byte[] encode() {
        try {
            JSONObject jsonObj = new JSONObject();
            jsonObj.put("message", message);
            // A message of "hi" encodes to the bytes of {"message":"hi"}. If encoding fails, the
            // stack trace is printed and null is returned.
            return jsonObj.toString().getBytes("UTF-8");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    public CustomizeInfo() {

    }

    public CustomizeInfo(byte[] data) {
        super(data);

        try {
            String jsonStr = new String(data, "UTF-8");
            JSONObject jsonObject = new JSONObject(jsonStr);
            // getString throws when the "message" key is missing; the exception is caught and
            // message stays null.
            this.setMessage(jsonObject.getString("message"));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // The Parcel holds only the message, and the Parcel constructor reads back that same
        // single value.
        ParcelUtils.writeToParcel(parcel, this.message);
    }

    public CustomizeInfo(Parcel in) {
        this.message = ParcelUtils.readFromParcel(in);
    }

    public static final Parcelable.Creator<CustomizeInfo> CREATOR = new Parcelable.Creator<CustomizeInfo>() {
        @Override
        public CustomizeInfo createFromParcel(Parcel source) {
            return new CustomizeInfo(source);
        }

        @Override
        public CustomizeInfo[] newArray(int size) {
            return new CustomizeInfo[size];
        }
    };

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    @Override
    public int describeContents() {
        return 0;
    }
}

/*
 * Gson model for the dashboard.php reply: a status flag and message, two lists of entries, and a
 * set of plain strings. status, message, data and data2 carry explicit @SerializedName keys. The
 * other fields have no annotations and rely on keys that match their field names. Every value can
 * also be set through the constructor, and after that it is only read through getters.
 */
package com.welnedex.vktips.modal;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class DashboardResponse {

    @SerializedName("status")
    @Expose
    private boolean status;

    @SerializedName("message")
    @Expose
    private String message;

    @SerializedName("data")
    @Expose
    private List<DashboardResponseData> data;

    @SerializedName("data2")
    @Expose
    private List<DashboardResponseData2> data2;

    public DashboardResponse(boolean status, String message, List<DashboardResponseData> data, List<DashboardResponseData2> data2, String wallet, String call, String whatsapp, String link, String slink, String name, String telegram, String upi, String notification) {
        this.status = status;
        this.message = message;
        this.data = data;
        this.data2 = data2;
        this.wallet = wallet;
        this.call = call;
        this.whatsapp = whatsapp;
        this.link = link;
        this.slink = slink;
        this.name = name;
        this.telegram = telegram;
        this.upi = upi;
        this.notification = notification;
    }

    public String getSlink() {
        return slink;
    }

    public String getName() {
        return name;
    }

    /**
     * With no annotations here, Gson matches these fields by name, so wallet is read from a
     * "wallet" key. Any key missing from the reply leaves its field null.
     */
    private String wallet;

    private String call;

    private String whatsapp;

    private String link;

    private String slink;

    private String name;

    private String telegram;

    private String upi;

    private String notification;


    public String getLink() {
        return link;
    }

    /**
     * Either list is null when the reply omits its key, so callers must check before iterating.
     */
    public List<DashboardResponseData2> getData2() {
        return data2;
    }


    /**
     * A primitive, so a reply without a "status" key reads as false.
     */
    public boolean isStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public List<DashboardResponseData> getData() {
        return data;
    }

    public String getWallet() {
        return wallet;
    }


    public String getUpi() {
        return upi;
    }

    public String getCall() {
        return call;
    }

    public String getWhatsapp() {
        return whatsapp;
    }

    public String getTelegram() {
        return telegram;
    }

    public String getNotification() {
        return notification;
    }
}

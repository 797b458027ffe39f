/*
 * Holds one entry of the dashboard reply's data list: a name, a price and two text lines, all kept
 * as strings and set only through the constructor or by Gson.
 */
package com.welnedex.vktips.modal;

public class DashboardResponseData {


    private String name;

    private String price;

    private String text1;

    private String text2;

    public DashboardResponseData(String name, String price, String text1, String text2) {
        this.name = name;
        this.price = price;
        this.text1 = text1;
        this.text2 = text2;
    }

    public String getName() {
        return name;
    }

    public String getText1() {
        return text1;
    }

    public String getText2() {
        return text2;
    }

    public String getPrice() {
        return price;
    }
}

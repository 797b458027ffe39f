package com.welnedex.vktips.modal;

public class Basic_SendData {

    private String username;

    private String token;

    public Basic_SendData(String username, String token) {
        this.username = username;
        this.token = token;
    }
}

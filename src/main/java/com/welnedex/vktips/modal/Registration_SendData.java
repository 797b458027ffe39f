package com.welnedex.vktips.modal;

public class Registration_SendData {

    private String name;

    private String username;

    private String password;

    public Registration_SendData(String name, String username, String password) {
        this.name = name;
        this.username = username;
        this.password = password;
    }
}

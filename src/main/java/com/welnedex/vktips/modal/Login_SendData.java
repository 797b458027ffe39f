/*
 * Request body passed to LOGIN as its JSON body. It holds username, password and tokens, which are
 * set once in the constructor and afterwards only read.
 */
package com.welnedex.vktips.modal;

public class Login_SendData {

    private String username;

    private String password;
    private String tokens;

    public Login_SendData(String username, String password, String tokens) {
        this.username = username;
        this.password = password;
        this.tokens = tokens;
    }

    public String getTokens() {
        return tokens;
    }

    public String getUsername() {
        return username;
    }

    public String getPassword() {
        return password;
    }
}

/*
 * Event that carries a login state code; the code is fixed when the event is posted and is read
 * through getLogin.
 */
package com.callevo.polyester.bus;

/**
 * 1 signed in, 2 signed out, 3 the profile changed.
 */
public class LoginInBus {
    private final int login;

    public LoginInBus(int login) {
        this.login = login;
    }

    public int getLogin() {
        return login;
    }
}

/*
 * Holds a token string with the user id and name it was made for. The example prints it and looks
 * it up again by its token string.
 */
package com.talvito.toa.user.model;

/**
 * A login token and the user it was issued to.
 */
public class UserToken {

    /**
     * A primitive int, so an unset id reads as 0, and passing a null Integer to setUserId throws a
     * NullPointerException on unboxing.
     */
    private int userId;

    private String name;

    private String token;

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    @Override
    public String toString() {
        return "UserToken{userId=" + userId + ", name=" + name + ", token=" + token + "}";
    }
}

/*
 * Stand-in for the maker's own library (com.talvito.marble), which can't be had: only the members
 * that this module calls.
 */
package com.talvito.marble.shiro;

import java.io.Serializable;

/**
 * The logged-in user who acts; the services record its id as creater or updater.
 */
public class ShiroUser implements Serializable {

    private static final long serialVersionUID = 1L;

    private final long id;

    public ShiroUser(long id) {
        this.id = id;
    }

    public long getId() {
        return id;
    }
}

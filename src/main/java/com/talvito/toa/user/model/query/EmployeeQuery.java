package com.talvito.toa.user.model.query;

/**
 * Employee search: part of the name, and the exact code; null fields are not filtered.
 */
public class EmployeeQuery {

    private String username;

    /**
     * Each non-null field narrows the search, so an empty query matches every employee.
     */
    private String code;

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }
}

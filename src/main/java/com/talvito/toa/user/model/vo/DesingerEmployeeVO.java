/*
 * Holds four values for one employee (id, name, username and code) with plain getters and setters.
 */
package com.talvito.toa.user.model.vo;

public class DesingerEmployeeVO {

    private Long id;

    /**
     * name and username are separate fields; nothing in this class fills one from the other.
     */
    private String name;

    private String username;

    private String code;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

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

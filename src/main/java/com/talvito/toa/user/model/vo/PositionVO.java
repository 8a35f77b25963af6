/*
 * Holds a position's id, code, name and parent id, with plain getters and setters.
 */
package com.talvito.toa.user.model.vo;

public class PositionVO {

    private Long id;

    private String code;

    private String name;

    /**
     * Bean property names follow this field's spelling, so mapping by name must use prarentId, not
     * parentId.
     */
    private Long prarentId;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public Long getPrarentId() {
        return prarentId;
    }

    public void setPrarentId(Long prarentId) {
        this.prarentId = prarentId;
    }
}

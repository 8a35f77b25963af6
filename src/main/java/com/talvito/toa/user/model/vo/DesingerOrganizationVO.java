/*
 * Holds one organization node as departmentId and parentId, with a name and an open flag, and has
 * no logic beyond its accessors.
 */
package com.talvito.toa.user.model.vo;

public class DesingerOrganizationVO {

    private Long departmentId;

    private Long parentId;

    private String name;

    /**
     * A primitive boolean, so it is false until setOpen(true) is called. Its accessors are isOpen
     * and setOpen.
     */
    private boolean open;

    public Long getDepartmentId() {
        return departmentId;
    }

    public void setDepartmentId(Long departmentId) {
        this.departmentId = departmentId;
    }

    public Long getParentId() {
        return parentId;
    }

    public void setParentId(Long parentId) {
        this.parentId = parentId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public boolean isOpen() {
        return open;
    }

    public void setOpen(boolean open) {
        this.open = open;
    }
}

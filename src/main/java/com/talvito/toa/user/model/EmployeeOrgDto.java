/*
 * A flat pair of an employee's id and name with a single organization id. It carries no
 * organization name; EmployeeOrgPositionDto carries one.
 */
package com.talvito.toa.user.model;

/**
 * An employee with one organization that it belongs to.
 */
public class EmployeeOrgDto {

    private Long id;

    private String name;

    private Long orgId;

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

    public Long getOrgId() {
        return orgId;
    }

    public void setOrgId(Long orgId) {
        this.orgId = orgId;
    }
}

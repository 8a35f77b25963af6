/*
 * Combines the fields of an OrganizationPosition row with a list of employee ids, the employeeId
 * values of the PositionEmployee rows for that position.
 */
package com.talvito.toa.user.model;

import java.util.List;

/**
 * An organization position with the ids of the employees who hold it.
 */
public class OrganizationPositionDto {

    private Long id;

    private Long organizationId;

    private Long positionId;

    private String name;

    /**
     * Not initialised, so it is null until set. A caller sees null and an empty list as different
     * states.
     */
    private List<Long> employeeIds;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Long getOrganizationId() {
        return organizationId;
    }

    public void setOrganizationId(Long organizationId) {
        this.organizationId = organizationId;
    }

    public Long getPositionId() {
        return positionId;
    }

    public void setPositionId(Long positionId) {
        this.positionId = positionId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public List<Long> getEmployeeIds() {
        return employeeIds;
    }

    public void setEmployeeIds(List<Long> employeeIds) {
        this.employeeIds = employeeIds;
    }
}

/*
 * Adds the employee's username to the two ids of a PositionEmployee row. orgPositionId refers to
 * OrganizationPosition.id.
 */
package com.talvito.toa.user.model;

/**
 * An employee who holds an organization position.
 */
public class PositionEmployeeDto {

    private Long orgPositionId;

    private Long employeeId;

    private String username;

    public Long getOrgPositionId() {
        return orgPositionId;
    }

    public void setOrgPositionId(Long orgPositionId) {
        this.orgPositionId = orgPositionId;
    }

    public Long getEmployeeId() {
        return employeeId;
    }

    public void setEmployeeId(Long employeeId) {
        this.employeeId = employeeId;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }
}

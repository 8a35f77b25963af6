/*
 * A flat row holding an employee with one organization and one position, each given by id and
 * name.
 */
package com.talvito.toa.user.model;

/**
 * An employee with an organization and the position it holds there; either may be null.
 */
public class EmployeeOrgPositionDto {

    private Long id;

    private String username;

    private Long orgId;

    private String orgName;

    private Long positionId;

    private String positionName;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public Long getOrgId() {
        return orgId;
    }

    public void setOrgId(Long orgId) {
        this.orgId = orgId;
    }

    public String getOrgName() {
        return orgName;
    }

    public void setOrgName(String orgName) {
        this.orgName = orgName;
    }

    public Long getPositionId() {
        return positionId;
    }

    public void setPositionId(Long positionId) {
        this.positionId = positionId;
    }

    public String getPositionName() {
        return positionName;
    }

    public void setPositionName(String positionName) {
        this.positionName = positionName;
    }

    /**
     * String concatenation writes null fields as the word null. An employee with no position
     * prints positionId=null, positionName=null, and all six fields come out on one line.
     */
    @Override
    public String toString() {
        return "EmployeeOrgPositionDto{id=" + id + ", username=" + username + ", orgId=" + orgId + ", orgName=" + orgName + ", positionId=" + positionId + ", positionName=" + positionName + "}";
    }
}

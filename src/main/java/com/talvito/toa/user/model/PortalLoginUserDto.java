/*
 * Pairs the sys_user side of a login (userId, loginName) with the org_employee side (employeeId,
 * username).
 */
package com.talvito.toa.user.model;

/**
 * A login user joined to its employee.
 */
public class PortalLoginUserDto {

    /**
     * An Integer to match User.id, while employeeId is a Long to match Employee.id.
     */
    private Integer userId;

    private String loginName;

    private Long employeeId;

    private String username;

    public Integer getUserId() {
        return userId;
    }

    public void setUserId(Integer userId) {
        this.userId = userId;
    }

    public String getLoginName() {
        return loginName;
    }

    public void setLoginName(String loginName) {
        this.loginName = loginName;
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

/*
 * Carries an employee's id and name with one position id. It is the position counterpart of
 * EmployeeOrgDto, has no position name, and has no logic beyond getters and setters.
 */
package com.talvito.toa.user.model;

/**
 * An employee with one position that it holds.
 */
public class EmployeePositionDto {

    private Long id;

    private String name;

    private Long positionId;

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

    public Long getPositionId() {
        return positionId;
    }

    public void setPositionId(Long positionId) {
        this.positionId = positionId;
    }
}

/*
 * Maps a row of org_position_employee, tying an employee to an organization position.
 */
package com.talvito.toa.user.domain;

import com.baomidou.mybatisplus.annotations.TableField;
import com.baomidou.mybatisplus.annotations.TableName;

/**
 * 组织岗位关联员工表
 */
@TableName("org_position_employee")
public class PositionEmployee {

    @TableField("org_position_id")
    private Long orgPositionId;

    @TableField("employee_id")
    private Long employeeId;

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
}

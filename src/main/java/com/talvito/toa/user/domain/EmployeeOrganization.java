/*
 * Maps a row of org_employee_organization, linking an employee id to an organization id. It has no
 * @TableId, so a row is known only by the pair, and an employee in two organizations takes two
 * rows.
 */
package com.talvito.toa.user.domain;

import com.baomidou.mybatisplus.annotations.TableField;
import com.baomidou.mybatisplus.annotations.TableName;

/**
 * 员工所属组织表
 */
@TableName("org_employee_organization")
public class EmployeeOrganization {

    @TableField("organization_id")
    private Long organizationId;

    @TableField("employee_id")
    private Long employeeId;

    public Long getOrganizationId() {
        return organizationId;
    }

    public void setOrganizationId(Long organizationId) {
        this.organizationId = organizationId;
    }

    public Long getEmployeeId() {
        return employeeId;
    }

    public void setEmployeeId(Long employeeId) {
        this.employeeId = employeeId;
    }
}

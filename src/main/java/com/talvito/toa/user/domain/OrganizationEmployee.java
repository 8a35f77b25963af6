/*
 * Maps one row of org_organization_employee, binding an employee to an organization. Two 0/1 flags
 * and a child organization id record whether the binding is direct or comes from a child
 * organization. It is a plain bean rather than a MyBatis-Plus Model, so it has no ActiveRecord
 * methods of its own. Rows are written through a mapper such as OrganizationEmployeeMapper, whose
 * batch insert and deletes by organization, child organization and employee ids manage them.
 */
package com.talvito.toa.user.domain;

import com.baomidou.mybatisplus.annotations.TableField;
import com.baomidou.mybatisplus.annotations.TableName;

/**
 * @description 组织绑定员工表
 */
@TableName("org_organization_employee")
public class OrganizationEmployee {

    private static final long serialVersionUID = 1L;

    /**
     * 组织id
     */
    @TableField("organization_id")
    private Long organizationId;

    /**
     * 员工id
     */
    @TableField("employee_id")
    private Long employeeId;

    /**
     * 是否是自己的员工（0:不是，1:是）
     */
    @TableField("self_flag")
    private Integer selfFlag;

    /**
     * 是否是子组织的员工（0:不是，1:是）
     */
    @TableField("children_flag")
    private Integer childrenFlag;

    /**
     * 员工属于哪个子组织
     */
    @TableField("children_org_id")
    private Long childrenOrgId;

    public static long getSerialVersionUID() {
        return serialVersionUID;
    }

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

    public Integer getSelfFlag() {
        return selfFlag;
    }

    public void setSelfFlag(Integer selfFlag) {
        // Accepts any Integer, including null, and nothing here holds the flag to the documented 0
        // or 1.
        this.selfFlag = selfFlag;
    }

    public Integer getChildrenFlag() {
        return childrenFlag;
    }

    public void setChildrenFlag(Integer childrenFlag) {
        this.childrenFlag = childrenFlag;
    }

    public Long getChildrenOrgId() {
        return childrenOrgId;
    }

    public void setChildrenOrgId(Long childrenOrgId) {
        // Nothing here ties childrenOrgId to childrenFlag, so callers must keep the two consistent
        // when they set either one.
        this.childrenOrgId = childrenOrgId;
    }

    @Override
    public String toString() {
        return "OrganizationEmployee{" +
                "organizationId=" + organizationId +
                ", employeeId=" + employeeId +
                ", selfFlag=" + selfFlag +
                ", childrenFlag=" + childrenFlag +
                ", childrenOrgId=" + childrenOrgId +
                '}';
    }
}

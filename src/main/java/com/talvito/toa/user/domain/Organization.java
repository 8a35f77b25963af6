/*
 * Maps one row of org_organization, a node of the organization tree linked to its parent by
 * parentId. The example creates a root with parentId 0 and a child whose parentId is the root's
 * generated id. Next to the tree link, the row holds counters and flags (hasChildren,
 * employeeSize, status, deleteFlag) as Integer, so an unset value is null rather than 0.
 */
package com.talvito.toa.user.domain;

import com.baomidou.mybatisplus.annotations.TableField;
import com.baomidou.mybatisplus.annotations.TableId;
import com.baomidou.mybatisplus.annotations.TableName;

/**
 * 组织架构表
 */
@TableName("org_organization")
public class Organization {

    @TableId
    private Long id;

    /**
     * 0 marks a root: OrganizationChildrenService.addToChildren returns 0 and writes no ancestor
     * rows when given parent id 0.
     */
    @TableField("parent_id")
    private Long parentId;

    private String name;

    @TableField("simple_name")
    private String simpleName;

    private String domain;

    private Integer level;

    /**
     * An Integer rather than a boolean, so it can hold 0, 1 or null.
     */
    @TableField("has_children")
    private Integer hasChildren;

    private Integer status;

    /**
     * A Long, the same type as Employee.id.
     */
    @TableField("head_employee_id")
    private Long headEmployeeId;

    /**
     * The example reads this back after an employee is attached to a child organization. The local
     * object passed to add keeps null here.
     */
    @TableField("employee_size")
    private Integer employeeSize;

    /**
     * An Integer here, while Position.deleteFlag is a Boolean, so the two tables' flags are set
     * differently.
     */
    @TableField("delete_flag")
    private Integer deleteFlag;

    @TableField("create_time")
    private Integer createTime;

    @TableField("update_time")
    private Integer updateTime;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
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

    public String getSimpleName() {
        return simpleName;
    }

    public void setSimpleName(String simpleName) {
        this.simpleName = simpleName;
    }

    public String getDomain() {
        return domain;
    }

    public void setDomain(String domain) {
        this.domain = domain;
    }

    public Integer getLevel() {
        return level;
    }

    public void setLevel(Integer level) {
        this.level = level;
    }

    public Integer getHasChildren() {
        return hasChildren;
    }

    public void setHasChildren(Integer hasChildren) {
        this.hasChildren = hasChildren;
    }

    public Integer getStatus() {
        return status;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    public Long getHeadEmployeeId() {
        return headEmployeeId;
    }

    public void setHeadEmployeeId(Long headEmployeeId) {
        this.headEmployeeId = headEmployeeId;
    }

    public Integer getEmployeeSize() {
        return employeeSize;
    }

    public void setEmployeeSize(Integer employeeSize) {
        this.employeeSize = employeeSize;
    }

    public Integer getDeleteFlag() {
        return deleteFlag;
    }

    public void setDeleteFlag(Integer deleteFlag) {
        this.deleteFlag = deleteFlag;
    }

    public Integer getCreateTime() {
        return createTime;
    }

    public void setCreateTime(Integer createTime) {
        this.createTime = createTime;
    }

    public Integer getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(Integer updateTime) {
        this.updateTime = updateTime;
    }
}

/*
 * Maps one row of org_organization_children, which links an organization to one of its child
 * organizations with a level value. Extending MyBatis-Plus Model adds ActiveRecord persistence
 * keyed by the @TableId id. OrganizationChildrenMapper adds a lookup by child id, batch inserts
 * and deletes by organization id.
 */
package com.talvito.toa.user.domain;

import com.baomidou.mybatisplus.activerecord.Model;
import com.baomidou.mybatisplus.annotations.TableField;
import com.baomidou.mybatisplus.annotations.TableId;
import com.baomidou.mybatisplus.annotations.TableName;

import java.io.Serializable;

/**
 * @description 组织下的子组织表
 */
@TableName("org_organization_children")
public class OrganizationChildren extends Model<OrganizationChildren> {

    /**
     * Model is Serializable, so this pins the serialized version.
     */
    private static final long serialVersionUID = 1L;

    /**
     * Marks id explicitly as the primary key, so BaseMapper selectById and deleteById use this
     * column.
     */
    @TableId
    private Long id;

    /**
     * 组织id
     */
    @TableField("organization_id")
    private Long organizationId;

    /**
     * 子组织id
     */
    @TableField("children_org_id")
    private Long childrenOrgId;

    /**
     * 子组织层级
     */
    @TableField("children_level")
    private Integer childrenLevel;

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

    public Long getChildrenOrgId() {
        return childrenOrgId;
    }

    public void setChildrenOrgId(Long childrenOrgId) {
        this.childrenOrgId = childrenOrgId;
    }

    public Integer getChildrenLevel() {
        return childrenLevel;
    }

    public void setChildrenLevel(Integer childrenLevel) {
        this.childrenLevel = childrenLevel;
    }

    /**
     * Returns the row's own id, so updateById and deleteById act on this one parent-child link.
     */
    @Override
    protected Serializable pkVal() {
        return this.id;
    }

    @Override
    public String toString() {
        // Leaves out id, so two link rows with the same organizations and level print identically.
        return "OrganizationChildren{" +
        "organizationId=" + organizationId +
        ", childrenOrgId=" + childrenOrgId +
        ", childrenLevel=" + childrenLevel +
        "}";
    }
}

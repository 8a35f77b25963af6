/*
 * Maps a row of org_organization_position: one position placed in one organization, with its own
 * id and name. PositionEmployee.orgPositionId and PositionEmployeeDto refer to this id, so an
 * employee is tied to a position within a given organization.
 */
package com.talvito.toa.user.domain;

import com.baomidou.mybatisplus.annotations.TableField;
import com.baomidou.mybatisplus.annotations.TableId;
import com.baomidou.mybatisplus.annotations.TableName;

/**
 * 组织架构岗位表
 */
@TableName("org_organization_position")
public class OrganizationPosition {

    @TableId
    private Long id;

    @TableField("organization_id")
    private Long organizationId;

    /**
     * Refers to the Position row. The name field here is stored apart from Position.name.
     */
    @TableField("position_id")
    private Long positionId;

    private String name;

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
}

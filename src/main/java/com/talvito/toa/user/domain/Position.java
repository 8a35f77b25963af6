/*
 * Maps one row of org_position, a position definition with its own hierarchy through parentId,
 * separate from the organization tree. A position is placed into organizations through
 * OrganizationPosition rows. PositionVO carries this row's id, code, name and parent id.
 */
package com.talvito.toa.user.domain;

import com.baomidou.mybatisplus.annotations.TableField;
import com.baomidou.mybatisplus.annotations.TableId;
import com.baomidou.mybatisplus.annotations.TableName;

/**
 * 岗位信息表
 */
@TableName("org_position")
public class Position {

    @TableId
    private Long id;

    /**
     * The parent position's id, the same Long type as id.
     */
    @TableField("parent_id")
    private Long parentId;

    private String name;

    private String code;

    private String domain;

    /**
     * A Long here, while Organization.level is an Integer.
     */
    private Long level;

    /**
     * An Integer flag, read as 0, 1 or null rather than as a boolean.
     */
    @TableField("admin_flag")
    private Integer adminFlag;

    /**
     * A Boolean, unlike Organization's Integer deleteFlag, so the column is read as true, false,
     * or null when unset.
     */
    @TableField("delete_flag")
    private Boolean deleteFlag;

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

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getDomain() {
        return domain;
    }

    public void setDomain(String domain) {
        this.domain = domain;
    }

    public Long getLevel() {
        return level;
    }

    public void setLevel(Long level) {
        this.level = level;
    }

    public Integer getAdminFlag() {
        return adminFlag;
    }

    public void setAdminFlag(Integer adminFlag) {
        this.adminFlag = adminFlag;
    }

    public Boolean getDeleteFlag() {
        return deleteFlag;
    }

    public void setDeleteFlag(Boolean deleteFlag) {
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

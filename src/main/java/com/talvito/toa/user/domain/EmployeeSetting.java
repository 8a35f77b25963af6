/*
 * Maps one row of the org_employee_setting table: a setting item and its value, both stored as
 * strings, for one employee, plus Integer time fields and a sort value. Extending MyBatis-Plus
 * Model gives it ActiveRecord methods such as insert and updateById, which find the row through
 * pkVal. The id must therefore be set before any by-id call.
 */
package com.talvito.toa.user.domain;

import com.baomidou.mybatisplus.activerecord.Model;
import com.baomidou.mybatisplus.annotations.TableField;
import com.baomidou.mybatisplus.annotations.TableName;

import java.io.Serializable;

/**
 * @description 员工个人设置表
 */
@TableName("org_employee_setting")
public class EmployeeSetting extends Model<EmployeeSetting> {

    /**
     * Model is Serializable, so this pins the version of the serialized form.
     */
    private static final long serialVersionUID = 1L;

    private Long id;

    /**
     * 员工id
     */
    @TableField("employee_id")
    private Long employeeId;

    /**
     * 设置项
     */
    @TableField("setting_item")
    private String settingItem;

    /**
     * 设置值
     */
    @TableField("setting_item_value")
    private String settingItemValue;

    /**
     * 设置时间
     */
    @TableField("setting_time")
    private Integer settingTime;

    /**
     * 记录创建时间
     */
    @TableField("create_time")
    private Integer createTime;

    /**
     * 排序字段
     */
    private Integer sort;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Long getEmployeeId() {
        return employeeId;
    }

    public void setEmployeeId(Long employeeId) {
        this.employeeId = employeeId;
    }

    public String getSettingItem() {
        return settingItem;
    }

    public void setSettingItem(String settingItem) {
        this.settingItem = settingItem;
    }

    public String getSettingItemValue() {
        return settingItemValue;
    }

    public void setSettingItemValue(String settingItemValue) {
        this.settingItemValue = settingItemValue;
    }

    public Integer getSettingTime() {
        return settingTime;
    }

    public void setSettingTime(Integer settingTime) {
        this.settingTime = settingTime;
    }

    public Integer getCreateTime() {
        return createTime;
    }

    public void setCreateTime(Integer createTime) {
        this.createTime = createTime;
    }

    public Integer getSort() {
        return sort;
    }

    public void setSort(Integer sort) {
        this.sort = sort;
    }

    /**
     * Returns id as the key that ActiveRecord by-id operations use, so those calls act on
     * whichever row id currently names.
     */
    @Override
    protected Serializable pkVal() {
        return this.id;
    }

    @Override
    public String toString() {
        // Prints every field, and any null field appears as the text null.
        return "EmployeeSetting{" +
        "id=" + id +
        ", employeeId=" + employeeId +
        ", settingItem=" + settingItem +
        ", settingItemValue=" + settingItemValue +
        ", settingTime=" + settingTime +
        ", createTime=" + createTime +
        ", sort=" + sort +
        "}";
    }
}

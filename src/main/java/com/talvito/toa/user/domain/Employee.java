/*
 * Maps one row of org_employee, the person record that sits beside a sys_user login account.
 * Columns with underscores are named through @TableField; the other fields map by their own names.
 */
package com.talvito.toa.user.domain;

import com.baomidou.mybatisplus.annotations.TableField;
import com.baomidou.mybatisplus.annotations.TableId;
import com.baomidou.mybatisplus.annotations.TableName;

/**
 * 员工表
 */
@TableName("org_employee")
public class Employee {

    @TableId
    private Long id;

    /**
     * Points to the sys_user row through its Integer id, matching User.id. The example passes it
     * to TokenService.createToken.
     */
    @TableField("user_id")
    private Integer userId;

    /**
     * The value that findByUsername matches in the example. EmployeeFormDTO.toEmployee copies it
     * from the form.
     */
    private String username;

    @TableField("simple_name")
    private String simpleName;

    private String code;

    /**
     * EmployeeFormDTO.toEmployee leaves domain null.
     */
    private String domain;

    /**
     * An Integer flag rather than a boolean, so null, 0 and 1 are distinct values.
     */
    @TableField("change_password_flag")
    private Integer changePasswordFlag;

    @TableField("update_time")
    private Integer updateTime;

    /**
     * updater is a Long, while updateTime is an Integer.
     */
    private Long updater;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Integer getUserId() {
        return userId;
    }

    public void setUserId(Integer userId) {
        this.userId = userId;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getSimpleName() {
        return simpleName;
    }

    public void setSimpleName(String simpleName) {
        this.simpleName = simpleName;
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

    public Integer getChangePasswordFlag() {
        return changePasswordFlag;
    }

    public void setChangePasswordFlag(Integer changePasswordFlag) {
        this.changePasswordFlag = changePasswordFlag;
    }

    public Integer getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(Integer updateTime) {
        this.updateTime = updateTime;
    }

    public Long getUpdater() {
        return updater;
    }

    public void setUpdater(Long updater) {
        this.updater = updater;
    }
}

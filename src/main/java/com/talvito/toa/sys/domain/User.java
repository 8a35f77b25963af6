/*
 * Maps one row of sys_user, the login account that an employee row points to through its user_id.
 * EmployeeFormDTO.toUser fills only loginName and password and leaves the other fields null.
 */
package com.talvito.toa.sys.domain;

import com.baomidou.mybatisplus.annotations.TableField;
import com.baomidou.mybatisplus.annotations.TableId;
import com.baomidou.mybatisplus.annotations.TableName;

/**
 * 登录用户表
 */
@TableName("sys_user")
public class User {

    /**
     * An Integer key, the same type as Employee.userId. With the global AUTO id type, the
     * generated key is set here after insert.
     */
    @TableId
    private Integer id;

    @TableField("login_name")
    private String loginName;

    private String password;

    private String salt;

    /**
     * creater is a Long, while this table's own id is an Integer.
     */
    private Long creater;

    @TableField("create_time")
    private Integer createTime;

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public String getLoginName() {
        return loginName;
    }

    public void setLoginName(String loginName) {
        this.loginName = loginName;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getSalt() {
        return salt;
    }

    public void setSalt(String salt) {
        this.salt = salt;
    }

    public Long getCreater() {
        return creater;
    }

    public void setCreater(Long creater) {
        this.creater = creater;
    }

    public Integer getCreateTime() {
        return createTime;
    }

    public void setCreateTime(Integer createTime) {
        this.createTime = createTime;
    }
}

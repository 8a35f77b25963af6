/*
 * Splits one submitted form into the two records an employee needs. toUser builds the sys_user
 * login row and toEmployee builds the org_employee row. Neither method links the two, so the
 * Employee's userId stays null here.
 */
package com.talvito.toa.user.model.dto;

import com.talvito.toa.sys.domain.User;
import com.talvito.toa.user.domain.Employee;

/**
 * The employee form: the login user's name and password, and the employee's own fields.
 */
public class EmployeeFormDTO {

    private Long id;

    private String loginName;

    private String password;

    private String username;

    private String simpleName;

    private String code;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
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

    /**
     * Copies loginName and password as they were entered. id, salt, creater and createTime are
     * left null.
     */
    public User toUser() {
        User user = new User();
        user.setLoginName(loginName);
        user.setPassword(password);
        return user;
    }

    /**
     * id is copied through, so it is null when the form has none. userId, domain,
     * changePasswordFlag, updateTime and updater stay null.
     */
    public Employee toEmployee() {
        Employee employee = new Employee();
        employee.setId(id);
        employee.setUsername(username);
        employee.setSimpleName(simpleName);
        employee.setCode(code);
        return employee;
    }
}

/*
 * Base class for the service tests: it starts the full Spring Boot context. Before each test it
 * deletes every row from the listed tables and every user from the Activiti identity service, so
 * each test starts empty. Its helpers create organizations and employees through the real
 * services.
 */
package com.talvito.toa;

import com.talvito.marble.shiro.ShiroUser;
import com.talvito.toa.user.domain.Employee;
import com.talvito.toa.user.domain.Organization;
import com.talvito.toa.user.model.dto.EmployeeFormDTO;
import com.talvito.toa.user.service.IEmployeeService;
import com.talvito.toa.user.service.IOrganizationService;

import org.activiti.engine.IdentityService;
import org.activiti.engine.identity.User;
import org.junit.jupiter.api.BeforeEach;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.jdbc.core.JdbcTemplate;

/**
 * Boots the module against the real MariaDB, Redis and Activiti identity store, and empties the
 * module's tables and the identity users before each test.
 */
@SpringBootTest
public abstract class ModuleTest {

    /**
     * Tables emptied before each test; a table the services write but that is not listed here
     * keeps its rows between tests.
     */
    private static final String[] TABLES = {"sys_user", "org_employee", "org_employee_setting", "org_organization",
            "org_organization_children", "org_organization_employee", "org_employee_organization", "org_position",
            "org_organization_position", "org_position_employee"};

    @Autowired
    protected JdbcTemplate jdbc;
    @Autowired
    protected IdentityService identityService;
    @Autowired
    protected IOrganizationService organizationService;
    @Autowired
    protected IEmployeeService employeeService;

    @BeforeEach
    void emptyTables() {
        for (String table : TABLES) {
            jdbc.update("DELETE FROM " + table);
        }
        // Adding an employee also creates an identity user, as the employee tests check, so
        // identities are cleared as well.
        for (User user : identityService.createUserQuery().list()) {
            identityService.deleteUser(user.getId());
        }
    }

    protected Organization addOrganization(String name, long parentId) {
        Organization organization = new Organization();
        organization.setName(name);
        organization.setParentId(parentId);
        // Callers read getId from the returned object afterwards, so add is expected to write the
        // new id into it.
        organizationService.add(organization);
        return organization;
    }

    protected Employee addEmployee(String name, String code) {
        // ShiroUser 9 is recorded as creator. The employee is found again by username, so
        // usernames must be unique within a test; get throws when none is found.
        employeeService.addEmployee(form(null, name, code), new ShiroUser(9L));
        return employeeService.findByUsername(name).get();
    }

    protected static EmployeeFormDTO form(Long id, String name, String code) {
        EmployeeFormDTO form = new EmployeeFormDTO();
        form.setId(id);
        // Login name is derived from the username, e.g. 张三 gives login-张三; every form uses the
        // password secret.
        form.setLoginName("login-" + name);
        form.setPassword("secret");
        form.setUsername(name);
        form.setCode(code);
        return form;
    }
}

/*
 * Runs the user module end to end against the configured database. It starts the Spring context
 * from ToaUserConfiguration, takes three services from it and calls them in order. Organizations
 * are added parent first, because the child needs the parent's generated id. The employee is
 * added, found again by name to get its id, then attached to the child organization. The token is
 * made last from the employee's user id, and the context closes when main ends.
 */
package com.talvito.toa.example;

import com.google.common.collect.Lists;
import com.talvito.marble.shiro.ShiroUser;
import com.talvito.toa.ToaUserConfiguration;
import com.talvito.toa.user.domain.Employee;
import com.talvito.toa.user.domain.Organization;
import com.talvito.toa.user.model.UserToken;
import com.talvito.toa.user.model.dto.EmployeeFormDTO;
import com.talvito.toa.user.service.IEmployeeService;
import com.talvito.toa.user.service.IOrganizationService;
import com.talvito.toa.user.service.TokenService;

import org.springframework.boot.builder.SpringApplicationBuilder;
import org.springframework.context.ConfigurableApplicationContext;

/**
 * Boots the user module and makes a few real calls: two organizations, one employee in the child,
 * the organization tree and chart, and a login token for the employee's user.
 */
public class UserModuleExample {

    public static void main(String[] args) {
        // Root logging at WARN keeps framework output from burying the printed lines.
        // Try-with-resources closes the context, and the beans with it, when the block ends or
        // throws.
        try (ConfigurableApplicationContext context = new SpringApplicationBuilder(ToaUserConfiguration.class)
                .properties("logging.level.root=WARN").run(args)) {
            IOrganizationService organizationService = context.getBean(IOrganizationService.class);
            IEmployeeService employeeService = context.getBean(IEmployeeService.class);
            TokenService tokenService = context.getBean(TokenService.class);

            Organization head = new Organization();
            head.setName("总部");
            // 0 marks the head as a root: OrganizationChildrenService.addToChildren returns 0 and
            // writes no ancestor rows when the parent id is 0.
            head.setParentId(0L);
            organizationService.add(head);
            Organization child = new Organization();
            child.setName("研发部");
            // head.getId() is read only after add returns, because the id is the database's
            // auto-increment key, written back on insert.
            child.setParentId(head.getId());
            organizationService.add(child);

            // A new name on each run, so that findByUsername finds this run's employee.
            String name = "张三" + System.currentTimeMillis() % 100000;
            EmployeeFormDTO form = new EmployeeFormDTO();
            // The full millisecond count goes into the login name, so two runs a millisecond or
            // more apart get different login names.
            form.setLoginName("zhangsan" + System.currentTimeMillis());
            form.setPassword("secret");
            // With a clock value ending in 12345, the remainder gives the name 张三12345. The suffix
            // is never longer than five digits.
            form.setUsername(name);
            form.setCode("E001");
            // addEmployee's result is not used; the next line finds the employee's id by name
            // instead.
            employeeService.addEmployee(form, new ShiroUser(1L));
            // get() assumes the lookup found the employee just added under this run's name.
            Employee employee = employeeService.findByUsername(name).get();
            // plusEmployee takes a list of employee ids, here a list of one, and the target
            // organization's id.
            organizationService.plusEmployee(Lists.newArrayList(employee.getId()), child.getId());
            System.out.println("employee: id=" + employee.getId() + ", name=" + employee.getUsername() + ", domain=" + employee.getDomain());
            // The head is read back through findById rather than taken from the local object,
            // whose employeeSize was never set. The printed count is whatever the store holds
            // after plusEmployee.
            System.out.println("employees of " + head.getName() + ": " + organizationService.findById(head.getId()).getEmployeeSize());
            System.out.println("organization tree: " + organizationService.findAllToTree(null));
            System.out.println("organization chart: " + organizationService.findAllToChart());

            // The token is made from the employee's userId, the sys_user key, not from the
            // employee's own id.
            UserToken token = tokenService.createToken(employee.getUserId(), employee.getUsername());
            System.out.println("token: " + token);
            // checkToken gets the whole UserToken. getToken on the next line takes only the token
            // string, and its get() assumes a match is found.
            System.out.println("token checks: " + tokenService.checkToken(token));
            System.out.println("token read back: " + tokenService.getToken(token.getToken()).get());
        }
    }
}

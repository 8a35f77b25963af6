package com.talvito.toa.user.service;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.baomidou.mybatisplus.plugins.Page;
import com.google.common.collect.Lists;
import com.google.common.io.BaseEncoding;
import com.talvito.marble.shiro.ShiroUser;
import com.talvito.marble.util.PasswordUtil;
import com.talvito.marble.vo.ZTreeVO;
import com.talvito.toa.ModuleTest;
import com.talvito.toa.user.domain.Employee;
import com.talvito.toa.user.domain.EmployeeSetting;
import com.talvito.toa.user.domain.Organization;
import com.talvito.toa.user.domain.Position;
import com.talvito.toa.user.model.EmployeeOrgDto;
import com.talvito.toa.user.model.EmployeeOrgPositionDto;
import com.talvito.toa.user.model.EmployeePositionDto;
import com.talvito.toa.user.model.OrganizationPositionDto;
import com.talvito.toa.user.model.PortalLoginUserDto;
import com.talvito.toa.user.model.query.EmployeeQuery;
import com.talvito.toa.user.model.vo.DesingerEmployeeVO;

import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import org.activiti.engine.identity.User;
import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.data.domain.Sort;

class EmployeeServiceTest extends ModuleTest {

    @Autowired
    private IPositionService positionService;
    @Autowired
    private IOrganizationPositionService organizationPositionService;
    @Autowired
    private IEmployeeSettingService employeeSettingService;

    /**
     * Set by addStaff; null in tests that don't call it.
     */
    private Organization rd;
    private Position manager;
    private Employee zhang;
    private Employee li;
    private Employee wang;

    /**
     * 研发部 holds 张三, its manager, and 李四; 王五 is in no organization.
     */
    private void addStaff() {
        rd = addOrganization("研发部", 0L);
        manager = new Position();
        manager.setName("经理");
        manager.setParentId(0L);
        // insertPosition fills manager's id, which the organization position below and the
        // position assertions rely on.
        positionService.insertPosition(manager);
        zhang = addEmployee("张三", "E001");
        li = addEmployee("李四", "E002");
        wang = addEmployee("王五", "E003");
        // Only 张三 and 李四 join 研发部; 王五 stays outside, which the no-organization listings check.
        organizationService.plusEmployee(Lists.newArrayList(zhang.getId(), li.getId()), rd.getId());
        OrganizationPositionDto rdManager = new OrganizationPositionDto();
        rdManager.setOrganizationId(rd.getId());
        rdManager.setPositionId(manager.getId());
        rdManager.setName("研发部经理");
        rdManager.setEmployeeIds(Lists.newArrayList(zhang.getId()));
        // The holder is 张三; the organization position carries the Position id in positionId.
        organizationPositionService.addPosition(rdManager);
    }

    /**
     * Identity users are keyed by the employee id as a string; null when absent.
     */
    private User identity(Employee employee) {
        return identityService.createUserQuery().userId(String.valueOf(employee.getId())).singleResult();
    }

    private static List<Long> ids(List<Employee> employees) {
        return employees.stream().map(Employee::getId).collect(Collectors.toList());
    }

    @Test
    void addEmployeeWritesUserEmployeeAndIdentity() {
        Employee employee = addEmployee("张三", "E001");
        Map<String, Object> user = jdbc.queryForMap("SELECT * FROM sys_user WHERE id = ?", employee.getUserId());
        assertEquals("login-张三", user.get("login_name"));
        // The stored salt is lower-case hex; decoding it and hashing secret with PasswordUtil must
        // reproduce the stored password.
        byte[] salt = BaseEncoding.base16().lowerCase().decode((String) user.get("salt"));
        assertEquals(PasswordUtil.password(salt, "secret"), user.get("password"));
        // 9 is the ShiroUser id passed by addEmployee; create_time only has to be positive.
        assertEquals(9L, ((Number) user.get("creater")).longValue());
        assertTrue(((Number) user.get("create_time")).intValue() > 0);
        // Domain follows the username, and the identity stores the username as last name and the
        // employee id as first name.
        assertEquals("zhangsan", employee.getDomain());
        assertEquals("E001", employee.getCode());
        assertEquals("张三", identity(employee).getLastName());
        assertEquals(String.valueOf(employee.getId()), identity(employee).getFirstName());
    }

    @Test
    void updateEmployeeFollowsIntoIdentity() {
        Employee zhang = addEmployee("张三", "E001");
        Employee li = addEmployee("李四", "E002");
        // Deleting 李四's identity first shows that the update restores a missing identity instead
        // of failing.
        identityService.deleteUser(String.valueOf(li.getId()));
        assertTrue(employeeService.updateEmployee(form(zhang.getId(), "王五", "E009"), new ShiroUser(3L)));
        assertTrue(employeeService.updateEmployee(form(li.getId(), "赵六", "E002"), new ShiroUser(3L)));
        Employee stored = employeeService.selectById(zhang.getId());
        assertEquals("王五", stored.getUsername());
        assertEquals("wangwu", stored.getDomain());
        assertEquals("E009", stored.getCode());
        // The updating ShiroUser id 3 is recorded as updater, and renaming changes the domain
        // along with the name.
        assertEquals(3L, stored.getUpdater().longValue());
        assertEquals("王五", identity(zhang).getLastName());
        assertEquals("赵六", identity(li).getLastName());
    }

    @Test
    void removeEmployeeOnlyOutsideOrganizations() {
        Employee employee = addEmployee("张三", "E001");
        Organization rd = addOrganization("研发部", 0L);
        organizationService.plusEmployee(Lists.newArrayList(employee.getId()), rd.getId());
        // -1 means refused: the employee is still a member of 研发部, so both the employee row and
        // the identity remain.
        assertEquals(-1, employeeService.removeEmployee(employee.getId()));
        assertNotNull(employeeService.selectById(employee.getId()));
        assertNotNull(identity(employee));

        organizationService.removeEmployee(Lists.newArrayList(employee.getId()), rd.getId());
        // After leaving the organization the removal returns 1 and deletes the identity as well.
        assertEquals(1, employeeService.removeEmployee(employee.getId()));
        assertNull(employeeService.selectById(employee.getId()));
        assertNull(identity(employee));
    }

    @Test
    void findOneEmployee() {
        Employee zhang = addEmployee("张三", "E001");
        addEmployee("李四", "E002");
        // Empty and unknown names give an empty Optional; user id 0 gives null.
        assertFalse(employeeService.findByUsername("").isPresent());
        assertFalse(employeeService.findByUsername("无名").isPresent());
        assertNull(employeeService.selectByUserId(0));
        assertEquals(zhang.getId(), employeeService.selectByUserId(zhang.getUserId()).getId());
        PortalLoginUserDto portal = employeeService.findPortalByUserId(zhang.getUserId()).get();
        assertEquals("login-张三", portal.getLoginName());
        assertEquals(zhang.getId(), portal.getEmployeeId());
        assertEquals("张三", portal.getUsername());
        // A user id 100 above a real one matches no user, giving an empty Optional.
        assertFalse(employeeService.findPortalByUserId(zhang.getUserId() + 100).isPresent());
    }

    @Test
    void pageAndSearchEmployees() {
        Employee zhang = addEmployee("张三", "E001");
        Employee zhangSi = addEmployee("张四", "E002");
        Employee li = addEmployee("李四", "E003");
        // Pages are 1-based: page 1 of size 2, sorted by id descending, holds 李四 and 张四, and total
        // still counts all 3.
        Page<Employee> page = employeeService.findByPagination(new Page<>(1, 2), Lists.newArrayList(Sort.Order.desc("id")));
        assertEquals(3, page.getTotal());
        assertEquals(Lists.newArrayList(li.getId(), zhangSi.getId()), ids(page.getRecords()));
        page = employeeService.findByPagination(new Page<>(2, 2), Lists.newArrayList(Sort.Order.desc("id")));
        assertEquals(Lists.newArrayList(zhang.getId()), ids(page.getRecords()));

        EmployeeQuery query = new EmployeeQuery();
        query.setUsername("张");
        Page<Employee> search = new Page<>(1, 10);
        employeeService.searchByPagination(search, query);
        assertEquals(2, search.getTotal());
        // Username matches by contained text: 张 finds 张三 and 张四, returned in ascending id order.
        assertEquals(Lists.newArrayList(zhang.getId(), zhangSi.getId()), ids(search.getRecords()));
        query.setCode("E002");
        // The same page object is reused and each search overwrites its records; adding code E002
        // narrows the result to 张四.
        employeeService.searchByPagination(search, query);
        assertEquals(Lists.newArrayList(zhangSi.getId()), ids(search.getRecords()));
        query.setUsername("王");
        // Username 王 with code E002 still set gives no records, so every set condition must hold.
        employeeService.searchByPagination(search, query);
        assertTrue(search.getRecords().isEmpty());
    }

    @Test
    void treesUnderOrganizationsAndPositions() {
        // With no organizations or members the tree is empty.
        assertTrue(employeeService.findAllToTree().isEmpty());
        addStaff();
        List<ZTreeVO<EmployeeOrgDto>> tree = employeeService.findAllToTree();
        // Only members appear, since 王五 is in no organization; 李四's node has the employee id as id
        // and 研发部 as pid.
        assertEquals(Lists.newArrayList("张三", "李四"), tree.stream().map(ZTreeVO::getName).collect(Collectors.toList()));
        assertEquals(rd.getId(), tree.get(1).getPid());
        assertEquals(li.getId(), tree.get(1).getId());
        List<ZTreeVO<EmployeePositionDto>> positions = employeeService.findPositionAllToTree();
        assertEquals(1, positions.size());
        assertEquals(zhang.getId(), positions.get(0).getId());
        // The position tree hangs 张三 under the Position id, not under the organization position.
        assertEquals(manager.getId(), positions.get(0).getPid());
    }

    @Test
    void listingsWithOrganizationAndPosition() {
        addStaff();
        List<EmployeeOrgPositionDto> all = employeeService.findOrgAndPositionAll();
        // All three employees are listed in id order: 张三 with 研发部 and 经理, 李四 with 研发部 but no
        // position, and 王五 with no organization.
        assertEquals(3, all.size());
        assertEquals("研发部", all.get(0).getOrgName());
        assertEquals("经理", all.get(0).getPositionName());
        assertEquals("研发部", all.get(1).getOrgName());
        assertNull(all.get(1).getPositionId());
        assertNull(all.get(2).getOrgId());
        // Filtering by 研发部 drops 王五; the no-organization list holds only 王五.
        assertEquals(2, employeeService.findOrgAndPositionAllByOrgId(rd.getId()).size());
        List<EmployeeOrgPositionDto> noOrg = employeeService.findOrgAndPositionNoOrg();
        assertEquals(1, noOrg.size());
        assertEquals(wang.getId(), noOrg.get(0).getId());
    }

    @Test
    void designerListsByOrganizationAndPosition() {
        addStaff();
        List<DesingerEmployeeVO> inRd = employeeService.findByOrganization(rd.getId());
        // Members of 研发部 come back in id order with their codes.
        assertEquals(Lists.newArrayList("张三", "李四"), inRd.stream().map(DesingerEmployeeVO::getName).collect(Collectors.toList()));
        assertEquals("E002", inRd.get(1).getCode());
        List<DesingerEmployeeVO> managers = employeeService.findByPositionId(manager.getId());
        assertEquals(1, managers.size());
        assertEquals(zhang.getId(), managers.get(0).getId());
        // Ids 100 above real ones match nothing and give empty lists, not null.
        assertTrue(employeeService.findByOrganization(rd.getId() + 100).isEmpty());
        assertTrue(employeeService.findByPositionId(manager.getId() + 100).isEmpty());
    }

    @Test
    void personalSettings() {
        EmployeeSetting setting = new EmployeeSetting();
        // Employee id 5 is not created in this test; the setting goes through the generic insert,
        // update and delete calls.
        setting.setEmployeeId(5L);
        setting.setSettingItem("theme");
        setting.setSettingItemValue("dark");
        assertTrue(employeeSettingService.insert(setting));
        assertEquals("dark", employeeSettingService.selectById(setting.getId()).getSettingItemValue());
        setting.setSettingItemValue("light");
        assertTrue(employeeSettingService.updateById(setting));
        assertEquals("light", employeeSettingService.selectById(setting.getId()).getSettingItemValue());
        assertTrue(employeeSettingService.deleteById(setting.getId()));
        assertNull(employeeSettingService.selectById(setting.getId()));
    }
}

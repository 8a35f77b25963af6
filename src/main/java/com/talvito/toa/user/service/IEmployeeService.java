/*
 * Employee operations: lookup by username or login user id, creating and updating an employee
 * together with its login user, deletion, paged listing and search, and views that pair employees
 * with organizations or positions as flat lists, tree nodes or designer items. The paged methods
 * write their results into the Page passed in, and findByPagination also returns that same object.
 */
package com.talvito.toa.user.service;

import com.baomidou.mybatisplus.plugins.Page;
import com.baomidou.mybatisplus.service.IService;
import com.google.common.base.Optional;
import com.talvito.marble.shiro.ShiroUser;
import com.talvito.marble.vo.ZTreeVO;
import com.talvito.toa.user.domain.Employee;
import com.talvito.toa.user.model.EmployeeOrgDto;
import com.talvito.toa.user.model.EmployeeOrgPositionDto;
import com.talvito.toa.user.model.EmployeePositionDto;
import com.talvito.toa.user.model.PortalLoginUserDto;
import com.talvito.toa.user.model.dto.EmployeeFormDTO;
import com.talvito.toa.user.model.query.EmployeeQuery;
import com.talvito.toa.user.model.vo.DesingerEmployeeVO;

import java.util.List;

import org.springframework.data.domain.Sort;

/**
 * 员工接口
 */
public interface IEmployeeService extends IService<Employee> {
    Optional<Employee> findByUsername(String username);

    boolean addEmployee(EmployeeFormDTO employeeForm, ShiroUser shiroUser);

    boolean updateEmployee(EmployeeFormDTO employeeForm, ShiroUser shiroUser);

    /**
     * Returns the number of deleted rows, or -1 when the employee still belongs to an organization
     * and nothing is removed.
     */
    int removeEmployee(long id);

    Page<Employee> findByPagination(Page<Employee> pageResult, List<Sort.Order> orders);

    void searchByPagination(Page<Employee> requestPage, EmployeeQuery employeeQuery);

    List<ZTreeVO<EmployeeOrgDto>> findAllToTree();

    List<ZTreeVO<EmployeePositionDto>> findPositionAllToTree();

    List<EmployeeOrgPositionDto> findOrgAndPositionAll();

    List<DesingerEmployeeVO> findByOrganization(long id);

    List<DesingerEmployeeVO> findByPositionId(long id);

    List<EmployeeOrgPositionDto> findOrgAndPositionAllByOrgId(long organizationId);

    List<EmployeeOrgPositionDto> findOrgAndPositionNoOrg();

    /**
     * Returns null, not an absent Optional, when no employee matches or the id is zero or
     * negative.
     */
    Employee selectByUserId(long currentUserId);
    
    Optional<PortalLoginUserDto> findPortalByUserId(long loginId);
}

/*
 * Employee service that keeps three stores in step: the employee table through EmployeeMapper, the
 * system user table through IUserService, and Activiti identity users whose id is the employee id
 * as a string. addEmployee writes the user with a freshly salted password, then the employee
 * linked to it by user id, then the Activiti user. updateEmployee rewrites the employee and
 * renames or creates its Activiti user, and removeEmployee deletes only employees with no
 * organization links. The other methods read through the mapper and turn rows into tree nodes,
 * designer view objects or Optionals.
 */
package com.talvito.toa.user.service.impl;

import com.baomidou.mybatisplus.plugins.Page;
import com.baomidou.mybatisplus.service.impl.ServiceImpl;
import com.google.common.base.Function;
import com.google.common.base.Optional;
import com.google.common.collect.Lists;
import com.talvito.marble.exception.DaoException;
import com.talvito.marble.shiro.ShiroUser;
import com.talvito.marble.util.CollectionUtil;
import com.talvito.marble.util.DateUtil;
import com.talvito.marble.util.PasswordUtil;
import com.talvito.marble.util.text.PinYinUtil;
import com.talvito.marble.vo.ZTreeVO;
import com.talvito.toa.sys.service.IUserService;
import com.talvito.toa.user.dao.EmployeeMapper;
import com.talvito.toa.user.domain.Employee;
import com.talvito.toa.user.model.EmployeeOrgDto;
import com.talvito.toa.user.model.EmployeeOrgPositionDto;
import com.talvito.toa.user.model.EmployeePositionDto;
import com.talvito.toa.user.model.PortalLoginUserDto;
import com.talvito.toa.user.model.dto.EmployeeFormDTO;
import com.talvito.toa.user.model.query.EmployeeQuery;
import com.talvito.toa.user.model.vo.DesingerEmployeeVO;
import com.talvito.toa.user.service.IEmployeeService;

import java.util.Collections;
import java.util.List;

import org.activiti.engine.IdentityService;
import org.activiti.engine.identity.User;
import org.apache.commons.lang3.StringUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.cache.annotation.CacheEvict;
import org.springframework.cache.annotation.CachePut;
import org.springframework.data.domain.Sort;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

/**
 * 员工接口实现
 */
@Service
public class EmployeeServiceImpl extends ServiceImpl<EmployeeMapper, Employee> implements IEmployeeService {

    /**
     * Writes the login user row that each new employee is linked to.
     */
    private final IUserService userService;

    /**
     * Activiti users, keyed by the employee id as a string, with that id as first name and the
     * employee username as last name.
     */
    private final IdentityService identityService;

    @Autowired
    public EmployeeServiceImpl(IUserService userService, IdentityService identityService) {
        this.userService = userService;
        this.identityService = identityService;
    }

    /**
     * Puts the employee username into the view's name and the simple name into its username, as
     * the code stands; through Lists.transform it runs again on every element access.
     */
    private static final Function<Employee, DesingerEmployeeVO> FUNC_DESINGER_EMPLOYEE = new Function<Employee, DesingerEmployeeVO>() {
        @Override
        public DesingerEmployeeVO apply(Employee employee) {
            DesingerEmployeeVO employeeVO = new DesingerEmployeeVO();
            employeeVO.setId(employee.getId());
            employeeVO.setName(employee.getUsername());
            employeeVO.setUsername(employee.getSimpleName());
            employeeVO.setCode(employee.getCode());
            return employeeVO;
        }
    };

    /**
     * Each row becomes an unchecked, enabled node whose pid is the organization id, so a tree
     * widget can hang it under the node with that id.
     */
    private static List<ZTreeVO<EmployeeOrgDto>> listToZtree(List<EmployeeOrgDto> employees) {

        int employeeSize = employees.size();
        List<ZTreeVO<EmployeeOrgDto>> zTreeVOList = Lists.newArrayListWithCapacity(employeeSize);

        ZTreeVO<EmployeeOrgDto> zTreeVO;

        for (EmployeeOrgDto employee : employees) {
            zTreeVO = ZTreeVO.<EmployeeOrgDto>builder()
                    .data(employee).id(employee.getId())
                    .pid(employee.getOrgId())
                    .name(employee.getName()).checked(false)
                    .chkDisabled(false).build();

            zTreeVOList.add(zTreeVO);
        }
        return zTreeVOList;
    }

    /**
     * Same as listToZtree, but the parent id is the employee's position id.
     */
    private static List<ZTreeVO<EmployeePositionDto>> positionListToZtree(List<EmployeePositionDto> employees) {

        int employeeSize = employees.size();
        List<ZTreeVO<EmployeePositionDto>> zTreeVOList = Lists.newArrayListWithCapacity(employeeSize);

        ZTreeVO<EmployeePositionDto> zTreeVO;

        for (EmployeePositionDto employee : employees) {
            zTreeVO = ZTreeVO.<EmployeePositionDto>builder()
                    .data(employee).id(employee.getId())
                    .pid(employee.getPositionId())
                    .name(employee.getName()).checked(false)
                    .chkDisabled(false).build();

            zTreeVOList.add(zTreeVO);
        }
        return zTreeVOList;
    }

    @Override
    @Transactional(readOnly = true)
    public Optional<Employee> findByUsername(String username) {
        // StringUtils.isEmpty covers both null and an empty string, so no query runs for either.
        if (StringUtils.isEmpty(username)) {
            return Optional.absent();
        }

        Employee employee = baseMapper.selectByName(username);

        if (employee == null) {
            return Optional.absent();
        }

        return Optional.of(employee);
    }

    /**
     * Evicts the form-employee-cache entry keyed by the id, even when -1 is returned.
     */
    @Override
    @CacheEvict(value = "form-employee-cache")
    public int removeEmployee(long id) {
        // Counts the employee's organization links; e.g. an employee in 2 organizations gives 2,
        // so nothing is deleted and -1 is returned.
        int res = baseMapper.getEmpOrgs(id);
        if (res == 0) {
            // The Activiti user is removed first, and only if one exists, since updateEmployee
            // shows an employee can lack one.
            User activitiUser = identityService.createUserQuery().userId(String.valueOf(id)).singleResult();
            if (activitiUser != null) {
                identityService.deleteUser(String.valueOf(id));
            }
            // Returns the deleted row count, 0 or 1, which stays distinct from the -1 below.
            return baseMapper.deleteById(id);
        }
        return -1;
    }

    @Override
    @Transactional(readOnly = true)
    public Page<Employee> findByPagination(Page<Employee> pageResult, List<Sort.Order> orders) {
        // The records go into the caller's Page, which is also the object returned.
        List<Employee> employees = baseMapper.selectByPagination(pageResult, orders);
        pageResult.setRecords(employees);
        return pageResult;
    }

    @Override
    @Transactional(readOnly = true)
    public void searchByPagination(Page<Employee> requestPage, EmployeeQuery employeeQuery) {
        //获取符合条件的数据
        List<Employee> employees = baseMapper.selectByQuery(requestPage, employeeQuery);
        // Results reach the caller only through requestPage.
        requestPage.setRecords(employees);
    }

    @Override
    public List<ZTreeVO<EmployeeOrgDto>> findAllToTree() {
        List<EmployeeOrgDto> employeeOrgDtos = baseMapper.findAllEmployeeAndOrg();
        // No rows gives an immutable empty list instead of building nodes.
        if (CollectionUtil.isEmpty(employeeOrgDtos)) {
            return Collections.emptyList();
        }
        return listToZtree(employeeOrgDtos);
    }

    @Override
    public List<ZTreeVO<EmployeePositionDto>> findPositionAllToTree() {
        List<EmployeePositionDto> employeePositionDtos = baseMapper.findAllEmployeeAndPosition();
        if (CollectionUtil.isEmpty(employeePositionDtos)) {
            return Collections.emptyList();
        }
        return positionListToZtree(employeePositionDtos);
    }

    @Override
    public List<EmployeeOrgPositionDto> findOrgAndPositionAll() {
        return baseMapper.findOrgAndPosition();
    }

    @Override
    @Transactional
    @CachePut(value = "form-employee-cache")
    public boolean addEmployee(EmployeeFormDTO employeeForm, ShiroUser shiroUser) {
        long shiroUserId = shiroUser.getId();
        final int unixTime = DateUtil.unixTime();

        //加密

        byte[] randomSaltBytes = PasswordUtil.generateSalt();
        com.talvito.toa.sys.domain.User user = employeeForm.toUser();

        // A fresh salt per call is combined with the plain password from the form; the hash
        // replaces the password, and the salt, as PasswordUtil.salt renders it, is stored next to
        // it.
        String password = PasswordUtil.password(randomSaltBytes, user.getPassword());
        String randomSalt = PasswordUtil.salt(randomSaltBytes);
        user.setPassword(password);
        user.setSalt(randomSalt);
        user.setCreater(shiroUserId);
        user.setCreateTime(unixTime);
        // If the user insert returns false, nothing else is written, and false is returned.
        boolean userState = userService.insert(user);
        if (userState) {//插入员工和用户信息

            Employee employee = employeeForm.toEmployee();
            // The user id is read after the insert, so the employee row links to the user just
            // written.
            employee.setUserId(user.getId());
            employee.setChangePasswordFlag(0);
            String username = employee.getUsername();
            String domain = PinYinUtil.domain(username);
            employee.setDomain(domain);
            boolean employeeState = insert(employee);
            if (employeeState) {
                // Id and first name are both the new employee id and the last name is the
                // username, matching what updateEmployee and removeEmployee look up.
                User newUser = identityService.newUser(String.valueOf(employee.getId()));
                newUser.setFirstName(String.valueOf(employee.getId()));
                newUser.setLastName(employee.getUsername());
                identityService.saveUser(newUser);
            } else {
                // The method has no throws clause, so this exception is unchecked and Spring rolls
                // back the transaction, undoing the user insert.
                throw new DaoException("员工写入失败");
            }
        }
        // True whenever the user insert succeeded, since a failed employee insert throws instead.
        return userState;
    }

    @Override
    @Transactional
    @CachePut(value = "form-employee-cache")
    public boolean updateEmployee(EmployeeFormDTO employeeForm, ShiroUser shiroUser) {
        long shiroUserId = shiroUser.getId();
        final int unixTime = DateUtil.unixTime();
        Employee employee = employeeForm.toEmployee();
        // The domain comes from the form's username here, while addEmployee takes it from the
        // employee object.
        String domain = PinYinUtil.domain(employeeForm.getUsername());
        employee.setDomain(domain);
        employee.setUpdateTime(unixTime);
        employee.setUpdater(shiroUserId);
        // Creates the Activiti user when none exists, so an employee without one gets it on its
        // next update; otherwise only the last name is refreshed.
        User activitiUser = identityService.createUserQuery().userId(String.valueOf(employee.getId())).singleResult();
        if (activitiUser != null) {
            activitiUser.setLastName(employee.getUsername());
            identityService.saveUser(activitiUser);
        } else {
            activitiUser = identityService.newUser(String.valueOf(employee.getId()));
            activitiUser.setFirstName(String.valueOf(employee.getId()));
            activitiUser.setLastName(employee.getUsername());
            identityService.saveUser(activitiUser);
        }
        // True only when exactly one employee row was updated; the Activiti write above is made
        // either way.
        return baseMapper.updateById(employee) == 1;
    }

    @Override
    @Transactional(readOnly = true)
    public List<DesingerEmployeeVO> findByOrganization(long id) {
        List<Employee> employees = baseMapper.selectByOrganization(id);
        if (CollectionUtil.isEmpty(employees)) {
            return Collections.emptyList();
        }
        // The returned view cannot be added to and reads through to the mapper's list.
        return Lists.transform(employees, FUNC_DESINGER_EMPLOYEE);
    }

    @Override
    public List<DesingerEmployeeVO> findByPositionId(long id) {
        List<Employee> employees = baseMapper.selectByPositionId(id);
        if (CollectionUtil.isEmpty(employees)) {
            return Collections.emptyList();
        }
        return Lists.transform(employees, FUNC_DESINGER_EMPLOYEE);
    }

    @Override
    public List<EmployeeOrgPositionDto> findOrgAndPositionAllByOrgId(long organizationId) {
        return baseMapper.findOrgAndPositionByOrgId(organizationId);
    }

    @Override
    public List<EmployeeOrgPositionDto> findOrgAndPositionNoOrg() {
        return baseMapper.selectOrgAndPositionNoOrg();
    }

    @Override
    public Employee selectByUserId(long userId) {
        // Ids of zero or below return null with no query, so callers must null-check just as for a
        // missing employee.
        if (userId <= 0) {
            return null;
        }
        return baseMapper.selectByUserId(userId);
    }

    @Override
    public Optional<PortalLoginUserDto> findPortalByUserId(long loginId) {
        // Unlike selectByUserId, no id check is made; a missing row becomes absent.
        PortalLoginUserDto userDto = baseMapper.selectLoginUserByUserId(loginId);
        if (null == userDto) {
            return Optional.absent();
        }
        return Optional.of(userDto);
    }
}

/*
 * Declares the MyBatis mapper for employee rows. MyBatis-Plus BaseMapper supplies generic
 * single-table CRUD. Each method here binds to a mapped statement, and its @Param names become the
 * placeholders that statement reads. Lookups go by name, user id, organization or position, and
 * the DTO methods return employee data combined with organizations and positions.
 */
package com.talvito.toa.user.dao;

import com.baomidou.mybatisplus.mapper.BaseMapper;
import com.baomidou.mybatisplus.plugins.Page;
import com.talvito.toa.user.domain.Employee;
import com.talvito.toa.user.model.EmployeeOrgDto;
import com.talvito.toa.user.model.EmployeeOrgPositionDto;
import com.talvito.toa.user.model.EmployeePositionDto;
import com.talvito.toa.user.model.PortalLoginUserDto;
import com.talvito.toa.user.model.query.EmployeeQuery;

import java.util.List;

import org.apache.ibatis.annotations.Param;
import org.springframework.data.domain.Sort;

/**
 * @description 员工表 Mapper 接口
 */
public interface EmployeeMapper extends BaseMapper<Employee> {

    Employee selectByName(@Param("username") String username);

    int getEmpOrgs(@Param("id") long id);

    List<Employee> selectByPagination(Page<Employee> page, List<Sort.Order> orders);

    /**
     * Page carries the requested page and size for MyBatis-Plus paging, and the statement reads
     * the filters as properties of the parameter named query.
     */
    List<Employee> selectByQuery(Page<Employee> page, @Param("query") EmployeeQuery query);

    List<EmployeeOrgDto> findAllEmployeeAndOrg();

    List<EmployeePositionDto> findAllEmployeeAndPosition();

    List<EmployeeOrgPositionDto> findOrgAndPosition();

    List<Employee> selectByOrganization(@Param("organizationId") long organizationId);

    List<Employee> selectByPositionId(@Param("positionId") long positionId);

    List<EmployeeOrgPositionDto> findOrgAndPositionByOrgId(long orgId);

    List<EmployeeOrgPositionDto> selectOrgAndPositionNoOrg();

    Employee selectByUserId(@Param("userId") long userId);

    PortalLoginUserDto selectLoginUserByUserId(@Param("userId") long userId);
}

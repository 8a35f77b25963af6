/*
 * Organization service: listing, lookup by id or parent, ZTreeVO node lists optionally filtered by
 * name, a chart view and a designer view, plus add, update, status change and delete. It also
 * manages membership by adding, removing or moving employees by id and counting an organization's
 * employees.
 */
package com.talvito.toa.user.service;

import com.baomidou.mybatisplus.service.IService;
import com.talvito.marble.vo.ZTreeVO;
import com.talvito.toa.user.domain.Organization;
import com.talvito.toa.user.model.OrganizationChartDto;
import com.talvito.toa.user.model.vo.DesingerOrganizationVO;

import java.util.List;

/**
 * 组织架构表 服务类
 */
public interface IOrganizationService extends IService<Organization> {

    List<Organization> findAll();

    List<ZTreeVO<Organization>> generateOrgTree();

    List<ZTreeVO<Organization>> generateOrgTreeByName(String name);

    boolean add(Organization organization);

    Organization findById(long id);

    boolean updateInfo(Organization organization);

    /**
     * Takes a boxed Integer, unlike the long ids most other methods here use, so null can be
     * passed.
     */
    boolean deleteById(Integer id);

    boolean updateStatus(long id,int status);

    int countEmployee(long id);

    boolean plusEmployee(List<Long> employeeIds, long id);

    boolean removeEmployee(List<Long> employeeIds, long id);

    boolean moveEmployee(long employeeId, long id, long newOrgId);

    Organization selectById(int id);

    List<ZTreeVO<Organization>> findAllToTree(String name);

    OrganizationChartDto findAllToChart();

    List<DesingerOrganizationVO> findAllByDesinger();

    List<Organization> findByParentId(long organizationId);
}

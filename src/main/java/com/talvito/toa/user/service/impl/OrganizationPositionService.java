/*
 * Maintains organization positions together with their holders, which are position-employee rows
 * keyed by org_position_id. addPosition and updatePosition convert the DTO to an entity, write it,
 * then write the holder rows through insertHolders. deletePosition removes holders before the
 * position, and getOrganizationPositionDto rebuilds the DTO with the holder ids. Each write method
 * runs in one transaction, so an exception part-way rolls back both the position and its holders.
 */
package com.talvito.toa.user.service.impl;

import com.baomidou.mybatisplus.mapper.Condition;
import com.baomidou.mybatisplus.plugins.Page;
import com.baomidou.mybatisplus.service.impl.ServiceImpl;
import com.google.common.collect.Lists;
import com.talvito.marble.util.CollectionUtil;
import com.talvito.toa.user.dao.OrganizationPositionMapper;
import com.talvito.toa.user.domain.OrganizationPosition;
import com.talvito.toa.user.domain.PositionEmployee;
import com.talvito.toa.user.model.OrganizationPositionDto;
import com.talvito.toa.user.model.PositionEmployeeDto;
import com.talvito.toa.user.model.query.OrganizationPositionQuery;
import com.talvito.toa.user.service.IOrganizationPositionService;
import com.talvito.toa.user.service.IPositionEmployeeService;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.data.domain.Sort;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

/**
 * A position placed in an organization; the employees who hold it are rows of
 * org_position_employee.
 */
@Service
public class OrganizationPositionService extends ServiceImpl<OrganizationPositionMapper, OrganizationPosition> implements IOrganizationPositionService {

    private final IPositionEmployeeService positionEmployeeService;

    @Autowired
    public OrganizationPositionService(IPositionEmployeeService positionEmployeeService) {
        this.positionEmployeeService = positionEmployeeService;
    }

    @Override
    @Transactional(readOnly = true)
    public Page<OrganizationPosition> findByPagination(Page<OrganizationPosition> pageResult, List<Sort.Order> orders) {
        // The mapper receives the page, so paging applies to the query; the records it returns are
        // set on that same page object, which is returned.
        pageResult.setRecords(baseMapper.findByPagination(pageResult, orders));
        return pageResult;
    }

    @Override
    @Transactional(readOnly = true)
    public void searchByPagination(Page<OrganizationPosition> requestPage, OrganizationPositionQuery organizationPositionQuery) {
        // Results land in requestPage itself; callers read them from the object they passed in.
        requestPage.setRecords(baseMapper.selectByQuery(requestPage, organizationPositionQuery));
    }

    /**
     * The new id is written back into the DTO.
     */
    @Override
    @Transactional
    public boolean addPosition(OrganizationPositionDto organizationPositionDto) {
        OrganizationPosition organizationPosition = toOrganizationPosition(organizationPositionDto);
        // Clearing the id makes the insert generate a new one rather than reuse any id the DTO
        // carries.
        organizationPosition.setId(null);
        if (!insert(organizationPosition)) {
            return false;
        }
        // The generated id is only known after insert, so both the DTO and the holder rows take it
        // from the entity here.
        organizationPositionDto.setId(organizationPosition.getId());
        return insertHolders(organizationPosition.getId(), organizationPositionDto.getEmployeeIds());
    }

    /**
     * The holders are replaced by the DTO's employee ids.
     */
    @Override
    @Transactional
    public boolean updatePosition(OrganizationPositionDto organizationPositionDto) {
        // updateById matches on the DTO's id; when no row is updated the method returns false
        // before the holders are touched.
        if (!updateById(toOrganizationPosition(organizationPositionDto))) {
            return false;
        }
        // Every existing holder is removed and the DTO's list written in its place, so an empty
        // list leaves the position with no holders.
        positionEmployeeService.delete(Condition.create().eq("org_position_id", organizationPositionDto.getId()));
        return insertHolders(organizationPositionDto.getId(), organizationPositionDto.getEmployeeIds());
    }

    @Override
    @Transactional
    public boolean deletePosition(long id) {
        // Holders go first so no holder row outlives its position; the result reports only whether
        // the position row was deleted.
        positionEmployeeService.delete(Condition.create().eq("org_position_id", id));
        return deleteById(id);
    }

    @Override
    @Transactional(readOnly = true)
    public OrganizationPositionDto getOrganizationPositionDto(long id) {
        OrganizationPosition organizationPosition = selectById(id);
        // An unknown id gives null, not an empty DTO.
        if (organizationPosition == null) {
            return null;
        }
        OrganizationPositionDto organizationPositionDto = new OrganizationPositionDto();
        organizationPositionDto.setId(organizationPosition.getId());
        organizationPositionDto.setOrganizationId(organizationPosition.getOrganizationId());
        organizationPositionDto.setPositionId(organizationPosition.getPositionId());
        organizationPositionDto.setName(organizationPosition.getName());
        List<Long> employeeIds = Lists.newArrayList();
        // Holder ids keep the order in which the position-employee service returns them.
        for (PositionEmployeeDto holder : positionEmployeeService.selectByOrgPositionId(id)) {
            employeeIds.add(holder.getEmployeeId());
        }
        organizationPositionDto.setEmployeeIds(employeeIds);
        return organizationPositionDto;
    }

    /**
     * Copies the four position fields; employeeIds is not copied and is written separately by
     * insertHolders.
     */
    private static OrganizationPosition toOrganizationPosition(OrganizationPositionDto organizationPositionDto) {
        OrganizationPosition organizationPosition = new OrganizationPosition();
        organizationPosition.setId(organizationPositionDto.getId());
        organizationPosition.setOrganizationId(organizationPositionDto.getOrganizationId());
        organizationPosition.setPositionId(organizationPositionDto.getPositionId());
        organizationPosition.setName(organizationPositionDto.getName());
        return organizationPosition;
    }

    private boolean insertHolders(long orgPositionId, List<Long> employeeIds) {
        // Nothing to write counts as success, so a position with no holders still reports true.
        if (CollectionUtil.isEmpty(employeeIds)) {
            return true;
        }
        List<PositionEmployee> holders = Lists.newArrayListWithCapacity(employeeIds.size());
        // One row per id, duplicates included; the whole list goes in one batch insert whose
        // result is returned.
        for (Long employeeId : employeeIds) {
            PositionEmployee holder = new PositionEmployee();
            holder.setOrgPositionId(orgPositionId);
            holder.setEmployeeId(employeeId);
            holders.add(holder);
        }
        return positionEmployeeService.insertBatch(holders);
    }
}
